/*
 * Static wrappers that forward messages to SharedUtil's illegal-state and invalid-argument
 * reporters.
 */
package unnamed;

public final class Failures {
    public static void throwIllegalState(String message) {
        SharedUtil.reportIllegalState(message);
    }

    public static void reportError(String message) {
        SharedUtil.reportInvalidArgument(message);
    }
}
