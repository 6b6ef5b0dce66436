/*
 * A handler with one method that maps an error object to a result.
 */
package unnamed;

public interface ErrorHandler {
    Object invoke(Object error);
}
