package com.pelbeno.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.pelbeno.matm.fragments.HomeFrag;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.network.HttpClient;

import java.util.Arrays;
import java.util.LinkedHashSet;

import backend.State;
import finobank.FinoBankServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rdservice.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class MatmFinoTest {
    /**
     * A new bank server is started for each test, so balances begin the same every time.
     */
    private FinoBankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = new FinoBankServer();
        // The base URL must be set before the screen opens, so that every SDK call reaches this
        // test's server.
        HttpClient.baseUrl = bank.getBaseUrl();
    }

    @After
    public void tearDown() {
        // The static URL is cleared so that later tests do not reach a server that has already
        // stopped.
        HttpClient.baseUrl = null;
        bank.stop();
    }

    /** CSP001 logs in and taps the home's cash tile, which fetches the terminal id and opens the screen. */
    private MATMFinoAct open() {
        MainActivity home = App.login("CSP001", "csp@123", MainActivity.class);
        View h = App.shown(home, R.id.container, HomeFrag.class).getView();
        // The home's process screen hides once loading is done, and only after that does the cash
        // tile act on a tap.
        StandIn.waitFor(() -> h.findViewById(R.id.home_process_screen).getVisibility() == View.GONE);
        // Dialogs from login are cleared so that result() and dialogMessage() only see dialogs
        // raised by this screen.
        ShadowDialog.reset();
        home.findViewById(R.id.Mpos_cashlayout).performClick();
        return App.next(MATMFinoAct.class);
    }

    /** The message of the screen's result dialog (after the SDK's progress dialogs). */
    private String result() {
        // The latest dialog must be an AlertDialog, because the SDK's progress dialogs come first
        // and are skipped by this check.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return App.dialogMessage();
    }

    @Test
    public void microAtmWithdrawalCreditsTheWallet() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // There are two bonded devices, and only the headset has a name, so the screen must ask
        // which one to use.
        BluetoothDevice headset = bt.getRemoteDevice("00:11:22:33:CC:DD"), reader = bt.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(headset).setName("Headset");
        shadowOf(bt).setBondedDevices(new LinkedHashSet<>(Arrays.asList(headset, reader)));
        MATMFinoAct a = open();
        State.User csp = StandIn.state().user("CSP001");
        // The wallet balance is read before the withdrawal, so the credit can be checked as a
        // difference.
        double wallet = csp.balance;
        a.etAmount.setText("1500");
        a.btnProceed.performClick();
        // with more than one paired device the user picks the reader
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!choices.getAdapter().getItem(at).equals("00:11:22:33:AA:BB")) // a reader without a name shows its address
            at++;
        choices.performItemClick(null, at, at);
        // The picked device is kept in AppConstants.BT_DEVICE, which the card flow then uses.
        assertEquals(reader, AppConstants.BT_DEVICE);
        String shown = result();
        // The bank's balances here and below are 10000.00 less the withdrawal (10000.00 - 1500 =
        // 8500.00, 10000.00 - 900 = 9100.00), and an enquiry shows 10000.00.
        assertTrue(shown, shown.contains("Card : XXXXXXXX7890") && shown.contains("Available Balance : 8500.00")
                && shown.endsWith("Rs 1500.00 credited to your wallet"));
        // The wallet must rise by exactly the withdrawn 1500, within 0.001 for double rounding.
        assertEquals(wallet + 1500, csp.balance, 0.001);
        State.Txn t = StandIn.state().transactions.get(StandIn.state().transactions.size() - 1);
        assertEquals("Micro ATM", t.servicename);
        assertEquals("FT00000301", t.info1);
    }

    /** Enters the customer's Aadhaar, picks the bank, proceeds and gives the RD service's fingerprint back. */
    private String aeps(MATMFinoAct a, String aadhaar, int bank) {
        // Dialogs are reset so that result() waits for this transaction's dialog, not the previous
        // one's.
        ShadowDialog.reset();
        a.etAadhaar.setText(aadhaar);
        a.spBank.setSelection(bank);
        a.btnProceed.performClick();
        // Proceed starts the RD service's capture activity for a result, and the action is checked
        // before the capture is played.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        // The capture activity is built from a copy of the intent and sets its result during
        // setup, and that result is handed back to the screen.
        Activity rd = Robolectric.buildActivity(CaptureActivity.class, new Intent(capture)).setup().get();
        shadowOf(a).receiveResult(capture, shadowOf(rd).getResultCode(), shadowOf(rd).getResultIntent());
        return result();
    }

    @Test
    public void aepsWithdrawalAndEnquiryForTheCustomerEntered() {
        MATMFinoAct a = open();
        a.cbAEPS.performClick();
        // Ticking AEPS loads the bank list, and the test waits for its 3 entries before picking
        // index 1.
        StandIn.waitFor(() -> a.spBank.getCount() == 3);
        a.etAmount.setText("900");
        String shown = aeps(a, "345623457890", 1);
        assertTrue(shown, shown.startsWith("Aadhaar : XXXXXXXX7890") && shown.contains("Available Balance : 9100.00")
                && shown.endsWith("Rs 900.00 credited to your wallet"));
        a.rbBalanceEnquiry.performClick();
        // Balance enquiry hides the amount field, so the enquiry sends no amount.
        assertEquals(View.GONE, a.etAmount.getVisibility());
        shown = aeps(a, "456734568901", 1);
        assertTrue(shown, shown.startsWith("Aadhaar : XXXXXXXX8901") && shown.contains("Available Balance : 10000.00")
                && shown.endsWith("Balance Enquiry done on terminal FT00000301"));
    }

    @Test
    public void withdrawalWithoutValidAmountOrAepsWithoutAadhaarIsRefused() {
        MATMFinoAct a = open();
        // With the amount left empty, the mandatory check fires first.
        a.btnProceed.performClick();
        assertEquals("Amount is mandatory", App.dialogMessage());
        // A lone dot passes the mandatory check but is refused by the minimum amount check.
        a.etAmount.setText(".");
        a.btnProceed.performClick();
        assertEquals("Minimum Txn Amount is 100 Rs", App.dialogMessage());
        a.cbAEPS.performClick();
        // With AEPS and balance enquiry chosen, no amount is needed, so the empty Aadhaar field is
        // the next thing refused.
        a.rbBalanceEnquiry.performClick();
        a.btnProceed.performClick();
        assertEquals("Aadhar number is mandatory", App.dialogMessage());
    }
}
