/*
 * Both receivers get the same result or exception object. The calls are not guarded, so if the
 * delegate throws, the callback is never reached.
 */
package unnamed;

// Forwards each outcome to the delegate first, then to the callback.
public final class ForwardingCallback implements ResultCallback {
    public final ResultCallback callback;
    public final ResultCallback delegate;

    public ForwardingCallback(ResultCallback callback, ResultCallback delegate) {
        this.callback = callback;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object result) {
        delegate.onSuccess(result);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(Exception error) {
        delegate.onFailure(error);
        callback.onFailure(error);
    }
}
