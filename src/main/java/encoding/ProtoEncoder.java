package encoding;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Encodes a value object as protobuf: each getter marked @Protobuf(tag) becomes a field (ints and
 * longs as varints, booleans as 0/1, strings and nested objects length-delimited, lists repeated).
 * Nulls, empty strings and zeros are left out, as proto3 does.
 */
public final class ProtoEncoder {
    public static byte[] encode(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeObject(out, value);
        return out.toByteArray();
    }

    private static void writeObject(ByteArrayOutputStream out, Object value) {
        Method[] methods = value.getClass().getMethods();
        Arrays.sort(methods, Comparator.comparingInt(m -> m.isAnnotationPresent(Protobuf.class) ? m.getAnnotation(Protobuf.class).tag() : 0));
        for (Method m : methods) {
            Protobuf field = m.getAnnotation(Protobuf.class);
            if (field == null || m.getParameterCount() != 0) continue;
            Object v;
            try {
                v = m.invoke(value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (v instanceof List) {
                for (Object item : (List<?>) v) writeField(out, field.tag(), item);
            } else {
                writeField(out, field.tag(), v);
            }
        }
    }

    private static void writeField(ByteArrayOutputStream out, int tag, Object v) {
        if (v == null) return;
        if (v instanceof Integer || v instanceof Long || v instanceof Boolean || v instanceof Enum) {
            long n = v instanceof Boolean ? ((Boolean) v ? 1 : 0)
                    : v instanceof Enum ? ((Enum<?>) v).ordinal() : ((Number) v).longValue();
            if (n == 0) return;
            writeVarint(out, (long) tag << 3);
            writeVarint(out, n);
            return;
        }
        byte[] bytes = v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8) : encode(v);
        if (bytes.length == 0) return;
        writeVarint(out, ((long) tag << 3) | 2);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, long n) {
        while ((n & ~0x7FL) != 0) {
            out.write((int) ((n & 0x7F) | 0x80));
            n >>>= 7;
        }
        out.write((int) n);
    }
}
