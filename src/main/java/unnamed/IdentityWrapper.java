package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

// Weak reference that equals another only for the same live instance (identity, not equals()).
public final class IdentityWrapper extends WeakReference<Object> {
    public IdentityWrapper(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof IdentityWrapper && get() != null && get() == ((IdentityWrapper) other).get();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(get());
    }
}
