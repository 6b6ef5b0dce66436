package unnamed;

// A coded output a ProtoMessage writes itself to.
public interface FriendlyCodedWriter {
}
