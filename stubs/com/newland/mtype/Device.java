/* Stand-in for the card reader itself (a device, not rebuilt). It answers the command frames the
 * SDK modules send (1C 01 CA keys, 1C 03 terminal data, 1C 08 read card, 1C 06 second GENERATE AC,
 * 1A 18/1A 1C/1A 1D/1A 1E PIN pad keys), keeps what was loaded into it, reads the card placed in
 * it and takes the PIN its cardholder types. Fields are laid out as FieldBytes says. */
package com.newland.mtype;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PublicKey;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.codec.FieldBytes;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unlike a real reader, which passes these frames to its own hardware and leaves card data to the
 * card, this one answers each frame inside the process. It reads the static card field and keeps
 * the keys it is given in plain maps.
 */
public class Device {
    /** A card the reader reads: chip (inserted) or magnetic stripe only (swiped); pin null = cardholder cancels. */
    public static final class Card {
        final String pan, expiry, serviceCode, holderName, pin;
        final boolean chip;
        final String[] applications;

        /** expiry YYMMDD; applications: AID, label, AID, label... */
        public Card(String pan, String expiry, String serviceCode, String holderName, String pin, boolean chip, String... applications) {
            this.pan = pan;
            this.expiry = expiry;
            this.serviceCode = serviceCode;
            this.holderName = holderName;
            this.pin = pin;
            this.chip = chip;
            this.applications = applications;
        }
    }

    /** The card the cardholder presents next. */
    public static Card card = new Card("4123450000001234", "301231", "201", "TEST CARD", "1234", true,
            "A0000000031010", "VISA CREDIT");

    private final String serialNumber;
    private Date deviceDate = new Date();
    private final Map<String, byte[]> caKeys = new HashMap<>();
    private final Map<Integer, PublicKey> publicKeys = new HashMap<>();
    private byte[] terminalData;
    private byte[] dukptKey;
    private byte[] ksn;
    private TLVPackage transaction;
    /**
     * The application transaction counter lives on the reader here, not on the card as EMV has it.
     * It keeps counting when the card field is swapped, and a new reader's first chip read reports
     * 0001.
     */
    private int atc;

