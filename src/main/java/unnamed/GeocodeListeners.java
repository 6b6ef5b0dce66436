package unnamed;

public final class GeocodeListeners {
    public static void throwIllegalState(String message) {
        SharedUtil.reportIllegalState(message);
    }

    public static void reportError(String message) {
        SharedUtil.reportInvalidArgument(message);
    }
}
