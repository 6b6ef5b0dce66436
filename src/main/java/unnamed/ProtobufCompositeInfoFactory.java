package unnamed;

// Message-info sources, in the order they are asked.
public final class ProtobufCompositeInfoFactory implements ProtobufMessageInfoSource {
    public ProtobufMessageInfoSource[] factories;
}
