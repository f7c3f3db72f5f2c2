/*
 * Builds one command frame from a header of four bytes, an optional body and an expected reply
 * length, and checks the status word at the end of the reply. Subclasses only set the protected
 * fields in their constructors. A sender calls toBytes, then passes the reply to parseResponse on
 * the same object, because the length check reads le.
 */
package com.welbera.keypos;

import com.welbera.util.LogUtil;
import com.welbera.keypos.exception.CardStatusException;
import com.welbera.keypos.exception.InvalidFrameException;
import com.welbera.keypos.exception.StatusWordException;

public class ApduCommand {
	
	protected static final LogUtil log = new LogUtil(ApduCommand.class.getSimpleName(),true);
	protected byte cla;
	protected byte ins;
	protected byte p1;
	protected byte p2;
	protected byte[] data;
	/**
	 * A value below zero leaves the two-byte trailer out of toBytes; zero or below lets a reply of
	 * any length of two or more bytes pass.
	 */
	protected int le;
	
	/**
	 * A reply must hold at least the two status bytes, and when le is positive its body must be
	 * exactly le bytes long.
	 */
	private boolean isLengthValid(byte[] data) {
		if (data.length < 2) {
			return false;
		}
		if (le <= 0) {
			return true;
		}
		return data.length == le + 2;
	}
	
	/**
	 * The frame is cla, ins, p1, p2, then a two-byte body length and the body, then two le bytes.
	 * Example: a 3-byte body with le 0 gives 4+2+3+2 = 11 bytes, and no body gives 6.
	 */
	public byte[] toBytes(){
		int length = 0;
		if(data != null){
			length = 2/*length byte*/+data.length+4;
		}
		else {
			length = 4;
		}
		int l;
		if (le < 0) {
			l = length;
		} else {
			l = length + 2;
		}
		byte[] result = new byte[l];
        result[0] = this.cla;
        result[1] = this.ins;
        result[2] = this.p1;
        result[3] = this.p2;
        if(this.data != null){
        	result[4] = com.welbera.util.ByteUtil.highByte(this.data.length);
        	result[5] = com.welbera.util.ByteUtil.lowByte(this.data.length);
       		System.arraycopy(this.data, 0, result, 6, this.data.length);
        }

        if(this.le>=0){
        	result[result.length-2] = com.welbera.util.ByteUtil.highByte(this.le);
        	result[result.length-1] = com.welbera.util.ByteUtil.lowByte(this.le);
           
        }
        log.info("onSend frame "+com.welbera.util.ByteUtil.toHexString(result));
        return result;
    }

	public byte[] parseResponse(byte[] data) throws CardStatusException, StatusWordException{
	        int sw;
	        log.info("onReceive frame "+com.welbera.util.ByteUtil.toHexString(data));
    		if (!isLengthValid(data)) {
    			throw new InvalidFrameException();
    		}
	        sw = com.welbera.util.ByteUtil.toInt(data[data.length-2],data[data.length-1]);
    		// A first status byte of 0x61 is tested before the 0x9000 check and raises
    		// CardStatusException with the body and the second status byte.
    		if (data[data.length - 2] == 0x61) {
    			byte[] response = new byte[data.length - 2];
    			System.arraycopy(data, 0, response, 0, response.length);
    			throw new CardStatusException(response, data[data.length - 1]);
    		}
	        if(sw != 0x9000)
	        	throw new  StatusWordException(sw);
	        // A reply of only the status word returns null, not an empty array; 01 02 90 00
	        // returns {01, 02}.
	        if(data.length-2 == 0)
	        	return null;
	        byte[] result = new byte[data.length-2];
			System.arraycopy(data, 0, result, 0, result.length);
			return result;
    }

}
