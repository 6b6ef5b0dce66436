/*
 * report never returns normally: it appends each part, with null giving "null", and throws
 * IllegalArgumentException.
 */
package unnamed;

public final class ErrorReporter {
    public static void report(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.toString());
    }
}
