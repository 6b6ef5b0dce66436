package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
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
