/*
 * Holds metadata entries as an array, given directly as varargs or copied out of a list.
 */
package unnamed;

import java.util.List;

public final class MetadataBundle {
    public final MetadataEntry[] entries;

    public MetadataBundle(MetadataEntry... entries) {
        this.entries = entries;
    }

    public MetadataBundle(List<? extends MetadataEntry> entries) {
        this(entries.toArray(new MetadataEntry[0]));
    }
}
