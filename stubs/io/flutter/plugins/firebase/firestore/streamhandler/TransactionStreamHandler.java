// Stand-in for FlutterFire's TransactionStreamHandler: runs one transaction attempt, tells Dart, and applies the
// commands Dart answers with.
package io.flutter.plugins.firebase.firestore.streamhandler;

import com.google.firebase.firestore.Transaction;

import io.flutter.plugin.common.EventChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TransactionStreamHandler {
    public interface OnTransactionStartedListener {
        void onStarted(Transaction transaction);
    }

    public final OnTransactionStartedListener listener;
    public final String appName;
    public final long timeoutMillis;
    // Dart's answers: a list of commands, each with "type" (set/update/delete), "path" and "data".
    public final BlockingQueue<List<Map<String, Object>>> responses = new LinkedBlockingQueue<>();

    public TransactionStreamHandler(OnTransactionStartedListener listener, String appName, long timeoutMillis) {
        this.listener = listener;
        this.appName = appName;
        this.timeoutMillis = timeoutMillis;
    }

    // Returns true once the commands are applied, false when Dart did not answer in time.
    public static Object c(TransactionStreamHandler handler, EventChannel.EventSink sink, Transaction transaction) {
        handler.listener.onStarted(transaction);
        sink.success(Map.of("appName", handler.appName));
        List<Map<String, Object>> commands;
        try {
            commands = handler.responses.poll(handler.timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (commands == null) {
            return false;
        }
        for (Map<String, Object> command : commands) {
            String path = (String) command.get("path");
            Map<String, Object> data = (Map<String, Object>) command.get("data");
            switch ((String) command.get("type")) {
                case "set":
                    transaction.set(path, data);
                    break;
                case "update":
                    transaction.update(path, data);
                    break;
                default:
                    transaction.delete(path);
            }
        }
        return true;
    }
}
