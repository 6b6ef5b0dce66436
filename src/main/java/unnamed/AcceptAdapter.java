/*
 * Adapts a layout callback to Kotlin's Function1: invoke casts its argument to WindowLayoutInfo,
 * passes it to the receiver's accept and returns Unit, so the receiver must be a ContextCallbacks.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// The reference ContextCallbacks::accept as a Kotlin function of one layout.
public final class AcceptAdapter extends FunctionReferenceImpl implements Function1 {
    public AcceptAdapter(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object info) {
        ((ContextCallbacks) this.receiver).accept((WindowLayoutInfo) info);
        return Unit.INSTANCE;
    }
}
