/*
 * Enumerates three TLS modes, FAKE, MTLS and CUSTOM_MANAGERS, carrying no extra data.
 */
package unnamed;

public enum TlsMode {
    FAKE,
    MTLS,
    CUSTOM_MANAGERS
}
