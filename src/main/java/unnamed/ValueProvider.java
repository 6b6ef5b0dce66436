/*
 * Supplies a value and reports an int priority alongside it.
 */
package unnamed;

public interface ValueProvider {
   Object get();

   int getPriority();
}
