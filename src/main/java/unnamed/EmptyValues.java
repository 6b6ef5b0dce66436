/*
 * Holds one shared immutable empty list for reuse.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyValues {
    public static final List<Object> EMPTY_LIST = Collections.emptyList();
}
