/*
 * Decodes a metadata buffer into a MetadataBundle in one of two layouts, chosen by variant.
 * Variant 0 reads a bit-packed section that must start with byte 116. It walks a loop of entries,
 * taking a text prefix from tag-2 descriptors with protocol 3 and a suffix from tag-21
 * descriptors, and adds an AppInfoEntry carrying the entry's 8-bit code for each entry that yields
 * both. Any other first byte, or a section with no complete entry, gives null. Every other variant
 * decodes the buffer up to its limit as one EventMessageData through readEventMessage.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class MetadataSectionDecoder extends MetadataDecoderBase {
   // selects which format this decoder reads
   public final int variant;

   public MetadataSectionDecoder(int variant) {
      super();
      this.variant = variant;
   }

   /**
    * Reads fields in a fixed order: two null-terminated strings, then two longs. The payload is
    * every byte from the reader's position after them up to its limit, so an empty tail gives an
    * empty payload.
    */
   public static EventMessageData readEventMessage(ByteReader reader) {
      String scheme = reader.readNullTerminatedString();
      // getClass throws NullPointerException when the read string is null, which stops the decode
      // before the entry is built.
      scheme.getClass();
      String value = reader.readNullTerminatedString();
      value.getClass();
      long duration = reader.readLong();
      long id = reader.readLong();
      byte[] payload = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
      return new EventMessageData(scheme, value, duration, id, payload);
   }

   @Override
   public final MetadataBundle decode(MetadataInput input, ByteBuffer buffer) {
      switch (this.variant) {
         case 0: {
            byte tableId = buffer.get();
            MetadataBundle result = null;
            if (tableId == 116) {
               BitReader reader = new BitReader(buffer.array(), buffer.limit());
               reader.skipBits(12);
               int sectionLength = reader.readBits(12);
               // The 12-bit length counts bytes after the length field and includes 4 trailing
               // bytes that the entry loop must not read; e.g. length 40 with the reader at byte 3
               // gives sectionEnd 39.
               int sectionEnd = reader.getBytePosition() + sectionLength - 4;
               reader.skipBits(44);
               reader.skipBytes(reader.readBits(12));
               reader.skipBits(16);
               ArrayList entries = new ArrayList();

               while(reader.getBytePosition() < sectionEnd) {
                  reader.skipBits(48);
                  int code = reader.readBits(8);
                  reader.skipBits(4);
                  int loopLength = reader.readBits(12);
                  int loopEnd = reader.getBytePosition() + loopLength;
                  String prefix = null;
                  String suffix = null;

                  while(reader.getBytePosition() < loopEnd) {
                     int tag = reader.readBits(8);
                     int length = reader.readBits(8);
                     int descriptorEnd = reader.getBytePosition() + length;
                     if (tag == 2) {
                        int protocol = reader.readBits(16);
                        reader.skipBits(8);
                        if (protocol == 3) {
                           // Each pass overwrites prefix, so when a descriptor holds several texts
                           // the last one is kept.
                           while(reader.getBytePosition() < descriptorEnd) {
                              int textLength = reader.readBits(8);
                              Charset charset = CharsetConstants.TEXT;
                              byte[] textBytes = new byte[textLength];
                              reader.readBytes(textBytes, textLength);
                              prefix = new String(textBytes, charset);

                              int extensionCount = reader.readBits(8);
                              for(int extension = 0; extension < extensionCount; extension++) {
                                 reader.skipBytes(reader.readBits(8));
                              }
                           }
                        }
                     } else if (tag == 21) {
                        Charset charset = CharsetConstants.TEXT;
                        byte[] textBytes = new byte[length];
                        reader.readBytes(textBytes, length);
                        suffix = new String(textBytes, charset);
                     }

                     // setPosition takes a bit offset, hence the factor 8; jumping to
                     // descriptorEnd skips any bytes a descriptor left unread, including whole
                     // descriptors with unknown tags.
                     reader.setPosition(descriptorEnd * 8);
                  }

                  reader.setPosition(loopEnd * 8);
                  // An entry missing either part adds nothing.
                  if (prefix != null && suffix != null) {
                     String combined = prefix.concat(suffix);
                     entries.add(new AppInfoEntry(code, combined));
                  }
               }

               // An empty list yields null rather than an empty bundle.
               if (!entries.isEmpty()) {
                  result = new MetadataBundle(entries);
               }
            }

            return result;
         }
         default: {
            MetadataEntry[] items = new MetadataEntry[]{readEventMessage(new ByteReader(buffer.array(), buffer.limit()))};
            return new MetadataBundle(items);
         }
      }
   }
}
