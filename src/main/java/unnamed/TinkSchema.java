package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

// Writes a tink message's fields through a writer and knows their size in bytes.
public interface TinkSchema {
    void writeTo(Object message, ValueHolder writer) throws CodedOutputStream.OutOfSpaceException;

    int getSerializedSize(Object message);
}
