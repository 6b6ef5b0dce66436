package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// The last layout per activity, and the callback told of layout changes.
public final class ComponentHolder {
    public LayoutChangeCallback callback;
    public final Map<Activity, WindowLayoutInfo> layouts = new WeakHashMap<>();

    // none reported yet: no display features
    public WindowLayoutInfo createInfo(Activity activity) {
        return layouts.getOrDefault(activity, new WindowLayoutInfo(List.of()));
    }
}
