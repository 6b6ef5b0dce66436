/*
 * Records 16-bit PCM into one reused buffer; each read refills it and publishes the peak level
 * through a volatile field.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

// Reads 16-bit PCM; amplitude: the last buffer's peak in dBFS.
public final class AudioRecordRunner {
    public final AudioRecord record;
    public final byte[] buffer;
    public volatile double amplitude = -160.0;

    public AudioRecordRunner(RecordConfig config) {
        int channels = config.numChannels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int size = AudioRecord.getMinBufferSize(config.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);
        record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, config.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT, size * 2);
        buffer = new byte[size];
    }

    public int read() {
        int length = record.read(buffer, 0, buffer.length);
        int max = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            // Each sample is little-endian and signed: bytes 0x00, 0x80 give -32768, whose
            // absolute value 32768 still fits an int.
            max = Math.max(max, Math.abs((short) (buffer[i] & 0xFF | buffer[i + 1] << 8)));
        }
        // Silence, or a failed read with a negative length, gives the -160 floor; a peak of 32768
        // gives 0.
        amplitude = max == 0 ? -160.0 : 20 * Math.log10(max / 32768.0);
        return length;
    }
}
