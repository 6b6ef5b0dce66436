package unnamed;

// kind 0: infos of generated messages; kind 1: the empty fallback.
public final class ProtobufInfoFactory implements ProtobufMessageInfoSource {
    public static final ProtobufInfoFactory GENERATED = new ProtobufInfoFactory(0);
    public final int kind;

    public ProtobufInfoFactory(int kind) {
        this.kind = kind;
    }
}
