/*
 * Runnable that reports one load error to a listener, taking one of two routes chosen by kind.
 * Kind 0 reads the window index and period id from a DispatchTarget and calls a LoadEventListener
 * directly. Any other kind takes the pair's window index and period id and calls the event
 * listener of the forwarding listener's owner. The state, handler, error and canceled flag pass
 * through unchanged on both routes.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final CallbackState state;
    public final CallbackHandler handler;
    public final IOException error;
    public final boolean wasCanceled;

    public CallbackRunnable(Object first, Object second, CallbackState state, CallbackHandler handler, IOException error, boolean wasCanceled, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.state = state;
        this.handler = handler;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the default route, so first and second must hold the types
        // that route casts to, or run throws ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    DispatchTarget target = (DispatchTarget) this.first;
                    ((LoadEventListener) this.second).onLoadError(target.windowIndex, target.periodId, state, handler, error, wasCanceled);
                    return;
                }
            default:
                {
                    ForwardingEventListener listener = (ForwardingEventListener) this.first;
                    Pair pair = (Pair) this.second;
                    ((SourceRegistry) listener.owner).eventListener.onLoadError((Integer) pair.first, (PeriodId) pair.second, state, handler, error, wasCanceled);
                    return;
                }
        }
    }
}
