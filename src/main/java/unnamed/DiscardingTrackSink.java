package unnamed;

import java.nio.ByteBuffer;

/** Consumes every sample's bytes and keeps nothing. */
public final class DiscardingTrackSink implements TrackSink {
    @Override
    public void sampleData(ByteBuffer data, int length) {
        data.position(data.position() + length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size) {
    }
}
