package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.io.IOException;

// Tink's coded output: protobuf wire output into a byte array, failing with OutOfSpaceException when full.
public final class TinkCodedOutput extends ProtobufCodedOutput {
    public TinkCodedOutput(byte[] buffer) {
        super(buffer);
    }

    // An array-backed stream fails only with OutOfSpaceException.
    @Override
    public void writeTag(int fieldNumber, int wireType) throws CodedOutputStream.OutOfSpaceException {
        try {
            super.writeTag(fieldNumber, wireType);
        } catch (IOException e) {
            throw (CodedOutputStream.OutOfSpaceException) e;
        }
    }

    @Override
    public void writeUInt32NoTag(int value) throws CodedOutputStream.OutOfSpaceException {
        try {
            super.writeUInt32NoTag(value);
        } catch (IOException e) {
            throw (CodedOutputStream.OutOfSpaceException) e;
        }
    }
}
