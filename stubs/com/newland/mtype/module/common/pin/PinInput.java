/* Stand-in for the card reader SDK's PIN pad module: key loading through the
 * com.newland.me.pin request classes; PIN entry on the stand-in reader's keypad. */
package com.newland.mtype.module.common.pin;

import com.newland.me.pin.DukptLoadRequest;
import com.newland.me.pin.LoadPKRequest;
import com.newland.me.pin.LoadPkRequest;
import com.newland.mtype.Device;
import com.newland.mtype.Module;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.protocol.AbstractCommandResponse;

public class PinInput implements Module {
    private final Device device;

    public PinInput(Device device) {
        this.device = device;
    }

    private AbstractCommandResponse run(AbstractCommand command) throws Exception {
        return command.decodeResponse(device.execute(command.encode()));
    }

    /** Loads a DUKPT initial key and its key serial number (data: 16-byte key then 10-byte KSN). */
    public LoadDukptResultCode loadDukptKey(byte masterKind, byte masterIndex, byte groupIndex, byte[] data) throws Exception {
        return ((DukptLoadRequest.DukptLoadResponse) run(new DukptLoadRequest(masterKind, masterIndex, groupIndex, data))).getAnswerCode();
    }

    public LoadPKResultCode loadPublicKey(LoadPKType type, PublicKey key, byte[] index, byte[] mac) throws Exception {
        return ((LoadPKRequest.LoadPKResponse) run(new LoadPKRequest(type, key.getIndex(), key.getLength(),
                key.getModulus(), key.getExponent(), index, mac))).getResultCode();
    }

    public PublicKey readPublicKey(LoadPKType type, int index) throws Exception {
        return ((LoadPkRequest.PublicKeyData) run(new LoadPkRequest(type, index))).toPublicKey();
    }

    /**
     * Asks the cardholder for the PIN on the reader's keypad; the listener gets a PinInputEvent with
     * the ISO format 0 PIN block encrypted under the loaded DUKPT key, or the cancel/failure.
     */
    public void startPinInput(final String pan, final DeviceEventListener<PinInputEvent> listener) {
        new Thread(() -> {
            PinInputEvent event = device.enterPin(pan);
            if (listener.getUIHandler() != null) {
                listener.getUIHandler().post(() -> listener.onEvent(event, listener.getUIHandler()));
            } else {
                listener.onEvent(event, null);
            }
        }, "pin-input").start();
    }
}
