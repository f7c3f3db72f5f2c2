package com.newland.me.pin;

import com.newland.me.command.serializer.ByteArraySerializer;
import com.newland.me.command.serializer.IntSerializer;
import com.newland.me.command.serializer.StringSerializer;
import com.newland.mtype.module.common.pin.LoadPriKResultCode;
import com.newland.mtype.module.common.pin.LoadPriKType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.protocol.AbstractCommandResponse;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.CommandField;
import com.newland.mtypex.protocol.ResponseEntity;
import com.newland.mtypex.serializer.AbstractEnumSerializer;

@CommandEntity(code = {0x1a, 0x1c},
        responseClass = LoadPriKRequest.LoadPriKResponse.class)
public class LoadPriKRequest extends AbstractCommand {

    public LoadPriKRequest(LoadPriKType keytype, int prikIndex, int pkIndex, String pkLength, byte[] prikExponent,
                           byte[] prikPrime1, byte[] prikPrime2, byte[] prikPrimeExponent1, byte[] prikPrimeExponent2,
                           byte[] prikCoefficient, byte[] index, byte[] mac) {
        this.keytype = keytype;
        this.prikIndex = prikIndex;
        this.pkIndex = pkIndex;
        this.pkLength = pkLength;
        this.prikExponent = prikExponent;
        this.prikPrime1 = prikPrime1;
        this.prikPrime2 = prikPrime2;
        this.prikPrimeExponent1 = prikPrimeExponent1;
        this.prikPrimeExponent2 = prikPrimeExponent2;
        this.prikCoefficient = prikCoefficient;
        this.index = index;
        this.mac = mac;
    }



    @CommandField(description = "", index = 0,
            maxLen = 1, minLen = 1,
            serializer = LoadPriKTypeMapping.class)
    private LoadPriKType keytype;


    @CommandField(description = "", index = 1,
            maxLen = 1, minLen = 1,
            serializer = IntSerializer.class)
    private int prikIndex;

    @CommandField(description = "", index = 2,
            maxLen = 1, minLen = 1,
            serializer = IntSerializer.class)
    private int pkIndex;

    @CommandField(description = "", index = 3,
            maxLen = 2, minLen = 2,
            serializer = StringSerializer.class)
    private String pkLength;

    @CommandField(description = "", index = 4,
            maxLen = 1024,
            serializer = ByteArraySerializer.class)
    private byte[] prikExponent;

    @CommandField(description = "", index = 5,
            maxLen = 1024,
            serializer = ByteArraySerializer.class)
    private byte[] prikPrime1;

    @CommandField(description = "", index = 6,
            maxLen = 1024,
            serializer = ByteArraySerializer.class)
    private byte[] prikPrime2;

    @CommandField(description = "私钥的Prime Exponent1", index = 7,
            maxLen = 1024,
            serializer = ByteArraySerializer.class)
    private byte[] prikPrimeExponent1;

    @CommandField(description = "私钥的Prime Exponent2", index = 8,
            maxLen = 1024,
            serializer = ByteArraySerializer.class)
    private byte[] prikPrimeExponent2;

    @CommandField(description = "", index = 9,
            maxLen = 1024,
            serializer = ByteArraySerializer.class)
    private byte[] prikCoefficient;

    @CommandField(description = "", index = 10,
            maxLen = 1,
            serializer = ByteArraySerializer.class)
    private byte[] index;

    @CommandField(description = "", index = 11,
            maxLen = 8,
            serializer = ByteArraySerializer.class)
    private byte[] mac;

    public static class LoadPriKTypeMapping extends AbstractEnumSerializer {
        public LoadPriKTypeMapping() {
            super(LoadPriKType.class, new byte[][]{{0x02}, {0x04}});
        }
    }

    @ResponseEntity
    public static class LoadPriKResponse extends AbstractCommandResponse {
        @CommandField(description = "", index = 0,
                maxLen = 2, minLen = 2,
                serializer = LoadPriKResultCodeMapping.class)
        private LoadPriKResultCode resultCode;

        public LoadPriKResultCode getResultCode() {
            return resultCode;
        }


        public static class LoadPriKResultCodeMapping extends AbstractEnumSerializer {
            public LoadPriKResultCodeMapping() {
                super(LoadPriKResultCode.class,
                        new byte[][]{{0X30, 0X30}, {0X30, 0X32}, {0X34, 0X31}, {0X34, 0X32},
                                {0X34, 0X33}, {0X34, 0X34}, {0X34, 0X35}, {0X34, 0X36}});
            }
        }
    }
}
