/*
 * Adapts a Kotlin function into the window extension's Consumer listener, and returns a
 * ReflectiveCall that can unregister it later.
 */
package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.function.Consumer;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class LayoutConsumerFactory {
    // Registers the consumer for the activity's layouts with the component; the returned call removes it again.
    public ReflectiveCall register(WindowLayoutComponent component, KClass<?> type, Activity activity, Function1<Object, ?> consumer)
            throws NoSuchMethodException {
        Class<?> infoType = JvmClassMappingKt.getJavaClass(type);
        // Each info is cast to the Java class of the given KClass before it reaches the consumer,
        // so a mismatched type throws ClassCastException in the listener.
        Consumer<WindowLayoutInfo> listener = info -> consumer.invoke(infoType.cast(info));
        component.addWindowLayoutInfoListener(activity, listener);
        // The remover is found by reflection on the component's runtime class and holds this same
        // listener object. If the lookup throws NoSuchMethodException, the listener is already
        // added.
        return new ReflectiveCall(component.getClass().getMethod("removeWindowLayoutInfoListener", Consumer.class), component, listener);
    }
}
