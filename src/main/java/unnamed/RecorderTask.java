/*
 * Adapts RecorderCallback to a one-argument form; the focus request is ignored.
 */
package unnamed;

public class RecorderTask extends RecorderCallback {
    public RecorderTask(AudioRecorder recorder, int kind) {
        super(recorder, kind);
    }

    public void invoke(FocusRequest request) {
        invoke();
    }
}
