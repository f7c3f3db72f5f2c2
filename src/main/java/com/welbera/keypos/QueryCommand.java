/*
 * Builds a fixed 0x7E/0x44 command with p1 0x02, p2 0x01 and no body.
 */
package com.welbera.keypos;

public class QueryCommand extends ApduCommand {

	public QueryCommand() {
		this.cla = (byte) 0x7E;
        this.ins = (byte) 0x44;
        this.p1 = 0x02;
        this.p2 = 0x01;
        this.data = null;
        this.le = 0;
	}
}
