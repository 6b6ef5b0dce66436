/*
 * A mutable holder for one AudioFocusRequest, which may be unset.
 */
package unnamed;

import android.media.AudioFocusRequest;

public final class FocusRequest {
    public AudioFocusRequest request;
}
