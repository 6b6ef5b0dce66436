package unnamed;

// A source of message infos for the Datastore protobuf runtime.
public interface DatastoreMessageInfoSource {
}
