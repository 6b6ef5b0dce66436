// Stand-in for tink's shaded GeneratedMessageLite (obfuscated "e"): a message its builders copy before editing.
package com.google.crypto.tink.shaded.protobuf;

public abstract class e extends a implements Cloneable {
    public e copy() {
        try {
            return (e) clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    public abstract unnamed.TinkMessageBuilder newBuilderForType();
}
