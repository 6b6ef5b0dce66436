/*
 * An immutable holder of one maximum count, passed to EventStore.
 */
package unnamed;

public final class Limits {

    public final int maxCount;

    public Limits(int maxCount) {
        this.maxCount = maxCount;
    }
}
