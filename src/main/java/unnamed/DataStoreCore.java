package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// Keeps one serializable value in a file; each write raises the store's version counter.
public final class DataStoreCore {
    public final File file;
    public final CounterOwner versions = new CounterOwner();

    public DataStoreCore(File file) {
        this.file = file;
    }

    // One process and no cache: the lock and cache flags of the multi-process store change nothing here.
    public DataSnapshot readData(boolean locked) throws IOException, ClassNotFoundException {
        Object value = null;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                value = in.readObject();
            }
        }
        return new DataSnapshot(value, value == null ? 0 : value.hashCode(), versions.getVersion());
    }

    // Written to a temporary file first, so a failed write leaves the old value in place.
    public int writeData(Object value, boolean updateCache) throws IOException {
        File temp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(value);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("Unable to rename " + temp + " to " + file);
        }
        return versions.incrementAndGetVersion();
    }

    public CounterOwner versionSource() {
        return versions;
    }
}
