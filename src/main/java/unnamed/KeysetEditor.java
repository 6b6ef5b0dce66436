package unnamed;

// Edits a keyset through its builder; readers lock the editor for a consistent keyset.
public final class KeysetEditor {
    public final KeysetMessageBuilder builder = new KeysetMessageBuilder();
}
