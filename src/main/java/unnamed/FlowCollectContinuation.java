/*
 * Holds the state of a suspended flow collection. invokeSuspend stores the resumed value, sets the
 * high bit of label, and calls flow.collect again, passing itself as the continuation.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationBase {

    public FlowSink collector;
    public final ValueFlow flow;
    public int sizeHint;
    public Object result;
    public int label = 0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }

    public FlowCollectContinuation(ValueFlow flow, CoroutineContinuation continuation) {
        super(continuation);
        this.flow = flow;
    }
}
