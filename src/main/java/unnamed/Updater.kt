package unnamed

class Updater(
    val store: SuspendLock,
    val api: BooleanHolder,
    val transactionHolder: ValueHolder,
    val serializer: DataStoreCore
) {
    suspend fun update(
        update: suspend (Any?) -> Any?
    ): Any? {
        val lock = store as SuspendLockImpl
        lock.lock()
        try {
            // Calls are rejected once initialize has set this flag under the same lock.
            if (api.value) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is " +
                            "complete."
                )
            }
            val newData = update(transactionHolder.value)
            val oldData = transactionHolder.value
            // Nothing is written when the result equals the current value.
            if (newData != oldData) {
                val x = serializer
                x.writeData(newData, false)

                // Assigned only after writeData returns, so a failed write keeps the old value.
                transactionHolder.value = newData
            }
            return transactionHolder.value
        } finally {
            lock.unlock(null)
        }
    }
}
