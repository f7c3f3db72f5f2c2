/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEvent;

/** End of PIN entry: the encrypted PIN block and the DUKPT key serial number it was made under. */
public class PinInputEvent extends DeviceEvent {
    private final byte[] encrypPin;
    private final byte[] ksn;

    public PinInputEvent(int state, byte[] encrypPin, byte[] ksn, Exception exception) {
        super(state, exception);
        this.encrypPin = encrypPin;
        this.ksn = ksn;
    }

    public byte[] getEncrypPin() {
        return encrypPin;
    }

    public byte[] getKsn() {
        return ksn;
    }
}
