// Stand-in for FlutterFire's TaskStateChannelStreamHandler: its snapshot callbacks send state and error to the sink.
package io.flutter.plugins.firebase.storage;

import com.google.firebase.storage.StorageTask.ProvideError;

import io.flutter.plugin.common.EventChannel.EventSink;

import java.util.HashMap;
import java.util.Map;

public class TaskStateChannelStreamHandler {
    public static Object b(TaskStateChannelStreamHandler handler, EventSink sink, ProvideError snapshot) {
        return send(sink, "running", snapshot.getError());
    }

    public static Object d(TaskStateChannelStreamHandler handler, EventSink sink, ProvideError snapshot) {
        return send(sink, "paused", snapshot.getError());
    }

    public static Object f(TaskStateChannelStreamHandler handler, EventSink sink, ProvideError snapshot) {
        return send(sink, "success", snapshot.getError());
    }

    /**
     * Events carry only the state and the error message, whereas FlutterFire's handler also sends
     * the task snapshot.
     */
    private static Object send(EventSink sink, String taskState, Exception error) {
        Map<String, Object> event = new HashMap<>();
        event.put("taskState", taskState);
        event.put("error", error == null ? null : error.getMessage());
        sink.success(event);
        return null;
    }
}
