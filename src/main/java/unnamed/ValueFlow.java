package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// A flow of fixed values. collect is written as kotlinc compiles a suspend function: its frame, a
// FlowCollectContinuation, keeps the collector and the count of values sent while an emit is suspended.
public final class ValueFlow implements SourceFlow {
    public final Object[] values;

    public ValueFlow(Object... values) {
        this.values = values;
    }

    @Override
    public Object collect(ValueCollector collector, Continuation<? super Unit> completion) {
        FlowCollectContinuation frame;
        if (completion instanceof FlowCollectContinuation resumed && resumed.label < 0) {
            frame = resumed;
            frame.label &= Integer.MAX_VALUE;
        } else {
            frame = new FlowCollectContinuation(this, new CoroutineContinuation(completion));
            frame.collector = collector;
        }
        ResultKt.throwOnFailure(frame.result);
        while (frame.sizeHint < values.length) {
            frame.label = 1;
            if (frame.collector.emit(values[frame.sizeHint++], frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
