package com.welbera.bluetooth.error;

/**
 * CommException with code -101, thrown by parseFrame on checksum mismatch.
 */
public class CrcException extends CommException {

	public CrcException() {
		super(-101);
	}

}
