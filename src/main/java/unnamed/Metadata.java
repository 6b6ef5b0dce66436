/*
 * An immutable pair of strings that compares by value; value may be null, but key should not be.
 */
package unnamed;

import java.util.Objects;

public final class Metadata {

    public final String key;
    public final String value;

    public Metadata(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // key.equals throws if this key is null, while value is compared null-safely.
        return o instanceof Metadata && key.equals(((Metadata) o).key) && Objects.equals(value, ((Metadata) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
