/*
 * Robolectric tests for media helpers: codec creation and release, RPC status text, file locking
 * through a coroutine, load-event dispatch, track group state, sample-size box reading, metadata
 * section decoding, viewport-limited spec creation, image support levels, audio attributes,
 * notification styles and a screen quad. Several tests alter platform state, such as the codec
 * list through a shadow or the static SDK level, and the SDK test restores its value in a finally
 * block so later tests see the real one.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.*;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.channels.*;
import java.util.*;
import java.util.stream.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class MediaTest {
   /**
    * Set by the shadow below; static because Robolectric creates the shadow instance itself and
    * the test holds no reference to it.
    */
   static boolean released;

   /**
    * Replaces MediaCodec's native release so the test can see when the adapter releases a codec.
    */
   @Implements(MediaCodec.class)
   public static class ReleaseShadow extends ShadowMediaCodec {
      @Implementation
      protected void native_release() { released = true; }
   }

   /**
    * Registers a raw-audio codec named c, creates an adapter for it, then makes configuration fail
    * to check that the codec is released on that path.
    */
   @Test
   @Config(shadows = ReleaseShadow.class)
   public void codecAdapter() throws Exception {
      var adapter = new MediaCodecAdapter();
      var format = MediaFormat.createAudioFormat("audio/raw", 8000, 1);
      ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c")
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build());
      assertEquals(1, adapter.getCodecCount());
      var config = new CodecConfiguration(adapter.getCodecInfoAt(0), format, null, null);
      var codecAdapter = adapter.createAdapter(config);
      // A working codec yields a synchronous adapter that can hand out an input buffer and has not
      // been released.
      assertTrue(codecAdapter instanceof SynchronousCodecAdapter && codecAdapter.dequeueInputBufferIndex() >= 0 && !released);
      format.setString(MediaFormat.KEY_AUDIO_SESSION_ID, "x"); // configure fails
      // The failing configure surfaces as IllegalArgumentException, and the flag shows the codec
      // was released before the exception left createAdapter.
      assertThrows(IllegalArgumentException.class, () -> adapter.createAdapter(config));
      assertTrue(released);
      var caps = new MediaCodecInfo.CodecCapabilities();
      // With empty capabilities, secure playback is reported for video/avc but not for an unknown
      // MIME type.
      assertTrue(adapter.isFeatureSupported("secure-playback", "video/avc", caps) && !adapter.isFeatureSupported("secure-playback", "x", caps));
      // Both methods pass through to the system clock and the default proxy selector.
      assertEquals(List.of(android.os.SystemClock.elapsedRealtime(), java.net.ProxySelector.getDefault()), List.of(adapter.elapsedRealtime(), adapter.get()));
      var data = ByteBuffer.allocate(5);
      // The track's sampleData consumes the requested 3 bytes, moving the buffer's position from 0
      // to 3.
      adapter.track(0, 1).sampleData(data, 3);
      assertEquals(3, data.position());
   }

   @Test
   public void statusAscii() {
      var adapter = new MediaCodecAdapter();
      var got = "";
      for (var code : List.of("0", "5", "13", "17", "ab")) {
         // Each code text is parsed to a status and written back as ASCII.
         var status = (RpcStatus) adapter.parseAsciiBytes(code.getBytes());
         got += status.code + " " + status.description + " " + new String(adapter.toAsciiBytes(status)) + ",";
      }
      // Codes 0, 5 and 13 map to OK, NOT_FOUND and INTERNAL with no description and print back
      // unchanged; 17 and ab become UNKNOWN with the text Unknown code plus the input, and print
      // as 2.
      assertEquals("OK null 0,NOT_FOUND null 5,INTERNAL null 13,UNKNOWN Unknown code 17 2,UNKNOWN Unknown code ab 2,", got);
   }

   /**
    * Runs the suspend function lockChannel to completion on the calling thread; an IOException is
    * returned instead of thrown so the test can check its type.
    */
   static Object lock(FileOutputStream out) throws Exception {
      return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
         try { return new MediaCodecAdapter().lockChannel(out, continuation); } catch (IOException e) { return e; }
      });
   }

   @Test
   public void lockChannel() throws Exception {
      var out = new FileOutputStream(File.createTempFile("lock", null));
      var fileLock = (FileLock) lock(out);
      // The lock is exclusive and spans the whole file, from position 0 for Long.MAX_VALUE bytes.
      assertTrue(!fileLock.isShared() && fileLock.position() == 0 && fileLock.size() == Long.MAX_VALUE);
      out.close();
      // Once the stream is closed its channel is closed too, so locking fails with
      // ClosedChannelException.
      assertTrue(lock(out) instanceof ClosedChannelException);
   }

   /**
    * Both runnables must call the listener with the window index, period id, error and canceled
    * flag; the last constructor argument, 0 or 1, chooses where the window index and period come
    * from.
    */
   @Test
   public void callbackRunnable() {
      var got = new ArrayList<>();
      LoadEventListener listener = (window, period, state, handler, error, canceled) -> got.addAll(List.of(window, period, error, canceled));
      var periodId = new PeriodId();
      var failure = new IOException();
      // Route 0 takes window 3 and the period from the DispatchTarget.
      new CallbackRunnable(new DispatchTarget(3, periodId), listener, null, null, failure, false, 0).run();
      // Route 1 takes them from the pair (4, periodId) and calls through the forwarding listener
      // and its registry.
      new CallbackRunnable(new ForwardingEventListener(new SourceRegistry(listener)), android.util.Pair.create(4, periodId), null, null, failure, true, 1).run();
      assertEquals(List.of(3, periodId, failure, false, 4, periodId, failure, true), got);
   }

   @Test
   public void trackGroupState() {
      // The support and selection arrays must both match this group's track count of 2.
      var group = new TrackGroupInfo(2);
      // Tries lengths 1 and 2 for the first array against 2 and 1 for the second.
      for (int length : new int[]{1, 2}) // either one too short
         assertThrows(IllegalArgumentException.class, () -> new TrackGroupState(group, true, new int[length], new boolean[3 - length]));
      // A one-track group is not reported adaptive here even though true is passed.
      assertFalse(new TrackGroupState(new TrackGroupInfo(1), true, new int[1], new boolean[1]).adaptive);
      int[] support = {4, 3};
      var state = new TrackGroupState(group, true, support, new boolean[2]);
      // Changing the caller's array after construction does not alter the state, which still
      // equals one built from {4, 3}.
      support[0] = 0;
      var sameState = new TrackGroupState(group, true, new int[]{4, 3}, new boolean[2]);
      assertTrue(state.adaptive && state.equals(sameState) && state.hashCode() == sameState.hashCode());
      // The adaptive flag takes part in equality.
      assertNotEquals(sameState, new TrackGroupState(group, false, new int[]{4, 3}, new boolean[2]));
   }

   @Test
   public void pixelDataReader() {
      // Each row gives the field size in bits, a 32-bit word holding the packed samples, and the
      // samples expected from it in order.
      for (int[] sizes : new int[][]{{4, 0x12300000, 1, 2, 3}, {8, 0xFF000000, 255}, {16, 0x01FE0000, 0x1FE}}) {
         // stz2: header, field size, count, samples
         var box = ByteBuffer.allocate(24).putInt(12, 0x100 + sizes[0]).putInt(16, sizes.length - 2).putInt(20, sizes[1]);
         var reader = new PixelDataReader(new LeafBox(new StreamReader(box.array())));
         assertEquals(sizes.length - 2, reader.getCount());
         // Trace: 4 bits read 1, 2, 3 from the top nibbles of 0x12300000; 8 bits read 255 from the
         // top byte of 0xFF000000; 16 bits read 0x1FE from the top half of 0x01FE0000.
         for (int i = 2; i < sizes.length; i++) assertEquals(sizes[i], reader.readSample());
      }
   }

   @Test
   public void metadataSectionDecoder() {
      // AIT: app 1 with base URL and location, app 2 location only; CRC
      var section = ("t\0?" + "\0".repeat(9) + "\0\0\0\1\0\1\1\0\30\2\16\0\3\0\thttp://a/\0\25\6i.html" + "\0\0\0\1\0\2\2\0\b\25\6x.html" + "CRC!").getBytes();
      // In this test, 0 decodes application sections and 1 decodes event messages.
      var decoder = new MetadataSectionDecoder(0);
      var entries = decoder.decode(null, ByteBuffer.wrap(section)).entries;
      var app = (AppInfoEntry) entries[0];
      assertEquals(List.of(1, 1, "http://a/i.html"), List.of(entries.length, app.code, app.url));
      // Changing the leading byte makes the decoder reject the section and return null; it is set
      // back to 116 before the next case.
      section[0] = 0;
      assertNull(decoder.decode(null, ByteBuffer.wrap(section)));
      section[0] = 116;
      section[2] = 13; // no applications
      assertNull(decoder.decode(null, ByteBuffer.wrap(section)));
      // Layout: scheme and value as zero-terminated strings, two longs for duration and id, then
      // the remaining bytes as payload; 6 + 2 + 8 + 8 + 2 = 26 bytes.
      var message = ByteBuffer.allocate(26).put("urn:x\0v\0".getBytes()).putLong(5000).putLong(7).put(new byte[]{9, 8});
      var event = (EventMessageData) new MetadataSectionDecoder(1).decode(null, message).entries[0];
      assertEquals(List.of("urn:x", "v", 5000L, 7L), List.of(event.scheme, event.value, event.duration, event.id));
      assertArrayEquals(new byte[]{9, 8}, event.payload);
   }

   static Format format(int width, int height) {
      var format = new Format();
      format.width = width;
      format.height = height;
      return format;
   }

   /**
    * Returns one digit per format in group order, 1 when the spec built for it is marked within
    * the 1920x1080 viewport.
    */
   static String within(boolean mayRotate) {
      var group = new MediaGroup(format(1280, 720), format(3840, 2160), format(7680, 4320), format(720, 1280));
      var marks = "";
      for (var spec : new MultiplexCallback(7, new SpecParams(1920, 1080, mayRotate), new int[2]).createSpecs(1, group, new int[4]))
         marks += ((SizedSpec) spec).withinViewport ? 1 : 0;
      return marks;
   }

   @Test
   public void createSpecs() {
      // With rotation allowed, 1280x720, 3840x2160 and 720x1280 count as within; 7680x4320 does
      // not.
      assertEquals("1101", within(true));
      // unrotated, 720x1280 sets the bound
      assertEquals("1001", within(false));
      // Variant 2 builds a single label spec carrying the language tag en.
      var specs = new MultiplexCallback(2, null, "en").createSpecs(0, new MediaGroup(new Format()), new int[1]);
      assertEquals(List.of(1, "en"), List.of(specs.size(), ((LabelSpec) specs.get(0)).label));
   }

   @Test
   public void avifNeedsSdk34() {
      // SDK_INT is a static field, so it is reset in finally whatever the assertion does.
      int sdk = PlatformInfo.SDK_INT;
      PlatformInfo.SDK_INT = 33;
      try {
         // At level 33 AVIF gets support 1, whereas at the level used by the next test it gets 4.
         assertEquals(1, new ValueHolder().getImageSupport(new MediaFormatInfo("image/avif")));
      } finally {
         PlatformInfo.SDK_INT = sdk;
      }
   }

   @Test
   public void imageSupportCuesDrmUuid() {
      // PNG, AVIF and HEIC report 4, GIF reports 1 and a video type 0.
      assertEquals(List.of(4, 4, 4, 1, 0), Stream.of("image/png", "image/avif", "image/heic", "image/gif", "video/avc").map(mimeType -> new ValueHolder().getImageSupport(new MediaFormatInfo(mimeType))).toList());
      var cues = List.of("cue");
      var holder = new ValueHolder(cues, 0);
      // Index 0 returns the held cue list itself; a negative index gives an empty list.
      assertTrue(holder.getList(0) == cues && holder.getList(-1).isEmpty());
      assertEquals(List.of(0, -1, 0L), List.of(holder.classifyOffset(-1), holder.classifyOffset(0), holder.getStartPosition(0)));
      // Only index 0 is accepted for this holder; 1 is rejected.
      assertThrows(IllegalArgumentException.class, () -> holder.getStartPosition(1));
      var drmError = new androidx.media3.exoplayer.drm.DrmSession.DrmSessionException(null, 6006);
      assertSame(drmError, new ValueHolder(drmError, 0).getDrmError());
      assertEquals(new UUID(0, 0), holder.getUuid());
   }

   @Test
   public void audioAttributes() {
      // The spec's arguments are content type, flags and usage in that order, read back as 2, 1
      // and 14.
      var attributes = (AudioAttributes) new ValueHolder(new AudioAttributesSpec(2, 1, 14)).delegate;
      assertEquals(List.of(2, 14, 1), List.of(attributes.getContentType(), attributes.getUsage(), attributes.getFlags()));
      // Requesting usage 16 on this holder yields attributes whose usage is 12.
      assertEquals(12, ((AudioAttributes) new ValueHolder(11).usage(16).createAudioAttributes().getAudioAttributes()).getUsage());
   }

   @Test
   public void notificationStyles() {
      var templates = "";
      // Kind 0 applies the decorated custom view style and reports its compat class name; kind 1
      // applies the media style and reports no class name.
      for (int kind = 0; kind < 2; kind++) {
         var builder = new android.app.Notification.Builder(RuntimeEnvironment.getApplication(), "c");
         var adapter = new NotificationStyleAdapter(kind);
         adapter.apply(new BuilderAccessor(builder));
         templates += builder.build().extras.getString("android.template") + " " + adapter.getStyleClassName() + ",";
      }
      assertEquals("android.app.Notification$DecoratedCustomViewStyle androidx.core.app.NotificationCompat$DecoratedCustomViewStyle,"
            + "android.app.Notification$MediaStyle null,", templates);
   }

   @Test
   public void screenQuad() {
      var quad = new ScreenQuad(null, 640, 480);
      // Both the instance buffer and the shared full-screen quad hold 8 floats, and the last
      // full-screen value is 1.
      assertTrue(quad.vertexBuffer.remaining() == 8 && ScreenQuad.FULL_SCREEN_QUAD.remaining() == 8);
      assertEquals(1f, ScreenQuad.FULL_SCREEN_QUAD.get(7), 0);
   }
}
