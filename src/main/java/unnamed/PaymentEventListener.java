/*
 * Receives device events, treats each one as a connection-close event and queries its success and
 * failure state; the UI handler passed to the constructor is kept in a field.
 */
package unnamed;

import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;

/**
 * Event listener for device connection close events.
 */
public final class PaymentEventListener implements DeviceEventListener<DeviceEvent>, PaymentTransactionConstants {
    Handler uiHandler;

    @Override
    public final Handler getUIHandler() {
        return null;
    }

    @Override
    public final void onEvent(DeviceEvent deviceEvent, Handler handler) {
        // This unchecked cast throws ClassCastException if any DeviceEvent other than a
        // ConnectionCloseEvent is delivered.
        ConnectionCloseEvent event = (ConnectionCloseEvent) deviceEvent;
        event.isSuccess();
        event.isFailed();
    }

    public PaymentEventListener(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    private static void checkCloseEvent(ConnectionCloseEvent event) {
        event.isSuccess();
        event.isFailed();
    }
}
