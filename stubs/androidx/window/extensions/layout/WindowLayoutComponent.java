// Stand-in for the device's window extensions WindowLayoutComponent: keeps its listeners per activity and delivers layouts to them.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class WindowLayoutComponent {
    public final Map<Consumer<WindowLayoutInfo>, Activity> listeners = new LinkedHashMap<>();

    public void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> listener) {
        listeners.put(listener, activity);
    }

    public void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> listener) {
        listeners.remove(listener);
    }

    // The device reports a new layout of the activity's window.
    public void deliver(Activity activity, WindowLayoutInfo info) {
        listeners.forEach((listener, owner) -> {
            if (owner == activity) {
                listener.accept(info);
            }
        });
    }
}
