package unnamed;

import java.util.List;

// The init tasks (suspend (Updater) -> Unit) a DataStore runs once before its first read.
public final class InitTaskHolder {
    public List<Object> initTasks;

    public InitTaskHolder(List<Object> initTasks) {
        this.initTasks = initTasks;
    }
}
