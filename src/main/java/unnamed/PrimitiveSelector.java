package unnamed;

// Which primitive a key is wanted as: 0 primary, 1 secondary, 2 tertiary, other the default.
public final class PrimitiveSelector {

    public final int type;

    public PrimitiveSelector(int type) {
        this.type = type;
    }
}
