/*
 * Forwards each CodecAdapter call straight to one MediaCodec, passing zero timeouts so a dequeue
 * returns at once instead of waiting. A caller dequeues an index, fetches that index's buffer,
 * then queues or releases the same index; after release the codec accepts no further calls.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import java.nio.ByteBuffer;

/** Drives a started codec from the caller's thread, never waiting for a buffer. */
public final class SynchronousCodecAdapter implements CodecAdapter {
    private final MediaCodec codec;

    public SynchronousCodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public int dequeueInputBufferIndex() {
        // A timeout of 0 makes MediaCodec return INFO_TRY_AGAIN_LATER (-1) at once when no input
        // buffer is free.
        return codec.dequeueInputBuffer(0);
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        int index;
        do {
            // INFO_OUTPUT_BUFFERS_CHANGED is retried, so callers see only a buffer index,
            // INFO_TRY_AGAIN_LATER or INFO_OUTPUT_FORMAT_CHANGED.
            index = codec.dequeueOutputBuffer(info, 0);
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
        return index;
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        codec.releaseOutputBuffer(index, render);
    }

    @Override
    public MediaFormat getOutputFormat() {
        return codec.getOutputFormat();
    }

    @Override
    public void release() {
        codec.release();
    }
}
