/*
 * Builds a 0x7E/0x41 command that carries the slot, the data type and the given body unchanged.
 */
package com.welbera.keypos;

public class DataCommand extends ApduCommand {

	public DataCommand(byte slotId, byte dataType, byte[] data) {
		this.cla = (byte) 0x7E;
        this.ins = (byte) 0x41;
        this.p1 = slotId;
        this.p2 = dataType;
        this.data = data;
        this.le = 0x00;
	}
}
