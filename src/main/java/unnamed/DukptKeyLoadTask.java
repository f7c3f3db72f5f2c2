/*
 * Loads a DUKPT key, given as hex text, into the device PIN module and records the result under
 * the controller's preference key as "SUCCESS" or "FAIL". On success it reports the update and
 * advances the controller's flow; on failure it dismisses progress and reports an error. Every
 * exit writes the flag and commits it.
 */
package unnamed;

import android.os.Message;

import com.newland.mtype.module.common.pin.LoadDukptResultCode;
import com.newland.mtype.util.ISOUtils;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;

/**
 * Background task that converts a hex-encoded DUKPT key and loads it into
 * the device's PIN module. Records success or failure in the preference
 * store and continues the flow on success.
 */
final class DukptKeyLoadTask implements Runnable {
    final TransactionController controller;
    /**
     * Hex-encoded key material supplied by the caller; it is only converted, never validated,
     * here.
     */
    private final String keyHex;

    DukptKeyLoadTask(TransactionController controller, String keyHex) {
        this.controller = controller;
        this.keyHex = keyHex;
    }

    @Override
    public final void run() {
        try {
            // Packs the hex text into bytes, two hex characters per byte, for the PIN module.
            byte[] key = ISOUtils.str2bcd(keyHex, true);
            // The three fixed byte arguments are passed straight to the module; any result code
            // other than SUCCESS counts as a failed load.
            if (controller.pinModule.loadDukptKey((byte) 1, (byte) 2, (byte) 3, key) == LoadDukptResultCode.SUCCESS) {
                controller.preferences.storePreference(controller.preferenceKey, "SUCCESS");
                // The flag is committed before the flow moves on, so later steps see SUCCESS.
                controller.preferences.commit();
                controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.DISPLAY_STATUS_MESSAGE, "Software update successfully done."));
                controller.proceedToNextStep();
                return;
            }
            TransactionController.dismissProgress();
            controller.preferences.storePreference(controller.preferenceKey, "FAIL");
            controller.preferences.commit();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, "Software update failed. please contact support team."));
            return;
        } catch (Exception e) {
            TransactionController.dismissProgress();
            controller.preferences.storePreference(controller.preferenceKey, "FAIL");
            controller.preferences.commit();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, e.getMessage()));
        }
    }
}
