package unnamed;

/**
 * The RPC method types.
 */
public enum RpcMethodType {
  /** A call with a single request followed by a single response. */
  UNARY,
  /** A call with multiple requests followed by a single response. */
  CLIENT_STREAMING,
  /** A call with a single request followed by multiple responses. */
  SERVER_STREAMING,
  /** A call with multiple requests and multiple responses. */
  BIDI_STREAMING,
  /** A call whose method type is unknown. */
  UNKNOWN
}
