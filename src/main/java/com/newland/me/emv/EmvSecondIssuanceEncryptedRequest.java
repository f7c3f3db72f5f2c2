/*
 * Second-issuance frame on command 0x1C 0x06 that also asks the device to encrypt chosen tags.
 * Instead of using the packager, the constructor builds a TLV block by hand from the issuer
 * response items that are present, plus the plain tag list. It then copies the key settings from
 * the PBOCEncryConfig and resolves the config's algorithm code through AlgorithmTable. The reply
 * is unpacked by the shared packager into the caller's EmvTransInfo, as in
 * EmvSecondIssuanceMessage.
 */
package com.newland.me.emv;

import android.util.Log;

import com.newland.me.command.codec.BytesCodec;
import com.newland.me.command.codec.NumericCodec;
import com.newland.me.command.crypto.AlgorithmTable;
import com.newland.me.command.crypto.AlgorithmTable.CipherAlgorithmSpec;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.PBOCEncryConfig;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.command.Frame;
import com.newland.mtypex.frame.FrameUnit;
import com.newland.mtypex.frame.FrameUnitBody;
import com.newland.mtypex.frame.FrameUnitField;
import com.newland.mtypex.frame.ResponseUnit;
import com.newland.mtypex.module.common.emv.EmvPackager;

import java.io.UnsupportedEncodingException;

@FrameUnit(command = { 0x1C, 0x06 }, response = EmvSecondIssuanceEncryptedRequest.EmvSecondIssuanceEncryptedResult.class)
public class EmvSecondIssuanceEncryptedRequest extends Frame {

    private static EmvPackager packager = ISOUtils.newEmvPackager();

    public EmvSecondIssuanceEncryptedRequest(SecondIssuanceRequest request,PBOCEncryConfig insecuryKey) {

        // Each item is appended only when the request carries it, so absent items are left out of
        // the block rather than sent empty.
        TLVPackage tlvPackage = ISOUtils.newTlvPackage();
        if(request.getAuthorisationResponseCode()!=null){
            try {
                // Tag 0x8A holds the authorisation response code as GBK bytes; a code of "00"
                // becomes 0x30 0x30.
                tlvPackage.append(0x8A,request.getAuthorisationResponseCode().getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if(request.getIssuerScriptTemplate1()!=null){
            tlvPackage.append(0x71,request.getIssuerScriptTemplate1());
        }
        if(request.getIssuerScriptTemplate2()!=null){
            tlvPackage.append(0x72,request.getIssuerScriptTemplate2());
        }
        if(request.getIssuerAuthenticationData()!=null){
            tlvPackage.append(0x91,request.getIssuerAuthenticationData());
        }
        // The plain tag list travels inside transData under 0xDF35. For that reason this frame has
        // no plainTag field, and most of its other fields sit one order slot lower than in
        // EmvPbocCryptoRequest.
        tlvPackage.append(0xDF35,insecuryKey.getPlainTag());

        this.transData = tlvPackage.pack();

        this.cipherTag = ISOUtils.hex2byte(insecuryKey.getCipherTag());
        this.keyIndex = insecuryKey.getKeyIndex();
        this.random = insecuryKey.getRandom();
        this.keyPayload = insecuryKey.getKeyPayload();
        // Same lookup as in EmvPbocCryptoRequest: one algorithm code becomes the algorithm, mode
        // and public key index values, and a code with no spec is logged with its value, then rejected.
        CipherAlgorithmSpec algo = AlgorithmTable.specs.get(insecuryKey.getEncryptAlgorithm());
        if(algo == null){
            Log.e("CmdExecuteStandardProcess2","Not support this track algorithm : "+insecuryKey.getEncryptAlgorithm());
            throw new IllegalArgumentException("Not support this track algorithm : "+insecuryKey.getEncryptAlgorithm());
        }
        this.encryptAlgorithm = algo.algorithm;
        this.encryptModel = algo.mode;
        this.publicKeyIndex = algo.publicKeyIndex;

    }

    // By order value the fields run 0 transData, 1 cipherTag, 2 publicKeyIndex, 3
    // encryptAlgorithm, 4 keyIndex, 5 keyPayload, 6 random, 7 encryptModel.
    @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "交易相关数据", converter = BytesCodec.class)
    private byte[] transData;
    @FrameUnitField(order = 1, bodyLen = 512, fieldName = "密文tag标签", converter = BytesCodec.class)
    private byte[] cipherTag;
    @FrameUnitField(order = 4, bodyLen = 1, singleObjLen = 1, fieldName = "密钥索引", converter = NumericCodec.class)
    private int keyIndex;
    @FrameUnitField(order = 6, bodyLen = 8, singleObjLen = 8, fieldName = "随机数(或金额)", converter = BytesCodec.class)
    private byte[] random;
    @FrameUnitField(order = 5, bodyLen = 24, fieldName = "密钥", converter = BytesCodec.class)
    private byte[] keyPayload;
    @FrameUnitField(order = 3, bodyLen = 1, singleObjLen = 1, fieldName = "加密算法标识", converter = NumericCodec.class)
    private int encryptAlgorithm;
    @FrameUnitField(order = 7, bodyLen = 1, singleObjLen = 1, fieldName = "算法模式", converter = NumericCodec.class)
    private int encryptModel;
    @FrameUnitField(order = 2, bodyLen = 1, singleObjLen = 1, fieldName = "公钥索引", converter = NumericCodec.class)
    private int publicKeyIndex;

    @ResponseUnit
    public static final class EmvSecondIssuanceEncryptedResult extends FrameUnitBody {
        @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "交易相关数据", converter = BytesCodec.class)
        private byte[] transData;

        public EmvTransInfo unpackTransInfo(EmvTransInfo transInfo) {
            return packager.unpack(transData, EmvTransInfo.class, transInfo);
        }
    }

}
