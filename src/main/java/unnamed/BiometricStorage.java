package unnamed;

import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;

// Secure storage whose values are encrypted by a biometric-bound cipher of the keyConfig transformation.
public final class BiometricStorage {
    public final StorageCipherFactory cipherFactory = new StorageCipherFactory();
    public final String keyConfig;
    public StorageCipher currentCipher;

    public BiometricStorage(String keyConfig, StorageCipher currentCipher) {
        this.keyConfig = keyConfig;
        this.currentCipher = currentCipher;
    }

    // Writes every entry's value encrypted (Base64) to target; nothing is written if one fails.
    public static void encryptAll(Map<String, String> entries, SharedPreferences target, StorageCipher cipher)
            throws GeneralSecurityException {
        SharedPreferences.Editor editor = target.edit();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            byte[] encrypted = cipher.encrypt(entry.getValue().getBytes(StandardCharsets.UTF_8));
            editor.putString(entry.getKey(), Base64.getEncoder().encodeToString(encrypted));
        }
        editor.commit();
    }
}
