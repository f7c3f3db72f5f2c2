package com.newland.me.pin;

import com.newland.me.command.serializer.ByteArraySerializer;
import com.newland.me.command.serializer.IntSerializer;
import com.newland.me.command.serializer.StringSerializer;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtype.module.common.pin.PublicKey;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.protocol.AbstractCommandResponse;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.CommandField;
import com.newland.mtypex.protocol.ResponseEntity;
import com.newland.mtypex.serializer.AbstractEnumSerializer;

@CommandEntity(code = {0x1a, 0x1d},
        responseClass = LoadPkRequest.PublicKeyData.class)
public class LoadPkRequest extends AbstractCommand {
    public LoadPkRequest(LoadPKType keytype, int pkIndex){
        this.keytype = keytype;
        this.pkIndex = pkIndex;
    }

    public static class LoadPkTypeMapping extends AbstractEnumSerializer {
        public LoadPkTypeMapping() {
            super(LoadPKType.class, new byte[][]{});
        }
    }


    @CommandField(description = "", index = 0,
            maxLen = 1, minLen = 1,
            serializer = LoadPkTypeMapping.class)
    private LoadPKType keytype;


    @CommandField(description = "",
            index = 1,
            maxLen = 1,
            minLen = 1,
            serializer = IntSerializer.class)
    private int pkIndex;

    @ResponseEntity
    public static class PublicKeyData extends AbstractCommandResponse {
        @CommandField(description = "", index = 0,
                maxLen = 1, minLen = 1,
                serializer = IntSerializer.class)
        private int pkIndex;

        @CommandField(description = "", index = 1,
                maxLen = 2, minLen = 2,
                serializer = StringSerializer.class)
        private String pkLength;

        @CommandField(description = "", index = 2,
                maxLen = 1024,
                serializer = ByteArraySerializer.class)
        private byte[] pkModule;

        @CommandField(description = "", index = 3,
                maxLen = 1024,
                serializer = ByteArraySerializer.class)
        private byte[] pkExponent;

        public PublicKey toPublicKey() {
            return new PublicKey(pkIndex, pkLength, pkModule, pkExponent);
        }
    }
}
