package unnamed;

public final class EventRecord {

    public final long id;
    public final EventQuery query;
    public final EventPayload builder;

    public EventRecord(long id, EventQuery query, EventPayload builder) {
        this.id = id;
        this.query = query;
        this.builder = builder;
    }
}
