/*
 * Abstract ContinuationFrame whose constructor takes a CoroutineContinuation as its completion.
 */
package unnamed;

public abstract class ContinuationBase extends ContinuationFrame {
    public ContinuationBase(CoroutineContinuation completion) {
        super(completion);
    }
}
