/*
 * Runs whole sales through the payment SDK under Robolectric, with a bonded reader at READER and a
 * swappable simulated card in Device.card. Every SDK callback lands in messages through the
 * handler. await() pumps the main looper until the wanted code arrives and fails at once on an
 * error message (what == -1). Each test first needs the account activation done in
 * activateAccount. Tests that change static card or key data restore them in finally, so later
 * tests see the originals.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.newland.mtype.Device;
import com.pnsol.sdk.auth.AccountValidator;
import com.pnsol.sdk.payment.PaymentInitialization;
import com.pnsol.sdk.vo.HostResponse;
import com.pnsol.sdk.vo.TransactionVO;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransactionControllerTest {
    /**
     * The reader's last four octets without colons, 22334455, reappear as the terminal id and in
     * the readerKeysLoaded_ preference key.
     */
    private static final String READER = "00:11:22:33:44:55";
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Copied because the Looper recycles the Message once handleMessage returns.
            messages.add(Message.obtain(msg));
        }
    };
    private Context context;
    private PaymentInitialization payment;

    @Before
    public void activateAccount() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The reader is marked bonded before any transaction, so the SDK finds it already paired.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(READER)).setBondState(BluetoothDevice.BOND_BONDED);
        AccountValidator account = new AccountValidator(context);
        account.accountActivation(handler, "api-key", "ACT1");
        // Activation reports success with code 1018; isAccountActivated is checked only after it
        // arrives.
        await(1018);
        assertTrue(account.isAccountActivated());
        payment = new PaymentInitialization(context);
    }

    /** Runs the main looper until a message with this code arrives; returns its object. */
    private Object await(int what) throws InterruptedException {
        // The deadline is 10 s; the loop's update step sleeps 5 ms between rounds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Message m : messages) {
                if (m.what == what) {
                    messages.remove(m);
                    return m.obj;
                }
                // Checked after the code match, so an error queued before the wanted message still
                // fails the test; the CA-key test therefore polls on its own instead of calling
                // await.
                if (m.what == -1) {
                    fail("error: " + m.obj);
                }
            }
        }
        throw new AssertionError("no message " + what + " in " + messages.size());
    }

    private void sale(String amount) {
        // All sales share the reader, the "Sale" type and the reference REF1, which the void calls
        // reuse.
        payment.initiateTransaction(handler, 3, READER, amount, "Sale", null, "9000000000", 71.000001, 17.000001, "REF1", null, 1);
    }

    @Test
    public void chipSaleIsApprovedWithReceiptDataAndCanBeVoidedOnce() throws Exception {
        // Device.card is static, so the previous card is saved here and put back in finally.
        Device.Card chip = Device.card;
        Device.card = new Device.Card("4123450000001234", "301231", "201", "TEST CARD", "1234", true,
                "A0000000031010", "VISA CREDIT", "A0000000032010", "VISA ELECTRON");
        TransactionVO vo;
        try {
            sale("500.00");
            // The update notice (code -2) arrives before application selection.
            assertEquals("Software update successfully done.", await(-2));
            assertEquals("VISA ELECTRON", ((List<?>) await(2048)).get(1));
            payment.getQposListener().executeSelectedEMVApplication(1);
            vo = (TransactionVO) await(1001);
        } finally {
            Device.card = chip;
        }
        // The key loading is recorded under readerKeysLoaded_22334455 with SUCCESS, or FAIL in the
        // CA-key test.
        assertEquals("SUCCESS", new AppPreferences(context).getString("readerKeysLoaded_22334455"));
        assertTrue(vo.isApproved());
        assertTrue(vo.getHostRequest().isPinVerifiedFlag());
        assertEquals("A0000000032010", vo.getHostResponse().getAID());
        // the receipt reads the VO as JSON
        JSONObject json = new JSONObject(new ObjectMapper().writeValueAsString(vo));
        assertTrue(json.getJSONObject("hostRequest").getBoolean("transactionApproved"));
        assertEquals("22334455", json.getJSONObject("hostRequest").getString("terminalId"));
        assertEquals(1234, json.getJSONObject("hostResponse").getInt("cardNumber"));
        assertEquals("VISA", json.getJSONObject("hostResponse").getString("cardBrand"));

        payment.initiateTransactionDetails(handler, vo, null);
        HostResponse details = (HostResponse) await(1018);
        // The void is addressed by the RRN from the details reply, not by the VO; both replies
        // come with code 1018.
        payment.initiateVoidTransaction(handler, details.getRRN(), "REF1");
        HostResponse voided = (HostResponse) await(1018);
        assertEquals("500.00", voided.getAmount());
        assertEquals(vo.getPaymentId(), voided.getPaymentId());
        // Repeating the same void is refused with code 1019.
        payment.initiateVoidTransaction(handler, details.getRRN(), "REF1");
        assertEquals("Payment is voided, it cannot be voided.", await(1019));
    }

    @Test
    public void swipedCardOverTheHostLimitIsDeclinedAfterPin() throws Exception {
        Device.Card chip = Device.card;
        Device.card = new Device.Card("5123450000005678", "301231", "220", "TEST CARD", "4321", false);
        try {
            sale("20000.00");
            // Code 1032 carries the declined VO.
            TransactionVO vo = (TransactionVO) await(1032);
            assertFalse(vo.isApproved());
            assertFalse(vo.getHostRequest().isTransactionApproved());
            assertEquals("Insufficient funds", vo.getStatus());
            // PIN data is present although the host declined, so the PIN was taken before the host
            // answered.
            assertNotNull(vo.getHostRequest().getPinData());
        } finally {
            Device.card = chip;
        }
    }

    @Test
    public void caKeyTheReaderRejectsStopsTheTransaction() throws Exception {
        String checksum = EmvKeyData.key9Value5;
        // The stored checksum for this key is replaced by one that cannot match, and restored in
        // finally.
        EmvKeyData.key9Value5 = "0000000000000000000000000000000000000000";
        try {
            sale("500.00");
            // Waits only until any message arrives, because await would fail on the expected -1.
            for (long end = System.currentTimeMillis() + 10000; messages.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(5)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(-1, messages.get(0).what);
            assertEquals("CA public key A00000000309: checksum mismatch", messages.get(0).obj);
            assertEquals("FAIL", new AppPreferences(context).getString("readerKeysLoaded_22334455"));
        } finally {
            EmvKeyData.key9Value5 = checksum;
        }
    }
}
