package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

// Links a frame written in Java to the Kotlin continuation that called it: the frame's result goes on to it.
public final class CoroutineContinuation implements SuspendContinuation {
    public final Continuation<Object> caller;

    @SuppressWarnings("unchecked")
    public CoroutineContinuation(Continuation<?> caller) {
        this.caller = (Continuation<Object>) caller;
    }

    @Override
    public CoroutineContext getContext() {
        return caller.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        caller.resumeWith(result);
    }
}
