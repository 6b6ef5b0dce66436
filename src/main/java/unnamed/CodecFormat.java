/*
 * Starts an encoder for AMR-NB, AMR-WB, Opus or FLAC, chosen by kind. The two AMR kinds first
 * write their magic header line, and no track writer is supplied.
 */
package unnamed;

import android.media.MediaFormat;

import java.io.IOException;
import java.io.OutputStream;

// Kind 0: AMR-NB, 1: AMR-WB, 2: Opus, 3: FLAC.
public final class CodecFormat extends Format {
    final int kind;

    public CodecFormat(int kind) {
        this.kind = kind;
    }

    @Override
    void open(RecordConfig config, OutputStream out) throws IOException {
        super.open(config, out);
        if (kind < 2) {
            out.write((kind == 0 ? "#!AMR\n" : "#!AMR-WB\n").getBytes());
        }
        // kind indexes this array, so only 0 to 3 are valid.
        String mime = new String[]{"audio/3gpp", "audio/amr-wb", "audio/opus", "audio/flac"}[kind];
        startCodec(MediaFormat.createAudioFormat(mime, config.sampleRate, config.numChannels), null);
    }
}
