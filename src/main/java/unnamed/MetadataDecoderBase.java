package unnamed;

import java.nio.ByteBuffer;

public abstract class MetadataDecoderBase {
    public abstract MetadataBundle decode(MetadataInput input, ByteBuffer buffer);

    // The next rune of the rune's simple case-fold orbit: the least case variant above it, else the least of all.
    public static int simpleFold(int rune) {
        int upper = Character.toUpperCase(rune);
        int lower = Character.toLowerCase(rune);
        int next = Integer.MAX_VALUE;
        int least = rune;
        for (int variant : new int[]{upper, lower, Character.toLowerCase(upper), Character.toUpperCase(lower)}) {
            if (variant > rune && variant < next) {
                next = variant;
            }
            least = Math.min(least, variant);
        }
        return next == Integer.MAX_VALUE ? least : next;
    }
}
