/*
 * Packs a TerminalConfig into tag bytes once, in the constructor, and sends them as command 0x1C
 * 0x03. EmvTagDataBlock uses the same command for bytes that are already built.
 */
package com.newland.me.emv;

import com.newland.me.command.codec.BytesCodec;
import com.newland.mtype.module.common.emv.TerminalConfig;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.command.Frame;
import com.newland.mtypex.frame.FrameUnit;
import com.newland.mtypex.frame.FrameUnitBody;
import com.newland.mtypex.frame.FrameUnitField;
import com.newland.mtypex.frame.ResponseUnit;
import com.newland.mtypex.module.common.emv.EmvPackager;

@FrameUnit(command = {0x1C, 0x03}, response = EmvTerminalConfigRequest.EmvTerminalConfigBody.class)
public class EmvTerminalConfigRequest extends Frame {

    private static final EmvPackager packager = ISOUtils.newEmvPackager();

    public EmvTerminalConfigRequest(TerminalConfig config) {
        // The packed bytes must fit the 1024-byte body declared on tagData.
        tagData = packager.pack(config);
    }

    @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "标签数据", converter = BytesCodec.class)
    private byte[] tagData;

    // No reply fields are declared, so nothing is read back from the device's answer.
    @ResponseUnit
    public final static class EmvTerminalConfigBody extends FrameUnitBody {}

}
