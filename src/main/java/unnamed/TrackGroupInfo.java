/*
 * Holds one immutable int length for a track group.
 */
package unnamed;

public final class TrackGroupInfo {
    public final int length;

    public TrackGroupInfo(int length) {
        this.length = length;
    }
}
