/*
 * Null guards: the one-argument form throws a bare NullPointerException, the two-argument form
 * delegates with a message.
 */
package unnamed;

public final class NullChecks {
   public static void checkNotNull(Object value) {
      if (value == null) {
         throw new NullPointerException();
      }
   }

   public static void checkNotNull(Object value, String message) {
      ProtobufInternal.checkNotNull(value, message);
   }
}
