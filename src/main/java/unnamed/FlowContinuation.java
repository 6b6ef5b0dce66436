/*
 * Continuation frame that records the resumed result and sets the sign bit of label. It then calls
 * the emitter's emit again with a null value and itself as the continuation.
 */
package unnamed;

public final class FlowContinuation extends ContinuationFrame {
    public Object savedValue;
    public Object result;
    public int label;
    public final FlowEmitter emitter;

    public FlowContinuation(FlowEmitter flowEmitter, SuspendContinuation continuation) {
        super(continuation);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
