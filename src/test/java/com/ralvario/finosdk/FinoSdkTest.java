/*
 * Runs the SDK's AEPS, Bluetooth and micro ATM tasks under Robolectric against a FinoBankServer
 * started fresh for each test. Every task reports through a main-looper Handler whose message is
 * copied into result. run waits for the task's background work, then idles the looper so that
 * message is delivered before returning it. setUp points HttpClient at the server and fills
 * MerchantConfig with a unique client reference, and tearDown turns encryption back off so it
 * cannot carry into the next test.
 */
package com.ralvario.finosdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvario.finosdk.controller.BTConnectController;
import com.ralvario.finosdk.controller.aeps.AEPSBalanceEnquiryController;
import com.ralvario.finosdk.controller.aeps.AEPSCashWithdrawalController;
import com.ralvario.finosdk.controller.aeps.AEPSTransactionStatusController;
import com.ralvario.finosdk.controller.aeps.CreditDebitTransactionTask;
import com.ralvario.finosdk.controller.aeps.TransactionStatusTask;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.models.AEPSBean;
import com.ralvario.finosdk.models.MerchantConfig;
import com.ralvario.finosdk.models.MicroAtmBean;
import com.ralvario.finosdk.network.HttpClient;
import com.ralvario.finosdk.pbs.PbsCommon;

import finobank.FinoBankServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinoSdkTest {
    private FinoBankServer bank;
    private Activity activity;
    private Message result;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the looper recycles the original once handleMessage
            // returns.
            result = Message.obtain(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        bank = new FinoBankServer();
        HttpClient.baseUrl = bank.getBaseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PbsCommon.renew();
        // A nanoTime suffix keeps each test's client reference unique.
        MerchantConfig.getInstance().setClientRefId("REF" + System.nanoTime());
        MerchantConfig.getInstance().setMerchantId("M1");
        MerchantConfig.getInstance().setVersion("1.0");
    }

    @After
    public void tearDown() {
        AppConstants.encryptionEnabled = false;
        bank.stop();
    }

    private Message run(AsyncTask<?, ?, ?> started) throws Exception {
        // Cleared first so that a task posting nothing yields null.
        result = null;
        // get blocks until the background work finishes; onPostExecute and the handler run only
        // when the main looper is idled next.
        started.get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private AEPSBean customer(String amount) {
        MerchantConfig.getInstance().setAmount(amount);
        AEPSBean bean = AEPSBean.getInstance();
        bean.setAepsUid("123456789012");
        bean.setAepsBankNBIN("607094");
        bean.setAepsBankName("Test Bank");
        bean.setPidData("<PidData/>");
        return bean;
    }

    @Test
    public void aepsBalanceEnquiry() throws Exception {
        Message msg = run(new AEPSBalanceEnquiryController(activity, handler, customer("0")).execute());
        // arg1 is 1 on success and 0 on a decline, as these tests assert; the enquiry sees the
        // fresh account's 10000.00 and the UID masked to its last four digits.
        assertEquals(1, msg.arg1);
        assertEquals("10000.00", ((AEPSBean) msg.obj).getAepsAvailableBal());
        assertEquals("XXXXXXXX9012", ((AEPSBean) msg.obj).getAepsUid());
    }

    @Test
    public void aepsCashWithdrawalInSessionEnvelopeThenItsStatus() throws Exception {
        // The server opens a session for the SDK's UUID and returns id, key and sequence in that
        // order, and PbsCommon must hold all three before encrypted requests go out.
        AppConstants.encryptionEnabled = true;
        PbsCommon pbs = PbsCommon.getInstance();
        String[] session = bank.openSession(pbs.getUuid());
        pbs.setSessionId(session[0]);
        pbs.setSessionKey(session[1]);
        pbs.setSequence(session[2]);

        Message msg = run(new AEPSCashWithdrawalController(activity, handler, customer("2500")).execute());
        assertEquals(1, msg.arg1);
        AEPSBean bean = (AEPSBean) msg.obj;
        // 10000.00 less the 2500 withdrawn leaves 7500.00.
        assertEquals("7500.00", bean.getAepsAvailableBal());

        msg = run(new AEPSTransactionStatusController(activity, handler).execute());
        assertEquals(1, msg.arg1);
        assertEquals("Cash Withdrawal", ((AEPSBean) msg.obj).getTransactionType());
        // The status call finds the withdrawal by the reference number it returned.
        assertEquals(bean.getRefrenceNo(), ((AEPSBean) msg.obj).getAepsTxnNo());
    }

    private MicroAtmBean cardRead(String amount) throws Exception {
        // The connect task needs a device set in AppConstants first; any valid Bluetooth address
        // serves.
        AppConstants.BT_DEVICE = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        assertEquals(1, run(new BTConnectController(activity, handler, true).execute()).arg1);
        assertEquals(1, run(new BTConnectController(activity, handler, false).execute()).arg1); // no progress shown
        MerchantConfig.getInstance().setAmount(amount);
        MicroAtmBean card = MicroAtmBean.getInstance();
        card.setTrack2Data("6070001234567890=25122011234");
        card.setPinData("0412AC89ABCDEF67");
        card.setCardNumber("607000XXXXXX7890");
        return card;
    }

    @Test
    public void microAtmWithdrawalThenItsStatus() throws Exception {
        Message msg = run(new CreditDebitTransactionTask(activity, handler, cardRead("1500")).execute());
        assertEquals(1, msg.arg1);
        MicroAtmBean card = (MicroAtmBean) msg.obj;
        // 10000.00 less 1500 leaves 8500.00.
        assertEquals("8500.00", card.getAvalaibleBal());
        String rrn = card.getTransactionRefID();

        msg = run(new TransactionStatusTask(activity, handler).execute());
        assertEquals(1, msg.arg1);
        assertEquals("Cash Withdrawal", ((MicroAtmBean) msg.obj).getTransactionType());
        assertEquals(rrn, ((MicroAtmBean) msg.obj).getTransactionRefID());
    }

    @Test
    public void declinedWithdrawalHandsBackTheBanksMessage() throws Exception {
        // 20000 exceeds the balance, so arg1 is 0 and obj carries the bank's message as a String.
        Message msg = run(new CreditDebitTransactionTask(activity, handler, cardRead("20000")).execute());
        assertEquals(0, msg.arg1);
        assertEquals("Insufficient balance", msg.obj);
    }
}
