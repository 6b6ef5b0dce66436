/*
 * Converts a status object to ASCII bytes and parses such bytes back into one.
 */
package unnamed;

public interface StatusMarshaller {
    byte[] toAsciiBytes(Object status);

    Object parseAsciiBytes(byte[] bytes);
}
