/*
 * Writes recorded audio in one of three forms: AAC in ADTS frames through a started codec, WAV, or
 * headerless PCM. WAV gets a zero-size header on open and the real one on close, once the file
 * length is known.
 */
package unnamed;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Kind 0: AAC in ADTS frames, 1: WAV, 2: raw PCM.
public final class BasicFormat extends Format {
    final int kind;

    public BasicFormat(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean supportsStreaming(RecordConfig config) {
        // Only WAV refuses streaming, because its header is rewritten after recording.
        return kind != 1;
    }

    @Override
    void open(RecordConfig config, OutputStream out) throws IOException {
        super.open(config, out);
        if (kind == 0) {
            // The encoder ordinal indexes these profiles, so only aacLc, aacEld and aacHe are
            // valid here.
            int profile = new int[]{CodecProfileLevel.AACObjectLC, CodecProfileLevel.AACObjectELD, CodecProfileLevel.AACObjectHE}[config.encoder.ordinal()];
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", config.sampleRate, config.numChannels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
            startCodec(format, new AdtsTrackWriter(config.sampleRate, config.numChannels, profile));
        } else if (kind == 1) {
            out.write(wavHeader(0));
        }
    }

    @Override
    void close() throws IOException {
        super.close();
        if (kind == 1) {
            try (RandomAccessFile file = new RandomAccessFile(config.path, "rw")) {
                // Data size is the file length minus the 44 header bytes, written over the
                // placeholder at offset 0; for example, 88244 bytes give 88200.
                file.write(wavHeader((int) file.length() - 44));
            }
        }
    }

    byte[] wavHeader(int dataSize) {
        int channels = config.numChannels;
        int rate = config.sampleRate;
        // For 16-bit PCM the byte rate is rate*channels*2; for example, 44100 Hz stereo gives
        // 176400.
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(36 + dataSize)
                .put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes()).putInt(dataSize).array();
    }
}
