/*
 * Checks the bytes of the reader's request frames against hex written out by hand, and how replies
 * decode, then round-trips keys through a reader. The first test needs no device. The second
 * connects through DeviceManager with a null context and listener, loads and reads back a public
 * key, and sends an encoded private-key load.
 */
package com.newland.me;

import static com.newland.mtype.util.ISOUtils.hex2byte;
import static com.newland.mtype.util.ISOUtils.hexString;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.newland.me.command.crypto.AlgorithmTable;
import com.newland.me.emv.EmvCapkOperationRequest;
import com.newland.me.emv.EmvPbocCryptoRequest;
import com.newland.me.emv.EmvSecondIssuanceEncryptedRequest;
import com.newland.me.module.emv.EmvTransRequest;
import com.newland.me.pin.DukptLoadRequest;
import com.newland.me.pin.LoadPKRequest;
import com.newland.me.pin.LoadPriKRequest;
import com.newland.mtype.DeviceManager;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.PBOCEncryConfig;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.pin.LoadDukptResultCode;
import com.newland.mtype.module.common.pin.LoadPKResultCode;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtype.module.common.pin.LoadPriKResultCode;
import com.newland.mtype.module.common.pin.LoadPriKType;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PublicKey;

import org.junit.Test;

public class FrameEncodingTest {
    @Test
    public void requestsEncodeAsTheirAnnotationsSay() throws Exception {
        // The key is 26 bytes, 16 then 10, so its BCD length reads 0026 and the data length is 3 +
        // 2 + 26 = 31, the 001F below.
        byte[] key = hex2byte("00112233445566778899AABBCCDDEEFFFFFF0123456789E00000");
        // code 1A1E, key type 01 (fixed byte), data with length 001F: kind, index, group, BCD length 0026, key
        assertEquals("1A1E01001F0102030026" + hexString(key), hexString(new DukptLoadRequest((byte) 1, (byte) 2, (byte) 3, key).encode()));
        // Code 1C01, operation 02, then the data after its two-byte length 0003.
        assertEquals("1C01020003ABCDEF", hexString(new EmvCapkOperationRequest(2, hex2byte("ABCDEF")).encode()));
        // fields go by their order values, not their declaration: tags, public key index, algorithm, key index, random, key, mode
        EmvTransRequest request = new EmvTransRequest();
        request.setAmountAuthorised("000000050000");
        PBOCEncryConfig config = new PBOCEncryConfig("9F02", "5A57", 5, hex2byte("0102030405060708"), hex2byte("AABB"), AlgorithmTable.TDES_CBC);
        // The TLV block is two amount tags of 2 + 1 + 6 bytes, 18 = 0012, with the unset other
        // amount sent as zeros. The tag strings and the key carry two-byte lengths, the ints go
        // out as single bytes, and the random goes bare.
        assertEquals("1C080012" + "9F0206000000050000" + "9F0306000000000000" + "00029F02" + "00025A57" + "00" + "02" + "05"
                + "0102030405060708" + "0002AABB" + "01", hexString(new EmvPbocCryptoRequest(request, config).encode()));
        // the encrypted second issuance hand-builds its TLV (8A, DF35) and orders its fields differently
        SecondIssuanceRequest issuer = new SecondIssuanceRequest();
        issuer.setAuthorisationResponseCode("00");
        // Length 0009 covers 8A 02 3030 (the code "00" as ASCII) plus DF35 02 9F02, 4 + 5 bytes;
        // here the key comes before the random.
        assertEquals("1C06" + "0009" + "8A023030DF35029F02" + "00025A57" + "00" + "02" + "05" + "0002AABB" + "0102030405060708" + "01",
                hexString(new EmvSecondIssuanceEncryptedRequest(issuer, config).encode()));

        // The reply's answer code 3030, ASCII "00", reads as SUCCESS, followed by check value
        // 112233 after its two-byte length.
        DukptLoadRequest.DukptLoadResponse reply = (DukptLoadRequest.DukptLoadResponse)
                new DukptLoadRequest((byte) 1, (byte) 2, (byte) 3, key).decodeResponse(hex2byte("30300003112233"));
        assertEquals(LoadDukptResultCode.SUCCESS, reply.getAnswerCode());
        assertArrayEquals(hex2byte("112233"), reply.getCheckValue());
        try {
            // A three-character length cannot fit the two-byte pkLength, so encode() must throw.
            new LoadPKRequest(LoadPKType.RSA_PUBLIC_KEY, 1, "256", new byte[4], new byte[1], null, null).encode();
            fail("pkLength is a fixed two-byte field");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void pinPadKeysGoToTheReaderAndBack() throws Exception {
        DeviceManager.getInstance().connect(null, "pin-pad-keys", null);
        PinInput pinPad = (PinInput) DeviceManager.getInstance().getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
        byte[] modulus = hex2byte("C0FFEE0123456789ABCDEF0123456789");
        // The length "16" fits the two-byte field, and the same string must come back from
        // readPublicKey.
        assertEquals(LoadPKResultCode.SUCCESS, pinPad.loadPublicKey(LoadPKType.RSA_PUBLIC_KEY,
                new PublicKey(3, "16", modulus, hex2byte("010001")), new byte[]{3}, new byte[8]));
        PublicKey read = pinPad.readPublicKey(LoadPKType.RSA_PUBLIC_KEY, 3);
        assertEquals("16", read.getLength());
        assertArrayEquals(modulus, read.getModulus());
        assertArrayEquals(hex2byte("010001"), read.getExponent());

        LoadPriKRequest privateKey = new LoadPriKRequest(LoadPriKType.RSA_PRIVATE_KEY, 5, 3, "16", modulus, modulus, modulus,
                modulus, modulus, modulus, new byte[]{3}, new byte[8]);
        // code 1A1C, RSA private key (02), its slot 5, the public key's index 3
        assertEquals("1A1C020503", hexString(privateKey.encode()).substring(0, 10));
        // The encoded frame goes to the reader and its raw reply is decoded, so SUCCESS checks
        // both directions.
        assertEquals(LoadPriKResultCode.SUCCESS, ((LoadPriKRequest.LoadPriKResponse) privateKey.decodeResponse(
                DeviceManager.getInstance().getDevice().execute(privateKey.encode()))).getResultCode());
    }
}
