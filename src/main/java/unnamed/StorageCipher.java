package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

// Encrypts stored values with an initialised cipher: the result is the cipher's IV, then the ciphertext.
public final class StorageCipher {
    public final Cipher cipher;

    public StorageCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public byte[] encrypt(byte[] input) throws GeneralSecurityException {
        byte[] iv = cipher.getIV();
        byte[] output = cipher.doFinal(input);
        byte[] result = new byte[iv.length + output.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(output, 0, result, iv.length, output.length);
        return result;
    }
}
