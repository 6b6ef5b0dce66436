/*
 * Sets on an AudioAttributes builder whether other apps may capture the audio.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesApi29 {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
