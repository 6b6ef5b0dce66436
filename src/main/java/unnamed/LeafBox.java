/*
 * Wraps the StreamReader that holds one box's data.
 */
package unnamed;

public final class LeafBox {
    public final StreamReader data;

    public LeafBox(StreamReader data) {
        this.data = data;
    }
}