    Device(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Module getStandardModule(ModuleType type) {
        return type == ModuleType.COMMON_EMV ? new EmvModule(this) : new PinInput(this);
    }

    public synchronized void setDeviceDate(Date date) {
        deviceDate = date;
    }

    public synchronized Date getDeviceDate() {
        return deviceDate;
    }

    /** Runs one command (two command bytes, then its fields) and returns the reply's fields. */
    public synchronized byte[] execute(byte[] command) throws Exception {
        ByteBuffer in = ByteBuffer.wrap(command, 2, command.length - 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (((command[0] & 0xff) << 8) | (command[1] & 0xff)) {
            case 0x1C01:
                int op = in.get();
                byte[] payload = FieldBytes.read(in, 0, 1024, "pkPayload");
                if (op == 1) {
                    caKeys.clear();
                } else {
                    addCaKey(op, payload);
                }
                break;
            case 0x1C03:
                terminalData = FieldBytes.read(in, 0, 1024, "tagData");
                break;
            case 0x1C08:
                FieldBytes.write(out, readCard(FieldBytes.read(in, 0, 1024, "tagData")), 0, 1024, "transData");
                break;
            case 0x1C06:
                FieldBytes.write(out, secondGenerateAc(FieldBytes.read(in, 0, 1024, "transData")), 0, 1024, "transData");
                break;
            case 0x1A1E:
                in.get();
                byte[] data = FieldBytes.read(in, 0, 2048, "data");
                int len = Integer.parseInt(ISOUtils.hexString(Arrays.copyOfRange(data, 3, 5)));
                byte[] key = Arrays.copyOfRange(data, 5, data.length);
                if (key.length != 26 || len != key.length) {
                    out.write("02".getBytes(StandardCharsets.US_ASCII));
                    FieldBytes.write(out, new byte[0], 0, 1024, "checkValue");
                    break;
                }
                dukptKey = Arrays.copyOf(key, 16);
                ksn = Arrays.copyOfRange(key, 16, 26);
                out.write("00".getBytes(StandardCharsets.US_ASCII));
                FieldBytes.write(out, Arrays.copyOf(tdes(dukptKey, new byte[8]), 3), 0, 1024, "checkValue");
                break;
            case 0x1A18:
                in.get();
                int index = in.get() & 0xff;
                String pkLength = new String(FieldBytes.read(in, 2, 2, "pkLength"), StandardCharsets.US_ASCII);
                publicKeys.put(index, new PublicKey(index, pkLength, FieldBytes.read(in, 0, 1024, "pkModule"),
                        FieldBytes.read(in, 0, 1024, "pkExponent")));
                out.write("00".getBytes(StandardCharsets.US_ASCII));
                break;
            case 0x1A1D:
                in.get();
                PublicKey pk = publicKeys.get(in.get() & 0xff);
                if (pk == null) {
                    throw new IllegalStateException("No public key at that index.");
                }
                out.write(pk.getIndex());
                out.write(pk.getLength().getBytes(StandardCharsets.US_ASCII));
                FieldBytes.write(out, pk.getModulus(), 0, 1024, "pkModule");
                FieldBytes.write(out, pk.getExponent(), 0, 1024, "pkExponent");
                break;
            case 0x1A1C:
                out.write("00".getBytes(StandardCharsets.US_ASCII));
                break;
            default:
                throw new IllegalArgumentException("Unknown command " + ISOUtils.hexString(Arrays.copyOf(command, 2)));
        }
        return out.toByteArray();
    }

    private void addCaKey(int op, byte[] payload) throws Exception {
        TLVPackage capk = new TLVPackage();
        capk.unpack(payload);
        String id = ISOUtils.hexString(capk.getValue(0x9F06)) + ISOUtils.hexString(capk.getValue(0x9F22));
        if (op == 3) {
            caKeys.remove(id);
            return;
        }
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(capk.getValue(0x9F06));
        sha1.update(capk.getValue(0x9F22));
        sha1.update(capk.getValue(0xDF02));
        sha1.update(capk.getValue(0xDF04));
        if (!Arrays.equals(sha1.digest(), capk.getValue(0xDF03))) {
            throw new IllegalStateException("CA public key " + id + ": checksum mismatch");
        }
        caKeys.put(id, capk.getValue(0xDF02));
    }

    private byte[] readCard(byte[] request) throws Exception {
        TLVPackage req = new TLVPackage();
        req.unpack(request);
        Card c = card;
        TLVPackage t = new TLVPackage();
        if (c.chip && c.applications.length > 2 && req.getValue(0x4F) == null) {
            TLVPackage list = new TLVPackage();
            for (int i = 0; i < c.applications.length; i += 2) {
                TLVPackage app = new TLVPackage();
                app.append(0x4F, c.applications[i]);
                app.append(0x50, c.applications[i + 1].getBytes(StandardCharsets.US_ASCII));
                list.append(0x61, app.pack());
            }
            t.append(0xDF70, list.pack());
            return t.pack();
        }
        t.append(0x5A, c.pan.length() % 2 == 0 ? c.pan : c.pan + "F");
        String track2 = c.pan + "D" + c.expiry.substring(0, 4) + c.serviceCode + "00000";
        t.append(0x57, track2.length() % 2 == 0 ? track2 : track2 + "F");
        t.append(0x5F24, c.expiry);
        t.append(0x5F20, c.holderName.getBytes(StandardCharsets.US_ASCII));
        for (int tag : new int[]{0x9F02, 0x9A, 0x9C, 0x5F2A}) {
            if (req.getValue(tag) != null) {
                t.append(tag, req.getValue(tag));
            }
        }
        if (!c.chip) {
            t.append(0x9F39, "90");
            transaction = null;
            return t.pack();
        }
        String aid = req.getValue(0x4F) != null ? ISOUtils.hexString(req.getValue(0x4F)) : c.applications[0];
        int app = Arrays.asList(c.applications).indexOf(aid);
        t.append(0x4F, aid);
        t.append(0x50, c.applications[app + 1].getBytes(StandardCharsets.US_ASCII));
        t.append(0x5F34, "01");
        t.append(0x82, "3900");
        t.append(0x9F36, String.format("%04X", ++atc));
        byte[] un = new byte[4];
        new SecureRandom().nextBytes(un);
        t.append(0x9F37, un);
        // TVR: no CA key for the card's RID (index 09) -> offline data authentication not performed; expired application
        boolean expired = c.expiry.compareTo(new SimpleDateFormat("yyMMdd").format(getDeviceDate())) < 0;
        // An EMV kernel looks up the CA key by the index the card gives in tag 8F. Here the index
        // is always 09, under the AID's first five bytes.
        t.append(0x95, String.format("%02X%02X000000", caKeys.containsKey(aid.substring(0, 10) + "09") ? 0 : 0x80, expired ? 0x40 : 0));
        t.append(0x9B, "E800");
        t.append(0x9F34, c.pin != null ? "420300" : "1E0300");
        t.append(0x9F27, "80");
        t.append(0x9F26, cryptogram(t));
        t.append(0x9F10, "06010A03A00000");
        t.append(0x9F1A, "0356");
        t.append(0x9F39, "05");
        transaction = t;
        return t.pack();
    }

    /** The card's answer to the issuer: TC when the issuer approved (8A "00"), AAC otherwise. */
    private byte[] secondGenerateAc(byte[] request) throws Exception {
        if (transaction == null) {
            throw new IllegalStateException("No card transaction in progress.");
        }
        TLVPackage req = new TLVPackage();
        req.unpack(request);
        byte[] arc = req.getValue(0x8A);
        TLVPackage t = new TLVPackage();
        t.append(0x9F27, arc != null && "00".equals(new String(arc, StandardCharsets.US_ASCII)) ? "40" : "00");
        t.append(0x9F26, cryptogram(req));
        t.append(0x9B, req.getValue(0x91) != null ? "F800" : "E800");
        transaction = null;
        return t.pack();
    }

    /**
     * An EMV card computes its application cryptogram as a MAC under a key derived from the
     * issuer's keys. Here it is only the first 8 bytes of a SHA-1 over the packed tags.
     */
    private static byte[] cryptogram(TLVPackage data) throws Exception {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(data.pack()), 8);
    }

    /** The cardholder types the card's PIN; the ISO 9564 format 0 block is encrypted under the DUKPT key. */
    public synchronized PinInputEvent enterPin(String pan) {
        // No keypad is read and nothing waits for the cardholder: the PIN is taken at once from
        // the static card.
        String pin = card.pin;
        if (pin == null) {
            return new PinInputEvent(DeviceEvent.USER_CANCELED, null, null, null);
        }
        if (dukptKey == null) {
            return new PinInputEvent(DeviceEvent.FAILED, null, null, new IllegalStateException("PIN key not loaded"));
        }
        try {
            byte[] block = ISOUtils.hex2byte((String.format("%02d", pin.length()) + pin + "FFFFFFFFFFFFFF").substring(0, 16));
            byte[] panPart = ISOUtils.hex2byte("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
            for (int i = 0; i < 8; i++) {
                block[i] ^= panPart[i];
            }
            // the transaction counter is the low 21 bits of the key serial number
            long counter = ((ksn[7] & 0x1fL) << 16 | (ksn[8] & 0xffL) << 8 | (ksn[9] & 0xffL)) + 1;
            ksn[7] = (byte) ((ksn[7] & 0xe0) | (counter >> 16 & 0x1f));
            ksn[8] = (byte) (counter >> 8);
            ksn[9] = (byte) counter;
            // DUKPT derives a fresh key for each PIN from the loaded key and the KSN counter. Here
            // the counter advances, but every block is encrypted under the same loaded 16-byte
            // key.
            return new PinInputEvent(DeviceEvent.SUCCESS, tdes(dukptKey, block), ksn.clone(), null);
        } catch (Exception e) {
            return new PinInputEvent(DeviceEvent.FAILED, null, null, e);
        }
    }

    private static byte[] tdes(byte[] key16, byte[] data) throws Exception {
        byte[] k = Arrays.copyOf(key16, 24);
        System.arraycopy(key16, 0, k, 16, 8);
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        return c.doFinal(data);
    }
}
