/*
 * Completes a biometric-to-biometric storage migration after the second biometric authentication
 * returns. On success it builds a new StorageCipher from the storage's key config and the given
 * cipher, re-encrypts the collected entries into the owner's target, installs that cipher as
 * storage.currentCipher and reports success. An authentication failure, or any exception in those
 * steps, reaches the owner's MigrationCallback as a failure.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;

import javax.crypto.Cipher;

public final class BiometricMigrationCallback implements ResultCallback {
    public final HashMap entries;

    public final MigrationRequest owner;

    public final Cipher cipher;

    public BiometricMigrationCallback(MigrationRequest owner, Cipher cipher, HashMap entries) {
        super();
        this.owner = owner;
        this.cipher = cipher;
        this.entries = entries;
    }

    @Override
    public void onFailure(Exception error) {
        Log.e("FlutterSecureStorage", "Second biometric authentication failed for migration", error);
        MigrationCallback callback = this.owner.callback;
        // The original error is kept as the cause of the wrapping exception.
        Exception failure = new Exception("Migration cancelled: Second biometric authentication failed", error);
        callback.onFailure(failure);
    }

    @Override
    public void onSuccess(Object result) {
        NullChecks.checkNotNull(result);
        MigrationCallback callback = this.owner.callback;

        try {
            Log.d("FlutterSecureStorage", "Step 6/7: Initializing current biometric cipher...");
            BiometricStorage storage = this.owner.storage;
            StorageCipher newCipher = storage.cipherFactory.create(storage.keyConfig, this.cipher);
            Log.d("FlutterSecureStorage", "Step 7/7: Encrypting all data with current biometric cipher...");
            BiometricStorage.encryptAll(this.entries, this.owner.target, newCipher);
            // The cipher is replaced only after encryptAll returns, so if encryption throws, the
            // previous cipher stays in place.
            storage.currentCipher = newCipher;
            Log.i("FlutterSecureStorage", "Biometric→Biometric migration completed! Data now uses new biometric cipher.");
            callback.onSuccess(null);
        } catch (Exception e) {
            Log.e("FlutterSecureStorage", "Failed to complete migration after second authentication", e);
            callback.onFailure(e);
        }

    }
}
