/*
 * An Iterable of plain Objects that adds no members of its own.
 */
package unnamed;

public interface ObjectIterable extends Iterable<Object> {
}
