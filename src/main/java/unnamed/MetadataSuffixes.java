/*
 * Holds a logger and the ASCII bytes of the "-bin" suffix, and tests whether one byte array ends
 * with another.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class MetadataSuffixes {

  public static final Logger logger = Logger.getLogger(MetadataSuffixes.class.getName());

  public static final byte[] binarySuffix = "-bin".getBytes(TextEncodings.ASCII);

  public static boolean endsWith(byte[] messageBytes, byte[] suffixBytes) {
    // pos is where the suffix would start. For example, a 7-byte message and a 4-byte suffix give
    // pos 3, and bytes 3 to 6 are compared. A negative pos means the suffix is longer, and an
    // empty suffix always matches.
    int pos = messageBytes.length - suffixBytes.length;
    if (pos < 0) {
      return false;
    }
    for (int i = pos; i < messageBytes.length; ++i) {
      if (messageBytes[i] != suffixBytes[i - pos]) {
        return false;
      }
    }
    return true;
  }
}
