/*
 * Decodes one received frame and computes its checksum: parseFrame reads the payload length from
 * bytes 2 and 3, copies that many bytes from offset 4, and compares crc16 of the payload with the
 * two trailing bytes, throwing a CommException subtype when either step fails.
 */
package com.welbera.bluetooth.connection;

import com.welbera.bluetooth.error.CommException;
import com.welbera.bluetooth.error.CrcException;
import com.welbera.bluetooth.util.ByteUtil;
import com.welbera.bluetooth.util.Logger;

public class FrameCodec {
	protected byte[] buffer = null;

	private static final Logger logger = new Logger(
			FrameCodec.class.getSimpleName(), true);

	/**
	 * CRC-16 over the first length bytes, starting from all ones and shifting right with the
	 * reflected polynomial 0x8408, with no final inversion; the two result bytes are swapped, so
	 * 0x1234 comes back as 0x3412.
	 */
	public static int crc16(byte[] bytes, int length) {
		int crc = -1;
		for (int j = 0; j < length; j++) {
			crc ^= (bytes[j] < 0) ? (bytes[j] & 0xff) : bytes[j];
			for (int i = 0; i < 8; i++) {
				int shifted = (crc >> 1) & 0x7fff;
				if ((short) (crc & 0x0001) == 1)
					shifted ^= 0x8408;
				crc = shifted & 0xffff;
			}
		}
		// 高位在后交换
		return (short) (crc % 256) << 8 | (short) (crc / 256);
	}

	public static byte[] parseFrame(byte[] data) throws CommException {
		logger.debug("onreceive frame " + ByteUtil.toHexString(data));

		int lenPackage = ByteUtil.toInt(data[3], data[2]);
		logger.debug(":" + lenPackage);

		byte[] msgBuf = new byte[lenPackage];

		// 取得payload
		try {
			System.arraycopy(data, 4, msgBuf, 0, msgBuf.length);
		} catch (Exception e) {
			// A length field larger than the bytes after the header surfaces as error code 65535.
			throw new CommException(65535);
		}

		int crc = ByteUtil.toInt(data[data.length - 1], data[data.length - 2]);
		logger.debug("crc=" + Integer.toHexString(crc));
		// Only the payload is checksummed; the header bytes are not covered.
		if (crc != crc16(msgBuf, msgBuf.length)) {
			logger.debug("crc 校验出错！！");
			throw new CrcException();
		}

		return msgBuf;
	}

}
