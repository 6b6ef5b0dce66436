package unnamed;

public final class CapabilityFlags {
    // Each support level sits in its own bits, so the flags combine by OR.
    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport;
    }
}
