/*
 * Carries the status word of a reply whose status was not 0x9000.
 */
package com.welbera.keypos.exception;

public class StatusWordException extends Exception{

	private int code;
	
	public StatusWordException(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
