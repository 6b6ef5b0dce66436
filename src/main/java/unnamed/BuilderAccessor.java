/*
 * Holds a Notification.Builder so it can be passed around as one object.
 */
package unnamed;

import android.app.Notification;

public final class BuilderAccessor {
    public final Notification.Builder builder;

    public BuilderAccessor(Notification.Builder builder) {
        this.builder = builder;
    }
}
