/*
 * Mutable message fields edited through setters; copy starts from the base class copy, then gives
 * the copy its own HashMap of labels, so label edits on either side stay apart.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// The message MetadataBuilder edits: a name, string labels and an extra value.
public class MetadataMessage extends EventPayload {
    public String name = "";
    public HashMap labels = new HashMap<>();
    public com.google.protobuf.n extra;

    /**
     * Returns the live map, so edits made through it change this message directly.
     */
    public final Map getMutableLabelsMap() {
        return labels;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setExtra(com.google.protobuf.n extra) {
        this.extra = extra;
    }

    @Override
    public MetadataMessage copy() {
        MetadataMessage copy = (MetadataMessage) super.copy();
        copy.labels = new HashMap<>(labels);
        return copy;
    }
}
