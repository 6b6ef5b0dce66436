/*
 * Builder for a MetadataMessage: every mutator first calls copyOnWrite, then edits the message
 * held in instance, and build returns that message cast to MetadataMessage.
 */
package unnamed;

import java.util.Map;

public final class MetadataBuilder extends GeneratedBuilder implements MetadataOrBuilder {

    public final void putAllLabels(Map map) {
        copyOnWrite();
        ((MetadataMessage) instance).getMutableLabelsMap().putAll(map);
    }

    public final void setTitle(String str) {
        copyOnWrite();
        ((MetadataMessage) instance).setName(str);
    }

    public final void setExtra(com.google.protobuf.n extra) {
        copyOnWrite();
        ((MetadataMessage) instance).setExtra(extra);
    }

    /**
     * Puts one label straight into the labels field rather than through getMutableLabelsMap as
     * putAllLabels does.
     */
    public final void add(String key, String value) {
        copyOnWrite();
        ((MetadataMessage) instance).labels.put(key, value);
    }

    @Override
    public final MetadataMessage build() {
        return (MetadataMessage) super.build();
    }

    public MetadataBuilder(com.google.protobuf.g defaultInstance) {
        super(defaultInstance);
    }
}
