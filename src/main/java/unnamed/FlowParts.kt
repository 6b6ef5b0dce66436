package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

fun interface FlowSink {
    suspend fun emit(value: Any?)
}

fun interface ValueCollector : FlowSink

fun interface UpstreamFlow {
    suspend fun collect(collector: ValueCollector)
}

fun interface SourceFlow : UpstreamFlow

fun interface ValuePredicate {
    suspend fun test(value: Any?): Boolean
}

fun interface CollectCondition {
    suspend fun test(value: Any?): Boolean
}

// Emits through kotlinx's SafeCollector, which rejects emits from another coroutine or context.
class GuardedCollector(downstream: ValueCollector, context: CoroutineContext) : ValueCollector {
    private val safe = SafeCollector(FlowCollector<Any?> { downstream.emit(it) }, context)

    override suspend fun emit(value: Any?) = safe.emit(value)

    fun releaseIntercepted() = safe.releaseIntercepted()
}

// Given to an action after an upstream failure: emitting rethrows that failure.
class ThrowingCollector(private val error: Throwable) : ValueCollector {
    override suspend fun emit(value: Any?) = throw error
}

// Drops values while the predicate holds; from the first value failing it on, passes every value.
class GatedCollector(
    private val open: BooleanHolder,
    private val downstream: ValueCollector,
    private val predicate: ValuePredicate,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        if (open.value || !predicate.test(value)) {
            open.value = true
            downstream.emit(value)
        }
    }
}

// Passes values while the condition holds; the first failing value aborts the collection.
class AbortingCollector(private val condition: CollectCondition, private val downstream: ValueCollector) :
    ValueCollector {
    override suspend fun emit(value: Any?) {
        if (!condition.test(value)) throw AbortFlowException(this)
        downstream.emit(value)
    }
}

object FlowActions {
    // An error of the action carries the upstream cause as suppressed.
    suspend fun invokeSafely(
        collector: ValueCollector,
        action: suspend (ValueCollector, Throwable?) -> Unit,
        cause: Throwable?,
    ) {
        try {
            action(collector, cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}

object FlowCatching {
    // Returns the upstream's failure; failures of the collector and cancellation are rethrown.
    suspend fun catchImpl(flow: SourceFlow, collector: ValueCollector): Throwable? {
        var fromDownstream: Throwable? = null
        try {
            flow.collect {
                try {
                    collector.emit(it)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            if (e === fromDownstream || currentCoroutineContext()[Job]?.isCancelled == true) throw e
            return e
        }
        return null
    }
}

object CoroutineUtils {
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

// A lock whose waiters suspend instead of blocking their thread.
interface SuspendLock : Mutex

class SuspendLockImpl : SuspendLock, Mutex by Mutex()
