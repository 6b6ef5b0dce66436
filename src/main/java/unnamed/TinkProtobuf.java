package unnamed;

// The tink protobuf runtime.
public final class TinkProtobuf {
    public static final TinkProtobuf INSTANCE = new TinkProtobuf();
}
