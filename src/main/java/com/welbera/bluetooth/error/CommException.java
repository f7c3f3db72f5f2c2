package com.welbera.bluetooth.error;

/**
 * Checked exception carrying an integer error code, read back with getErrorCode.
 */
public class CommException extends Exception {
	private int errorCode;
	
	public CommException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

}
