/*
 * Builds the fixed 0x62/0x14 command with no body that KeyposExecutor sends before each
 * transceive.
 */
package com.welbera.keypos;

public class WakeCommand extends ApduCommand {

	public WakeCommand() {
		this.cla = (byte) 0x62;
        this.ins = (byte) 0x14;
        this.p1 = 0x00;
        this.p2 = 0x00;
        this.data = null;
        this.le = 0x00;
	}
}
