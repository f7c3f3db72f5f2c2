/*
 * A checked exception holding the numeric failure code from the connector.
 */
package com.pax.serialport;

public class SerialPortException extends Exception{
	public SerialPortException(int code){
		this.code = code;
	}
	private int code = 0;
}
