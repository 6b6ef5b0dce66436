/*
 * Recording states; STOP is the only one declared.
 */
package unnamed;

public enum RecordState {
    STOP
}
