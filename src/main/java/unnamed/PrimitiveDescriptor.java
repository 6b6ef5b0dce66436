package unnamed;

// Describes a primitive type by its serial name and kind.
public final class PrimitiveDescriptor implements gx1 {
    public final String serialName;
    public final nm1 kind;

    public PrimitiveDescriptor(String serialName, nm1 kind) {
        this.serialName = serialName;
        this.kind = kind;
    }
}
