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
        // Any change other than a loss or a gain is ignored.
        if (CollectionHelper.listOf(new Integer[]{AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK}).contains(focusChange)) {
            this.callback.onFocusLost.invoke();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            this.callback.onFocusGained.invoke(this.callbackParam);
        }
    }
}
