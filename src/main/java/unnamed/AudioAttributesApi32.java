/*
 * Sets on an AudioAttributes builder how the audio may be spatialized, through
 * setSpatializationBehavior.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesApi32 {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
