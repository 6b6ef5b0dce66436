/*
 * One store operation; drainOrReport carries it out and returns its result.
 */
package unnamed;

public interface StoreOperation {
    Object drainOrReport();
}
