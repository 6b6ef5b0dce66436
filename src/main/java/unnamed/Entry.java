/*
 * An immutable holder pairing a Format with two ints, number and slot.
 */
package unnamed;

public final class Entry {
    public final Format format;
    public final int number;
    public final int slot;

    public Entry(Format format, int number, int slot) {
        this.format = format;
        this.number = number;
        this.slot = slot;
    }
}
