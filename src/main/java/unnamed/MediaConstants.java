package unnamed;

import java.util.UUID;

public final class MediaConstants {
    // The nil UUID: no DRM scheme.
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
}
