package unnamed;

import com.google.crypto.tink.shaded.protobuf.e;

// Builder base for tink's shaded messages: edits its own copy of the message; once built, the next
// edit copies again, so a built message never changes.
public abstract class TinkMessageBuilder {
    public final e DEFAULT_INSTANCE;
    public e instance;
    public boolean built;

    public TinkMessageBuilder(e defaultInstance) {
        DEFAULT_INSTANCE = defaultInstance;
        instance = defaultInstance.copy();
    }

    public final void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public e build() {
        built = true;
        return instance;
    }

    // A new builder of the same type holding its own copy of this builder's message.
    public final TinkMessageBuilder copyInstance() {
        TinkMessageBuilder copy = DEFAULT_INSTANCE.newBuilderForType();
        copy.instance = instance.copy();
        return copy;
    }
}
