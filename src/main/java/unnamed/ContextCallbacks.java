/*
 * accept and addConsumer share one ReentrantLock. A consumer added during a delivery therefore
 * gets that layout either in the loop or as lastInfo afterwards, never missing it and never
 * getting it twice.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

// The layout consumers of one context: each layout goes to all of them; one added later gets the last layout at once.
public final class ContextCallbacks {
    public final Context context;
    public final ReentrantLock lock = new ReentrantLock();
    public final Set<LayoutConsumer> consumers = new LinkedHashSet<>();
    private WindowLayoutInfo lastInfo;

    public ContextCallbacks(Context context) {
        this.context = context;
    }

    public void accept(WindowLayoutInfo info) {
        lock.lock();
        try {
            lastInfo = info;
            for (LayoutConsumer consumer : consumers) {
                // Consumers run while the lock is held, in the LinkedHashSet's insertion order.
                consumer.accept(info);
            }
        } finally {
            lock.unlock();
        }
    }

    public void addConsumer(LayoutConsumer consumer) {
        lock.lock();
        try {
            if (lastInfo != null) {
                consumer.accept(lastInfo);
            }
            // A consumer already present is not added twice, though it still receives lastInfo
            // again.
            consumers.add(consumer);
        } finally {
            lock.unlock();
        }
    }
}
