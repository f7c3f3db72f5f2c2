/*
 * Adds, deletes or clears CA public keys on the device through command 0x1C 0x01. A one-byte
 * operation code is followed by a key payload of up to 1024 bytes, and the reply declares no
 * fields.
 */
package com.newland.me.emv;

import com.newland.me.command.codec.BytesCodec;
import com.newland.me.command.codec.NumericCodec;
import com.newland.mtypex.command.Frame;
import com.newland.mtypex.frame.FrameUnit;
import com.newland.mtypex.frame.FrameUnitBody;
import com.newland.mtypex.frame.FrameUnitField;
import com.newland.mtypex.frame.ResponseUnit;

@FrameUnit(command = {0x1C, 0x01}, response = EmvCapkOperationRequest.EmvCapkOperationBody.class)
public class EmvCapkOperationRequest extends Frame {

    public EmvCapkOperationRequest(int operateCode, byte[] pkPayload){
        this.operateCode = operateCode;
        // The caller's array is stored by reference, not copied, so any change made to it before
        // the frame is encoded shows up in the frame.
        this.pkPayload = pkPayload;
    }

    private static final int OPERATECODE_CLEARALL = 1;
    private static final int OPERATECODE_ADDAPK = 2;
    private static final int OPERATECODE_DELAPK = 3;

    @FrameUnitField(order = 0, bodyLen = 1, singleObjLen = 1, fieldName = "操作码", converter = NumericCodec.class)
    private int operateCode;
    @FrameUnitField(order = 1, bodyLen = 1024, fieldName = "参数", converter = BytesCodec.class)
    private byte[] pkPayload;


    @ResponseUnit
    public final static class EmvCapkOperationBody extends FrameUnitBody {}

}
