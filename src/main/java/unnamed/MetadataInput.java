/*
 * An empty, non-final class that a metadata decoder takes as its input.
 */
package unnamed;

public class MetadataInput {
}
