package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.io.IOException;

// Protobuf wire output into a byte array (tink-android's CodedOutputStream encodes it); schemas
// reach their writer, the ValueHolder over this output, through wrapper.
public class ProtobufCodedOutput {
    public final CodedOutputStream stream;
    public ValueHolder wrapper;

    public ProtobufCodedOutput(byte[] buffer) {
        stream = CodedOutputStream.newInstance(buffer);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        stream.writeTag(fieldNumber, wireType);
    }

    public void writeUInt32NoTag(int value) throws IOException {
        stream.writeUInt32NoTag(value);
    }
}
