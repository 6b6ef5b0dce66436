/*
 * Suspend block with three behaviours chosen by kind. Kind 0 reads a native shared counter, and
 * kind 1 increments it and reads it; both take the handle from the SharedCounter held by the
 * owner. Kind 2 reports whether its value is not a TerminalPayload. Each invoke builds a fresh
 * copy through create and runs invokeSuspend on that copy, so the instance invoke is called on
 * never has its target changed.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterCoroutine extends SuspendBlock implements BinaryFunction {
    public final int kind;
    /**
     * Holds the CounterOwner for kinds 0 and 1 and the received value for kind 2. Only kind 2
     * copies take the passed value in create.
     */
    public Object target;

    public CounterCoroutine(CounterOwner owner, SuspendContinuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        switch (this.kind) {
            case 0:
                return new CounterCoroutine((CounterOwner) this.target, continuation, 0);
            case 1:
                return new CounterCoroutine((CounterOwner) this.target, continuation, 1);
            default:
                {
                    // Kind 2 copies use the arity constructor, which fixes kind at 2, and keep the
                    // passed value as target so invokeSuspend can test it.
                    CounterCoroutine counterCoroutine = new CounterCoroutine(2, continuation);
                    counterCoroutine.target = value;
                    return counterCoroutine;
                }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                return ((CounterCoroutine) create((ScopeHandle) value, (SuspendContinuation) continuation)).invokeSuspend(unit);
            case 1:
                return ((CounterCoroutine) create((ScopeHandle) value, (SuspendContinuation) continuation)).invokeSuspend(unit);
            default:
                return ((CounterCoroutine) create((Payload) value, (SuspendContinuation) continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NativeSharedCounter counter = SharedCounter.nativeCounter;
        switch (this.kind) {
            case 0:
                {
                    // Rethrows if the resumed result carries a failure, before the native counter
                    // is touched.
                    ResultChecks.throwOnFailure(result);
                    int counterValue = counter.nativeGetCounterValue(((SharedCounter) ((CounterOwner) this.target).counter.getValue()).handle);
                    // Boxed so the suspend result is an object. Kind 1 returns the value after its
                    // increment.
                    return new Integer(counterValue);
                }
            case 1:
                {
                    ResultChecks.throwOnFailure(result);
                    int counterValue = counter.nativeIncrementAndGetCounterValue(((SharedCounter) ((CounterOwner) this.target).counter
                            .getValue()).handle);
                    return new Integer(counterValue);
                }
            default:
                ResultChecks.throwOnFailure(result);
                // True for any value that is not a TerminalPayload, null included, since
                // instanceof is false for null.
                return !(this.target instanceof TerminalPayload);
        }
    }

    public CounterCoroutine(int arity, SuspendContinuation continuation) {
        super(arity, continuation);
        this.kind = 2;
    }
}
