package com.newland.mtypex.frame;

import com.newland.mtypex.codec.FieldBytes;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.List;

/** Fields marked @FrameUnitField, written and read in order through their converters. */
public abstract class FrameUnitBody {
    private static final Comparator<FrameUnitField> BY_ORDER = Comparator.comparingInt(FrameUnitField::order);

    static List<Field> fields(Class<?> type) {
        return FieldBytes.fields(type, FrameUnitField.class, BY_ORDER);
    }

    static void writeFields(Object owner, ByteArrayOutputStream out) throws Exception {
        for (Field f : fields(owner.getClass())) {
            FrameUnitField uf = f.getAnnotation(FrameUnitField.class);
            byte[] data = uf.converter().getDeclaredConstructor().newInstance().encode(f.get(owner));
            if (uf.singleObjLen() > 0 && data.length > uf.singleObjLen()) {
                // numbers come out wider than their field: keep the low-order bytes, which must hold the value
                for (int i = 0; i < data.length - uf.singleObjLen(); i++) {
                    if (data[i] != 0) {
                        throw new IllegalArgumentException(f.getName() + " does not fit in " + uf.singleObjLen() + " byte(s)");
                    }
                }
                data = java.util.Arrays.copyOfRange(data, data.length - uf.singleObjLen(), data.length);
            }
            FieldBytes.write(out, data, uf.singleObjLen(), uf.bodyLen(), f.getName());
        }
    }

    public static <T extends FrameUnitBody> T decode(Class<T> type, byte[] body) throws Exception {
        Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T result = ctor.newInstance();
        ByteBuffer in = ByteBuffer.wrap(body);
        for (Field f : fields(type)) {
            FrameUnitField uf = f.getAnnotation(FrameUnitField.class);
            byte[] data = FieldBytes.read(in, uf.singleObjLen(), uf.bodyLen(), f.getName());
            f.set(result, uf.converter().getDeclaredConstructor().newInstance().decode(data, 0, data.length));
        }
        return result;
    }

    /** Writes this body's fields (the command bytes are the frame's). */
    public byte[] encodeBody() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeFields(this, out);
        return out.toByteArray();
    }
}
