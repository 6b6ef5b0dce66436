/*
 * Holds the LoadEventListener given at construction as a final field.
 */
package unnamed;

public final class SourceRegistry {
    public final LoadEventListener eventListener;

    public SourceRegistry(LoadEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
