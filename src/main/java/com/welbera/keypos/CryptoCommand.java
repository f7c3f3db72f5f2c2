/*
 * Builds the frame for one cryptographic command; for most algo values it puts a two-byte header
 * in front of the data.
 */
package com.welbera.keypos;

import com.welbera.bluetooth.util.ArrayUtil;
import com.welbera.common.util.DataUtil;

public class CryptoCommand extends ApduCommand {

	public CryptoCommand(byte algo, DataUtil.CipherMode blockType, byte[] data){
		cla = (byte) 0x80;
		ins = 0x15;
		p1 = 0x00;
		p2 = algo;
		// 0xF0 is negative as a Java byte, so it never falls in the 0x01–0x04 range below.
		// Example: algo 0x02 with 28 data bytes gives the header {mode, 16}.
		if(algo == 0x00 || algo == (byte) 0xF0 ){
			this.data = data;
		} else{
			byte[] header = new byte[2];
			if(blockType == DataUtil.CipherMode.ECB)
				header[0] = 0x00;
			else
				header[0] = 0x01;
			if(algo >= 0x01 && algo <= 0x04)
				header[1] = ArrayUtil.toByte(data.length - 8 - 4);
			else
				header[1] = ArrayUtil.toByte(data.length - 8);
			this.data = ArrayUtil.concat(header, data);
		}
		le = 0;
	}
	
    
}
