package unnamed;

// Message-info sources, in the order they are asked.
public final class DatastoreCompositeInfoFactory implements DatastoreMessageInfoSource {
    public DatastoreMessageInfoSource[] factories;
}
