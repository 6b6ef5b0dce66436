/*
 * Applies one update to the data being initialized, under the lock shared with initialize. The
 * store is written only when the value changes, and calls are refused once initialization is
 * marked complete.
 */
package unnamed

class Updater(
    val lock: SuspendLock,
    val completed: BooleanHolder,
    val dataHolder: ValueHolder,
    val dataStore: DataStoreCore
) {
    suspend fun update(
        update: suspend (Any?) -> Any?
    ): Any? {
        lock.lock()
        try {
            if (completed.value) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is " +
                            "complete."
                )
            }
            val newData = update(dataHolder.value)
            val oldData = dataHolder.value
            // The comparison uses equals, so an equal new object is not written. Because writeData
            // runs before the holder changes, a failed write leaves the old value in place.
            if (newData != oldData) {
                dataStore.writeData(newData, false)

                dataHolder.value = newData
            }
            return dataHolder.value
        } finally {
            lock.unlock(null)
        }
    }
}
