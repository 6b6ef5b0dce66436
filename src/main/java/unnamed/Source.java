package unnamed;

public final class Source {
    // Sees every outcome before the caller's callback does.
    public final ResultCallback delegate;

    public Source(ResultCallback delegate) {
        this.delegate = delegate;
    }
}
