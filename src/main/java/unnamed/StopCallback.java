/*
 * Callback given a path when recording stops; the recorder tests show that path can be null.
 */
package unnamed;

public interface StopCallback {
    void invoke(String path);
}
