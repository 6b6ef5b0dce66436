/*
 * Registry that shares one callback group per Context among any number of layout consumers, with
 * all three maps guarded by a single lock. The first consumer for a context creates its group. For
 * an Activity, that group is registered with the window layout component through the factory and
 * the returned registration is kept. For any other context, the group receives an empty layout
 * info at once. removeListener drops a consumer, and once its group is empty it forgets the
 * context and invokes the stored registration call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutConsumerRegistry implements WindowLayoutConsumer {
    public final WindowLayoutComponent component;
    public final LayoutConsumerFactory consumerFactory;
    public final ReentrantLock lock;
    /**
     * Maps each context to its callback group.
     */
    public final LinkedHashMap contextCallbacks;
    /**
     * Maps each consumer to its context, so removeListener can find the group from the consumer
     * alone.
     */
    public final LinkedHashMap consumerContexts;
    /**
     * Maps each callback group to the reflective call saved when it was registered; only Activity
     * groups have an entry.
     */
    public final LinkedHashMap registrations;

    public WindowLayoutConsumerRegistry(WindowLayoutComponent component, LayoutConsumerFactory consumerFactory) {
        this.component = component;
        this.consumerFactory = consumerFactory;
        this.lock = new ReentrantLock();
        this.contextCallbacks = new LinkedHashMap<>();
        this.consumerContexts = new LinkedHashMap<>();
        this.registrations = new LinkedHashMap<>();
    }

    @Override
    public final void addListener(Context context, CallbackExecutor executor, LayoutConsumer consumer) {
        // Any throwable from the body, including checked ones, is rethrown unchanged.
        try {
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                ContextCallbacks callbacks = (ContextCallbacks) this.contextCallbacks.get(context);
                // An existing group only gains the consumer, so one registration serves every
                // consumer of the context.
                if (callbacks != null) {
                    callbacks.addConsumer(consumer);
                    this.consumerContexts.put(consumer, context);
                    return;
                }
                ContextCallbacks newCallbacks = new ContextCallbacks(context);
                this.contextCallbacks.put(context, newCallbacks);
                this.consumerContexts.put(consumer, context);
                newCallbacks.addConsumer(consumer);
                if (context instanceof Activity) {
                    // The AcceptAdapter routes WindowLayoutInfo updates to the new group's accept
                    // method.
                    ReflectiveCall registration = this.consumerFactory.register(this.component, KClassFactory.classOf(WindowLayoutInfo.class), (Activity) context,
                            new AcceptAdapter(1, newCallbacks, ContextCallbacks.class, "accept",
                            "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V", 0));
                    this.registrations.put(newCallbacks, registration);
                    return;
                }
                // Contexts that are not an Activity get no registration, only one layout info with
                // an empty list.
                newCallbacks.accept(new WindowLayoutInfo(EmptyValues.EMPTY_LIST));
            } finally {
                lock.unlock();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void removeListener(LayoutConsumer consumer) {
        try {
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                Context context = (Context) this.consumerContexts.get(consumer);
                // An unknown consumer, or a context with no group, returns early, so a second
                // removal of the same consumer does nothing.
                if (context == null) {
                    return;
                }
                ContextCallbacks callbacks = (ContextCallbacks) this.contextCallbacks.get(context);
                if (callbacks == null) {
                    return;
                }
                Set consumers = callbacks.consumers;
                // The set is changed while holding the group's own lock as well as the registry
                // lock, always taken in that order.
                ReentrantLock callbacksLock = callbacks.lock;
                callbacksLock.lock();
                try {
                    consumers.remove(consumer);
                } finally {
                    callbacksLock.unlock();
                }
                this.consumerContexts.remove(consumer);
                // isEmpty is checked after the group lock is released. The registry lock is still
                // held, so addListener cannot add to this group in the meantime.
                if (consumers.isEmpty()) {
                    this.contextCallbacks.remove(context);
                    ReflectiveCall registration = (ReflectiveCall) this.registrations.remove(callbacks);
                    if (registration != null) {
                        // Invokes the saved reflective call on its receiver with its arguments;
                        // groups without an entry skip this.
                        registration.method.invoke(registration.receiver, registration.arguments);
                    }
                }
            } finally {
                lock.unlock();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
