/*
 * Holds an integer kind; both static helpers always throw, IllegalStateException or
 * IllegalArgumentException, with the given message.
 */
package unnamed;

public final class SharedUtil {
   public final int kind;

   public SharedUtil(int kind) {
      this.kind = kind;
   }

   public static void reportIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static void reportInvalidArgument(String message) {
      throw new IllegalArgumentException(message);
   }
}
