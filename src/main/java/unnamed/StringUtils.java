/*
 * Appends the int's decimal form to the prefix: concat(7, "id") gives "id7".
 */
package unnamed;

public final class StringUtils {
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
