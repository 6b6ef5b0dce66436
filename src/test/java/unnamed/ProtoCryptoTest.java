/*
 * Tests for protobuf and Tink message helpers, coded-output wrappers, keyset handles, primitive
 * selection, a biometric storage cipher migration, byte suffix matching and a Kotlin string
 * serializer. The test class is itself the MigrationCallback: onSuccess and onFailure write into
 * result and error, which the migration tests read after driving a callback. result starts as none
 * so that a success carrying null can be told apart from no success call at all.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.MetadataSuffixes.*;

import android.content.*;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.protobuf.n;

import java.util.*;

import javax.crypto.*;
import javax.crypto.spec.*;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtoCryptoTest implements MigrationCallback {
   Object result = "none";
   Exception error;
   Context app = RuntimeEnvironment.getApplication();

   public void onSuccess(Object r) { result = r; }
   public void onFailure(Exception e) { error = e; }

   @Test
   public void metadataCopyOnWrite() {
      // Each build takes a snapshot, so edits made after the first build do not reach first.
      MetadataBuilder meta = new MetadataMessage().metadataBuilder();
      meta.setTitle("a");
      meta.putAllLabels(Map.of("k", "v"));
      MetadataMessage first = meta.build();
      n extra = new n();
      meta.setTitle("b");
      meta.add("k2", "v2");
      meta.setExtra(extra);
      MetadataMessage second = meta.build();
      assertEquals("a", first.name);
      assertEquals(Map.of("k", "v"), first.labels);
      // setExtra came after the first build, so only second holds the extra.
      assertNull(first.extra);
      assertEquals(Map.of("k", "v", "k2", "v2"), second.labels);
      assertSame(extra, second.extra);
   }

   @Test
   public void liteCloneAndDefault() {
      KeysetMessage empty = new KeysetMessage();
      ProtoMessageLite lite = new ProtoMessageLite(empty);
      // The builder works on its own copy; the default message empty stays without keys, as the
      // last assertion shows.
      List keys = ((KeysetMessage) lite.instance).keys;
      keys.add("k1");
      // The clone takes the keys present now, k1, and later additions to the original do not reach
      // it.
      TinkMessageBuilder copy = (TinkMessageBuilder) lite.clone();
      keys.add("k2");
      assertEquals(List.of("k1"), ((KeysetMessage) copy.instance).keys);
      assertSame(empty, lite.getDefaultInstanceForType());
      assertTrue(empty.keys.isEmpty());
   }

   // field 1 = 150: 08 96 01
   static final TinkSchema SCHEMA = new TinkSchema() {
      public void writeTo(Object m, ValueHolder w) throws CodedOutputStream.OutOfSpaceException {
         TinkCodedOutput out = (TinkCodedOutput) w.delegate;
         // The tag for field 1 with wire type 0 is 1 << 3 | 0 = 8.
         out.writeTag(1, 0);
         out.writeUInt32NoTag(150);
      }
      // One tag byte plus two varint bytes makes 3, the length writeMessage puts before the field.
      public int getSerializedSize(Object m) { return CodedOutputStream.computeUInt32Size(1, 150); }
   };

   /**
    * Writes the same field 1 = 150 through the wrapped plain protobuf stream.
    */
   static void field(ValueHolder w) throws java.io.IOException {
      ((ProtobufCodedOutput) w.delegate).stream.writeUInt32(1, 150);
   }

   @Test
   public void groupTagsAroundFields() throws Exception {
      // The start group tag for field 5 is 5 << 3 | 3 = 0x2B and the end tag 5 << 3 | 4 = 0x2C,
      // with the field's three bytes between; each wrapper must fill its 5-byte array exactly.
      byte[] expected = {0x2B, 0x08, (byte) 0x96, 0x01, 0x2C};
      byte[] tink = new byte[5], lite = new byte[5], store = new byte[5];
      new ValueHolder(new TinkCodedOutput(tink)).writeGroup(5, new KeysetMessage(), SCHEMA);
      new ValueHolder(new ProtobufCodedOutput(lite)).writeGroupLite(5, new ProtobufMessageBase() {}, (m, w) -> field(w));
      new ValueHolder(new DatastoreCodedOutput(store)).writeGroupFull(5, new androidx.datastore.preferences.protobuf.a() {}, (m, w) -> field(w));
      for (byte[] out : List.of(tink, lite, store)) assertArrayEquals(expected, out);
   }

   @Test
   public void messageLengthIsBytesWritten() throws Exception {
      byte[] buffer = new byte[5];
      ValueHolder holder = new ValueHolder(new TinkCodedOutput(buffer));
      holder.writeMessage(2, new KeysetMessage(), SCHEMA);
      // Field 2, length-delimited: tag 2 << 3 | 2 = 0x12, length 3 from getSerializedSize, then
      // the three field bytes.
      assertArrayEquals(new byte[]{0x12, 3, 0x08, (byte) 0x96, 0x01}, buffer);
      // The buffer is now full, so not even the group's start tag fits.
      assertThrows(CodedOutputStream.OutOfSpaceException.class, () -> holder.writeGroup(1, null, SCHEMA));
   }

   @Test
   public void compositeInfoFactories() {
      // Selectors 3, 4 and 5 each build a composite factory listing the generated factory before
      // the fallback, one per protobuf flavour.
      assertArrayEquals(new Object[]{TinkInfoFactory.GENERATED, ValueHolder.TINK_FALLBACK_FACTORY}, ((TinkCompositeInfoFactory) new ValueHolder(3).delegate).factories);
      assertArrayEquals(new Object[]{ProtobufInfoFactory.GENERATED, ValueHolder.PROTOBUF_FALLBACK_FACTORY}, ((ProtobufCompositeInfoFactory) new ValueHolder(4).delegate).factories);
      assertArrayEquals(new Object[]{DatastoreInfoFactory.GENERATED, ValueHolder.DATASTORE_FALLBACK_FACTORY}, ((DatastoreCompositeInfoFactory) new ValueHolder(5).delegate).factories);
   }

   @Test
   public void keysetHandleOfCurrentKeyset() throws Exception {
      KeysetEditor editor = new KeysetEditor();
      assertEquals("keysetName cannot be null", assertThrows(IllegalArgumentException.class, () -> new ValueHolder(new KeysetConfig(app, null, null, editor))).getMessage());
      ValueHolder named = new ValueHolder(new KeysetConfig(app, "ks", "prefs", editor));
      editor.builder.addKey("k1");
      // The handle is a snapshot: k2, added afterwards, is missing from it, while a handle taken
      // later shows both keys.
      KeyHandle handle = named.getKeysetHandle();
      editor.builder.addKey("k2");
      assertEquals(List.of("k1"), handle.keyset.keys);
      assertEquals(List.of("k1", "k2"), new ValueHolder(new KeysetConfig(app, "ks", null, editor)).getKeysetHandle().keyset.keys);
   }

   @Test
   public void eachSelectorType() throws Exception {
      KeysetMessage keyset = new KeysetMessage();
      keyset.keys.add("key");
      KeyHandle handle = KeyHandle.fromKeyset(keyset);
      Class[] types = {PrimaryPrimitive.class, SecondaryPrimitive.class, TertiaryPrimitive.class, DefaultPrimitive.class};
      PrimitiveRegistry registry = new PrimitiveRegistry();
      // Each factory returns its own class with the key data, so the result shows which class was
      // picked.
      for (Class c : types) registry.register(c, k -> List.of(c, k));
      for (int type = 0; type < 4; type++)
         assertEquals(List.of(types[type], handle.keyData), new MultiplexCallback(0, registry, new PrimitiveSelector(type)).createPrimitive(handle));
   }

   static final String CBC = "AES/CBC/PKCS5Padding";

   /**
    * Takes the IV from the first 16 bytes of iv, so a stored value whose IV leads can be passed
    * directly.
    */
   static Cipher aes(int mode, byte[] iv) throws Exception {
      Cipher cipher = Cipher.getInstance(CBC);
      cipher.init(mode, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(iv, 0, 16));
      return cipher;
   }

   SharedPreferences target = app.getSharedPreferences("target", 0);
   StorageCipher old = new StorageCipher(null);
   BiometricStorage storage = new BiometricStorage(CBC, old);

   ResultCallback migration(Cipher cipher, Map entries) {
      // Entries are copied into a mutable HashMap before the callback gets them.
      return new BiometricMigrationCallback(new MigrationRequest(storage, target, this), cipher, new HashMap(entries));
   }

   @Test
   public void migrationReencryptsAndSwaps() throws Exception {
      Cipher cipher = aes(Cipher.ENCRYPT_MODE, new byte[16]);
      Map entries = Map.of("a", "one", "b", "two");
      // Success of the second authentication starts re-encrypting every entry with the new cipher.
      migration(cipher, entries).onSuccess("auth");
      // The migration reports success with null, and storage now uses the new cipher.
      assertNull(result);
      assertSame(cipher, storage.currentCipher.cipher);
      for (Object name : entries.keySet()) {
         byte[] stored = Base64.getDecoder().decode(target.getString((String) name, null));
         // Each stored value is Base64 of the IV followed by the ciphertext, so decryption takes
         // the IV from the first 16 bytes and the rest as ciphertext.
         assertEquals(entries.get(name), new String(aes(Cipher.DECRYPT_MODE, stored).doFinal(stored, 16, stored.length - 16)));
      }
   }

   @Test
   public void failedMigrationKeepsCipher() throws Exception {
      // In decrypt mode the cipher cannot process the 3-byte plaintext one, which is not a
      // multiple of the 16-byte block, so the migration reports IllegalBlockSizeException.
      ResultCallback callback = migration(aes(Cipher.DECRYPT_MODE, new byte[16]), Map.of("a", "one"));
      callback.onSuccess("auth");
      assertTrue(error instanceof IllegalBlockSizeException);
      // After the failure storage keeps the old cipher and nothing is written to target.
      assertSame(old, storage.currentCipher);
      assertTrue(target.getAll().isEmpty());
      Exception cause = new Exception();
      // A failed second authentication wraps its cause in an exception with this message;
      // onSuccess is never reached, so result stays none.
      callback.onFailure(cause);
      assertEquals("Migration cancelled: Second biometric authentication failed", error.getMessage());
      assertSame(cause, error.getCause());
      assertEquals("none", result);
   }

   @Test
   public void suffixes() {
      // The suffix must match the last bytes exactly; an empty suffix matches any array, while bin
      // alone does not match.
      assertTrue(endsWith("key-bin".getBytes(), binarySuffix));
      assertTrue(endsWith(new byte[1], new byte[0]));
      assertFalse(endsWith("key-bix".getBytes(), binarySuffix));
      assertFalse(endsWith("bin".getBytes(), binarySuffix));
   }

   @Test
   public void stringSerializer() {
      StringSerializer s = StringSerializer.INSTANCE;
      assertEquals("\"hi\"", Json.Default.encodeToString(s, "hi"));
      // Serializing null is rejected with NullPointerException rather than written as JSON null.
      assertThrows(NullPointerException.class, () -> Json.Default.encodeToString(s, null));
      assertEquals("read", Json.Default.decodeFromString(s, "\"read\""));
      // The descriptor carries the Kotlin serial name kotlin.String.
      assertEquals("kotlin.String", s.getDescriptor().getSerialName());
   }
}
