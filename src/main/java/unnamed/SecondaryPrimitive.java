/*
 * A DefaultPrimitive subtype built from key data, adding nothing of its own.
 */
package unnamed;

public final class SecondaryPrimitive extends DefaultPrimitive {

    public SecondaryPrimitive(KeyData keyData) {
        super(keyData);
    }
}
