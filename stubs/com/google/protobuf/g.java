// Stand-in for protobuf-lite's GeneratedMessageLite (obfuscated "g"): a message its builders copy before editing.
package com.google.protobuf;

public abstract class g implements Cloneable {
    public g copy() {
        try {
            return (g) clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}
