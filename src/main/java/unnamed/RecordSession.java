/*
 * Runs one recording: record builds the runner, opens the output format, releases the latch, then
 * loops writing read audio into the format until stop sets stopped. The loop stops the AudioRecord
 * on a pause request, sleeps while paused and restarts it once unpaused. Whatever ends the loop,
 * finally releases the latch, closes the format, releases the AudioRecord, deletes a canceled file
 * and calls finishRecording.
 */
package unnamed;

import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RecordSession {
    public final RecordConfig config;
    final AudioRecorder recorder;
    public volatile AudioRecordRunner runner;
    public volatile boolean canceled;
    public volatile Thread thread;
    public final AtomicBoolean paused = new AtomicBoolean();
    public final AtomicBoolean pauseRequested = new AtomicBoolean();
    volatile boolean stopped;

    public RecordSession(RecordConfig config, AudioRecorder recorder) {
        this.config = config;
        this.recorder = recorder;
    }

    public boolean isRecording() {
        return thread != null && !stopped;
    }

    public void stop() {
        stopped = true;
    }

    public void resume() {
        paused.set(false);
    }

    void record(CountDownLatch latch) {
        Format format = null;
        try {
            runner = new AudioRecordRunner(config);
            Format opened = Format.of(config.encoder);
            opened.open(config, config.path != null ? new FileOutputStream(config.path) : recorder.secondaryHost);
            format = opened;
            // Counted only after the format is open, so a waiter resumes once output exists;
            // finally counts again for a failed setup.
            latch.countDown();
            AudioRecord record = runner.record;
            while (!stopped) {
                // getAndSet clears the request, so each request stops the record once.
                if (pauseRequested.getAndSet(false)) {
                    record.stop();
                }
                if (paused.get()) {
                    // Polls in 10 ms steps, so a stop while paused is seen soon after.
                    Thread.sleep(10);
                } else {
                    // After a pause stopped the record, the first unpaused pass restarts it before
                    // reading.
                    if (record.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                        record.startRecording();
                    }
                    format.write(runner.buffer, runner.read());
                }
            }
        } catch (Exception e) {
            recorder.onRecordError(e);
        } finally {
            latch.countDown();
            // closed after a failure too, so the file is finished and the encoder released
            try {
                if (format != null) {
                    format.close();
                }
            } catch (Exception e) {
                recorder.onRecordError(e);
            }
            if (runner != null) {
                runner.record.release();
            }
            // Only a file output is deleted on cancel, and only after close has finished it.
            if (canceled && config.path != null) {
                new File(config.path).delete();
            }
            recorder.finishRecording();
        }
    }
}
