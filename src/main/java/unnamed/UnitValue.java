/*
 * Single-constant enum whose INSTANCE serves as a shared value.
 */
package unnamed;

public enum UnitValue {
    INSTANCE
}
