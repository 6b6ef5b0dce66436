/*
 * Exposes US-ASCII as a shared Charset constant named ASCII.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextEncodings {
    public static final Charset ASCII = StandardCharsets.US_ASCII;
}
