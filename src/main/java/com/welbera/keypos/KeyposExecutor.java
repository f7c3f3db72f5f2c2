/*
 * Runs one command at a time over the shared BluetoothClient. A busy flag, taken by acquire,
 * rejects any call that overlaps another, and each path frees it in a finally block. transceive
 * first sends a wake command and ignores its outcome, then sends the real command. A 0xCCFF status
 * word causes exactly one more send through transceiveRetry. A null reply becomes
 * ReadTimeoutException or BluetoothException -501, and a failed send becomes -401.
 */
package com.welbera.keypos;

import android.content.Context;
import android.util.Log;

import com.welbera.keypos.exception.CardStatusException;
import com.welbera.keypos.exception.StatusWordException;

public class KeyposExecutor {
	
	private byte[] buffer = null;
	
	public final int STATUS_IDLE = 0;
	public final int STATUS_BUSY = 1;
	/**
	 * Every read and write goes through the synchronized methods below, so threads see the same
	 * value.
	 */
	private int state = STATUS_IDLE;
	
	public final int SW_SUCCESS = 0x9000;
	
	private Context context;
	public KeyposExecutor(){
	}

	public KeyposExecutor(Context context) {
		this.context = context;
	}

	private synchronized void setState(int state){
		this.state = state;
	}

	/**
	 * Tests the flag and sets it in one synchronized step, so two callers cannot both get the
	 * device.
	 */
	private synchronized boolean acquire(){
		if(state != STATUS_IDLE){
			return false;
		}
		state = STATUS_BUSY;
		return true;
	}

	/**
	 * This path sends once with no 0xCCFF handling, so a second 0xCCFF comes back to the caller as
	 * StatusWordException.
	 */
	private byte[] transceiveRetry(ApduCommand command, int timeout) throws com.welbera.bluetooth.exception.BluetoothException, CardStatusException, StatusWordException{
		if(!acquire()){
			throw new com.welbera.bluetooth.exception.DeviceBusyException();
		}
		try {
			if(com.welbera.bluetooth.BluetoothClient.getInstance(context).send(command.toBytes())) {
				// The timeout is multiplied by 1000 before it reaches receive, so executeWake(3)
				// passes 3000.
				byte[] data = com.welbera.bluetooth.BluetoothClient.getInstance(context).receive(timeout * 1000);

				if (data != null) {
					return command.parseResponse(data);
				} else {
					String error = com.welbera.bluetooth.BluetoothClient.getInstance(context).getLastError();
					Log.d("Bluetooth", "Receive Error:" + error);
					if ("read timeout".equals(error)) {
						throw new com.welbera.bluetooth.exception.ReadTimeoutException();
					} else {
						throw new com.welbera.bluetooth.exception.BluetoothException(-501);
					}

				}
			}else{
					throw new com.welbera.bluetooth.exception.BluetoothException(-401);
				}
		} finally {
			setState(STATUS_IDLE);
		}
	}

	public synchronized int getState() {
		return state;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	/**
	 * Returns the reply body, or null when the status word has no body or when a card status reply
	 * is only printed.
	 */
	public byte[] executeWake(int timeout)throws com.welbera.bluetooth.exception.BluetoothException, CardStatusException, StatusWordException{
		Log.i("BlueKeypos","executeWake");
		WakeCommand wakeCommand = new WakeCommand();
		byte[] res = null;

		if (!acquire()) {
			throw new com.welbera.bluetooth.exception.DeviceBusyException();
		}

		setBuffer(null);
		try {
			if (com.welbera.bluetooth.BluetoothClient.getInstance(context).send(wakeCommand.toBytes())) {

				byte[] data = com.welbera.bluetooth.BluetoothClient.getInstance(context).receive(timeout * 1000);
				if (data != null) {
					try {
						res = wakeCommand.parseResponse(data);
					} catch (StatusWordException e) {
						// status word 0xCCFF: send the command once more
						if (e.getCode() != 0xccff) {
							// Any other code is thrown again as a plain StatusWordException, so an
							// InvalidFrameException (-1) loses its subtype.
							throw new StatusWordException(e.getCode());
						}
						// The flag must be freed first, because transceiveRetry calls acquire and
						// would otherwise throw DeviceBusyException.
						setState(STATUS_IDLE);
						res = transceiveRetry(wakeCommand, timeout);
					} catch (CardStatusException ex) {
						ex.printStackTrace();
					}
				} else {
					String error = com.welbera.bluetooth.BluetoothClient.getInstance(context).getLastError();
					Log.d("Bluetooth", "Receive Error:" + error);
					if ("read timeout".equals(error)) {
						throw new com.welbera.bluetooth.exception.ReadTimeoutException();
					} else {
						throw new com.welbera.bluetooth.exception.BluetoothException(-501);
					}
				}
			}else{
				throw new com.welbera.bluetooth.exception.BluetoothException(-401);
			}
		} finally {
			setState(STATUS_IDLE);
		}
		return res;
	}
	
	public byte[] transceive(ApduCommand command, int timeout) throws com.welbera.bluetooth.exception.BluetoothException, CardStatusException, StatusWordException{
		try {
			// The wake exchange takes the busy flag and frees it before this point, so the acquire
			// below can succeed.
			executeWake(3);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		if(!acquire()){
			throw new com.welbera.bluetooth.exception.DeviceBusyException();
		}
		try {
			if(com.welbera.bluetooth.BluetoothClient.getInstance(context).send(command.toBytes())) {

				byte[] data = com.welbera.bluetooth.BluetoothClient.getInstance(context).receive(timeout * 1000);

				if (data != null) {
					try {
						return command.parseResponse(data);
					} catch (StatusWordException e) {
						// status word 0xCCFF: send the command once more
						if (e.getCode() == 0xccff) {
							// Freed for the same reason as in executeWake; the retry takes the
							// flag again and frees it.
							setState(STATUS_IDLE);
							return transceiveRetry(command, timeout);
						} else {
							throw new StatusWordException(e.getCode());
						}
					}
				} else {
					String error = com.welbera.bluetooth.BluetoothClient.getInstance(context).getLastError();
					Log.d("Bluetooth", "Receive Error:" + error);
					if ("read timeout".equals(error)) {
						throw new com.welbera.bluetooth.exception.ReadTimeoutException();
					} else {
						throw new com.welbera.bluetooth.exception.BluetoothException(-501);
					}
				}
			}else{
				throw new com.welbera.bluetooth.exception.BluetoothException(-401);
			}
		} finally {
			setState(STATUS_IDLE);
		}
	}
}
