/*
 * Drives the AEPS-style services of the CSP home under Robolectric. Each test logs in as CSP001
 * through home, which waits until the home's loading view is gone. It then opens a service from
 * its home tile and fills the form by id with type and pick. Where a fingerprint is needed, scan
 * starts CaptureActivity with the intent the app launched and passes its result back to the home
 * activity. Submissions go through confirm, and the receipt or message is then checked against
 * StandIn's state: balance changes, the newest transaction and the eKYC status.
 */
package com.pelbeno.matm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.App;
import com.pelbeno.matm.MainActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;

import backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rdservice.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class AepsTest {
    /**
     * Set by home and used by the helpers that find views or receive activity results.
     */
    private MainActivity home;

    /** Logs CSP001 in and waits until the home has loaded (its wallet and service calls answered). */
    private MainActivity home() {
        home = App.login("CSP001", "csp@123", MainActivity.class);
        settle();
        return home;
    }

    /** Waits until the home shows with its calls answered, and clears the dialogs they left. */
    private HomeFrag settle() {
        HomeFrag h = App.shown(home, R.id.container, HomeFrag.class);
        // The home counts as loaded only once its loading view is hidden.
        StandIn.waitFor(() -> h.home_process_screen.getVisibility() == View.GONE);
        // Dialogs raised while the home loaded are cleared, so later dialog checks see only the
        // test's own.
        ShadowDialog.reset();
        return h;
    }

    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private void pick(int id, int position) {
        ((Spinner) home.findViewById(id)).setSelection(position);
        // Runs the main looper so the spinner's selection handling happens before the next field
        // is set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the scan button and hands back what the RD service stand-in answers, as the host would. */
    private void scan(int button) {
        home.findViewById(button).performClick();
        // The scan button must have started an activity for result, and that started intent is
        // read back here.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        // Fails the test if anything other than the fingerprint capture action was started.
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        // CaptureActivity gets a copy of that intent, and its result is read right after setup, so
        // it must be set by then.
        Activity rd = Robolectric.buildActivity(CaptureActivity.class, new Intent(capture)).setup().get();
        // Delivers that result code and data to the home activity as the answer to its capture
        // request.
        shadowOf(home).receiveResult(capture, shadowOf(rd).getResultCode(), shadowOf(rd).getResultIntent());
    }

    /** Answers "Are you sure to continue ?" with DONE. */
    private void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be this confirmation. Pressing its positive button submits, and
        // idling the looper lets the submission's work run.
        assertEquals("Are you sure to continue ?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void iciciWithdrawalCreditsWalletAndGivesReceipt() {
        home().findViewById(R.id.home_dmt_layout).performClick();
        AepsTxnFrag f = App.shown(home, R.id.container, AepsTxnFrag.class);
        // The form is filled only after its bank list has an adapter and its loading view is gone.
        StandIn.waitFor(() -> f.aeps_bank_selector.getAdapter() != null && f.aeps_process_screen.getVisibility() == View.GONE);
        State.User csp = StandIn.state().user("CSP001");
        double wallet = csp.balance;
        // Position 1 of the type picker is the one both withdrawal tests use.
        pick(R.id.aeps_txntype_selector, 1);
        type(R.id.aeps_mobile_input, "9876543210");
        type(R.id.aeps_name_input, "Ganesh Pawar");
        type(R.id.aeps_aadhar_input, "345623457890");
        // 500 is above the 100 minimum that the next test checks.
        type(R.id.aeps_amount_input, "500");
        scan(R.id.aeps_scan_btn);
        home.findViewById(R.id.aeps_submit_btn).performClick();
        confirm();
        View receipt = App.shown(home, R.id.container, AepsTxnReceipt.class).getView();
        assertEquals("Success", text(receipt, R.id.aepsreceipt_status_value));
        // The receipt shows the account balance from the reply with two decimals.
        assertEquals("11500.00", text(receipt, R.id.aepsreceipt_acbal_value));
        // A withdrawal credits the CSP's wallet by the amount withdrawn.
        assertEquals(wallet + 500, csp.balance, 0.001);
        // The newest transaction is the last one in the state's list, and its id must match the
        // one on the receipt.
        State.Txn t = StandIn.state().transactions.get(StandIn.state().transactions.size() - 1);
        assertEquals(text(receipt, R.id.aepsreceipt_txnid_value), String.valueOf(t.transactionid));
        assertEquals(500, t.amount, 0.001);
    }

    @Test
    public void withdrawalBelowMinimumIsRefused() {
        home().findViewById(R.id.home_dmt_layout).performClick();
        AepsTxnFrag f = App.shown(home, R.id.container, AepsTxnFrag.class);
        StandIn.waitFor(() -> f.aeps_bank_selector.getAdapter() != null && f.aeps_process_screen.getVisibility() == View.GONE);
        pick(R.id.aeps_txntype_selector, 1);
        type(R.id.aeps_mobile_input, "9876543210");
        type(R.id.aeps_name_input, "Ganesh Pawar");
        type(R.id.aeps_aadhar_input, "345623457890");
        // 50 is below the 100 minimum, so submitting is refused with a message, without a scan or
        // confirmation.
        type(R.id.aeps_amount_input, "50");
        home.findViewById(R.id.aeps_submit_btn).performClick();
        assertEquals("Minimum Txn Amount is 100 Rs", App.dialogMessage());
    }

    @Test
    public void yesBankMiniStatementListsTheAccount() {
        home().findViewById(R.id.home_aeps_layout).performClick();
        AEPSYESBANKTXNFrag f = App.shown(home, R.id.container, AEPSYESBANKTXNFrag.class);
        StandIn.waitFor(() -> f.aeps_bank_selector.getAdapter() != null && f.aepsyes_process_screen.getVisibility() == View.GONE);
        // Position 2 of the type picker is used for the mini statement here.
        pick(R.id.aeps_txntype_selector, 2);
        type(R.id.aeps_mobile_input, "9876543210");
        type(R.id.aeps_name_input, "Ganesh Pawar");
        // The virtual id option is chosen before typing, because the number entered has 16 digits
        // rather than the 12 used elsewhere.
        home.findViewById(R.id.aeps_virtualid_rbtn).performClick();
        type(R.id.aeps_aadhar_input, "9123456789012345");
        scan(R.id.aeps_scan_btn);
        home.findViewById(R.id.aeps_submit_btn).performClick();
        confirm();
        AepsYesBankMSReceiptFrag r = App.shown(home, R.id.container, AepsYesBankMSReceiptFrag.class);
        assertEquals("Success", text(r.getView(), R.id.aepsyesreceipt_status_value));
        RecyclerView rows = r.getView().findViewById(R.id.aepsyesreciept_recycle);
        // Only a lower bound of three statement rows is checked, not an exact count.
        assertTrue(rows.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void walletToAccountDebitsAmountAndFee() {
        home().findViewById(R.id.home_withdrawreqicici_layout).performClick();
        AepsFundTransferFrag f = App.shown(home, R.id.container, AepsFundTransferFrag.class);
        State.User csp = StandIn.state().user("CSP001");
        double wallet = csp.balance;
        // The account number is shown before any input.
        assertEquals("Account Number : 001101234567", f.aepswl_acno.getText().toString());
        pick(R.id.aepswl_type_selector, 1);
        type(R.id.aepswl_amount_input, "2000");
        // The fee is fetched when the amount field's editor action fires, so DONE is triggered and
        // the fee label is awaited.
        f.aepswl_amount_input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> f.aepswl_txnfee_tag.getText().toString().equals("Txn fee* : 10.00"));
        type(R.id.aepswl_remarks_input, "to bank");
        f.aepswl_action_btn.performClick();
        assertTrue(App.dialogMessage().startsWith("Rs 2000.00 transferred to A/c 001101234567 by IMPS"));
        // Amount and fee are both debited: 2000 + 10 = 2010.
        assertEquals(wallet - 2010, csp.balance, 0.001);
        // After the transfer the home must show again, and settle waits for it and clears its
        // dialogs.
        settle();
    }

    @Test
    public void cspEkycVerifiesWithFingerprint() {
        home().findViewById(R.id.home_ekyclay).performClick();
        CSPEkycVerificationFrag f = App.shown(home, R.id.container, CSPEkycVerificationFrag.class);
        scan(R.id.cspekyc_scan_btn);
        home.findViewById(R.id.cspekyc_submit_btn).performClick();
        confirm();
        assertEquals("eKYC verified successfully", App.dialogMessage());
        assertEquals("Aadhar Name : Anita Shinde", f.cspekyc_aadharname.getText().toString());
        assertEquals(View.VISIBLE, f.ekycverstatus_lay.getVisibility());
        // The Aadhaar photo must have been set on the image view.
        assertNotNull(f.cspekyc_aadharpic.getDrawable());
        home.findViewById(R.id.cspekyc_done_btn).performClick();
        // Opening the eKYC tile again from the reloaded home must now be refused as already
        // verified.
        settle().getView().findViewById(R.id.home_ekyclay).performClick();
        assertEquals("Your eKYC is already verified.", App.dialogMessage());
    }
}
