package unnamed;

// A tink message or its builder: both know the default instance of their type.
public interface TinkMessageOrBuilder {
    com.google.crypto.tink.shaded.protobuf.e getDefaultInstanceForType();
}
