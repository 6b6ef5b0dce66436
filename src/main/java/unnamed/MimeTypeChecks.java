/*
 * Tests for the image/ prefix case-sensitively; a null type throws NullPointerException.
 */
package unnamed;

public final class MimeTypeChecks {
    public static boolean isImage(String mimeType) {
        return mimeType.startsWith("image/");
    }
}
