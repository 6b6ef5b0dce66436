/*
 * Returns an unmodifiable List of the items; List.of rejects null elements.
 */
package unnamed;

import java.util.List;

public final class CollectionHelper {
    public static <T> List<T> listOf(T[] items) {
        return List.of(items);
    }
}
