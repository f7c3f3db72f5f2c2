/*
 * CommException subtype whose protected constructor always sets error code 0.
 */
package com.welbera.bluetooth.error;

public class BaseCommException extends CommException {

	protected BaseCommException() {
		super(0);
	}

}
