package unnamed;

// A source of message infos for the Protobuf protobuf runtime.
public interface ProtobufMessageInfoSource {
}
