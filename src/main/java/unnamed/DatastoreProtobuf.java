package unnamed;

// The DataStore protobuf runtime.
public final class DatastoreProtobuf {
    public static final DatastoreProtobuf INSTANCE = new DatastoreProtobuf();
}
