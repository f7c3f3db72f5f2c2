/*
 * Wraps one serial device as a blocking byte pipe: the constructor records the path and an
 * attribute string, open() parses that string and opens the port, and send() and receive() then
 * use the port's streams until close(). Failures surface as SerialPortException with one code per
 * stage: 9 for bad attributes, 1 for open, 2 for send and 3 for receive. The volatile receiving
 * flag is shared with cancelReceive(), clearInput() and close(), so another thread can stop a
 * receive in progress.
 */
package com.pax.serialport;

import android.util.Log;

import android_serialport_api.SerialPortPax;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortConnector {
	private String devicePath;
	private SerialPortPax port;
	private int baudRate;
	private int dataBits;
	private int  parity;
	private int stopBits;
	private int openTimeout;
	private int recvTimeout;
	private InputStream input;
	private OutputStream output;
	private volatile boolean receiving = false;
	private boolean opened = false;
	private String attributes;
	
	public SerialPortConnector(String devicePath,String attributes){
		this.devicePath = devicePath;
		this.attributes = attributes;
		
		// These are defaults only, because open() always replaces them with values parsed from
		// attributes.
		this.baudRate = 115200;
		this.dataBits = 8;
		this.parity = 'N';
		this.stopBits = 1;
		this.openTimeout = 5000;
		this.recvTimeout = 10000;
		this.opened = false;
	}
	
	// attributes: "baudRate,dataBits,parity,stopBits"
	private void parseAttributes(String attributes) throws SerialPortException{
		// For example, "9600,8,E,1" gives 9600 baud, 8 data bits, parity 'E' and 1 stop bit. A
		// non-numeric field throws NumberFormatException unwrapped, because open calls this
		// outside its try.
		String[] params = attributes.split(",");
		if(params.length!=4)
		{
			Log.e("SerialPort", "connect error - attr error : "+attributes);
			throw new SerialPortException(9);
		}
		this.baudRate = Integer.parseInt(params[0].trim());
		this.dataBits = Integer.parseInt(params[1].trim());
		this.parity = params[2].trim().charAt(0);
		this.stopBits = Integer.parseInt(params[3].trim());
	}

	public void open() throws SerialPortException  {
		this.parseAttributes(this.attributes);
		try {
			port = new SerialPortPax(
					new File(devicePath), baudRate, dataBits, parity, stopBits, 0);
			output = port.b();
			input = port.a();
			opened = true;
		} 
		catch(SecurityException e){
			e.printStackTrace();
			Log.e("SerialPort", "connect error - SecurityException");
			throw new SerialPortException(1);
		}
		catch (IOException e) {
			e.printStackTrace();
			Log.e("SerialPort", "connect error - IOException");
			throw new SerialPortException(1);
		} catch (Exception e) {
			throw new SerialPortException(1);
		}
	}

	public void send(byte[] data) throws SerialPortException {
		if (output == null || port == null) {
			throw new SerialPortException(2);
		}
		try {
			// The code-2 exception thrown here is caught by the catch below and replaced by
			// another with the same code.
			if(!port.c()) {
				Log.e("SerialPort", "send error - fd is not valid");
				throw new SerialPortException(2);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			throw new SerialPortException(2);
		}
		try {
			output.write(data);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SerialPortException(2);
		}
	}

	public byte[] receive(int size) throws SerialPortException {
		if (input == null || port == null) {
			throw new SerialPortException(3);
		}
		byte[] tempBuffer = null;
		tempBuffer = new byte[size];
		int totalRead = 0;
		receiving = true;
		long timeStart = System.currentTimeMillis();
		// The deadline is fixed on entry, so setRecvTimeout only affects later calls. Another
		// thread can end the loop earlier by clearing receiving.
		long timeLimit = timeStart + recvTimeout;
		while (receiving) {
			if(totalRead >= size
					|| System.currentTimeMillis() >= timeLimit)
				break;
			
			try {
				if (input == null || port == null) {
					throw new SerialPortException(3);
				}
				if(!port.c()) {
					Log.e("SerialPort", "recv error - fd is not valid");
					throw new SerialPortException(3);
				}
				int count = input.available();
				if (count <= 0) {
					// When nothing is available, the loop goes straight back to recheck size,
					// deadline and flag, without sleeping.
					continue;
				}
				// Each read is capped at the remaining space; for example, with size 16 and 10
				// bytes already read, at most 6 more are read.
				int maxReceiveSize = size - totalRead;
				totalRead += input.read(tempBuffer, totalRead, maxReceiveSize);
			} 
			catch(IOException e1){
				e1.printStackTrace();
				Log.e("SerialPort", "recv IOException");
				// An IOException keeps the bytes read so far, while any other failure discards
				// them and throws code 3.
				break;
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e("SerialPort", "recv Exception");
				throw new SerialPortException(3);
			}
		}
		receiving = false;

		byte[] recvData = null;
		// Returns the full buffer, a trimmed copy when data fell short, or an empty array when
		// nothing arrived; size 0 returns the zero-length buffer.
		if(totalRead == size){
			recvData = tempBuffer;
		}
		else if(totalRead > 0 && totalRead < size){
			Log.w("SerialPort", "recv not enough data");
			recvData = new byte[totalRead];
			System.arraycopy(tempBuffer, 0, recvData, 0, totalRead);
		}
		else if(totalRead == 0){
			Log.w("SerialPort", "recv nothing");
			recvData = new byte[0];
		}
		else{
			recvData = new byte[0];
		}
		return recvData;
	}

	public void close() {
		opened = false;
		receiving = false;
		// Each resource is closed in its own try, so one failure does not skip the rest. The
		// nulled fields make later send and receive fail with codes 2 and 3.
		if(port!=null){
			try{
				port.close();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		port = null;
		if (output != null) {
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		output = null;
		if (input != null) {
			try {
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		input = null;
	}
	
	public void setRecvTimeout(int timeout) {
		recvTimeout = timeout;
	}
	
	public boolean isOpen() {
		return opened;
	}

	public void cancelReceive() {
		receiving = false;
	}
	
	public void clearInput(){
		// Stops any receive in progress, then skips only the bytes currently reported as
		// available.
		receiving = false;
		if(input != null){
			try{
				int ava = input.available();
				if(ava==0) return;
				input.skip(ava);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}	
}
