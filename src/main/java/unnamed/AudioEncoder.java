package unnamed;

// In the order AudioRecorder.start maps them.
public enum AudioEncoder {
    aacLc, aacEld, aacHe, amrNb, amrWb, opus, wav, flac, pcm16bits;

    public final String value = name();
}
