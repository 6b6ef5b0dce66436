/*
 * Immutable snapshot of one track group: per-track support values, per-track usage flags, and
 * whether adaptive selection applies. The constructor copies both arrays. equals and hashCode
 * compare the group, the adaptive flag and the contents of both arrays.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroupState {
    public final int length;
    public final TrackGroupInfo trackGroup;
    public final boolean adaptive;
    public final int[] trackSupport;
    public final boolean[] trackUsage;

    static {
        // Calls keyFor with 0, 1, 3 and 4 when the class loads and discards the results.
        MediaUtils.keyFor(0);
        MediaUtils.keyFor(1);
        MediaUtils.keyFor(3);
        MediaUtils.keyFor(4);
    }

    public TrackGroupState(TrackGroupInfo trackGroup, boolean adaptiveSupported, int[] trackSupport, boolean[] trackUsage) {
        this.length = trackGroup.length;
        // Both arrays must hold one entry per track in the group, or checkArgument rejects them.
        Checks.checkArgument(this.length == trackSupport.length && this.length == trackUsage.length);
        this.trackGroup = trackGroup;
        // Adaptive requires both adaptive support and more than one track, so a single-track group
        // is never adaptive.
        this.adaptive = adaptiveSupported && this.length > 1;
        // The arrays are cloned so that later changes to the caller's arrays do not alter this
        // state or its hash.
        this.trackSupport = trackSupport.clone();
        this.trackUsage = trackUsage.clone();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrackGroupState that = (TrackGroupState) o;
        return this.adaptive == that.adaptive && this.trackGroup.equals(that.trackGroup) && Arrays.equals(this.trackSupport, that.trackSupport) && Arrays.equals(this.trackUsage, that.trackUsage);
    }

    @Override
    public final int hashCode() {
        return (((((this.trackGroup.hashCode() * 31) + (this.adaptive ? 1 : 0)) * 31) + Arrays.hashCode(this.trackSupport)) * 31) + Arrays.hashCode(this.trackUsage);
    }
}
