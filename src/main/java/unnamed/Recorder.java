/*
 * Controls one audio recorder and reports its state; start declares InterruptedException, so
 * callers must handle interruption.
 */
package unnamed;

import java.util.List;

public interface Recorder {
    void start(RecordConfig config) throws InterruptedException;
    void stop(StopCallback onStopped);
    void pause();
    void resume();
    void cancel();
    void dispose();
    boolean isRecording();
    boolean isPaused();
    List getAmplitudes();
}
