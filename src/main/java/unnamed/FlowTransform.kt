/*
 * Collects an upstream flow in one of several ways, chosen by kind, and reads the untyped first
 * and second slots differently for each kind. Kind 0 runs second after first completes, and also
 * on failure. Kind 1 runs first before collecting second. Kind 2 hands an upstream failure to a
 * handler. Kind 3 filters through a predicate gate. Any other kind lets its collector abort. Kinds
 * 3 and up cast first to FlowTransform, so these wrappers nest.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowTransform(
    val kind: Int,
    val first: Any?,
    val second: Any?,
): SourceFlow {

    override suspend fun collect(collector: ValueCollector) {
        when (kind) {
            // Runs the action after the upstream completes or fails
            0 -> {
                val transform = second as suspend (ValueCollector, Throwable?) -> Unit
                try {
                    val upstream = first as UpstreamFlow
                    upstream.collect(collector)
                } catch (e: Throwable) {
                    // On failure the action gets a collector built from the exception, and the
                    // original exception is rethrown afterwards.
                    FlowActions.invokeSafely(ThrowingCollector(e), transform, e)
                    throw e
                }
                // On success the action gets a wrapped collector, and releaseIntercepted runs in
                // finally even if the action throws.
                val collectorWrapper = GuardedCollector(collector, currentCoroutineContext())
                try {
                    transform(collectorWrapper, null)
                } finally {
                    collectorWrapper.releaseIntercepted()
                }
            }
            // Runs the action before collecting the upstream
            1 -> {
                val collectorWrapper = GuardedCollector(collector, currentCoroutineContext())
                try {
                    val action = first as suspend (ValueCollector) -> Unit
                    action(collectorWrapper)
                } finally {
                    collectorWrapper.releaseIntercepted()
                }
                val upstream = second as SourceFlow
                upstream.collect(collector)
            }
            // Passes an upstream failure to the handler
            2 -> {
                val handler = second as suspend (ValueCollector, Throwable) -> Unit
                val upstream = first as SourceFlow
                val cause = FlowCatching.catchImpl(upstream, collector)
                if (cause != null) {
                    handler.invoke(collector, cause)
                }
            }
            3 -> {
                // A new holder is made on each collect call, so gate state is never shared between
                // collections.
                val gateOpen = BooleanHolder()
                val gated = GatedCollector(gateOpen, collector, second as ValuePredicate)
                val source = first as FlowTransform
                source.collect(gated)
            }
            // Collection may be stopped early by its own collector
            else -> {
                val condition = second as CollectCondition
                val aborting = AbortingCollector(condition, collector)
                val source = first as FlowTransform
                try {
                    source.collect(aborting)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this call's own collector ends collection quietly;
                    // aborts owned by other collectors propagate.
                    if (e.owner !== aborting) throw e
                    CoroutineUtils.ensureActive(currentCoroutineContext())
                }
            }
        }
    }
}
