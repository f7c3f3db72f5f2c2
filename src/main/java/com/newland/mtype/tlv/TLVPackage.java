package com.newland.mtype.tlv;

import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.tlv.SimpleTlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** An ordered list of BER-TLV elements, packed one after the other. */
public class TLVPackage {
    private final List<TLVMsg> items = new ArrayList<>();

    public void append(int tag, byte[] value) {
        items.add(new SimpleTlv(tag, value));
    }

    /** Appends a value given as hex digits. */
    public void append(int tag, String hexValue) {
        append(tag, ISOUtils.hex2byte(hexValue));
    }

    public byte[] pack() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (TLVMsg m : items) {
            byte[] b = m.pack();
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }

    /** Reads packed elements (nested templates stay packed in their values). */
    public void unpack(byte[] data) {
        int i = 0;
        while (i < data.length) {
            int tag = data[i++] & 0xff;
            if ((tag & 0x1f) == 0x1f) {
                do {
                    tag = (tag << 8) | (data[i] & 0xff);
                } while ((data[i++] & 0x80) != 0);
            }
            int len = data[i++] & 0xff;
            if (len > 0x80) {
                int n = len & 0x7f;
                len = 0;
                while (n-- > 0) {
                    len = (len << 8) | (data[i++] & 0xff);
                }
            }
            byte[] value = new byte[len];
            System.arraycopy(data, i, value, 0, len);
            i += len;
            append(tag, value);
        }
    }

    /** The value of the first element with this tag, or null. */
    public byte[] getValue(int tag) {
        for (TLVMsg m : items) {
            if (m.getTag() == tag) {
                return m.getValue();
            }
        }
        return null;
    }

    public List<TLVMsg> getItems() {
        return items;
    }
}
