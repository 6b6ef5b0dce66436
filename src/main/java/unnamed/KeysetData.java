package unnamed;

// Keyset data read from storage.
public interface KeysetData {
}
