/*
 * A List of Object specs that adds no members of its own.
 */
package unnamed;

import java.util.List;

public interface SpecList extends List<Object> {
}
