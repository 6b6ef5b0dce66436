/*
 * copy also copies the keys list, so adding to a copy leaves the original's list unchanged, though
 * the key objects are shared. newBuilderForType returns a KeysetMessageBuilder.
 */
package unnamed;

import java.util.ArrayList;

// A keyset: its keys.
public final class KeysetMessage extends com.google.crypto.tink.shaded.protobuf.e {
    public ArrayList keys = new ArrayList<>();

    @Override
    public KeysetMessage copy() {
        KeysetMessage copy = (KeysetMessage) super.copy();
        copy.keys = new ArrayList<>(keys);
        return copy;
    }

    @Override
    public TinkMessageBuilder newBuilderForType() {
        return new KeysetMessageBuilder();
    }
}
