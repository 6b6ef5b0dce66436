/*
 * Wraps one element, null allowed, in an immutable single-element list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SingleLists {
    public static List<Object> listOf(Object element) {
        return Collections.singletonList(element);
    }
}
