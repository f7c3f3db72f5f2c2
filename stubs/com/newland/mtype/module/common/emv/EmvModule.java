/* Stand-in for the card reader SDK's EMV module: builds the reader's frames with the
 * com.newland.me.emv request classes and runs them on the stand-in reader. */
package com.newland.mtype.module.common.emv;

import com.newland.me.emv.EmvCapkOperationRequest;
import com.newland.me.emv.EmvSecondIssuanceMessage;
import com.newland.me.emv.EmvTagDataRequest;
import com.newland.me.emv.EmvTerminalConfigRequest;
import com.newland.me.module.emv.EmvTransRequest;
import com.newland.mtype.Device;
import com.newland.mtype.Module;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.command.Frame;
import com.newland.mtypex.frame.FrameUnitBody;

public class EmvModule implements Module {
    private final Device device;

    public EmvModule(Device device) {
        this.device = device;
    }

    private FrameUnitBody run(Frame frame) throws Exception {
        return frame.decodeResponse(device.execute(frame.encode()));
    }

    /** Adds a CA public key; the reader checks its SHA-1 checksum over RID, index, modulus and exponent. */
    public void addCAPublicKey(int index, byte[] rid, byte[] modulus, byte[] exponent, byte[] expiry, byte[] checksum) throws Exception {
        TLVPackage capk = ISOUtils.newTlvPackage();
        capk.append(0x9F06, rid);
        capk.append(0x9F22, new byte[]{(byte) index});
        capk.append(0xDF02, modulus);
        capk.append(0xDF04, exponent);
        capk.append(0xDF05, expiry);
        capk.append(0xDF03, checksum);
        run(new EmvCapkOperationRequest(2, capk.pack()));
    }

    public void setTerminalConfig(TerminalConfig config) throws Exception {
        run(new EmvTerminalConfigRequest(config));
    }

    /** Reads the card (chip or swipe) and runs the EMV steps up to the online request. */
    public EmvTransInfo startEmv(EmvTransRequest request) throws Exception {
        return ((EmvTagDataRequest.EmvTagDataResult) run(new EmvTagDataRequest(request))).getTransInfo();
    }

    /** Hands the issuer's answer to the card and returns its final decision merged into info. */
    public EmvTransInfo secondIssuance(SecondIssuanceRequest request, EmvTransInfo info) throws Exception {
        return ((EmvSecondIssuanceMessage.EmvSecondIssuanceResult) run(new EmvSecondIssuanceMessage(request))).unpackTransInfo(info);
    }
}
