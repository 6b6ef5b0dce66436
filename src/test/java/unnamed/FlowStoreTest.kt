/*
 * Kotlin tests of the flow transforms, ValueFlow's suspension, DataStoreCore initialization, the
 * counter coroutines, ValueHolder.updateMin, and small iterator and logcat helpers. Flows are
 * collected inside runBlocking: values gathers every item, and error returns what collection threw
 * while keeping the items that came before it.
 */
package unnamed

import android.util.Log
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ConcurrentModificationException
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FlowStoreTest {
    private val boom = IOException("boom")
    /**
     * Emits 1, then throws boom, so error paths can check both the value and the identical
     * exception.
     */
    private val failing = SourceFlow { it.emit(1); throw boom }

    private fun values(flow: UpstreamFlow) = runBlocking { mutableListOf<Any?>().also { out -> flow.collect { out += it } } }

    private fun error(flow: UpstreamFlow, out: MutableList<Any?>) =
        runBlocking { runCatching { flow.collect { out += it } }.exceptionOrNull() }

    private fun upstream(vararg values: Any?): FlowTransform {
        val none: suspend (ValueCollector) -> Unit = {}
        // Kind 1 with a start block that emits nothing passes the values through unchanged.
        return FlowTransform(1, none, ValueFlow(*values))
    }

    @Test
    fun flowTransformKinds() {
        // Kind 0 runs its action after completion with a null error; kind 1 emits its block first;
        // kind 2 turns a failure into a value; kind 4 stops at the first failing value.
        val after: suspend (ValueCollector, Throwable?) -> Unit = { c, e -> c.emit("end $e") }
        assertEquals(listOf(1, 2, "end null"), values(FlowTransform(0, ValueFlow(1, 2), after)))
        val first: suspend (ValueCollector) -> Unit = { it.emit(0) }
        assertEquals(listOf(0, 1), values(FlowTransform(1, first, ValueFlow(1))))
        val handler: suspend (ValueCollector, Throwable) -> Unit = { c, e -> c.emit(e.message) }
        assertEquals(listOf(1, "boom"), values(FlowTransform(2, failing, handler)))
        // Dropped while the predicate holds, then every value passes; each collection starts closed.
        val gated = FlowTransform(3, upstream(1, 5, 2, 7), ValuePredicate { (it as Int) < 3 })
        repeat(2) { assertEquals(listOf(5, 2, 7), values(gated)) }
        assertEquals(listOf(1, 2), values(FlowTransform(4, upstream(1, 2, 5, 1), CollectCondition { (it as Int) < 3 })))
    }

    @Test
    fun upstreamErrorAndForeignAbortReachTheCaller() {
        var seen: Throwable? = null
        val action: suspend (ValueCollector, Throwable?) -> Unit = { _, e -> seen = e }
        val out = mutableListOf<Any?>()
        // Kind 0's action sees boom, which still reaches the caller after 1; kind 4 lets through
        // an AbortFlowException owned by another object.
        assertSame(boom, error(FlowTransform(0, failing, action), out))
        assertSame(boom, seen)
        assertEquals(listOf<Any?>(1), out)
        val foreign = AbortFlowException(this)
        val abort: suspend (ValueCollector) -> Unit = { throw foreign }
        assertSame(foreign, error(FlowTransform(4, FlowTransform(1, abort, ValueFlow()), CollectCondition { true }), out))
    }

    @Test
    fun suspendedCollectAndEmitResumeWhereTheyStopped() {
        val log = mutableListOf<Any?>()
        runBlocking {
            withTimeout(5000) {
                launch { ValueFlow(1, 2, 3).collect(FlowEmitter { log += it }) }
                launch { repeat(3) { log += "x$it"; yield() } }
            }
        }
        // This order holds only if each emit suspends and collect resumes at the next value,
        // repeating none and skipping none.
        assertEquals(listOf("x0", 1, "x1", 2, "x2", 3), log)
    }

    @Test
    fun initializeRunsTasksInOrderThenRejectsUpdates() = runBlocking<Unit> {
        val store = DataStoreCore(File.createTempFile("store", null))
        store.writeData(1, false)
        lateinit var kept: Updater
        val plus: suspend (Updater) -> Unit = { kept = it; it.update { v -> v as Int + 1 } }
        val same: suspend (Updater) -> Unit = { it.update { v -> v } }
        val times: suspend (Updater) -> Unit = { it.update { v -> v as Int * 10 } }
        val tasks = InitTaskHolder(mutableListOf<Any>(plus, same, times))
        // Tasks run in list order on the stored 1: plus gives 2, same leaves 2, and times gives
        // 20.
        val snapshot = initialize(store, tasks)
        // Three writes: the setup, +1 and *10; the unchanged value was not written.
        assertEquals(listOf(20, 20, 3), listOf(snapshot.value, snapshot.hash, snapshot.version))
        assertEquals(20, store.readData(false).value)
        // Initialization clears the task list; an Updater kept from a task then fails with
        // IllegalStateException and writes nothing.
        assertNull(tasks.initTasks)
        val late = runCatching { kept.update { 5 } }.exceptionOrNull()
        assertTrue(late is IllegalStateException)
        assertEquals(20, store.readData(false).value)
    }

    @Test
    fun counterCoroutineKinds() {
        val owner = CounterOwner()
        fun count(kind: Int) = CounterCoroutine(owner, null, kind).invoke(null, null)
        // Kind 1 increments the owner's count and returns it, and kind 0 returns the count
        // unchanged; the two-argument form gives false only for TerminalPayload.
        assertEquals(listOf(1, 2, 2), listOf(count(1), count(1), count(0)))
        assertEquals(0, CounterCoroutine(CounterOwner(), null, 0).invoke(null, null))
        assertEquals(false, CounterCoroutine(2, null).invoke(TerminalPayload(), null))
        assertEquals(true, CounterCoroutine(2, null).invoke(object : Payload {}, null))
    }

    @Test
    fun updateMinKeepsTheRuleOfEachState() {
        val holder = ValueHolder(24)
        val steps = listOf(ResetState(5) to true, RankedState(1) to true, RankedState(1) to false,
            RankedState(0) to false, RankedState(2) to true, TerminalState(3) to true, RankedState(9) to false)
        // RankedState(1) replaces ResetState(5); a RankedState replaces only a lower rank; once
        // TerminalState(3) takes over, rank 9 cannot replace it.
        for ((state, replaces) in steps) {
            val before = holder.currentState()
            holder.updateMin(state)
            assertSame(if (replaces) state else before, holder.currentState())
        }
    }

    @Test
    fun iterablesTableReadsAndLogcat() {
        // Kind 0 iterates an array, kind 1 iterates an Iterable, and kind 2 returns the given
        // iterator itself.
        assertEquals(listOf(1, 2), IterableAdapter(arrayOf(1, 2), 0).toList())
        assertEquals(listOf(3), IterableAdapter(listOf(3), 1).toList())
        val iterator = listOf(4).iterator()
        assertSame(iterator, IterableAdapter(iterator, 2).iterator())
        val table = object : MapIterator() {}
        table.map = ByteBuffer.allocate(8).putShort(2, 7).putShort(4, 9)
        table.lastIndex = 2
        table.expectedModCount = 4
        // Reads at 0 and 2 return the shorts put at byte offsets 2 and 4; the read at 4 returns
        // the zero after them.
        assertEquals(listOf(7, 9, 0), listOf(0, 2, 4).map(table::readShort))
        LogcatWriter().apply { write("one\n\ntwo"); flush() }
        // Lines are logged under FragmentManager at DEBUG; the empty line between them makes no
        // entry.
        assertEquals(listOf("one", "two"), ShadowLog.getLogsForTag("FragmentManager").map { it.msg })
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("FragmentManager")[0].type)
    }

    @Test
    fun mapIteratorRemovalPassesTheCheckForeignChangeFails() {
        val map = OpenHashMap(1)
        listOf("a", "b", "c").forEach { map.put(it, it) }
        val entries = object : MapIterator() {}
        entries.map = map
        entries.expectedModCount = map.modCount
        // A removal by the iterator keeps the check passing, while a second remove fails; a put
        // from outside fails the check with ConcurrentModificationException.
        entries.remove()
        entries.checkForComodification()
        entries.skipAbsent()
        assertEquals(1, entries.index)
        assertTrue(entries.hasNext())
        assertThrows(IllegalStateException::class.java) { entries.remove() }
        entries.index = 3
        assertFalse(entries.hasNext())
        map.put("d", "d")
        assertThrows(ConcurrentModificationException::class.java) { entries.checkForComodification() }
    }
}
