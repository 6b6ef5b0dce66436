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
   static boolean released;

   @Implements(MediaCodec.class)
   public static class ReleaseShadow extends ShadowMediaCodec {
      @Implementation
      protected void native_release() { released = true; }
   }

   @Test
   @Config(shadows = ReleaseShadow.class)
   public void codecAdapter() throws Exception {
      var a = new MediaCodecAdapter();
      var f = MediaFormat.createAudioFormat("audio/raw", 8000, 1);
      ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c")
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(f).build()).build());
      assertEquals(1, a.getCodecCount());
      var config = new CodecConfiguration(a.getCodecInfoAt(0), f, null, null);
      var c = a.createAdapter(config);
      assertTrue(c instanceof SynchronousCodecAdapter && c.dequeueInputBufferIndex() >= 0 && !released);
      f.setString(MediaFormat.KEY_AUDIO_SESSION_ID, "x"); // configure fails
      assertThrows(IllegalArgumentException.class, () -> a.createAdapter(config));
      assertTrue(released);
      var caps = new MediaCodecInfo.CodecCapabilities();
      assertTrue(a.isFeatureSupported("secure-playback", "video/avc", caps) && !a.isFeatureSupported("secure-playback", "x", caps));
      assertEquals(List.of(android.os.SystemClock.elapsedRealtime(), java.net.ProxySelector.getDefault()), List.of(a.elapsedRealtime(), a.get()));
      var data = ByteBuffer.allocate(5);
      a.track(0, 1).sampleData(data, 3);
      assertEquals(3, data.position());
   }

   @Test
   public void statusAscii() {
      var a = new MediaCodecAdapter();
      var got = "";
      for (var code : List.of("0", "5", "13", "17", "ab")) {
         var s = (RpcStatus) a.parseAsciiBytes(code.getBytes());
         got += s.code + " " + s.description + " " + new String(a.toAsciiBytes(s)) + ",";
      }
      assertEquals("OK null 0,NOT_FOUND null 5,INTERNAL null 13,UNKNOWN Unknown code 17 2,UNKNOWN Unknown code ab 2,", got);
   }

   static Object lock(FileOutputStream out) throws Exception {
      return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (x, c) -> {
         try { return new MediaCodecAdapter().lockChannel(out, c); } catch (IOException e) { return e; }
      });
   }

   @Test
   public void lockChannel() throws Exception {
      var out = new FileOutputStream(File.createTempFile("lock", null));
      var l = (FileLock) lock(out);
      assertTrue(!l.isShared() && l.position() == 0 && l.size() == Long.MAX_VALUE);
      out.close();
      assertTrue(lock(out) instanceof ClosedChannelException);
   }

   @Test
   public void callbackRunnable() {
      var got = new ArrayList<>();
      LoadEventListener l = (w, p, st, h, e, c) -> got.addAll(List.of(w, p, e, c));
      var p = new PeriodId();
      var e = new IOException();
      new CallbackRunnable(new DispatchTarget(3, p), l, null, null, e, false, 0).run();
      new CallbackRunnable(new ForwardingEventListener(new SourceRegistry(l)), android.util.Pair.create(4, p), null, null, e, true, 1).run();
      assertEquals(List.of(3, p, e, false, 4, p, e, true), got);
   }

   @Test
   public void trackGroupState() {
      var g = new TrackGroupInfo(2);
      for (int n : new int[]{1, 2}) // either one too short
         assertThrows(IllegalArgumentException.class, () -> new TrackGroupState(g, true, new int[n], new boolean[3 - n]));
      assertFalse(new TrackGroupState(new TrackGroupInfo(1), true, new int[1], new boolean[1]).adaptive);
      int[] support = {4, 3};
      var s = new TrackGroupState(g, true, support, new boolean[2]);
      support[0] = 0;
      var t = new TrackGroupState(g, true, new int[]{4, 3}, new boolean[2]);
      assertTrue(s.adaptive && s.equals(t) && s.hashCode() == t.hashCode());
      assertNotEquals(t, new TrackGroupState(g, false, new int[]{4, 3}, new boolean[2]));
   }

   @Test
   public void pixelDataReader() {
      for (int[] k : new int[][]{{4, 0x12300000, 1, 2, 3}, {8, 0xFF000000, 255}, {16, 0x01FE0000, 0x1FE}}) {
         // stz2: header, field size, count, samples
         var box = ByteBuffer.allocate(24).putInt(12, 0x100 + k[0]).putInt(16, k.length - 2).putInt(20, k[1]);
         var r = new PixelDataReader(new LeafBox(new StreamReader(box.array())));
         assertEquals(k.length - 2, r.getCount());
         for (int i = 2; i < k.length; i++) assertEquals(k[i], r.readSample());
      }
   }

   @Test
   public void metadataSectionDecoder() {
      // AIT: app 1 with base URL and location, app 2 location only; CRC
      var s = ("t\0?" + "\0".repeat(9) + "\0\0\0\1\0\1\1\0\30\2\16\0\3\0\thttp://a/\0\25\6i.html" + "\0\0\0\1\0\2\2\0\b\25\6x.html" + "CRC!").getBytes();
      var d = new MetadataSectionDecoder(0);
      var e = d.decode(null, ByteBuffer.wrap(s)).entries;
      var app = (AppInfoEntry) e[0];
      assertEquals(List.of(1, 1, "http://a/i.html"), List.of(e.length, app.code, app.url));
      s[0] = 0;
      assertNull(d.decode(null, ByteBuffer.wrap(s)));
      s[0] = 116;
      s[2] = 13; // no applications
      assertNull(d.decode(null, ByteBuffer.wrap(s)));
      var m = ByteBuffer.allocate(26).put("urn:x\0v\0".getBytes()).putLong(5000).putLong(7).put(new byte[]{9, 8});
      var ev = (EventMessageData) new MetadataSectionDecoder(1).decode(null, m).entries[0];
      assertEquals(List.of("urn:x", "v", 5000L, 7L), List.of(ev.scheme, ev.value, ev.duration, ev.id));
      assertArrayEquals(new byte[]{9, 8}, ev.payload);
   }

   static Format f(int width, int height) {
      var f = new Format();
      f.width = width;
      f.height = height;
      return f;
   }

   static String within(boolean mayRotate) {
      var g = new MediaGroup(f(1280, 720), f(3840, 2160), f(7680, 4320), f(720, 1280));
      var w = "";
      for (var s : new MultiplexCallback(7, new SpecParams(1920, 1080, mayRotate), new int[2]).createSpecs(1, g, new int[4]))
         w += ((SizedSpec) s).withinViewport ? 1 : 0;
      return w;
   }

   @Test
   public void createSpecs() {
      assertEquals("1101", within(true));
      // unrotated, 720x1280 sets the bound
      assertEquals("1001", within(false));
      var l = new MultiplexCallback(2, null, "en").createSpecs(0, new MediaGroup(new Format()), new int[1]);
      assertEquals(List.of(1, "en"), List.of(l.size(), ((LabelSpec) l.get(0)).label));
   }

   @Test
   public void avifNeedsSdk34() {
      int sdk = PlatformInfo.SDK_INT;
      PlatformInfo.SDK_INT = 33;
      try {
         assertEquals(1, new ValueHolder().getImageSupport(new MediaFormatInfo("image/avif")));
      } finally {
         PlatformInfo.SDK_INT = sdk;
      }
   }

   @Test
   public void imageSupportCuesDrmUuid() {
      assertEquals(List.of(4, 4, 4, 1, 0), Stream.of("image/png", "image/avif", "image/heic", "image/gif", "video/avc").map(m -> new ValueHolder().getImageSupport(new MediaFormatInfo(m))).toList());
      var cues = List.of("cue");
      var c = new ValueHolder(cues, 0);
      assertTrue(c.getList(0) == cues && c.getList(-1).isEmpty());
      assertEquals(List.of(0, -1, 0L), List.of(c.classifyOffset(-1), c.classifyOffset(0), c.getStartPosition(0)));
      assertThrows(IllegalArgumentException.class, () -> c.getStartPosition(1));
      var x = new androidx.media3.exoplayer.drm.DrmSession.DrmSessionException(null, 6006);
      assertSame(x, new ValueHolder(x, 0).getDrmError());
      assertEquals(new UUID(0, 0), c.getUuid());
   }

   @Test
   public void audioAttributes() {
      var a = (AudioAttributes) new ValueHolder(new AudioAttributesSpec(2, 1, 14)).delegate;
      assertEquals(List.of(2, 14, 1), List.of(a.getContentType(), a.getUsage(), a.getFlags()));
      assertEquals(12, ((AudioAttributes) new ValueHolder(11).usage(16).createAudioAttributes().getAudioAttributes()).getUsage());
   }

   @Test
   public void notificationStyles() {
      var t = "";
      for (int k = 0; k < 2; k++) {
         var b = new android.app.Notification.Builder(RuntimeEnvironment.getApplication(), "c");
         var n = new NotificationStyleAdapter(k);
         n.apply(new BuilderAccessor(b));
         t += b.build().extras.getString("android.template") + " " + n.getStyleClassName() + ",";
      }
      assertEquals("android.app.Notification$DecoratedCustomViewStyle androidx.core.app.NotificationCompat$DecoratedCustomViewStyle,"
            + "android.app.Notification$MediaStyle null,", t);
   }

   @Test
   public void screenQuad() {
      var q = new ScreenQuad(null, 640, 480);
      assertTrue(q.vertexBuffer.remaining() == 8 && ScreenQuad.FULL_SCREEN_QUAD.remaining() == 8);
      assertEquals(1f, ScreenQuad.FULL_SCREEN_QUAD.get(7), 0);
   }
}
