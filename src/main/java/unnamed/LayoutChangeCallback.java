/*
 * Notified with an activity and that activity's new window layout info.
 */
package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutInfo;

public interface LayoutChangeCallback {
    void onChanged(Activity activity, WindowLayoutInfo info);
}
