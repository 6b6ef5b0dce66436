/*
 * Returns a ResultFailure's exception, or null for any other object, null included.
 */
package unnamed;

public final class ResultErrors {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
