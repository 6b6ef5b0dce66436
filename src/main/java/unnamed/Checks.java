/*
 * Delegates to ArgumentChecks, so a false condition throws IllegalArgumentException.
 */
package unnamed;

public final class Checks {
    public static void checkArgument(boolean expression) {
        ArgumentChecks.checkArgument(expression);
    }
}
