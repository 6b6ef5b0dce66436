/*
 * Bundles the two callbacks that AudioStateManager hands to its AudioFocusHandler when it requests
 * focus.
 */
package unnamed;

public final class AudioFocusCallbacks {
    public final RecorderCallback onFocusLost;
    public final RecorderTask onFocusGained;

    public AudioFocusCallbacks(RecorderCallback onFocusLost, RecorderTask onFocusGained) {
        this.onFocusLost = onFocusLost;
        this.onFocusGained = onFocusGained;
    }
}
