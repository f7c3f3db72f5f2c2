/*
 * Sends an already-packed EMV transaction request to the device as command 0x1C 0x08 and turns the
 * reply back into an EmvTransInfo. The constructor packs the request once. A packager shared with
 * the nested result class reads the reply bytes and unpacks them whenever they are asked for.
 */
package com.newland.me.emv;

import com.newland.me.command.codec.BytesCodec;
import com.newland.me.module.emv.EmvTransRequest;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.command.Frame;
import com.newland.mtypex.frame.FrameUnit;
import com.newland.mtypex.frame.FrameUnitBody;
import com.newland.mtypex.frame.FrameUnitField;
import com.newland.mtypex.frame.ResponseUnit;
import com.newland.mtypex.module.common.emv.EmvPackager;

@FrameUnit(command = {0x1C, 0x08}, response = EmvTagDataRequest.EmvTagDataResult.class)
public class EmvTagDataRequest extends Frame {

    private static final EmvPackager packager = ISOUtils.newEmvPackager();

    public EmvTagDataRequest(EmvTransRequest request){
        tagData = packager.pack(request);
    }

    @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "标签数据", converter = BytesCodec.class)
    private byte[] tagData;

    @ResponseUnit
    public static class EmvTagDataResult extends FrameUnitBody{
        @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "交易相关数据", converter = BytesCodec.class)
        private byte[] transData;

        /**
         * Unpacks again on every call and passes null as the third argument to unpack, whereas the
         * 0x1C 0x06 results pass the caller's object.
         */
        public EmvTransInfo getTransInfo(){
            return packager.unpack(transData, EmvTransInfo.class, null);
        }
    }

}
