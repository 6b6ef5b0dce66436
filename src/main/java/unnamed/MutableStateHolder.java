package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// An atomic value that stores null as NullMarkers.NULL; compareAndSet compares by identity.
public final class MutableStateHolder extends AtomicReference<Object> {
    public MutableStateHolder(Object initial) {
        super(initial == null ? NullMarkers.NULL : initial);
    }

    public Object getValue() {
        Object value = get();
        return value == NullMarkers.NULL ? null : value;
    }
}
