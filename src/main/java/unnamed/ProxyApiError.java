package unnamed;

// An error Dart (or the channel) reported for a proxy API call.
public final class ProxyApiError extends RuntimeException {
    public final String code;
    public final Object details;

    public ProxyApiError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
