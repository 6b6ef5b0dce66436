/*
 * An empty final class; its instances carry no state and compare by identity.
 */
package unnamed;

public final class PeriodId {
}
