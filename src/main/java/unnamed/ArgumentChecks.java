/*
 * Throws IllegalArgumentException, with no message, when a required condition is false.
 */
package unnamed;

public final class ArgumentChecks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
