package unnamed;

// The descriptor of a serialized type.
public interface gx1 {
}
