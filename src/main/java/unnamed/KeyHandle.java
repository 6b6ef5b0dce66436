package unnamed;

import java.security.GeneralSecurityException;

// A handle on a keyset that holds at least one key.
public final class KeyHandle {
    public final KeysetMessage keyset;
    // The data of the keyset's first (primary) key.
    public final KeyData keyData;

    private KeyHandle(KeysetMessage keyset) {
        this.keyset = keyset;
        this.keyData = new KeyData(keyset.keys.get(0));
    }

    public static KeyHandle fromKeyset(KeysetMessage keyset) throws GeneralSecurityException {
        if (keyset.keys.isEmpty()) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new KeyHandle(keyset);
    }
}
