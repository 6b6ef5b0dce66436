/*
 * Reports the image support level for a given media format.
 */
package unnamed;

public interface FormatCapabilityCheck {
    int getImageSupport(MediaFormatInfo format);
}
