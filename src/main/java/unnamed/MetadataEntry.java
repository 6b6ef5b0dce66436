/*
 * A marker interface for the items a MetadataBundle carries; it declares no methods.
 */
package unnamed;

public interface MetadataEntry {
}
