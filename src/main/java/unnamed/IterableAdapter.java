/*
 * Iterable view over a stored source, chosen by kind. Kind 0 walks an object array and kind 1
 * delegates to an Iterable. Any other kind returns the stored iterator itself on every call, so
 * that source can be traversed only once.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements ObjectIterable {
    public final int kind;
    public final Object source;

    public IterableAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new ArrayElementIterator((Object[]) this.source);
            case 1:
                return ((Iterable) this.source).iterator();
            default:
                return (Iterator) this.source;
        }
    }
}
