/*
 * Carries the reply body and the status byte that parseResponse gives with a 0x61 status.
 */
package com.welbera.keypos.exception;

public class CardStatusException extends Exception{
	private byte[] data;
	private int sw;
	
	public CardStatusException(byte[] data, int sw) {
		// An empty body leaves data null, so getData returns null; a null array fails at
		// data.length.
		if(data.length>0) {
			this.data = new byte[data.length];
			System.arraycopy(data, 0, this.data, 0, data.length);
		}
		this.sw = sw;
	}

	public byte[] getData() {
		return data;
	}
}
