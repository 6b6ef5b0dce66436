package unnamed;

import android.content.SharedPreferences;

// A migration of storage's entries to a new cipher: target receives the re-encrypted entries.
public final class MigrationRequest {
    public final BiometricStorage storage;
    public final SharedPreferences target;
    public final MigrationCallback callback;

    public MigrationRequest(BiometricStorage storage, SharedPreferences target, MigrationCallback callback) {
        this.storage = storage;
        this.target = target;
        this.callback = callback;
    }
}
