/*
 * Static helpers that create a platform Notification.MediaStyle, set its compact-view actions and
 * media session, and attach it to a Notification.Builder.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;

public final class NotificationStyleCompat {
    public static Notification.MediaStyle createStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle configureStyle(Notification.MediaStyle style, int[] actionsInCompactView, MediaSession.Token token) {
        // A null array or token leaves that setting as it was instead of clearing it; the same
        // style comes back for chaining.
        if (actionsInCompactView != null) {
            style.setShowActionsInCompactView(actionsInCompactView);
        }
        if (token != null) {
            style.setMediaSession(token);
        }
        return style;
    }

    public static void applyStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }
}
