package unnamed;

// DataStore's coded output: protobuf wire output into a byte array.
public final class DatastoreCodedOutput extends ProtobufCodedOutput {
    public DatastoreCodedOutput(byte[] buffer) {
        super(buffer);
    }
}
