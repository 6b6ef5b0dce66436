/*
 * Adds a LayoutConsumer for a Context through an executor, and removes it again.
 */
package unnamed;

import android.content.Context;

public interface WindowLayoutConsumer {
    void addListener(Context context, CallbackExecutor executor, LayoutConsumer consumer);

    void removeListener(LayoutConsumer consumer);
}
