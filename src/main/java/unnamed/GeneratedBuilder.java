package unnamed;

// Builder base for protobuf-lite messages: edits its own copy of the message; once built, the next
// edit copies again, so a built message never changes.
public class GeneratedBuilder {
    public com.google.protobuf.g instance;
    public boolean built;

    public GeneratedBuilder(com.google.protobuf.g message) {
        instance = message.copy();
    }

    public final void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public com.google.protobuf.g build() {
        built = true;
        return instance;
    }
}
