package unnamed;

// Base of the protobuf-lite messages a ProtobufSchema writes.
public abstract class ProtobufMessageBase {
}
