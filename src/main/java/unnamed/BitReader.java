/*
 * Keeps one bit cursor over a byte array, and every read, skip and seek moves it.
 */
package unnamed;

/** Reads bits most significant first; byte reads and skips expect a byte-aligned position. */
public final class BitReader {
    private final byte[] data;
    private int bitPosition;

    public BitReader(byte[] data, int limit) {
        this.data = data;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            // Shifts in one bit per step, taken from byte bitPosition/8 at bit 7 - bitPosition%8;
            // for example, count 3 over 0b101xxxxx gives 5.
            value = value << 1 | data[bitPosition >> 3] >> (7 - (bitPosition & 7)) & 1;
        }
        return value;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public void skipBytes(int count) {
        bitPosition += count * 8;
    }

    public void readBytes(byte[] buffer, int length) {
        System.arraycopy(data, bitPosition >> 3, buffer, 0, length);
        bitPosition += length * 8;
    }

    public int getBytePosition() {
        // Rounds down, so partway through a byte it reports that byte.
        return bitPosition >> 3;
    }

    public void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }
}
