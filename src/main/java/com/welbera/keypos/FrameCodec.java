/*
 * Wraps a command frame for the Bluetooth link and unwraps a received one. pack puts the marker
 * bytes AA 55 and a two-byte payload length in front, and a CRC-16 of the payload after it. unpack
 * reads the length from bytes 2 and 3, copies that many bytes from offset 4, and compares the last
 * two bytes with a CRC it computes again. Only the payload is covered by the CRC.
 */
package com.welbera.keypos;

import android.util.Log;

public class FrameCodec {
	
	// CRC-16 with reflected polynomial 0x8408, returned with its two bytes swapped
	private static int crc16(byte[] rcv_buff, int tmp_len) {
		int index, crc, j, pos;
		index = 0;
		crc = 0xffff;
		for (pos = 0; pos < tmp_len; pos++) {
			short tmp_buf = (short) rcv_buff[pos];
			if (rcv_buff[pos] < 0)
				tmp_buf = (short) ((short) rcv_buff[pos] & 0xff);
			crc = (short) (crc ^ tmp_buf);
			for (j = 0; j < 8; j++) {
				index = (short) ((crc >> 1) & (0x7fff));
				if ((short) (crc & 0x0001) == 1)
					crc = (short) (index ^ (0x8408));
				else
					crc = index;
				// Masking keeps crc inside 16 bits after the sign extension that the short casts
				// can cause.
				crc = (short) crc & 0xffff;
			}
		}

		// The bytes are swapped at the end: a register value of 0x1234 is returned as 0x3412.
		short high = (short) (crc / 256);
		short low = (short) (crc % 256);
		crc = (low << 8) | high;
		return (crc);
	}

	/**
	 * A null frame returns null. Example: 5 payload bytes give 11 bytes, namely AA 55, the length
	 * 5 split across bytes 2 and 3, the payload, then the swapped CRC.
	 */
	public static byte[] pack(byte[] frame){
		byte[] result = null;
		if(frame != null){
			int frameLen = frame.length+4+2;
			result = new byte[frameLen];
			result[0] = (byte) 0xAA;
			result[1] = (byte) 0x55;
			result[2] = com.welbera.common.util.DataUtil.lowByte(result.length-6);
			result[3] = com.welbera.common.util.DataUtil.highByte(result.length-6);
			System.arraycopy(frame, 0, result, 4, frame.length);
			int crc = crc16(frame, frame.length);
			result[result.length-2] = com.welbera.common.util.DataUtil.lowByte(crc);
			result[result.length-1] = com.welbera.common.util.DataUtil.highByte(crc);
			Log.i("BluetoothSend", "onSend frame bluetooth " + com.welbera.common.util.DataUtil.toHexString(result));
		}
		return result;
	}
	
	public  static byte[] unpack(byte[] frame) throws com.welbera.bluetooth.exception.BluetoothException{
		Log.i("BluetoothSend", "onreceive frame " + com.welbera.common.util.DataUtil.toHexString(frame));
		// The bytes are read in reverse order here because pack writes the low byte first.
		int len = com.welbera.common.util.DataUtil.toInt(frame[3],frame[2]);
		Log.i("BluetoothSend", ":"+len);
		byte[] payload = new byte[len];
		// If the frame is shorter than the length it declares, the copy fails, and the failure is
		// turned into BluetoothException 0xffff.
		try{
			System.arraycopy(frame, 4, payload,0, payload.length);
		}catch (Exception e){
			throw new com.welbera.bluetooth.exception.BluetoothException(0xffff);
		}
		int crc = com.welbera.common.util.DataUtil.toInt(frame[frame.length-1],frame[frame.length-2]);
		if(crc != crc16(payload,payload.length)){
			Log.i("BluetoothSend", "crc \u93cd\uffe0\u7359\u9351\u6d2a\u654a\u951b\u4f8a\u7d12");
			throw new com.welbera.bluetooth.exception.BluetoothException(0xffff);
		}
		return payload;
	}
}
