/*
 * Robolectric tests that drive the three money-transfer versions for CSP001: sender search,
 * enrolment with an OTP, adding a beneficiary after a paid account-name check, sending money,
 * refunds by OTP from the transaction report, input checks and beneficiary deletion. IDS and
 * SERVICES are indexed by version minus one, so search, addBeneficiary and send drive all three
 * screen sets with the same steps. The first search call logs in and stores the activity and user
 * in fields, and later calls return home through the bottom navigation. OTPs and sender limits are
 * read from DmtBook for each service, and helpers idle the main looper and poll with
 * StandIn.waitFor until views or dialogs appear.
 */
package com.pelbeno.matm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.DmtBook;
import backend.State;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelbeno.matm.App;
import com.pelbeno.matm.MainActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DmtTest {
    /** Per version (v1, v2, v3): the screens' views, in the order the helpers use them. */
    private static final int[][] IDS = {
            {R.id.dmtselec_v1btn, R.id.dmtv1_searchsender_mobile_input, R.id.dmtv1_searchsender_action_btn, R.id.dmtv1_searchsender_enroll_btn,
                    R.id.dmtv1_addbenef_bank_selector, R.id.dmtv1_addbenef_ac_input, R.id.dmtv1_addbenef_ifsc_input, R.id.dmtv1_addbenef_name_input,
                    R.id.dmtv1_addbenef_ac_verify_btn, R.id.dmtv1_addbenef_action_btn, R.id.dmtv1_beneflist_recycle,
                    R.id.dmtv1_MTtxn_amount_input, R.id.dmtv1_MTtxn_txnfee_tag, R.id.dmtv1_MTtxn_action_btn, R.id.dmtv1_reciept_recycle},
            {R.id.dmtselec_v2btn, R.id.mt_searchsender_mobile_input, R.id.mt_searchsender_action_btn, R.id.mt_searchsender_enroll_btn,
                    R.id.addbenef_bank_selector, R.id.addbenef_ac_input, R.id.addbenef_ifsc_input, R.id.addbenef_name_input,
                    R.id.addbenef_ac_verify_btn, R.id.addbenef_action_btn, R.id.beneflist_recycle,
                    R.id.MTtxn_amount_input, R.id.MTtxn_txnfee_tag, R.id.MTtxn_action_btn, R.id.dmtreciept_recycle},
            {R.id.dmtselec_v3btn, R.id.ptm_searchsender_mobile_input, R.id.ptm_searchsender_action_btn, R.id.ptm_searchsender_enroll_btn,
                    R.id.ptm_addbenef_bank_selector, R.id.ptm_addbenef_ac_input, R.id.ptm_addbenef_ifsc_input, R.id.ptm_addbenef_name_input,
                    R.id.ptm_addbenef_ac_verify_btn, R.id.ptm_addbenef_action_btn, R.id.ptm_beneflist_recycle,
                    R.id.ptm_MTtxn_amount_input, R.id.ptm_MTtxn_txnfee_tag, R.id.ptm_MTtxn_action_btn, R.id.ptm_reciept_recycle}};
    /**
     * SERVICES[v - 1] names the DmtBook service for version v, used by otp and the sender-limit
     * check.
     */
    private static final String[] SERVICES = {"WSUtilityforMT", "APP/WSDMTV2", "app/WSPaytmDMT"};
    /** A sender data.json enrols in every service, with beneficiaries Priya Joshi and Sachin Pawar (A/C ...000). */
    private static final String SEEDED = "9811100001";

    /**
     * Stays null until the first search call in a test logs in; click, type, shown and the other
     * helpers need it set.
     */
    private MainActivity home;
    private State.User csp;

    @Test
    public void v1EnrolsSenderAddsBeneficiaryAndSendsMoney() throws Exception {
        search(1, "9822200001");
        // The same button serves as Enroll for a new sender and as Choose Beneficiary for a known
        // one.
        click(R.id.dmtv1_searchsender_enroll_btn);
        shown(Dmtv1EnrollSenderFrag.class);
        type(R.id.dmtv1_enrollsender_name_input, "Asha Kale");
        // In v1 the first press sends the name, and the button then reads Verify; a second press
        // submits the OTP.
        click(R.id.dmtv1_enrollsender_action_btn);
        StandIn.waitFor(() -> text(R.id.dmtv1_enrollsender_action_btn).equals("Verify"));
        type(R.id.dmtv1_enrollsender_otp_input, otp(1, "9822200001"));
        click(R.id.dmtv1_enrollsender_action_btn);
        shown(DMTV1AddBenefFrag.class);
        addBeneficiary(1, DMTV1BenefList.class);
        double wallet = csp.balance;
        assertTrue(send(1, "Rahul Deshmukh", "1000").contains("Status : Success"));
        // The fee is max(10, 1000 / 100) = 10, so the wallet drops by 1010.
        assertEquals(wallet - 1010, csp.balance, 0.001);
        State.Txn t = last();
        assertEquals(64, t.serviceid);
        assertEquals("EKO" + t.transactionid, t.reference);
        // Reads the new sender's remaining limit from the v1 book after the transfer.
        assertEquals(24000, DmtBook.of(StandIn.state(), SERVICES[0]).senders.get("9822200001").limit, 0.001);
    }

    @Test
    public void v2EnrolsSenderAddsBeneficiaryAndSendsMoney() throws Exception {
        search(2, "9822200002");
        click(R.id.mt_searchsender_enroll_btn);
        shown(EnrollSenderFrag.class);
        type(R.id.mt_enrollsender_name_input, "Ravi Kale");
        // v2 takes the name and OTP together and submits them with a single press.
        type(R.id.mt_enrollsender_otp_input, otp(2, "9822200002"));
        click(R.id.mt_enrollsender_action_btn);
        shown(AddBenefFrag.class);
        addBeneficiary(2, BenefListFrag.class);
        double wallet = csp.balance;
        assertTrue(send(2, "Rahul Deshmukh", "2000").contains("Status : Success"));
        // 2000 gives a fee of max(10, 20) = 20, so 2020 is debited.
        assertEquals(wallet - 2020, csp.balance, 0.001);
        assertEquals(93, last().serviceid);
        assertEquals("9822200002", last().info1);
    }

    @Test
    public void v3EnrolsSenderAddsBeneficiaryAndSendsMoney() throws Exception {
        search(3, "9822200003");
        click(R.id.ptm_searchsender_enroll_btn);
        shown(PtmEnrollSenderFrag.class);
        type(R.id.ptm_enrollsender_firstname_input, "Nisha");
        type(R.id.ptm_enrollsender_lastname_input, "Kale");
        type(R.id.ptm_enrollsender_otp_input, otp(3, "9822200003"));
        click(R.id.ptm_enrollsender_action_btn);
        shown(PtmAddBenefFrag.class);
        addBeneficiary(3, PtmBenefList.class);
        double wallet = csp.balance;
        assertTrue(send(3, "Rahul Deshmukh", "1500").contains("Status : Success"));
        // 1500 gives a fee of max(10, 15) = 15, so 1515 is debited.
        assertEquals(wallet - 1515, csp.balance, 0.001);
        assertEquals(94, last().serviceid);
        assertEquals("9822200003", last().info1);
    }

    @Test
    public void rejectedTransfersAreRefundedFromTheReportWithTheOtp() throws Exception {
        double wallet = StandIn.state().user("CSP001").balance;
        String[] ids = new String[3];
        for (int v = 1; v <= 3; v++) {
            search(v, SEEDED);
            click(IDS[v - 1][3]);
            // Transfers to Sachin Pawar of the seeded sender come back Refund Pending instead of
            // Success.
            assertTrue(send(v, "Sachin Pawar", "500").contains("Refund Pending"));
            // The transaction id is kept as text so it can find the matching row in the
            // transaction report.
            ids[v - 1] = String.valueOf(last().transactionid);
        }
        // Each 500 transfer costs 500 plus the 10 fee, so three of them take 1530 from the wallet.
        assertEquals(wallet - 3 * 510, csp.balance, 0.001);
        Class<?>[] screens = {DMTV1RefundOTPFrag.class, AddBenefOTPFrag.class, PtmRefundOtpFrag.class};
        int[] pins = {R.id.dmtv1_refundbenefotp_input, R.id.benefotp_input, R.id.ptmotp_input};
        int[] submits = {R.id.dmtv1_refundotp_action_btn, R.id.benefotp_action_btn, R.id.ptmotp_action_btn};
        for (int v = 1; v <= 3; v++) {
            goHome();
            click(R.id.home_txnlist_layout);
            row(shown(TransactionListFrag.class).translist_recycle, ids[v - 1]).findViewById(R.id.refund_btn).performClick();
            // Waits until any refund OTP screen shows, so the next line can check that it is the
            // right one for this version.
            StandIn.waitFor(() -> screens[0].isInstance(current()) || screens[1].isInstance(current()) || screens[2].isInstance(current()));
            assertTrue(screens[v - 1].isInstance(current()));
            assertTrue(text(v == 1 ? R.id.dmtv1_refundotp_tag : v == 2 ? R.id.otp_tag : R.id.ptmotp_tag).endsWith(SEEDED));
            if (v == 1) {
                // A wrong v1 OTP shows an error, and the field is cleared before the right OTP is
                // typed.
                type(pins[0], "0000");
                click(submits[0]);
                assertEquals("Invalid OTP !!!", dialog("Invalid"));
                type(pins[0], "");
            }
            if (v == 3) {
                type(pins[2], otp(3, SEEDED));
                // The right OTP is overwritten by "12", so the submit sends a too-short OTP and
                // the transfer stays Refund Pending.
                type(pins[2], "12");
                click(submits[2]);
                assertEquals("OTP is not valid!!!", dialog("not valid"));
                assertEquals("Refund Pending", StandIn.state().transaction(Integer.parseInt(ids[2])).status);
            }
            type(pins[v - 1], otp(v, SEEDED));
            click(submits[v - 1]);
            assertTrue(dialog("refunded").endsWith("refunded to your wallet"));
            shown(TransactionListFrag.class);
            assertEquals("Refunded", StandIn.state().transaction(Integer.parseInt(ids[v - 1])).status);
        }
        // Back to the starting balance, so each refund returned both the amount and the fee.
        assertEquals(wallet, csp.balance, 0.001);
    }

    @Test
    public void v1RejectsShortNumberWrongOtpBlankAmountAndAmountOverTheLimit() throws Exception {
        // A five-digit number is not searched by the helper's wait, because the screen shows the
        // invalid-number dialog instead.
        search(1, "98222");
        assertEquals("Sender Number is not valid!!!", dialog("Sender"));
        type(R.id.dmtv1_searchsender_mobile_input, "9822200004");
        click(R.id.dmtv1_searchsender_action_btn);
        StandIn.waitFor(() -> text(R.id.dmtv1_searchsender_enroll_btn).equals("Enroll"));
        click(R.id.dmtv1_searchsender_enroll_btn);
        shown(Dmtv1EnrollSenderFrag.class);
        type(R.id.dmtv1_enrollsender_name_input, "Kiran Kale");
        click(R.id.dmtv1_enrollsender_action_btn);
        StandIn.waitFor(() -> text(R.id.dmtv1_enrollsender_action_btn).equals("Verify"));
        type(R.id.dmtv1_enrollsender_otp_input, "0000");
        click(R.id.dmtv1_enrollsender_action_btn);
        assertEquals("Invalid OTP !!!", dialog("Invalid"));

        search(1, SEEDED);
        click(R.id.dmtv1_searchsender_enroll_btn);
        row(shown(DMTV1BenefList.class).dmtv1_beneflist_recycle, "Sachin Pawar").findViewById(R.id.beneflist_sendmoney_btn).performClick();
        shown(DMTV1MTTxnFrag.class);
        click(R.id.dmtv1_MTtxn_action_btn);
        // The expected message ends with a space, matching the text the screen shows.
        assertEquals("Amount cannot be blank!!! ", dialog("Amount"));
        int txns = StandIn.state().transactions.size();
        type(R.id.dmtv1_MTtxn_amount_input, "30000");
        click(R.id.dmtv1_MTtxn_action_btn);
        // The confirmation dialog is accepted first; the limit check runs after it.
        confirm();
        assertTrue(dialog("limit").startsWith("Amount exceeds the sender's available limit"));
        // An amount over the limit adds no transaction.
        assertEquals(txns, StandIn.state().transactions.size());
    }

    @Test
    public void v1DeletesBeneficiary() throws Exception {
        search(1, SEEDED);
        click(R.id.dmtv1_searchsender_enroll_btn);
        DMTV1BenefList list = shown(DMTV1BenefList.class);
        View priya = row(list.dmtv1_beneflist_recycle, "Priya Joshi");
        int before = list.dmtv1_beneflist_recycle.getAdapter().getItemCount();
        priya.findViewById(R.id.beneflist_delete_btn).performClick();
        assertEquals("Recipient deleted successfully", dialog("deleted"));
        // Deleting triggers a reload, so the test waits for the count to fall by one before
        // finding Sachin Pawar's row.
        StandIn.waitFor(() -> list.dmtv1_beneflist_recycle.getAdapter().getItemCount() == before - 1);
        row(list.dmtv1_beneflist_recycle, "Sachin Pawar");
    }

    /** Logs CSP001 in, opens money transfer from the home tile and version v, and searches the sender. */
    private void search(int v, String mobile) {
        // Logs in once per test instance, then later calls go home instead of logging in again.
        if (home == null) {
            home = App.login("CSP001", "csp@123", MainActivity.class);
            csp = StandIn.state().user("CSP001");
        } else {
            goHome();
        }
        App.shown(home, R.id.container, HomeFrag.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_moneytransfer_layout).getVisibility());
        click(R.id.home_moneytransfer_layout);
        shown(DmtSelectionFrag.class);
        click(IDS[v - 1][0]);
        type(IDS[v - 1][1], mobile);
        click(IDS[v - 1][2]);
        // Only a ten-digit number leads to the sender result; shorter ones end in the error dialog
        // read by the caller.
        if (mobile.length() == 10) {
            StandIn.waitFor(() -> home.findViewById(IDS[v - 1][3]).getVisibility() == View.VISIBLE);
            // The seeded sender is already enrolled, so the button reads Choose Beneficiary; any
            // other number reads Enroll.
            assertEquals(SEEDED.equals(mobile) ? "Choose Beneficiary" : "Enroll", text(IDS[v - 1][3]));
        }
    }

    /** On the add-beneficiary screen: bank, account, IFSC, name from the bank's account-name lookup; then the list. */
    private void addBeneficiary(int v, Class<? extends Fragment> list) {
        int[] id = IDS[v - 1];
        Spinner banks = home.findViewById(id[4]);
        // The bank list is filled by a reply, so it is used only after its three entries arrive.
        StandIn.waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 3);
        banks.setSelection(1);
        idle();
        type(id[5], "30012345678");
        type(id[6], "HDFC0000001");
        // The name field is only a placeholder here, because the account check overwrites it with
        // the bank's holder name.
        type(id[7], "?");
        double wallet = csp.balance;
        click(id[8]);
        confirm();
        StandIn.waitFor(() -> text(id[7]).equals("Rahul Deshmukh"));
        // The account-name check costs 4 from the wallet.
        assertEquals(wallet - 4, csp.balance, 0.001);
        click(id[9]);
        RecyclerView rows = (RecyclerView) shown(list).getView().findViewById(id[10]);
        row(rows, "Rahul Deshmukh");
    }

    /** From the beneficiary list: pay the named beneficiary (fee first) and return the receipt's text. */
    private String send(int v, String name, String amount) {
        int[] id = IDS[v - 1];
        StandIn.waitFor(() -> current() != null && current().getView() != null && current().getView().findViewById(id[10]) != null);
        row(current().getView().findViewById(id[10]), name).findViewById(R.id.beneflist_sendmoney_btn).performClick();
        StandIn.waitFor(() -> home.findViewById(id[11]) != null);
        type(id[11], amount);
        ((TextView) home.findViewById(id[11])).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The expected fee is max(10, amount / 100) with two decimals, so 1500 gives "TxnFee* :
        // 15.00 ₹".
        String fee = String.format(java.util.Locale.US, "TxnFee* : %.2f \u20B9", Math.max(10, Double.parseDouble(amount) / 100));
        StandIn.waitFor(() -> text(id[12]).equals(fee));
        click(id[13]);
        // v2 sends without a confirmation dialog, while v1 and v3 need the positive button
        // pressed.
        if (v != 2) {
            confirm();
        }
        StandIn.waitFor(() -> home.findViewById(id[14]) != null);
        // Returns all the text of the receipt row that holds "Trans Id", which carries the status
        // checked by the tests.
        return words(row(home.findViewById(id[14]), "Trans Id"));
    }

    private void goHome() {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_bottom_home);
        App.shown(home, R.id.container, HomeFrag.class);
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends Fragment> T shown(Class<T> cls) {
        return App.shown(home, R.id.container, cls);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        idle();
        home.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        View v = home.findViewById(id);
        ((TextView) (v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(0) : v)).setText(text);
        idle();
    }

    private String text(int id) {
        View v = home.findViewById(id);
        // An absent view gives "", so waitFor conditions can poll before the screen has built the
        // view.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** The OTP the stand-in last sent to the mobile for version v. */
    private static String otp(int v, String mobile) throws Exception {
        // Gives null when no OTP has been recorded for this mobile in that service's book.
        return DmtBook.of(StandIn.state(), SERVICES[v - 1]).sms.get(mobile);
    }

    private State.Txn last() {
        return StandIn.state().transactions.get(StandIn.state().transactions.size() - 1);
    }

    /** Presses the positive button of the confirmation dialog on top. */
    private static void confirm() {
        // Waits until the top dialog is a showing AlertDialog whose positive button exists, so the
        // click cannot miss.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog is dismissed directly so the next getLatestDialog check cannot find this one
        // still showing.
        d.dismiss();
        idle();
    }

    /** Waits for a message dialog whose text holds the part, and returns its text. */
    private static String dialog(String part) {
        StandIn.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The message is read only from a dialog that is showing, so older dismissed dialogs
            // do not match.
            TextView t = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
            return t != null && t.getText().toString().contains(part);
        });
        // Returns the app's last message, which matches the dialog found above.
        return App.said();
    }

    /** The list row whose text holds the part (laid out and scrolled to as needed). */
    private static View row(View list, String part) {
        RecyclerView rv = (RecyclerView) list;
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals.
        View[] found = new View[1];
        StandIn.waitFor(() -> {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                // Each position is scrolled to and laid out at a fixed 1080 × 4000 size so its
                // holder is bound and can be read.
                rv.scrollToPosition(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 4000);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                // The first row whose text contains part is returned; waitFor retries while the
                // adapter is missing or nothing matches.
                if (h != null && words(h.itemView).contains(part)) {
                    found[0] = h.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** All the text a view shows. */
    private static String words(View v) {
        if (v instanceof TextView) {
            // Each TextView adds its text plus a newline, so separate fields stay apart in the
            // joined string.
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder b = new StringBuilder();
        // Children are visited depth first in order; a view that is neither text nor a group adds
        // nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(words(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
