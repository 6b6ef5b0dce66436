/*
 * Reads the stored data and runs each queued init task with an Updater that shares this lock, flag
 * and holder. It then marks initialization complete under the lock and returns a snapshot with the
 * data, its hash (0 for null) and the store's version.
 */
package unnamed

suspend fun initialize(
    dataStore: DataStoreCore,
    initializer: InitTaskHolder
): DataSnapshot {
    val lock = SuspendLockImpl()
    val completed = BooleanHolder()
    val dataHolder = ValueHolder()
    dataHolder.value = dataStore.readData(true).value
    val updater = Updater(lock, completed, dataHolder, dataStore)
    val tasks = initializer.initTasks as List<suspend (Updater) -> Unit>?
    if (tasks != null) {
        for (task in tasks) {
            task(updater)
        }
    }
    initializer.initTasks = null
    lock.lock()
    try {
        // The flag is set under the same lock as Updater.update, so any later update call throws.
        completed.value = true
    } finally {
        lock.unlock(null)
    }
    val newData = dataHolder.value
    val snapshot = DataSnapshot(
        newData, newData?.hashCode() ?: 0, dataStore.versionSource().getVersion())
    return snapshot
}
