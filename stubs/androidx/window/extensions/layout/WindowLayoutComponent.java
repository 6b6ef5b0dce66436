// Stand-in for the device's window extensions WindowLayoutComponent: keeps its listeners per activity and delivers layouts to them.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class WindowLayoutComponent {
    public final Map<Consumer<WindowLayoutInfo>, Activity> listeners = new LinkedHashMap<>();
    final Map<Activity, WindowLayoutInfo> layouts = new WeakHashMap<>();

    public void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> listener) {
        listeners.put(listener, activity);
    }

    public void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> listener) {
        listeners.remove(listener);
    }

    // The device reports a new layout of the activity's window.
    public void deliver(Activity activity, WindowLayoutInfo info) {
        layouts.put(activity, info);
        listeners.forEach((listener, owner) -> {
            if (owner == activity) {
                listener.accept(info);
            }
        });
    }

    // The activity's last reported layout; no display features before the first.
    public WindowLayoutInfo currentLayout(Activity activity) {
        return layouts.getOrDefault(activity, new WindowLayoutInfo(List.of()));
    }
}
