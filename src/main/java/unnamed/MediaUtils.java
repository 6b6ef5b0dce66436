package unnamed;

public final class MediaUtils {
    // A short bundle key: the number in base 36.
    public static String keyFor(int value) {
        return Integer.toString(value, Character.MAX_RADIX);
    }
}
