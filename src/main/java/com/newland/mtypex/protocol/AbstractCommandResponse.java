package com.newland.mtypex.protocol;

import com.newland.mtypex.codec.FieldBytes;
import com.newland.mtypex.command.AbstractCommand;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/** A command's reply, read field by field in index order as its @CommandField annotations say. */
public abstract class AbstractCommandResponse {
    public static <T extends AbstractCommandResponse> T decode(Class<T> type, byte[] body) throws Exception {
        Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T response = ctor.newInstance();
        ByteBuffer in = ByteBuffer.wrap(body);
        for (Field f : FieldBytes.fields(type, CommandField.class, AbstractCommand.BY_INDEX)) {
            CommandField cf = f.getAnnotation(CommandField.class);
            byte[] data = FieldBytes.read(in, cf.minLen() == cf.maxLen() ? cf.maxLen() : 0, cf.maxLen(), f.getName());
            f.set(response, cf.serializer().getDeclaredConstructor().newInstance().deserialize(data, f.getType()));
        }
        return response;
    }
}
