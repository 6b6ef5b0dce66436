/*
 * Applies a notification style to a platform Notification.Builder according to kind. Kind 0 sets
 * the style from StyleFactory and reports the DecoratedCustomViewStyle class name. Any other kind
 * builds its style through NotificationStyleCompat and leaves the class name to the superclass.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

public final class NotificationStyleAdapter extends NotificationStyle {
    public final int kind;

    public NotificationStyleAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void apply(BuilderAccessor accessor) {
        switch (this.kind) {
            case 0: {
                Notification.Builder builder = (Notification.Builder) accessor.builder;
                builder.setStyle(StyleFactory.create());
                break;
            }
            default: {
                int sdkInt = Build.VERSION.SDK_INT;
                Notification.Builder builder = (Notification.Builder) accessor.builder;
                // On SDK 34 and above, the created style passes through an extra
                // NotificationStyleCompat34 step before the shared configureStyle.
                if (sdkInt >= 34) {
                    NotificationStyleCompat.applyStyle(builder, NotificationStyleCompat.configureStyle(NotificationStyleCompat34.configureStyle(NotificationStyleCompat.createStyle(), null, 0, null, false), null, null));
                    break;
                } else {
                    NotificationStyleCompat.applyStyle(builder, NotificationStyleCompat.configureStyle(NotificationStyleCompat.createStyle(), null, null));
                    break;
                }
            }
        }

    }

    @Override
    public String getStyleClassName() {
        switch (this.kind) {
            case 0: {
                return "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle";
            }
            default: {
                return super.getStyleClassName();
            }
        }
    }
}
