package com.tortebex.easylink.model;

import java.util.EnumMap;
import java.util.Map;

/**
 * The commands the client sends to the EasyLink server, each a command type and sub-type that
 * open a request packet. Type 0x01 is the link group: 0x01 connect, 0x02 disconnect.
 */
public class Command {
    public enum CommandType {
        CMD_COMM_CONNECT, CMD_COMM_DISCONNECT
    }

    private static final Map<CommandType, Command> commands = new EnumMap<>(CommandType.class);

    static {
        commands.put(CommandType.CMD_COMM_CONNECT, new Command((byte) 0x01, (byte) 0x01));
        commands.put(CommandType.CMD_COMM_DISCONNECT, new Command((byte) 0x01, (byte) 0x02));
    }

    private final byte type;
    private final byte subType;

    private Command(byte type, byte subType) {
        this.type = type;
        this.subType = subType;
    }

    public static Map<CommandType, Command> getCommands() {
        return commands;
    }

    public byte getType() {
        return type;
    }

    public byte getSubType() {
        return subType;
    }
}
