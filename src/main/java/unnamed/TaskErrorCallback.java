/*
 * Sends a storage task's error to one of three callbacks on the stream handler, chosen by variant,
 * and passes along the handler and event sink the object was built with.
 */
package unnamed;

import com.google.firebase.storage.StorageTask;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.firebase.storage.TaskStateChannelStreamHandler;

public final class TaskErrorCallback implements ErrorHandler {

    // Selects which stream handler callback receives the error.
    public final int variant;

    public final TaskStateChannelStreamHandler handler;
    public final EventChannel.EventSink sink;

    public TaskErrorCallback(TaskStateChannelStreamHandler handler, EventChannel.EventSink sink, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.variant;
        EventChannel.EventSink sink = this.sink;
        TaskStateChannelStreamHandler handler = this.handler;
        StorageTask.ProvideError error = (StorageTask.ProvideError) o;
        // Variants 0 and 1 each select their own callback. Any other value, negatives included,
        // goes to the default callback.
        switch (variant) {
            case 0:
                return TaskStateChannelStreamHandler.b(handler, sink, error);
            case 1:
                return TaskStateChannelStreamHandler.d(handler, sink, error);
            default:
                return TaskStateChannelStreamHandler.f(handler, sink, error);
        }
    }
}
