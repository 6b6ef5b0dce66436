package unnamed;

// Kind 0 pauses (focus lost), another kind resumes (focus gained).
public class RecorderCallback {
    final AudioRecorder recorder;
    final int kind;

    public RecorderCallback(AudioRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    public void invoke() {
        if (kind == 0) {
            recorder.pause();
        } else {
            recorder.resume();
        }
    }
}
