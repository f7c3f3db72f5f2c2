package com.welbera.bluetooth.error;

/**
 * CommException subtype whose constructor fixes the error code at -601.
 */
public class TimeoutException extends CommException {

	public TimeoutException() {
		super(-601);
	}

}
