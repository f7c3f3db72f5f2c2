/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.event;

import android.os.Handler;

/** Receives reader events; with a UI handler they are posted to it, otherwise delivered on the reader's thread. */
public interface DeviceEventListener<T extends DeviceEvent> {
    void onEvent(T event, Handler handler);

    Handler getUIHandler();
}
