/*
 * Immutable settings for one recording, fixed at construction; RecordSession writes to a file when
 * path is non-null and otherwise to the recorder's secondary host.
 */
package unnamed;

public final class RecordConfig {
    public final String path;
    public final AudioEncoder encoder;
    public final int bitRate;
    public final int sampleRate;
    public final int numChannels;
    public final boolean muteAudio;

    public RecordConfig(String path, AudioEncoder encoder, int bitRate, int sampleRate, int numChannels, boolean muteAudio) {
        this.path = path;
        this.encoder = encoder;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.muteAudio = muteAudio;
    }
}
