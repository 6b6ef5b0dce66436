/*
 * Runs one of three actions chosen by kind, casting target and argument to the types that action
 * needs.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

// 16: the record thread; 17, 20: an error to the event / state sink.
public final class TaskRunnable implements Runnable {
    final int kind;
    final Object target;
    final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Every kind other than 16 or 17, not only 20, goes to the state sink, so a mismatched
        // target fails with ClassCastException.
        if (kind == 16) {
            ((RecordSession) target).record((CountDownLatch) argument);
        } else if (kind == 17) {
            ((RecordEventEmitter) target).sink.accept(argument);
        } else {
            ((RecordStateEmitter) target).sink.accept(argument);
        }
    }
}
