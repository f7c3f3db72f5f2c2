/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype;

import com.newland.mtype.event.DeviceEvent;

public class ConnectionCloseEvent extends DeviceEvent {
    public ConnectionCloseEvent(int state, Exception exception) {
        super(state, exception);
    }
}
