package unnamed;

// A primitive made from one key's data.
public class DefaultPrimitive {

    public final KeyData keyData;

    public DefaultPrimitive(KeyData keyData) {
        this.keyData = keyData;
    }
}
