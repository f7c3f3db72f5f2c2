/*
 * Reports a reply that failed the length check, using the code -1.
 */
package com.welbera.keypos.exception;

public class InvalidFrameException extends StatusWordException {

	public InvalidFrameException() {
		super(-1);
	}

}
