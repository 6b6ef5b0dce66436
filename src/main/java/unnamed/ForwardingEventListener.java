/*
 * Keeps a reference to its owning SourceRegistry and nothing else.
 */
package unnamed;

public final class ForwardingEventListener {
    public final SourceRegistry owner;

    public ForwardingEventListener(SourceRegistry owner) {
        this.owner = owner;
    }
}
