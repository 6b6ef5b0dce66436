/*
 * Shared text charset: US-ASCII, with seven bits per character.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {
    public static final Charset TEXT = StandardCharsets.US_ASCII;
}
