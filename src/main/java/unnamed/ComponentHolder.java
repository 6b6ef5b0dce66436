package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

// The device's window component, and the callback told of layout changes.
public final class ComponentHolder {
    public LayoutChangeCallback callback;
    final WindowLayoutComponent component;

    public ComponentHolder(WindowLayoutComponent component) {
        this.component = component;
    }

    // the activity's layout as the device last reported it
    public WindowLayoutInfo createInfo(Activity activity) {
        return component.currentLayout(activity);
    }
}
