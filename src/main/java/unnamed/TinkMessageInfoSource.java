package unnamed;

// A source of message infos for the Tink protobuf runtime.
public interface TinkMessageInfoSource {
}
