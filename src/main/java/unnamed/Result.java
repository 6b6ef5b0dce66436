/*
 * An immutable record of a format with a number, a text and an integer type, all set at
 * construction.
 */
package unnamed;

public final class Result {
    public final Format format;
    public final int number;
    public final String text;
    public final int type;

    public Result(Format format, int number, String text, int type) {
        this.format = format;
        this.number = number;
        this.text = text;
        this.type = type;
    }
}
