/*
 * A callback with one method that acts on a given target.
 */
package unnamed;

public interface Invoker {
    void invoke(Object target);
}
