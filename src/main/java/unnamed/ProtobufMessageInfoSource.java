package unnamed;

// A source of message infos for the protobuf-lite runtime.
public interface ProtobufMessageInfoSource {
}
