/*
 * A Kotlin Continuation of Object, adding no members of its own.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendContinuation extends Continuation<Object> {
}
