/*
 * An OutputStream that hands each written chunk to a consumer on the main thread, posting one task
 * per write call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.function.Consumer;

// A streamed recording's output.
public final class RecordEventEmitter extends OutputStream {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Consumer<Object> sink;

    public RecordEventEmitter(Consumer<Object> sink) {
        this.sink = sink;
    }

    @Override
    public void write(int b) {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        // Copies the range first because the caller may reuse its buffer before the posted task
        // runs.
        byte[] copy = Arrays.copyOfRange(bytes, offset, offset + length);
        handler.post(() -> sink.accept(copy));
    }
}
