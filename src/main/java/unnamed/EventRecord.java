/*
 * Immutable result row: the event's database id, the query it matched and the event built from its
 * payload.
 */
package unnamed;

public final class EventRecord {

    public final long id;
    public final EventQuery query;
    public final EventPayload event;

    public EventRecord(long id, EventQuery query, EventPayload event) {
        this.id = id;
        this.query = query;
        this.event = event;
    }
}
