/*
 * Pairs an event store with a second store, which the drain test uses to receive drop counts.
 */
package unnamed;

public final class StoreHolder {

    public final EventStore store;
    public final EventStore dropStore;

    public StoreHolder(EventStore store, EventStore dropStore) {
        this.store = store;
        this.dropStore = dropStore;
    }
}
