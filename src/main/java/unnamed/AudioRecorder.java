/*
 * Runs an audio recording session on a background daemon thread and saves and applies device audio
 * settings around it through audioState. start stores the config and builds a RecordSession. When
 * no output path is set, it first checks that the encoder's format supports streaming. It then
 * launches the record thread and blocks on a latch before calling audioState.start. stop and
 * cancel act on the live session, and finishRecording clears the session, calls audioState.stop,
 * hands the path to the stop callback, emits STOP and resets the peak level. Errors are posted to
 * the handlers of both emitters.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.NoWhenBranchMatchedException;

public final class AudioRecorder implements Recorder {
    public final RecordStateEmitter primaryHost;
    public final RecordEventEmitter secondaryHost;
    public RecordConfig config;
    public final AudioStateManager audioState;
    /**
     * Highest level seen by getAmplitudes since the last finishRecording, in dB; it starts at and
     * is reset to the -160.0 floor.
     */
    public double peakDb;
    /**
     * Set by stop, then invoked at most once and cleared by finishRecording.
     */
    public StopCallback onStop = null;
    public RecordSession session = null;

    @Override
    public final boolean isRecording() {
        RecordSession s = session;
        return s != null && s.isRecording();
    }

    @Override
    public final List getAmplitudes() {
        RecordSession s = session;
        // -160.0 is reported when there is no session or no runner.
        double current = -160.0;
        if (s != null) {
            AudioRecordRunner runner = s.runner;
            if (runner != null) {
                current = runner.amplitude;
            }
        }

        // Example: a reading of -20 with peak -30 raises the peak and returns [-20, -20]; a later
        // reading of -40 returns [-40, -20].
        if (current > peakDb) {
            peakDb = current;
        }

        return ArrayUtils.asList(new Double[]{current, peakDb});
    }

    @Override
    public final void stop(StopCallback onStopped) {
        onStop = onStopped;
        RecordSession s = session;
        // With no session, finishing runs at once, so the callback still fires with the last
        // config's path. A session that exists but is not recording is left alone, and onStop
        // stays stored.
        if (s == null) {
            finishRecording();
        } else {
            if (s.isRecording()) {
                s.stop();
            }
        }
    }

    @Override
    public final void cancel() {
        RecordSession s = session;
        if (s != null) {
            // The flag is set on the session before any stop is requested.
            s.canceled = true;
            if (s.isRecording()) {
                s.stop();
            } else if (s.thread == null) {
                String path = s.config.path;
                if (path != null) {
                    try {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (SecurityException e) {
                    }
                }
            }
        }
    }

    @Override
    public final void start(RecordConfig recordConfig) throws InterruptedException {
        this.config = recordConfig;
        RecordSession newSession = new RecordSession(recordConfig, this);
        AudioEncoder encoder = recordConfig.encoder;
        String path = recordConfig.path;
        // The streaming check runs only when no output path is given. The ordinal picks the
        // format, for example ordinals 0 to 2 share BasicFormat(0) and ordinal 4 gives
        // CodecFormat(1).
        if (path == null) {
            Format format;
            switch (encoder.ordinal()) {
                case 0:
                case 1:
                case 2:
                    format = new BasicFormat(0);
                    break;
                case 3:
                    format = new CodecFormat(0);
                    break;
                case 4:
                    format = new CodecFormat(1);
                    break;
                case 5:
                    format = new CodecFormat(2);
                    break;
                case 6:
                    format = new BasicFormat(1);
                    break;
                case 7:
                    format = new CodecFormat(3);
                    break;
                case 8:
                    format = new BasicFormat(2);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            boolean streamingSupported = format.supportsStreaming(recordConfig);
            // An unsupported format reports an error and returns before the session is stored or a
            // thread starts, so only config has changed.
            if (!streamingSupported) {
                Failures.reportError(CommonUtils.concat("Streaming is not supported for encoder '", encoder.value, "'"));
                return;
            }
        }

        this.session = newSession;
        // Wait until the record thread has started before continuing
        CountDownLatch latch = new CountDownLatch(1);
        TaskRunnable task = new TaskRunnable(16, newSession, latch);
        Thread thread = new Thread(task);
        StringBuilder sb = new StringBuilder("RecordThread-");
        // A null path is appended as the text "null" by StringBuilder.
        thread.setName(sb.append(path).toString());
        // As a daemon, the record thread does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        newSession.thread = thread;
        latch.await();
        // Passes true here, while resume passes false.
        audioState.start(recordConfig, true);
    }

    @Override
    public final void dispose() {
        // Disposing is a stop with no callback.
        stop(null);
    }

    public final void onRecordError(Exception error) {
        Log.e("sc", error.getMessage(), error);
        RecordStateEmitter host = this.primaryHost;
        // The error is posted to each emitter's handler, so it is handled on that handler's thread
        // rather than the caller's.
        host.handler.post(new TaskRunnable(20, host, error));
        RecordEventEmitter events = this.secondaryHost;
        events.handler.post(new TaskRunnable(17, events, error));
    }

    public final void finishRecording() {
        this.session = null;
        // The session is cleared before the callback runs, so isRecording already reports false to
        // it.
        audioState.stop(this.config);
        StopCallback callback = this.onStop;
        if (callback != null) {
            RecordConfig current = this.config;
            callback.invoke(current != null ? current.path : null);
        }

        this.onStop = null;
        this.primaryHost.emitState(RecordState.STOP);
        this.peakDb = -160.0;
    }

    @Override
    public final boolean isPaused() {
        RecordSession s = this.session;
        return s != null && s.thread != null && s.paused.get();
    }

    @Override
    public final void pause() {
        // Audio state is stopped only while recording; the session then gets both pauseRequested
        // and paused set.
        if (this.isRecording()) {
            audioState.stop(this.config);
        }

        RecordSession s = this.session;
        if (s != null && s.isRecording()) {
            s.pauseRequested.set(true);
            s.paused.set(true);
        }
    }

    @Override
    public final void resume() {
        // Audio state is restarted only when currently paused and a config exists.
        if (this.isPaused()) {
            RecordConfig current = this.config;
            if (current != null) {
                audioState.start(current, false);
            }
        }

        RecordSession s = this.session;
        if (s != null && s.thread != null && s.paused.get()) {
            s.resume();
        }
    }

    public AudioRecorder(RecordStateEmitter primaryHost, RecordEventEmitter secondaryHost, Context context) {
        super();
        this.primaryHost = primaryHost;
        this.secondaryHost = secondaryHost;
        this.peakDb = -160.0;
        // Snapshots the volumes of all seven stream types, the audio mode and the speakerphone
        // state.
        this.audioState = new AudioStateManager(context, new RecorderCallback(this, 0), new RecorderTask(this, 1));
        // Cleared so the map holds only this snapshot's entries.
        audioState.streamVolumes.clear();

        // Remember the current stream volumes, audio mode and speakerphone state
        int curVolume;
        for (int i = 0; i < AudioStateManager.STREAM_TYPES.length; i++) {
            int streamType = AudioStateManager.STREAM_TYPES[i];
            curVolume = audioState.audioManager.getStreamVolume(streamType);
            audioState.streamVolumes.put(streamType, curVolume);
        }

        audioState.audioMode = audioState.audioManager.getMode();
        audioState.speakerphoneOn = audioState.audioManager.isSpeakerphoneOn();
    }
}
