/*
 * Empty abstract base that marks subclasses as Comparable and leaves compareTo to them.
 */
package unnamed;

public abstract class SortableBase implements Comparable {}
