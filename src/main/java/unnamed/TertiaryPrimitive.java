/*
 * A DefaultPrimitive built from KeyData that adds nothing to it.
 */
package unnamed;

public final class TertiaryPrimitive extends DefaultPrimitive {

    public TertiaryPrimitive(KeyData keyData) {
        super(keyData);
    }
}
