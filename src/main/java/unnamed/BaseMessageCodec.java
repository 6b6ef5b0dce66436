/*
 * Converts values to and from Flutter's standard binary message form. writeValue picks a type code
 * by scanning the TYPES table and writes it. For variable-length values it then writes a size,
 * followed by the payload, recursing into lists and maps. encodeMessage collects the bytes in a
 * growing stream and copies them into a direct buffer. readValueOfType reverses this on a
 * little-endian buffer, using KINDS to know each number's width.
 */
package unnamed;

import io.flutter.plugin.common.MessageCodec;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Flutter's standard message codec: type byte, then the value little-endian; doubles and number arrays aligned.
public class BaseMessageCodec implements MessageCodec<Object> {
    // By type byte: the class written, the number kind read.
    private static final Class<?>[] TYPES = {null, null, null, Integer.class, Long.class, null, Double.class, String.class,
            byte[].class, int[].class, long[].class, double[].class, List.class, Map.class, float[].class};
    private static final Class<?>[] KINDS = {null, null, null, int.class, long.class, null, double.class, null, null,
            int.class, long.class, double.class, null, null, float.class};

    @Override
    public ByteBuffer encodeMessage(Object message) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        // A null message returns a null buffer even though its type byte was written.
        return message == null ? null : ByteBuffer.allocateDirect(stream.size()).put(stream.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return message == null ? null : readValue(message.order(ByteOrder.LITTLE_ENDIAN));
    }

    public void writeValue(ByteArrayOutputStream stream, Object value) {
        // Codes 0, 1 and 2 are null, true and false; any other value starts the scan at 3.
        int type = value == null ? 0 : value instanceof Boolean ? ((Boolean) value ? 1 : 2) : 3;
        // Takes the first table class the value matches: a Long skips Integer at 3 and stops at 4,
        // while a Short matches none and reaches 15.
        while (type < 15 && type > 2 && (TYPES[type] == null || !TYPES[type].isInstance(value))) {
            type++;
        }
        if (type == 15) {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
        stream.write(type);
        if (type == 7 || type == 8) {
            byte[] bytes = type == 7 ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
            writeSize(stream, bytes.length);
            stream.write(bytes, 0, bytes.length);
        } else if (type == 12 || type == 13) {
            // Maps are written as their entry count, then each key followed by its value.
            List<?> items = type == 12 ? (List<?>) value : new ArrayList<>(((Map<?, ?>) value).entrySet());
            writeSize(stream, items.size());
            for (Object item : items) {
                if (type == 13) {
                    writeValue(stream, ((Map.Entry<?, ?>) item).getKey());
                    item = ((Map.Entry<?, ?>) item).getValue();
                }
                writeValue(stream, item);
            }
        } else if (type > 8) {
            writeSize(stream, Array.getLength(value));
            for (int i = 0; i < Array.getLength(value); i++) {
                writeNumber(stream, Array.get(value, i), width(KINDS[type]), true);
            }
        } else if (type > 2) {
            // Of the scalars only doubles (6) are aligned; ints and longs follow the type byte
            // directly.
            writeNumber(stream, value, width(KINDS[type]), type == 6);
        }
    }

    private static int width(Class<?> kind) {
        return kind == int.class || kind == float.class ? 4 : 8;
    }

    private static void writeNumber(ByteArrayOutputStream stream, Object number, int width, boolean aligned) {
        // Alignment counts from the stream's start, so it lines up with the reader only when the
        // buffer is read from position 0.
        while (aligned && stream.size() % width != 0) {
            stream.write(0);
        }
        long bits = number instanceof Double ? Double.doubleToLongBits((Double) number)
                : number instanceof Float ? Float.floatToIntBits((Float) number) : ((Number) number).longValue();
        stream.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(bits).array(), 0, width);
    }

    private static void writeSize(ByteArrayOutputStream stream, int size) {
        // Sizes below 254 take one byte; sizes up to 65535 take marker 254 plus two bytes; larger
        // sizes take 255 plus four. For example, 300 is written as 254, 0x2C, 0x01.
        if (size > 253) {
            stream.write(size <= 0xffff ? 254 : 255);
        }
        writeNumber(stream, size, size < 254 ? 1 : size <= 0xffff ? 2 : 4, false);
    }

    public final Object readValue(ByteBuffer buffer) {
        return readValueOfType(buffer.get(), buffer);
    }

    public Object readValueOfType(byte type, ByteBuffer buffer) {
        if (type < 0 || type > 14 || type == 5) {
            throw new IllegalArgumentException("Message corrupted");
        }
        if (type < 7) {
            // Codes 0 to 2 decode to null, true and false; codes 3, 4 and 6 read a number, and
            // only the double is aligned.
            return type < 3 ? (type == 0 ? null : type == 1) : readNumber(buffer, KINDS[type], type == 6);
        }
        int size = buffer.get() & 0xff;
        // getChar reads the two-byte size unsigned, so sizes up to 65535 stay positive.
        size = size < 254 ? size : size == 254 ? buffer.getChar() : buffer.getInt();
        if (type < 9) {
            byte[] bytes = new byte[size];
            buffer.get(bytes);
            return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
        }
        if (type == 12 || type == 13) {
            List<Object> list = new ArrayList<>();
            // Both containers are built, but only the one for this code is returned; a repeated
            // map key keeps its later value.
            Map<Object, Object> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                if (type == 12) {
                    list.add(readValue(buffer));
                } else {
                    map.put(readValue(buffer), readValue(buffer));
                }
            }
            return type == 12 ? list : map;
        }
        Object array = Array.newInstance(KINDS[type], size);
        for (int i = 0; i < size; i++) {
            Array.set(array, i, readNumber(buffer, KINDS[type], true));
        }
        return array;
    }

    private static Object readNumber(ByteBuffer buffer, Class<?> kind, boolean aligned) {
        while (aligned && buffer.position() % width(kind) != 0) {
            buffer.get();
        }
        return kind == int.class ? (Object) buffer.getInt() : kind == long.class ? (Object) buffer.getLong()
                : kind == float.class ? (Object) buffer.getFloat() : (Object) buffer.getDouble();
    }
}
