package unnamed;

/** The 17 gRPC status codes; each one's value is its ordinal. */
public enum RpcStatusCode {
    OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
    RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
    DATA_LOSS, UNAUTHENTICATED;

    public final byte[] asciiBytes = Integer.toString(ordinal()).getBytes(TextEncoding.CHARSET);
}
