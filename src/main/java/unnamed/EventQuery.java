/*
 * withPriority returns a new query with the same transport name, leaving this one unchanged.
 * EventStore matches the priority by its ordinal.
 */
package unnamed;

// The transport and priority whose events are loaded.
public final class EventQuery {

    public final String transportName;
    public final Priority priority;

    public EventQuery(String transportName, Priority priority) {
        this.transportName = transportName;
        this.priority = priority;
    }

    public EventQuery withPriority(Priority priority) {
        return new EventQuery(transportName, priority);
    }
}
