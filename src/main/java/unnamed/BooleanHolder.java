/*
 * Mutable boolean box that lets code share and update one flag by reference.
 */
package unnamed;

public final class BooleanHolder {
    public boolean value;
}
