/*
 * Posts each state to the main looper, so the consumer receives states on the main thread in
 * posting order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class RecordStateEmitter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Consumer<Object> sink;

    public RecordStateEmitter(Consumer<Object> sink) {
        this.sink = sink;
    }

    public void emitState(RecordState state) {
        handler.post(() -> sink.accept(state));
    }
}
