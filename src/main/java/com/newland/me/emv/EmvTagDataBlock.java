/*
 * Sends caller-supplied tag bytes unchanged as command 0x1C 0x03, the same command
 * EmvTerminalConfigRequest builds from a TerminalConfig. Its response body declares no fields.
 */
package com.newland.me.emv;

import com.newland.me.command.codec.BytesCodec;
import com.newland.mtypex.command.Frame;
import com.newland.mtypex.frame.FrameUnit;
import com.newland.mtypex.frame.FrameUnitBody;
import com.newland.mtypex.frame.FrameUnitField;
import com.newland.mtypex.frame.ResponseUnit;

@FrameUnit(command = {0x1C, 0x03}, response = EmvTagDataBlock.EmvTagDataBlockBody.class)
public class EmvTagDataBlock extends Frame {

    public EmvTagDataBlock(byte[] tagData) {
        this.tagData = tagData;
    }

    @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "标签数据", converter = BytesCodec.class)
    private byte[] tagData;

    @ResponseUnit
    public final static class EmvTagDataBlockBody extends FrameUnitBody{ }

}
