/*
 * Sends the issuer's online response to the device as command 0x1C 0x06 and unpacks the device's
 * reply against transaction data the caller already holds. The constructor packs the request from
 * a SecondIssuanceRequest. The result class unpacks the reply with the same static packager.
 */
package com.newland.me.emv;

import com.newland.me.command.codec.BytesCodec;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.command.Frame;
import com.newland.mtypex.frame.FrameUnit;
import com.newland.mtypex.frame.FrameUnitBody;
import com.newland.mtypex.frame.FrameUnitField;
import com.newland.mtypex.frame.ResponseUnit;
import com.newland.mtypex.module.common.emv.EmvPackager;

@FrameUnit(command = { 0x1C, 0x06 }, response = EmvSecondIssuanceMessage.EmvSecondIssuanceResult.class)
public class EmvSecondIssuanceMessage extends Frame {

    private static EmvPackager packager = ISOUtils.newEmvPackager();

    public EmvSecondIssuanceMessage(SecondIssuanceRequest request) {
        this.transData = packager.pack(request);
    }

    @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "交易相关数据", converter = BytesCodec.class)
    private byte[] transData;


    @ResponseUnit
    public static final class EmvSecondIssuanceResult extends FrameUnitBody {
        @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "交易相关数据", converter = BytesCodec.class)
        private byte[] transData;

        /**
         * Hands the caller's EmvTransInfo to unpack as its third argument, whereas the 0x1C 0x08
         * results pass null there.
         */
        public EmvTransInfo unpackTransInfo(EmvTransInfo transInfo) {
            return packager.unpack(transData, EmvTransInfo.class, transInfo);
        }
    }

}
