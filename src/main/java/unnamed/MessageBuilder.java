package unnamed;

// The builder of a ProtoMessage's type.
public interface MessageBuilder {
}
