package unnamed;

import android.os.Message;

import com.pnsol.sdk.exception.ServiceCallException;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Background task that fetches the server time and applies it as the
 * device date, then continues the flow. Reports an error when no time
 * was received or the call fails.
 */
final class DeviceDateSyncTask implements Runnable {
    final TransactionController controller;

    DeviceDateSyncTask(TransactionController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            TransactionController.fetchDeviceTime(controller);
            if (controller.deviceTimeMillis != 0L) {
                Date date = new Date(controller.deviceTimeMillis);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // formatting and parsing back drops the milliseconds
                Date date1 = format.parse(format.format(date));
                TransactionController.deviceManager.getDevice().setDeviceDate(date1);
                controller.proceedToNextStep();
                return;
            }
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, "Technical error. Please try again."));
            return;
        } catch (ServiceCallException e) {
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, e.getMessage()));
        } catch (Exception e) {
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, e.getMessage()));
        }
    }
}
