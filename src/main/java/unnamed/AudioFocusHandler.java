package unnamed;

import android.media.AudioManager;

/**
 * Handles audio focus logic based on callbacks from the callback parameter.
 */
public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusCallbacks callback;
    public final FocusRequest callbackParam;

    public AudioFocusHandler(AudioFocusCallbacks audioFocusCallbacks, FocusRequest focusRequest) {
        this.callback = audioFocusCallbacks;
        this.callbackParam = focusRequest;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // -1, -2 and -3 are AudioManager's loss codes and 1 is AUDIOFOCUS_GAIN; any other change
        // is ignored.
        if (CollectionHelper.listOf(new Integer[]{-1, -2, -3}).contains(focusChange)) {
            this.callback.onFocusLost.invoke();
        } else if (focusChange == 1) {
            this.callback.onFocusGained.invoke(this.callbackParam);
        }
    }
}
