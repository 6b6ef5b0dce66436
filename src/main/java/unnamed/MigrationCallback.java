package unnamed;

// Told once how a storage migration ended.
public interface MigrationCallback extends ResultCallback {
}
