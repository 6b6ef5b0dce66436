/*
 * Immutable read result: the value, its hash (0 for null) and the version counter.
 */
package unnamed;

public final class DataSnapshot {
    public final Object value;
    public final int hash;
    public final int version;

    public DataSnapshot(Object value, int hash, int version) {
        this.value = value;
        this.hash = hash;
        this.version = version;
    }
}
