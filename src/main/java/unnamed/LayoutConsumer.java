/*
 * A consumer with one method that accepts window layout info updates.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;

public interface LayoutConsumer {
    void accept(WindowLayoutInfo info);
}
