/*
 * Holds one delegate in a static field and passes each overridden call through to it, so every
 * DeviceBridge instance drives the same delegate. The constructor replaces that delegate with one
 * built from the given context and callback. The no-argument a() forwards and then drops it, after
 * which the guarded calls do nothing and the boolean ones return false. The nested enums tie each
 * constant to a fixed int code from 1 to 4, and DeviceCallback lists the events a caller
 * implements.
 */
package com.velraria.bridge;

import android.content.Context;

import com.newland.c.d;

/**
 * Wraps a single shared reader device and forwards calls to it while it is open.
 */
public final class DeviceBridge extends d {

	/**
	 * Static, so constructing a second bridge replaces the delegate that earlier instances forward
	 * to.
	 */
	private static d device;
	public enum DeviceStatus {
		STATUS_IDLE(1),
		STATUS_WAIT_DEVICE(2),
		STATUS_DETECTING(3),
		STATUS_READY(4);
		private int state;
		private DeviceStatus(int state)
		{
			this.state = state;
		}
		public int getState()
		{
			return state;
		}
	};
	
	public enum DecodeError {
		DECODE_SWIPE_FAIL(1),
		DECODE_CRC_ERROR(2),
		DECODE_COMM_ERROR(3),
		DECODE_UNKNOWN_ERROR(4);
		private int decode;
		private DecodeError(int decode) {
			this.decode = decode;
		}
		
		public int getDecode()
		{
			return decode;
		}
	}
	
	public interface DeviceCallback {
		public void onOpen();
		public void onError(int errorCode, String error);
		public void onDisconnect();
		public void onMessage(final String message);
		public void onData(final byte[] arq, int len);
		public void onDetecting();
		public void onCancel();
		public void onDecodeError(DecodeError error);
		public void onReady();
		public void onStatus(int status);
	}
	
	/**
	 * The callback goes straight to d.a and is not kept by this class.
	 */
	public DeviceBridge(Context context, final DeviceCallback callback)
	{
		device = d.a(context, callback);
	}
	
	@Override
	public void a()
	{
		if (device != null)
			device.a();
		// Cleared even when already null, so every later guarded call is skipped until a new
		// bridge is constructed.
		device = null;
	}
	
	@Override
	public void a(int timeout)
	{
		if (device != null)
			device.a(timeout);
	}
	
	@Override
	public boolean a(byte[] message)
	{
		if (device != null)
			return device.a(message);
		
		return false;
	}
	
	@Override
	public DeviceStatus b()
	{
		if (device != null)
			return device.b();
		
		return null;
	}
	
	@Override
	public void c()
	{
		if (device != null)
			device.c();
	}
	
	@Override
	public void d()
	{
		if (device != null)
			device.d();
	}
	
	@Override
	public boolean e()
	{
		if (device != null)
			return device.e();
		
		return false;
	}
}
