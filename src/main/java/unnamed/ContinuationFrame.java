package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// The frame of a suspend function, as kotlinc makes one: resumed, it calls the function again.
public abstract class ContinuationFrame extends ContinuationImpl {
    public ContinuationFrame(SuspendContinuation completion) {
        super(completion);
    }
}
