package com.newland.mtypex.command;

import com.newland.mtypex.codec.FieldBytes;
import com.newland.mtypex.protocol.AbstractCommandResponse;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.CommandField;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * A PIN-pad command declared with @CommandEntity/@CommandField. encode() writes the command code
 * and then each field, in index order, through its serializer.
 */
public abstract class AbstractCommand {
    public static final Comparator<CommandField> BY_INDEX = Comparator.comparingInt(CommandField::index);

    public byte[] encode() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(getClass().getAnnotation(CommandEntity.class).code());
        for (Field f : FieldBytes.fields(getClass(), CommandField.class, BY_INDEX)) {
            CommandField cf = f.getAnnotation(CommandField.class);
            byte[] data = cf.serializer().getDeclaredConstructor().newInstance().serialize(f.get(this), cf.maxLen());
            FieldBytes.write(out, data, cf.minLen() == cf.maxLen() ? cf.maxLen() : 0, cf.maxLen(), f.getName());
        }
        return out.toByteArray();
    }

    /** Reads the device's reply body into this command's response class. */
    public AbstractCommandResponse decodeResponse(byte[] body) throws Exception {
        return AbstractCommandResponse.decode(getClass().getAnnotation(CommandEntity.class).responseClass(), body);
    }
}
