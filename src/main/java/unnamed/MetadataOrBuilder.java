package unnamed;

// A metadata message or its builder.
public interface MetadataOrBuilder {
}
