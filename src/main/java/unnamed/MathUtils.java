package unnamed;

public final class MathUtils {

    // numerator / denominator rounded up, for positive values.
    public static int roundDiv(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
