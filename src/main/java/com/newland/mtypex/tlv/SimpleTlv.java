/*
 * Holds one BER-TLV element, made of a tag and a raw value. pack() serialises it as the tag bytes,
 * then the length bytes from getL(), then the value.
 */
package com.newland.mtypex.tlv;

import com.newland.mtype.tlv.TLVMsg;
import com.newland.mtype.util.ISOUtils;

public class SimpleTlv implements TLVMsg {
    private int tag;
    protected byte[] value;
    
    public SimpleTlv(){}
    public SimpleTlv(int tag,byte[] value){
    	this.setTag(tag);
    	this.value = value;
    }
    public void setTag(int tag){
    	// The tag is stored after ISOUtils.toBERTLVTag, so getTag() returns the converted tag, not
    	// the argument.
    	this.tag = ISOUtils.toBERTLVTag(tag);
    }
    public void setValue(byte[] value){
    	this.value = value;
    }

    // BER length: short form up to 127, otherwise 0x80 | byte count followed by the big-endian length
	public byte[] getL() {
        if (value == null) {
            // A null value is encoded as a single zero length byte.
            return new byte[1];
        }
        byte[] lenBuf;
        int i = value.length;
        int lenBytes = 0;
        // Counts the bytes the length needs: 300 takes two passes (300, then 1), so lenBytes is 2
        // and the output is 0x82 0x01 0x2C.
        while (i != 0) {
            i >>= 8;
            lenBytes++;
        }
        // Length 200 fits in one byte but exceeds 0x7f, so it takes the long form 0x81 0xC8.
        // Length 0 gives lenBytes 0 and the single byte 0x00.
        if (lenBytes <= 1 && value.length <= 0x7f) {
            lenBuf = new byte[1];
            lenBuf[0] = (byte) value.length;
        } else {
            lenBuf = new byte[lenBytes + 1];
            lenBuf[0] = (byte) (0x80 | lenBytes);
            i = value.length;
            int index;
            for (index = lenBytes - 1; index >= 0; index--) {
                lenBuf[1 + index] = (byte) (i & 0xff);
                i >>= 8;
            }
        }
        return lenBuf;
    }
    
    public int getTag() {
        return tag;
    }
    
    public byte[] getValue() {
        return value;
    }
    
    public byte[] pack() {
        // The tag bytes are built from the tag's hexadecimal text.
        byte[] tagBuf = ISOUtils.hex2byte(Integer.toHexString(tag));
        byte[] lenBuf = getL();
        if(value!=null){
            byte[] more = new byte[tagBuf.length+lenBuf.length+value.length];
            System.arraycopy(tagBuf, 0, more, 0, tagBuf.length);
            System.arraycopy(lenBuf, 0, more, tagBuf.length, lenBuf.length);
            System.arraycopy(value, 0, more, tagBuf.length+lenBuf.length, value.length);
            return more;
        }else{
            byte[] less = new byte[tagBuf.length+lenBuf.length];
            System.arraycopy(tagBuf, 0, less, 0, tagBuf.length);
            System.arraycopy(lenBuf, 0, less, tagBuf.length, lenBuf.length);
            return less;
        }
    }
    
    public String toHexString(){
        return ISOUtils.hexString(value);
    }
}
