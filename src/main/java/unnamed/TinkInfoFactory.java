package unnamed;

// kind 0: infos of generated messages; kind 1: the empty fallback.
public final class TinkInfoFactory implements TinkMessageInfoSource {
    public static final TinkInfoFactory GENERATED = new TinkInfoFactory(0);
    public final int kind;

    public TinkInfoFactory(int kind) {
        this.kind = kind;
    }
}
