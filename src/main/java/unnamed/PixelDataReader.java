/*
 * Sample reader over a box's data stream. The box constructor skips 12 bytes, then reads the bit
 * depth (masked to its low 8 bits) and the sample count. Each readSample call returns one sample:
 * a byte for depth 8, a short for depth 16, and a 4-bit value for any other depth, with two such
 * samples taken from each byte.
 */
package unnamed;

public final class PixelDataReader implements SampleReader {
    public final int rowCount;
    public final int bitDepth;
    /**
     * Counts 4-bit samples read so far; an even count means the next sample needs a new byte.
     */
    public int nibbleIndex;
    public int lastByte;
    public final Object stream;

    public PixelDataReader(LeafBox box) {
        this.stream = box.data;
        ((StreamReader) this.stream).skip(12);
        this.bitDepth = ((StreamReader) this.stream).readUnsigned() & 255;
        this.rowCount = ((StreamReader) this.stream).readUnsigned();
    }

    @Override
    public int sizeOrUnknown() {
        return -1;
    }

    @Override
    public int getCount() {
        return this.rowCount;
    }

    @Override
    public int readSample() {
        StreamReader reader = (StreamReader) this.stream;
        if (this.bitDepth == 8) {
            return reader.readByte();
        }
        if (this.bitDepth == 16) {
            return reader.readShort();
        }
        // 4-bit samples: two per byte, high nibble first
        int i = this.nibbleIndex;
        this.nibbleIndex = i + 1;
        if (i % 2 == 0) {
            this.lastByte = reader.readByte();
            // The high nibble comes first. For example, byte 0xA7 gives 10 on this call and 7 from
            // lastByte on the next.
            return (this.lastByte & 240) >> 4;
        }
        return this.lastByte & 15;
    }

    /**
     * Sets every field from the given values and uses a raw byte array as the stream. The type
     * argument is not stored.
     */
    public PixelDataReader(int type, int rowCount, int bitDepth, int nibbleIndex, int lastByte, byte[] stream) {
        this.rowCount = rowCount;
        this.bitDepth = bitDepth;
        this.nibbleIndex = nibbleIndex;
        this.lastByte = lastByte;
        this.stream = stream;
    }
}
