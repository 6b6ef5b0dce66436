package unnamed

suspend fun initialize(
    lock: DataStoreCore,
    initializerlal: InitTaskHolder
): DataSnapshot {
    val store = SuspendLockImpl()
    val completed = BooleanHolder()
    val holderEtc = ValueHolder()
    holderEtc.value = lock.readData(true).value
    val api = Updater(store, completed, holderEtc, lock)
    // Tasks run one after another, in list order, and all share a single Updater.
    val tasks = initializerlal.initTasks as List<suspend (Updater) -> Unit>?
    if (tasks != null) {
        for (e in tasks) {
            e(api)
        }
    }
    // Cleared so these tasks are not run a second time.
    initializerlal.initTasks = null
    // Taken with the lock, so an update already in progress finishes before the flag is set.
    store.lock()
    try {
        completed.value = true
    } finally {
        store.unlock(null)
    }
    val newData = holderEtc.value
    val snapshot = DataSnapshot(
        newData, newData?.hashCode() ?: 0, lock.versionSource().getVersion())
    return snapshot
}
