// Stand-in for tink's shaded AbstractMessageLite (obfuscated "a"): a message whose size its schema computes.
package com.google.crypto.tink.shaded.protobuf;

public abstract class a {
    public int a(unnamed.TinkSchema schema) {
        return schema.getSerializedSize(this);
    }
}
