package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

// The version of a store, kept in a SharedCounter made on first use.
public final class CounterOwner {
    public final Lazy<SharedCounter> counter = LazyKt.lazy(SharedCounter::new);

    // The counter blocks never suspend, so they run without a scope or continuation.
    public int getVersion() {
        return (Integer) new CounterCoroutine(this, null, 0).invoke(null, null);
    }

    public int incrementAndGetVersion() {
        return (Integer) new CounterCoroutine(this, null, 1).invoke(null, null);
    }
}
