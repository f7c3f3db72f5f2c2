package com.newland.me.pin;

import com.newland.me.command.serializer.ByteArraySerializer;
import com.newland.mtype.module.common.pin.DukptKeyType;
import com.newland.mtype.module.common.pin.LoadDukptResultCode;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.protocol.AbstractCommandResponse;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.CommandField;
import com.newland.mtypex.protocol.ResponseEntity;
import com.newland.mtypex.serializer.AbstractEnumSerializer;

@CommandEntity(code = {0x1a, 0x1e},
        responseClass = DukptLoadRequest.DukptLoadResponse.class)
public class DukptLoadRequest extends AbstractCommand {
    @CommandField(description = "", index = 0,
            maxLen = 1, minLen = 1,
            serializer = DukptKeyTypeMapping.class)
    private DukptKeyType keytype;

    @CommandField(description = "", index = 1,
            maxLen = 2048,
            serializer = ByteArraySerializer.class)
    private byte[] data;

    public static class DukptKeyTypeMapping extends AbstractEnumSerializer {
        public DukptKeyTypeMapping() {
            super(DukptKeyType.class, new byte[][]{{0x01}, {0x02}, {0x03}, {0x04}, {0x05}, {0x06}});
        }
    }

    @ResponseEntity
    public static class DukptLoadResponse extends AbstractCommandResponse {
        @CommandField(description = "", index = 0,
                maxLen = 2, minLen = 2,
                serializer = DukptResultCodeMapeer.class)
        private LoadDukptResultCode answerCode;

        @CommandField(description = "Checkvalue", index = 1,
                maxLen = 1024, serializer = ByteArraySerializer.class)
        private byte[] checkValue;

        public static class DukptResultCodeMapeer extends AbstractEnumSerializer {
            public DukptResultCodeMapeer() {
                super(LoadDukptResultCode.class, new byte[][]{{0X30, 0X30}, {0X30, 0X32}, {0X34, 0X31}, {0X34, 0X32}, {0X34, 0X33}, {0X34, 0X34}, {0X34, 0X35}});
            }

        }

        public LoadDukptResultCode getAnswerCode() {
            return answerCode;
        }

        public byte[] getCheckValue() {
            return checkValue;
        }


    }

    public DukptLoadRequest(DukptKeyType keytype, byte[] data) {
        this.keytype = keytype;
        this.data = new byte[data.length + 2];
        // two-byte BCD length prefix followed by the key data
        byte[] lendata = ISOUtils.str2bcd(ISOUtils.padleft(data.length + "", 4, '0'), true);
        this.data[0] = lendata[0];
        this.data[1] = lendata[1];
        System.arraycopy(data, 0, this.data, 2, data.length);
    }

    public DukptLoadRequest(byte masterKind, byte masterIndex, byte groupIndex,byte[] dukptData) {
        this.keytype = DukptKeyType._01;
        this.data = new byte[dukptData.length + 5];
        this.data[0] = masterKind;
        this.data[1] = masterIndex;
        this.data[2] = groupIndex;

        byte[] lendata = ISOUtils.str2bcd(ISOUtils.padleft(dukptData.length + "", 4, '0'), true);
        this.data[3] = lendata[0];
        this.data[4] = lendata[1];
        System.arraycopy(dukptData, 0, this.data, 5, dukptData.length);
    }
}
