package unnamed;

// The data of one key of a keyset, which a primitive is made from.
public final class KeyData {

    public final Object key;

    public KeyData(Object key) {
        this.key = key;
    }
}
