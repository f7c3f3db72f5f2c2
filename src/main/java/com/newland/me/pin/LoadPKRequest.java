package com.newland.me.pin;

import com.newland.me.command.serializer.ByteArraySerializer;
import com.newland.me.command.serializer.IntSerializer;
import com.newland.me.command.serializer.StringSerializer;
import com.newland.mtype.module.common.pin.LoadPKResultCode;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.protocol.AbstractCommandResponse;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.CommandField;
import com.newland.mtypex.protocol.ResponseEntity;
import com.newland.mtypex.serializer.AbstractEnumSerializer;

@CommandEntity(code = {0x1a, 0x18},
        responseClass = LoadPKRequest.LoadPKResponse.class)
public class LoadPKRequest extends AbstractCommand {

    public LoadPKRequest(LoadPKType keytype, int pkIndex, String pkLength, byte[] pkModule,
                         byte[] pkExponent, byte[] index, byte[] mac) {
        this.keytype = keytype;
        this.pkIndex = pkIndex;
        this.pkLength = pkLength;
        this.pkModule = pkModule;
        this.pkExponent = pkExponent;
        this.index = index;
        this.mac = mac;
    }

    public static class LoadPKTypeMapping extends AbstractEnumSerializer {
        public LoadPKTypeMapping() {
            super(LoadPKType.class, new byte[][]{});
        }
    }

    @CommandField(description = "", index = 0,
            maxLen = 1, minLen = 1,
            serializer = LoadPKTypeMapping.class)
    private LoadPKType keytype;


    @CommandField(description = "",
            index = 1,
            maxLen = 1,
            minLen = 1,
            serializer = IntSerializer.class)
    private int pkIndex;

    @CommandField(description = "",
            index = 2,
            maxLen = 2,
            minLen = 2,
            serializer = StringSerializer.class)
    private String pkLength;

    @CommandField(description = "",
            index = 3,
            maxLen = 1024,
            serializer = ByteArraySerializer.class)
    private byte[] pkModule;

    @CommandField(description = "",
            index = 4,
            maxLen = 1024,
            serializer = ByteArraySerializer.class)
    private byte[] pkExponent;

    @CommandField(description = "",
            index = 5,
            maxLen = 1,
            serializer = ByteArraySerializer.class)
    private byte[] index;

    @CommandField(description = "",
            index = 6,
            maxLen = 8,
            serializer = ByteArraySerializer.class)
    private byte[] mac;


    @ResponseEntity
    public static class LoadPKResponse extends AbstractCommandResponse {
        @CommandField(description = "", index = 0,
                maxLen = 2, minLen = 2,
                serializer = LoadPKResultCodeMapping.class)
        private LoadPKResultCode resultCode;

        public LoadPKResultCode getResultCode() {
            return resultCode;
        }


        public static class LoadPKResultCodeMapping extends AbstractEnumSerializer {
            public LoadPKResultCodeMapping() {
                super(LoadPKResultCode.class,
                        new byte[][]{{0X30, 0X30}, {0X30, 0X32}, {0X34, 0X31}, {0X34, 0X32},
                                {0X34, 0X33}, {0X34, 0X34}, {0X34, 0X35}});
            }
        }
    }
}
