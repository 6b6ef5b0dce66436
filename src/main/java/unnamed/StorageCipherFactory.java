package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

// Makes the StorageCipher for an authenticated cipher, which must use the storage's transformation.
public final class StorageCipherFactory {
    public StorageCipher create(String transformation, Cipher cipher) throws GeneralSecurityException {
        if (!cipher.getAlgorithm().equals(transformation)) {
            throw new GeneralSecurityException("Cipher " + cipher.getAlgorithm() + " is not " + transformation);
        }
        return new StorageCipher(cipher);
    }
}
