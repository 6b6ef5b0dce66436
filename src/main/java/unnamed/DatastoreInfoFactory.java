package unnamed;

// kind 0: infos of generated messages; kind 1: the empty fallback.
public final class DatastoreInfoFactory implements DatastoreMessageInfoSource {
    public static final DatastoreInfoFactory GENERATED = new DatastoreInfoFactory(0);
    public final int kind;

    public DatastoreInfoFactory(int kind) {
        this.kind = kind;
    }
}
