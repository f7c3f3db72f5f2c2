package com.welbera.bluetooth.error;

/**
 * CommException subtype whose constructor fixes the error code at -201.
 */
public class ReceiveException extends CommException {

	public ReceiveException() {
		super(-201);
	}

}
