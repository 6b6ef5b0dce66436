/*
 * A source of elapsed real time, read as one long value.
 */
package unnamed;

public interface ElapsedClock {
    long elapsedRealtime();
}
