/*
 * Builds the 0x1C 0x08 frame for an EMV transaction that also tells the device which tags to
 * return in plain form, which to return encrypted, and with which key and algorithm. The
 * constructor packs the request with the shared packager and copies the key settings from the
 * PBOCEncryConfig. It then resolves the config's algorithm code through AlgorithmTable into three
 * numeric fields. The nested result unpacks the reply the same way EmvTagDataRequest does.
 */
package com.newland.me.emv;

import android.util.Log;

import com.newland.me.command.codec.BytesCodec;
import com.newland.me.command.codec.NumericCodec;
import com.newland.me.command.crypto.AlgorithmTable;
import com.newland.me.command.crypto.AlgorithmTable.CipherAlgorithmSpec;
import com.newland.me.module.emv.EmvTransRequest;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.PBOCEncryConfig;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.command.Frame;
import com.newland.mtypex.frame.FrameUnit;
import com.newland.mtypex.frame.FrameUnitBody;
import com.newland.mtypex.frame.FrameUnitField;
import com.newland.mtypex.frame.ResponseUnit;
import com.newland.mtypex.module.common.emv.EmvPackager;

@FrameUnit(command = {0x1C, 0x08}, response = EmvPbocCryptoRequest.EmvPbocTransInfoResult.class)
public class EmvPbocCryptoRequest extends Frame {


    private static final EmvPackager packager = ISOUtils.newEmvPackager();

    public EmvPbocCryptoRequest(EmvTransRequest request, PBOCEncryConfig insecuryKey) {
        this.transData = packager.pack(request);
        // Tag lists arrive as hex text and go out as raw bytes, so "9F02" becomes the two bytes
        // 0x9F 0x02.
        this.plainTag = ISOUtils.hex2byte(insecuryKey.getPlainTag());
        this.cipherTag = ISOUtils.hex2byte(insecuryKey.getCipherTag());
        this.keyIndex = insecuryKey.getKeyIndex();
        this.random = insecuryKey.getRandom();
        this.keyPayload = insecuryKey.getKeyPayload();
        // One algorithm code from the config expands into three frame values, the algorithm, the
        // mode and the public key index, all read from the matched spec.
        CipherAlgorithmSpec algo = AlgorithmTable.specs.get(insecuryKey.getEncryptAlgorithm());
        // A code with no spec in AlgorithmTable is logged together with the code, then rejected.
        if(algo == null){
            Log.e("CmdExecuteStandardProcess2","Not support this track algorithm : "+insecuryKey.getEncryptAlgorithm());
            throw new IllegalArgumentException("Not support this track algorithm : "+insecuryKey.getEncryptAlgorithm());
        }
        this.encryptAlgorithm = algo.algorithm;
        this.encryptModel = algo.mode;
        this.publicKeyIndex = algo.publicKeyIndex;

    }

    // Fields are not declared in order-value sequence; by their order values they run 0 transData,
    // 1 plainTag, 2 cipherTag, 3 publicKeyIndex, 4 encryptAlgorithm, 5 keyIndex, 6 random and
    // keyPayload, 8 encryptModel.
    @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "交易相关数据", converter = BytesCodec.class)
    private byte[] transData;
    @FrameUnitField(order = 1, bodyLen = 512, fieldName = "明文tag标签", converter = BytesCodec.class)
    private byte[] plainTag;
    @FrameUnitField(order = 2, bodyLen = 512, fieldName = "密文tag标签", converter = BytesCodec.class)
    private byte[] cipherTag;
    @FrameUnitField(order = 5, bodyLen = 1, singleObjLen = 1, fieldName = "密钥索引", converter = NumericCodec.class)
    private int keyIndex;
    @FrameUnitField(order = 6, bodyLen = 8, singleObjLen = 8, fieldName = "随机数(或金额)", converter = BytesCodec.class)
    private byte[] random;
    @FrameUnitField(order = 6, bodyLen = 24, fieldName = "密钥", converter = BytesCodec.class)
    private byte[] keyPayload;
    @FrameUnitField(order = 4, bodyLen = 1, singleObjLen = 1, fieldName = "加密算法标识", converter = NumericCodec.class)
    private int encryptAlgorithm;
    @FrameUnitField(order = 8, bodyLen = 1, singleObjLen = 1, fieldName = "算法模式", converter = NumericCodec.class)
    private int encryptModel;
    @FrameUnitField(order = 3, bodyLen = 1, singleObjLen = 1, fieldName = "公钥索引", converter = NumericCodec.class)
    private int publicKeyIndex;


    @ResponseUnit
    public static class EmvPbocTransInfoResult extends FrameUnitBody{
        @FrameUnitField(order = 0, bodyLen = 1024, fieldName = "交易相关数据", converter = BytesCodec.class)
        private byte[] transData;

        public EmvTransInfo getTransInfo(){
            return packager.unpack(transData, EmvTransInfo.class, null);
        }
    }
}
