package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

// A suspend lambda; create makes a fresh frame for one call.
public abstract class SuspendBlock extends SuspendLambda implements SuspendContinuation {
    public SuspendBlock(int arity, SuspendContinuation completion) {
        super(arity, completion);
    }

    public abstract SuspendContinuation create(Object value, SuspendContinuation completion);
}
