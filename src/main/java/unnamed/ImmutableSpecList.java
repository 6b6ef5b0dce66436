/*
 * A fixed-size, read-only List view over a spec array, which is stored as passed. add and set come
 * from AbstractList and throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

public final class ImmutableSpecList extends AbstractList<Object> implements SpecList {

    private final Object[] specs;

    ImmutableSpecList(Object[] specs) {
        this.specs = specs;
    }

    public static SpecListBuilder builder() {
        return new SpecListBuilder();
    }

    @Override
    public Object get(int index) {
        return specs[index];
    }

    @Override
    public int size() {
        return specs.length;
    }
}
