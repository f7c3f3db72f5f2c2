/*
 * Installs CA public key entries into the device EMV module, one call per index, each built from
 * five values held in EmvKeyData under that index. After all fifteen calls return, it hands on to
 * fetchDukptKey, which starts the next stage. Any exception stops the chain, whether from getting
 * the module, adding a key or fetching the DUKPT key. A failure writes "FAIL" under the preference
 * key, commits it, dismisses progress and reports the exception message. No success flag is
 * written here; that is left to later steps.
 */
package unnamed;

import android.os.Message;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvModule;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;

/**
 * Background task that obtains the EMV module and applies the static key
 * data for each index, then continues the flow. On failure it records the
 * failure in the preference store and reports the error.
 */
final class EmvConfigLoadTask implements Runnable {
    /**
     * Shared transaction state, giving access to the preference store, its key and the handler.
     */
    final TransactionController controller;

    EmvConfigLoadTask(TransactionController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            // The standard module is cast to EmvModule; a module of another type throws and is
            // handled by the catch below.
            EmvModule emvModule = (EmvModule) TransactionController.deviceManager.getDevice().getStandardModule(ModuleType.COMMON_EMV);
            // The first number is the key index, and the indices are added in a fixed, non-numeric
            // order. If one call throws, the remaining indices are skipped, and the calls already
            // made are not undone here.
            TransactionController.addCaPublicKey(emvModule, 7, EmvKeyData.key7Value1, EmvKeyData.key7Value2, EmvKeyData.key7Value3, EmvKeyData.key7Value4, EmvKeyData.key7Value5);
            TransactionController.addCaPublicKey(emvModule, 8, EmvKeyData.key8Value1, EmvKeyData.key8Value2, EmvKeyData.key8Value3, EmvKeyData.key8Value4, EmvKeyData.key8Value5);
            TransactionController.addCaPublicKey(emvModule, 9, EmvKeyData.key9Value1, EmvKeyData.key9Value2, EmvKeyData.key9Value3, EmvKeyData.key9Value4, EmvKeyData.key9Value5);
            TransactionController.addCaPublicKey(emvModule, 1, EmvKeyData.key1Value1, EmvKeyData.key1Value2, EmvKeyData.key1Value3, EmvKeyData.key1Value4, EmvKeyData.key1Value5);
            TransactionController.addCaPublicKey(emvModule, 4, EmvKeyData.key4Value1, EmvKeyData.key4Value2, EmvKeyData.key4Value3, EmvKeyData.key4Value4, EmvKeyData.key4Value5);
            TransactionController.addCaPublicKey(emvModule, 5, EmvKeyData.key5Value1, EmvKeyData.key5Value2, EmvKeyData.key5Value3, EmvKeyData.key5Value4, EmvKeyData.key5Value5);
            TransactionController.addCaPublicKey(emvModule, 6, EmvKeyData.key6Value1, EmvKeyData.key6Value2, EmvKeyData.key6Value3, EmvKeyData.key6Value4, EmvKeyData.key6Value5);
            TransactionController.addCaPublicKey(emvModule, 3, EmvKeyData.key3Value1, EmvKeyData.key3Value2, EmvKeyData.key3Value3, EmvKeyData.key3Value4, EmvKeyData.key3Value5);
            TransactionController.addCaPublicKey(emvModule, 14, EmvKeyData.key14Value1, EmvKeyData.key14Value2, EmvKeyData.key14Value3, EmvKeyData.key14Value4, EmvKeyData.key14Value5);
            TransactionController.addCaPublicKey(emvModule, 15, EmvKeyData.key15Value1, EmvKeyData.key15Value2, EmvKeyData.key15Value3, EmvKeyData.key15Value4, EmvKeyData.key15Value5);
            TransactionController.addCaPublicKey(emvModule, 16, EmvKeyData.key16Value1, EmvKeyData.key16Value2, EmvKeyData.key16Value3, EmvKeyData.key16Value4, EmvKeyData.key16Value5);
            TransactionController.addCaPublicKey(emvModule, 90, EmvKeyData.key90Value1, EmvKeyData.key90Value2, EmvKeyData.key90Value3, EmvKeyData.key90Value4, EmvKeyData.key90Value5);
            TransactionController.addCaPublicKey(emvModule, 91, EmvKeyData.key91Value1, EmvKeyData.key91Value2, EmvKeyData.key91Value3, EmvKeyData.key91Value4, EmvKeyData.key91Value5);
            TransactionController.addCaPublicKey(emvModule, 92, EmvKeyData.key92Value1, EmvKeyData.key92Value2, EmvKeyData.key92Value3, EmvKeyData.key92Value4, EmvKeyData.key92Value5);
            TransactionController.addCaPublicKey(emvModule, 93, EmvKeyData.key93Value1, EmvKeyData.key93Value2, EmvKeyData.key93Value3, EmvKeyData.key93Value4, EmvKeyData.key93Value5);
            // Runs only after all fifteen key calls have returned; its exceptions land in the same
            // catch.
            TransactionController.fetchDukptKey(controller);
        } catch (Exception e) {
            // Failure path: the progress indicator is dismissed and FAIL is committed before the
            // error goes out; the message is whatever the exception carried.
            TransactionController.dismissProgress();
            controller.preferences.storePreference(controller.preferenceKey, "FAIL");
            controller.preferences.commit();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, e.getMessage()));
        }
    }
}
