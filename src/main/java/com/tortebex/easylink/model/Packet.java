package com.tortebex.easylink.model;

/**
 * One EasyLink message. A request's data is its command type and sub-type followed by any
 * parameters; a reply's data repeats them, then holds a two-byte big-endian result code and any
 * returned data. Setting a reply's data reads its result code; a packet that got no reply keeps
 * 9006, the code ServiceClient gives for "no response".
 */
public class Packet {
    private byte[] data;
    private int resultCode = 9006;

    public Packet() {
    }

    public Packet(byte type, byte subType) {
        this.data = new byte[]{type, subType};
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
        if (data != null && data.length >= 4) {
            resultCode = (data[2] & 0xff) << 8 | (data[3] & 0xff);
        }
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
