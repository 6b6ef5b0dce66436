package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.YieldKt;

// Hands each value on after letting other coroutines run. emit is written as kotlinc compiles a suspend
// function: its frame, a FlowContinuation, keeps the value across the yield.
public final class FlowEmitter implements ValueCollector {
    public final FlowSink downstream;

    public FlowEmitter(FlowSink downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> completion) {
        FlowContinuation frame;
        if (completion instanceof FlowContinuation resumed && resumed.label < 0) {
            frame = resumed;
            frame.label &= Integer.MAX_VALUE;
        } else {
            frame = new FlowContinuation(this, new CoroutineContinuation(completion));
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(frame.result);
        switch (frame.label) {
            case 0:
                frame.savedValue = value;
                frame.label = 1;
                if (YieldKt.yield(frame) == suspended) {
                    return suspended;
                }
            case 1:
                frame.label = 2;
                if (downstream.emit(frame.savedValue, frame) == suspended) {
                    return suspended;
                }
        }
        return Unit.INSTANCE;
    }
}
