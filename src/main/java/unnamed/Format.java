/*
 * Writes recorded PCM either raw to the stream or through a MediaCodec encoder. Callers open with
 * a config and a stream, may call startCodec, then write repeatedly and close. startCodec needs
 * open first because it reads the config's bit rate. encode alternates between filling input
 * buffers and draining output, and counts the bytes fed in order to compute timestamps.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

// A video size (-1: unknown); for a recording, how its PCM is written.
public class Format {
    public int width = -1;
    public int height = -1;
    RecordConfig config;
    OutputStream out;
    MediaCodec codec;
    SampleWriter writer;
    long fed;

    static Format of(AudioEncoder encoder) {
        int ordinal = encoder.ordinal();
        // Ordinals 0–2 give BasicFormat(0), 6 gives 1 and 8 gives 2. Ordinal 7 gives
        // CodecFormat(3), and any other ordinal o gives CodecFormat(o - 3), so 4 gives 1 and 9
        // gives 6.
        return ordinal < 3 ? new BasicFormat(0) : ordinal == 6 ? new BasicFormat(1) : ordinal == 8 ? new BasicFormat(2) : new CodecFormat(ordinal == 7 ? 3 : ordinal - 3);
    }

    public boolean supportsStreaming(RecordConfig config) {
        return false;
    }

    void open(RecordConfig config, OutputStream out) throws IOException {
        this.config = config;
        this.out = out;
    }

    void startCodec(MediaFormat format, SampleWriter writer) throws IOException {
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        // The encoder is chosen by the format's MIME string, and this throws IOException when none
        // can be created.
        codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        this.writer = writer;
    }

    void write(byte[] pcm, int length) throws IOException {
        if (codec == null) {
            // With no codec, the PCM is written unchanged.
            out.write(pcm, 0, length);
        } else {
            encode(pcm, length, false);
        }
    }

    void close() throws IOException {
        if (codec != null) {
            // An empty input queued with the end flag tells the codec to finish, and encode then
            // drains until the codec reports end of stream.
            encode(new byte[0], 0, true);
            codec.release();
        }
        out.close();
    }

    void encode(byte[] pcm, int length, boolean end) throws IOException {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int offset = 0;
        boolean queued = false;
        while (true) {
            // Once all input is queued, no further input buffers are requested; the loop only
            // drains output.
            int index = queued ? -1 : codec.dequeueInputBuffer(10000);
            if (index >= 0) {
                ByteBuffer buffer = codec.getInputBuffer(index);
                // A chunk larger than one input buffer is split over several passes. For example,
                // 10000 bytes into 4096-byte buffers goes in as 4096, 4096, then 1808.
                int n = Math.min(length - offset, buffer.remaining());
                buffer.put(pcm, offset, n);
                // With length 0, queued becomes true on the first buffer, which is how close sends
                // the end flag.
                queued = (offset += n) == length;
                // For example, 88200 bytes fed at 44100 Hz with 1 channel gives 88200*500000/44100
                // = 1000000 µs.
                codec.queueInputBuffer(index, 0, n, fed * 500000 / (config.sampleRate * config.numChannels),
                        end && queued ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                fed += n;
            }
            // While ending, this waits up to 10 ms for output; otherwise it polls without waiting.
            index = codec.dequeueOutputBuffer(info, end ? 10000 : 0);
            if (index >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(index);
                // Empty buffers are skipped. With a writer, codec-config buffers are also skipped,
                // and other frames go through wrapWithAdtsHeader.
                if (info.size > 0 && (writer == null || (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)) {
                    byte[] frame = new byte[info.size];
                    if (writer != null) {
                        frame = writer.wrapWithAdtsHeader(buffer, info);
                    } else {
                        buffer.get(frame);
                    }
                    out.write(frame);
                }
                codec.releaseOutputBuffer(index, false);
                // Only end-of-stream output ends the loop during close.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER && queued && !end) {
                return;
            }
        }
    }
}
