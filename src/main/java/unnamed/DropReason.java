/*
 * Reasons an event can be dropped; EventStore stores each reason by its ordinal.
 */
package unnamed;

public enum DropReason {
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD
}
