package unnamed;

public final class NullChecks {
   public static void checkNotNull(Object value, String message) {
      ProtobufInternal.checkNotNull(value, message);
   }
}
