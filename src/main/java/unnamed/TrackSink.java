/*
 * Receives a sample's bytes from a ByteBuffer, then its time, flags and size.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface TrackSink {
    void sampleData(ByteBuffer data, int length);

    void sampleMetadata(long timeUs, int flags, int size);
}
