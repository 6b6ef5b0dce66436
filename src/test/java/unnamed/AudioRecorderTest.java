/*
 * Robolectric tests that run AudioRecorder against a fake microphone installed through
 * ShadowAudioRecord. They check the files written, the values the state and event emitters
 * deliver, and the AudioManager shadow's mute, focus, volume and mode. Each test finds its record
 * thread by name, polls with await, and ends through end. The last two tests drive AdtsTrackWriter
 * directly.
 */
package unnamed;

import static java.nio.ByteOrder.LITTLE_ENDIAN;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AudioEncoder.*;

import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
   // microphone: reads bytes of `level`; a read waits while `hold`, setting `held`; fails when `broken`
   static volatile byte level;
   /**
    * Volatile because the test thread writes these while the record thread reads them.
    */
   static volatile boolean hold, held, broken;
   List<Object> states = new ArrayList<>(), events = new ArrayList<>();
   /**
    * JUnit makes a fresh instance per test, so each test gets its own recorder, whose emitter
    * sinks append to states and events.
    */
   AudioRecorder recorder = new AudioRecorder(new RecordStateEmitter(states::add), new RecordEventEmitter(events::add), getApplication());
   AudioManager audio = getApplication().getSystemService(AudioManager.class);

   @Before
   public void microphone() {
      // The statics outlive a test, so each test starts at level 16, with no hold and a working
      // microphone.
      level = 16;
      hold = held = broken = false;
      ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
         public int readInByteArray(byte[] bytes, int offset, int size, boolean blocking) {
            if (broken) throw new IllegalStateException("microphone");
            // Every byte equals level, so each 16-bit sample is level * 257 whatever the byte
            // order; db relies on this.
            Arrays.fill(bytes, offset, offset + size, level);
            // Each read sleeps about 2 ms, pacing the loop; held = true evaluates to true, so the
            // loop spins while hold is set and records that a read is waiting.
            do LockSupport.parkNanos(2_000_000); while (hold && (held = true));
            return size;
         }
      });
   }

   /**
    * Expected dBFS for a byte level: level 16 gives sample 4112, and 20 * log10(4112 / 32768) is
    * about -18.03.
    */
   Double db(int level) {
      return 20 * Math.log10(level * 257 / 32768.0);
   }

   /**
    * Exact Double equality on the current amplitude; peakResetsOnFinish shows the second entry is
    * the peak.
    */
   boolean now(Double amplitude) {
      return recorder.getAmplitudes().get(0).equals(amplitude);
   }

   String path(String name) {
      return getApplication().getCacheDir() + "/" + name;
   }

   RecordConfig config(String path, AudioEncoder encoder) {
      return new RecordConfig(path, encoder, 64000, 16000, 1, true);
   }

   Thread thread(String path) {
      // A null path matches RecordThread-null, because string concatenation writes null; returns
      // null when no such thread exists.
      for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("RecordThread-" + path)) return t;
      return null;
   }

   void await(BooleanSupplier condition) throws Exception {
      // Polls up to 500 times at 10 ms each, about 5 s, then asserts once more so that a timeout
      // fails the test.
      for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(10);
      assertTrue(condition.getAsBoolean());
   }

   // joins the record thread (5 s at most), delivers what it posted
   void end(String path, Runnable action) throws Exception {
      // Looked up before the action, because stopping lets the thread end and drop out of the
      // thread list.
      Thread thread = thread(path);
      action.run();
      if (thread != null) thread.join(5000);
      assertFalse(thread != null && thread.isAlive());
      // Must follow the join, or states the thread posts as it ends would be missed.
      ShadowLooper.idleMainLooper();
   }

   @Test
   public void recordsWav() throws Exception {
      String path = path("a.wav");
      File file = new File(path);
      recorder.start(config(path, wav));
      assertTrue(thread(path).isDaemon() && recorder.isRecording());
      await(() -> file.length() > 1000);
      end(path, () -> recorder.stop(states::add));
      assertEquals(List.of(path, RecordState.STOP), states);
      assertFalse(recorder.isRecording());
      byte[] bytes = wavWithSizes(path);
      // Bytes from offset 44 on, after the WAV header, must all equal the microphone's level, 16.
      for (int i = 44; i < bytes.length; i++) assertEquals(16, bytes[i]);
   }

   // a finished WAV: RIFF size and data size match the file
   byte[] wavWithSizes(String path) throws Exception {
      byte[] bytes = Files.readAllBytes(new File(path).toPath());
      ByteBuffer wav = ByteBuffer.wrap(bytes).order(LITTLE_ENDIAN);
      int n = bytes.length;
      // Offset 4 holds the RIFF size, the file minus 8 bytes; offset 40 holds the data size, the
      // file minus the 44-byte header.
      assertEquals(List.of(n - 8, n - 44), List.of(wav.getInt(4), wav.getInt(40)));
      return bytes;
   }

   @Test
   public void recordError() throws Exception {
      // the record thread may finish before start() switches the audio state: try the race often
      for (int i = 0; i < 21; i++) {
         states.clear();
         events.clear();
         recorder.start(config("/none/a.wav", wav));
         end("/none/a.wav", () -> {});
         // A path under a missing directory fails to open; the FileNotFoundException arrives as
         // the first event, then as a state before STOP.
         assertTrue(events.get(0) instanceof FileNotFoundException);
         assertEquals(List.of(events.get(0), RecordState.STOP), states);
         // After the failure, no listed stream stays muted, and any focus request made is also the
         // one abandoned.
         for (int type : new int[]{0, 1, 2, 3, 4, 5, 8}) assertFalse(audio.isStreamMute(type));
         var request = shadowOf(audio).getLastAudioFocusRequest();
         assertTrue(request == null || request.audioFocusRequest == shadowOf(audio).getLastAbandonedAudioFocusRequest());
      }
      String path = path("e.wav");
      recorder.start(config(path, wav));
      await(() -> new File(path).length() > 1000);
      // Index 1 because events still holds the last loop's FileNotFoundException; the WAV sizes
      // must match even after the microphone throws.
      broken = true;
      end(path, () -> {});
      assertEquals("microphone", ((Exception) events.get(1)).getMessage());
      wavWithSizes(path);
   }

   @Test
   public void pauseWritesNothing() throws Exception {
      String path = path("p.pcm");
      recorder.start(config(path, pcm16bits));
      // Stream 3 is STREAM_MUSIC, muted while recording; holding a read makes the pause land while
      // a read is in flight.
      assertTrue(audio.isStreamMute(3));
      hold = true;
      await(() -> held);
      recorder.pause();
      assertTrue(recorder.isPaused() && !audio.isStreamMute(3));
      // Bytes of 1 are offered only during the pause, so none may reach the file; the final byte,
      // 2, shows that recording went on after resume.
      level = 1;
      hold = false;
      Thread.sleep(100);
      level = 2;
      recorder.resume();
      await(() -> now(db(2)));
      end(path, () -> recorder.stop(null));
      byte[] bytes = Files.readAllBytes(new File(path).toPath());
      for (byte b : bytes) assertNotEquals(1, b);
      assertEquals(2, bytes[bytes.length - 1]);
   }

   @Test
   public void cancelDeletesFile() throws Exception {
      String path = path("c.wav");
      File file = new File(path);
      recorder.start(config(path, wav));
      await(() -> file.length() > 44);
      end(path, recorder::cancel);
      assertFalse(file.exists() || recorder.isRecording());
   }

   @Test
   public void peakResetsOnFinish() throws Exception {
      List<Double> silent = List.of(-160.0, -160.0);
      assertEquals(silent, recorder.getAmplitudes());
      String path = path("m.pcm");
      recorder.start(config(path, pcm16bits));
      await(() -> now(db(16)));
      level = 0;
      // Level 0 drops the current amplitude to -160.0 while the peak keeps db(16); stopping resets
      // both values.
      await(() -> now(-160.0));
      assertEquals(List.of(-160.0, db(16)), recorder.getAmplitudes());
      end(path, () -> recorder.stop(null));
      assertEquals(silent, recorder.getAmplitudes());
   }

   @Test
   public void streaming() throws Exception {
      // With a null path the AAC-LC data arrives as byte[] events instead of going to a file.
      recorder.start(config(null, aacLc));
      await(() -> now(db(16)));
      end(null, recorder::dispose);
      assertEquals(0xFFF9, ByteBuffer.wrap((byte[]) events.get(0)).getChar()); // ADTS
      // Each other encoder is refused for streaming with IllegalArgumentException, and no record
      // thread is started.
      for (var encoder : List.of(amrNb, amrWb, opus, wav, flac)) {
         assertEquals("Streaming is not supported for encoder '" + encoder.value + "'", assertThrows(IllegalArgumentException.class, () -> recorder.start(config(null, encoder))).getMessage());
         assertNull(thread(null));
      }
      recorder.stop(states::add); // the refused starts left no session to wait on
      ShadowLooper.idleMainLooper();
      // STOP comes from dispose ending the stream; stop then passes null to its callback and emits
      // STOP again.
      assertEquals(Arrays.asList(RecordState.STOP, null, RecordState.STOP), states);
   }

   @Test
   public void focusAndAudioState() throws Exception {
      int volume = audio.getStreamVolume(3);
      String path = path("f.pcm");
      recorder.start(config(path, pcm16bits));
      var focus = shadowOf(audio).getLastAudioFocusRequest().listener;
      // -2 (AUDIOFOCUS_LOSS_TRANSIENT) pauses the recorder and 1 (AUDIOFOCUS_GAIN) resumes it.
      focus.onAudioFocusChange(-2);
      assertTrue(recorder.isPaused());
      focus.onAudioFocusChange(1);
      assertFalse(recorder.isPaused());
      // Stopping must restore the starting volume, set mode 0 (MODE_NORMAL), turn speakerphone
      // off, unmute stream 3 and abandon focus.
      audio.setStreamVolume(3, volume - 1, 0);
      audio.setMode(AudioManager.MODE_IN_CALL);
      audio.setSpeakerphoneOn(true);
      end(path, () -> recorder.stop(null));
      assertEquals(List.of(volume, 0, false, false), List.of(audio.getStreamVolume(3), audio.getMode(), audio.isSpeakerphoneOn(), audio.isStreamMute(3)));
      assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
   }

   @Test
   public void focusHandler() {
      List<Object> calls = new ArrayList<>();
      FocusRequest request = new FocusRequest();
      AudioFocusHandler handler = new AudioFocusHandler(new AudioFocusCallbacks(new RecorderCallback(recorder, 0) {
         public void invoke() { calls.add("lost"); }
      }, new RecorderTask(recorder, 1) {
         public void invoke(FocusRequest gained) { calls.add(gained); }
      }), request);
      // Each of -1, -2 and -3 calls the lost callback; only 1 calls the gained callback, with the
      // request; 2, 0 and -4 call nothing.
      for (int change : new int[]{-1, -2, -3, 1, 2, 0, -4}) handler.onAudioFocusChange(change);
      assertEquals(List.of("lost", "lost", "lost", request), calls);
   }

   @Test
   public void adtsHeaderFramesAnAacFrame() {
      byte[] frame = new byte[100];
      Arrays.fill(frame, (byte) 7);
      byte[] out = new AdtsTrackWriter(44100, 2, 2).wrapWithAdtsHeader(ByteBuffer.wrap(frame), new MediaCodec.BufferInfo());
      assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xF9, 0x50, (byte) 0x80, 0x0D, 0x7F, (byte) 0xFC}, Arrays.copyOf(out, 7));
      assertArrayEquals(frame, Arrays.copyOfRange(out, 7, 107));
   }

   @Test
   public void adtsContainerChecksItsState() {
      AdtsTrackWriter writer = new AdtsTrackWriter(44100, 1, 2);
      MediaFormat format = new MediaFormat();
      // Writing needs a started container and an added track, and start works only once. Release
      // clears the started state, so addTrack and start work again. A second track, a track added
      // after start, or a write to index 3 is refused.
      assertEquals("Container not started", assertThrows(IllegalStateException.class, () -> writer.writeSample(0, null, null)).getMessage());
      writer.start();
      assertEquals("Container already started", assertThrows(IllegalStateException.class, writer::start).getMessage());
      assertEquals("No track has been added", assertThrows(IllegalStateException.class, () -> writer.writeSample(0, null, null)).getMessage());
      writer.release();
      assertEquals(0, writer.addTrack(format));
      assertEquals("Track already added", assertThrows(IllegalStateException.class, () -> writer.addTrack(format)).getMessage());
      writer.start();
      assertEquals("Container already started", assertThrows(IllegalStateException.class, () -> writer.addTrack(format)).getMessage());
      assertEquals("Invalid track: 3", assertThrows(IllegalStateException.class, () -> writer.writeSample(3, null, null)).getMessage());
   }
}
