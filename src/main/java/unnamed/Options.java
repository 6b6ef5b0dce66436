package unnamed;

public final class Options {
    // Which result slot a registration asks for: 1 secondary, 3 tertiary, any other primary.
    public final int slot;

    public Options(int slot) {
        this.slot = slot;
    }
}
