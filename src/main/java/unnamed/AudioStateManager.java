/*
 * Mutes system streams for the length of a recording, optionally under transient audio focus, and
 * puts the audio setup back afterwards. stop unmutes, reapplies the volumes held in streamVolumes
 * together with audioMode and speakerphoneOn, and then abandons any focus still held. start and
 * stop are synchronized on the instance, so one never runs while the other is midway.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.util.HashMap;
import java.util.Map;

public final class AudioStateManager {
    public static final int[] STREAM_TYPES = {AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_RING,
            AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_DTMF};
    public final AudioManager audioManager;
    public final Map<Integer, Integer> streamVolumes = new HashMap<>();
    public int audioMode;
    public boolean speakerphoneOn;
    final AudioFocusCallbacks callbacks;
    FocusRequest focus;

    public AudioStateManager(Context context, RecorderCallback onFocusLost, RecorderTask onFocusGained) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        callbacks = new AudioFocusCallbacks(onFocusLost, onFocusGained);
    }

    // false on resume: a regained focus may resume. A recording that has already finished (its
    // stop may run first on the record thread) leaves the restored state as it is.
    public synchronized void start(RecordConfig config, boolean requestFocus) {
        if (callbacks.onFocusLost.recorder.session == null) {
            return;
        }
        if (requestFocus) {
            // Each start makes a new FocusRequest and hands that same object to the handler, so
            // stop abandons the request the handler was created for.
            focus = new FocusRequest();
            focus.request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(new AudioFocusHandler(callbacks, focus)).build();
            audioManager.requestAudioFocus(focus.request);
        }
        mute(config, AudioManager.ADJUST_MUTE);
    }

    public synchronized void stop(RecordConfig config) {
        mute(config, AudioManager.ADJUST_UNMUTE);
        // Volumes are restored without UI flags; an empty map changes no volume.
        streamVolumes.forEach((type, volume) -> audioManager.setStreamVolume(type, volume, 0));
        audioManager.setMode(audioMode);
        audioManager.setSpeakerphoneOn(speakerphoneOn);
        if (focus != null) {
            audioManager.abandonAudioFocusRequest(focus.request);
            focus = null;
        }
    }

    void mute(RecordConfig config, int direction) {
        // A null config, or one without muteAudio, leaves volumes unchanged.
        if (config != null && config.muteAudio) {
            for (int type : STREAM_TYPES) {
                audioManager.adjustStreamVolume(type, direction, 0);
            }
        }
    }
}
