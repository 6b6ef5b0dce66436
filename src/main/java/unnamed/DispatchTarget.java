/*
 * Immutable pairing of a window index with a period identifier.
 */
package unnamed;

public final class DispatchTarget {
    public final int windowIndex;
    public final PeriodId periodId;

    public DispatchTarget(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
