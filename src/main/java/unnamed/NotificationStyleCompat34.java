package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

public final class NotificationStyleCompat34 {
    // The remote playback chip is set only when asked to show it.
    public static Notification.MediaStyle configureStyle(Notification.MediaStyle style, CharSequence deviceName, int iconResource, PendingIntent chipIntent, boolean showRemotePlaybackInfo) {
        if (showRemotePlaybackInfo) {
            style.setRemotePlaybackInfo(deviceName, iconResource, chipIntent);
        }
        return style;
    }
}
