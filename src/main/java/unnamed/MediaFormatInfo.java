/*
 * Holds a sample MIME type string in a final field set once at construction.
 */
package unnamed;

public final class MediaFormatInfo {
    public final String sampleMimeType;

    public MediaFormatInfo(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
