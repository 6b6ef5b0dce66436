// Stand-in for DataStore's JNI NativeSharedCounter: the counters live in this process, one per handle.
package androidx.datastore.core;

import java.util.HashMap;
import java.util.Map;

public final class NativeSharedCounter {
    private final Map<Long, Integer> counters = new HashMap<>();

    public synchronized long nativeCreateSharedCounter() {
        long handle = counters.size() + 1;
        counters.put(handle, 0);
        return handle;
    }

    public synchronized int nativeGetCounterValue(long handle) {
        return counters.get(handle);
    }

    public synchronized int nativeIncrementAndGetCounterValue(long handle) {
        return counters.merge(handle, 1, Integer::sum);
    }
}
