/*
 * Abstracts a media codec's buffer cycle. An input buffer is dequeued, filled and queued by index.
 * Output is dequeued into a BufferInfo, read and released, and release ends the adapter's use.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import java.nio.ByteBuffer;

public interface CodecAdapter {
    int dequeueInputBufferIndex();

    ByteBuffer getInputBuffer(int index);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    ByteBuffer getOutputBuffer(int index);

    void releaseOutputBuffer(int index, boolean render);

    MediaFormat getOutputFormat();

    void release();
}
