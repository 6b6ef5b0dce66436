/*
 * A DefaultPrimitive subtype built from key data, adding nothing of its own.
 */
package unnamed;

public final class PrimaryPrimitive extends DefaultPrimitive {

    public PrimaryPrimitive(KeyData keyData) {
        super(keyData);
    }
}
