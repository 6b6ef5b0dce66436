package unnamed;

// Message-info sources, in the order they are asked.
public final class TinkCompositeInfoFactory implements TinkMessageInfoSource {
    public TinkMessageInfoSource[] factories;
}
