/*
 * Reads forward through a byte array with a cursor that only advances; reading past the end throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

/** Reads a box's bytes as unsigned big-endian values. */
public final class StreamReader {
    private final byte[] data;
    private int position;

    public StreamReader(byte[] data) {
        this.data = data;
    }

    public void skip(int bytes) {
        position += bytes;
    }

    public int readByte() {
        return data[position++] & 0xFF;
    }

    public int readShort() {
        // Java evaluates the left readByte first, keeping big-endian order: bytes 0x01, 0x02 give
        // 258.
        return readByte() << 8 | readByte();
    }

    public int readUnsigned() {
        return readShort() << 16 | readShort();
    }
}
