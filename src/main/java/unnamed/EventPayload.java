package unnamed;

// An event's payload bytes; MetadataMessage extends it with the event's metadata as labels.
public abstract class EventPayload extends com.google.protobuf.g {

    public byte[] payload;

    public final MetadataBuilder metadataBuilder() {
        return new MetadataBuilder(this);
    }
}
