package unnamed;

// The parser of a ProtoMessage's type.
public interface MessageParser {
}
