/*
 * Returns a new Notification.DecoratedCustomViewStyle on each call.
 */
package unnamed;

import android.app.Notification;

public final class StyleFactory {
    public static Notification.Style create() {
        return new Notification.DecoratedCustomViewStyle();
    }
}
