/*
 * Keeps the value a pigeon_newInstance call was made for and an index into CLASS_NAMES; invoke
 * ignores every result that is not a ResultFailure.
 */
package unnamed;

// Logs a failed pigeon_newInstance call under the value's class name.
public final class NewInstanceCallback {
    /**
     * kind indexes this array, so it must be 0 to 4, or lookups throw.
     */
    static final String[] CLASS_NAMES = {"Address", "GeographicBounds", "Build", "Geocoder", "Locale"};
    public final Object value;
    public final int kind;

    public NewInstanceCallback(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public void invoke(Object result) {
        if (result instanceof ResultFailure) {
            PigeonProxyApiBaseCodecImpl.logNewInstanceFailure(CLASS_NAMES[kind], value, ResultErrors.exceptionOrNull(result));
        }
    }
}
