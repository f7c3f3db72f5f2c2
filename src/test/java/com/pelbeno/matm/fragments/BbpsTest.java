/*
 * Drives bill payment through the BBPS screens of the CSP home. menu logs in and waits until the
 * BBPS menu is active. details goes from the bill-pay screen, through the category and biller
 * choice, to a partly filled details form. pay adds the consumer number, checks the fetched total,
 * confirms payment and returns the receipt. The tests use these helpers to check the wallet debit,
 * a reference enquiry leading to a complaint and its status, a changed payable amount with its own
 * fee, and a refused consumer number. Every tap goes through click.
 */
package com.pelbeno.matm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelbeno.matm.App;
import com.pelbeno.matm.MainActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BbpsTest {
    /**
     * Set by menu and used for view lookups and back presses.
     */
    private MainActivity home;


    /** CSP001 logs in and opens the BBPS menu from the home tile; it unlocks once the categories come. */
    private void menu() {
        home = App.login("CSP001", "csp@123", MainActivity.class);
        click(App.shown(home, R.id.container, HomeFrag.class).home_bbps_layout);
        BBPSFrag menu = App.shown(home, R.id.container, BBPSFrag.class);
        StandIn.waitFor(() -> menu.isBBPSActive);
    }

    /** A tap after the screen has been laid out, in a frame of its own (ButterKnife takes one click per frame). */
    private static void click(View v) {
        // The 100 ms advance separates this tap from the previous one, and the idle afterwards
        // runs the work the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Bill pay: category Electricity, the biller at the position (0 fetch-mandatory, 1 optional fetch), its details screen. */
    private BBPDetailsFrag details(int biller) {
        menu();
        click(home.findViewById(R.id.bbps_billpay_lay));
        BBPSBillPayFrag pay = App.shown(home, R.id.container, BBPSBillPayFrag.class);
        // Category 1 is picked only once the circle list has loaded, and the biller list then
        // fills in reply.
        StandIn.waitFor(() -> pay.bbpsbillpay_billercircle_selector.getCount() > 0);
        pay.bbpsbillpay_billerctg_selector.setSelection(1);
        StandIn.waitFor(() -> pay.bbpsbillpay_billername_selector.getCount() > 0);
        pay.bbpsbillpay_billername_selector.setSelection(biller);
        click(pay.bbpsbillpay_search_btn);
        // The search must show the id of the chosen biller: MSPD00000MAH01 for position 0,
        // BESC00000KAR01 for position 1.
        assertEquals(biller == 0 ? "MSPD00000MAH01" : "BESC00000KAR01", pay.bbpsbillpay_billerid_value.getText().toString());
        click(pay.bbpsbillpay_proceed_btn);
        BBPDetailsFrag d = App.shown(home, R.id.container, BBPDetailsFrag.class);
        // Payer name, mobile and the second reference are filled here. The first reference, the
        // consumer number, is left to each test.
        d.bbp_payname_input.setText("Ramesh Pawar");
        d.bbp_paymob_input.setText("9876543210");
        d.bbp_cusrefb_input.setText("4521");
        return d;
    }

    /** Pays the fetched bill of the consumer (its total with the fee as shown) and returns the receipt. */
    private BBPSReceiptFrag pay(String consumer, String total) {
        BBPDetailsFrag d = details(0);
        d.bbp_cusrefa_input.setText(consumer);
        click(d.bbp_proceed_btn);
        BBPSPayentFrag p = App.shown(home, R.id.container, BBPSPayentFrag.class);
        // The final amount appears only once the bill has been fetched.
        StandIn.waitFor(() -> p.bbpsd_finamt_value.length() > 0);
        assertEquals(total, p.bbpsd_finamt_value.getText().toString());
        click(p.bbpsd_done_btn);
        // Confirms payment in the dialog that the done tap raises.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return App.shown(home, R.id.container, BBPSReceiptFrag.class);
    }

    @Test
    public void payFetchedBillDebitsWalletAndGivesReceipt() {
        double balance = StandIn.state().user("CSP001").balance;
        // 1250.5 is the total including the fee. With the receipt amount of 1240.5, the fee is 10.
        BBPSReceiptFrag r = pay("170012345678", "1250.5");
        assertEquals("Success", r.bbpsreceipt_status_value.getText().toString());
        assertEquals("Consumer Number : 170012345678", r.bbpsreceipt_param_value.getText().toString());
        assertEquals("1240.5 \u20B9", r.bbpsreceipt_amount_value.getText().toString());
        // Only the reference number's length, 12, is fixed.
        assertEquals(12, r.bbpsreceipt_refno_value.length());
        // The wallet is debited by the full total, fee included.
        assertEquals(balance - 1250.5, StandIn.state().user("CSP001").balance, 0.001);
        click(r.getView().findViewById(R.id.bbpsreceipt_done_btn));
        App.shown(home, R.id.container, BBPSFrag.class);
        // Done returns to the menu and removes the receipt from the fragment manager.
        assertFalse(home.getSupportFragmentManager().getFragments().contains(r));
    }

    @Test
    public void enquiryByReferenceThenComplaintAndItsStatus() {
        // A second bill is paid to get a reference number for the enquiry.
        String ref = pay("170087654321", "620.0").bbpsreceipt_refno_value.getText().toString();
        click(home.findViewById(R.id.bbpsreceipt_done_btn));
        App.shown(home, R.id.container, BBPSFrag.class);
        click(home.findViewById(R.id.bbps_txnenq_lay));
        BBPSTxnEnqFrag enq = App.shown(home, R.id.container, BBPSTxnEnqFrag.class);
        enq.bbpstxnenq_searchref_input.setText(ref);
        click(enq.bbpstxnenq_action_btn);
        // Exactly one row is expected for that reference.
        StandIn.waitFor(() -> enq.bbpstxnenq_recycle.getChildCount() == 1);
        click(enq.bbpstxnenq_recycle.getChildAt(0).findViewById(R.id.bbpstxn_compbtn));

        BBPSCompRegFrag reg = App.shown(home, R.id.container, BBPSCompRegFrag.class);
        assertEquals(ref, reg.bbpscompreg_txnref_value.getText().toString());
        // Position 3 is picked only once the reason list holds more than one entry.
        StandIn.waitFor(() -> reg.bbpscompreg_reason_selector.getCount() > 1);
        reg.bbpscompreg_reason_selector.setSelection(3);
        reg.bbpscompreg_descr_input.setText("Debited twice for one bill");
        click(reg.bbpscompreg_submit_btn);
        // The complaint id is whatever follows "Complaint ID : "; (?s) lets .* span line breaks in
        // the message.
        String id = App.dialogMessage().replaceAll("(?s).*Complaint ID : ", "");
        assertTrue(id.startsWith("CMP"));

        // Two back presses leave the complaint form and the enquiry, returning to the menu.
        home.onBackPressed();
        home.onBackPressed();
        App.shown(home, R.id.container, BBPSFrag.class);
        click(home.findViewById(R.id.bbps_compreg_lay));
        BBPSCompStatus st = App.shown(home, R.id.container, BBPSCompStatus.class);
        st.bbpscompsta_compid_input.setText(id);
        click(st.bbpscompsta_search_btn);
        StandIn.waitFor(() -> st.bbpscompsta_compstatus_value.length() > 0);
        assertEquals("ASSIGNED", st.bbpscompsta_compstatus_value.getText().toString());
        // The status screen must echo the reason picked at position 3 as this text.
        assertEquals("Amount deducted multiple times", st.bbpscompsta_compreason_value.getText().toString());
    }

    @Test
    public void changedQuickPayAmountIsPaidWithItsOwnFee() {
        double balance = StandIn.state().user("CSP001").balance;
        BBPDetailsFrag d = details(1);
        d.bbp_cusrefa_input.setText("4400123456");
        click(d.bbp_proceed_btn);
        BBPSPayentFrag p = App.shown(home, R.id.container, BBPSPayentFrag.class);
        p.bbpsd_quickpayamount_input.setText("500");
        // The editor's DONE action refetches the total: 500 plus a fee of 5 shows 505.0.
        p.bbpsd_quickpayamount_input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> p.bbpsd_finamt_value.length() > 0);
        assertEquals("505.0", p.bbpsd_finamt_value.getText().toString());
        // This amount is changed without the editor action. The first done tap is followed by a
        // wait for the total, and the second tap goes on to payment.
        p.bbpsd_quickpayamount_input.setText("800");
        click(p.bbpsd_done_btn);
        StandIn.waitFor(() -> p.bbpsd_finamt_value.length() > 0);
        click(p.bbpsd_done_btn);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        App.shown(home, R.id.container, BBPSReceiptFrag.class);
        // 800 plus its fee of 5 gives the 805 debited.
        assertEquals(balance - 805, StandIn.state().user("CSP001").balance, 0.001);
    }

    @Test
    public void parameterFailingBillerRegexIsRefused() {
        BBPDetailsFrag d = details(0);
        // Eight digits, unlike the twelve-digit numbers accepted in the other tests, fail the
        // biller's pattern.
        d.bbp_cusrefa_input.setText("17001234");
        click(d.bbp_proceed_btn);
        assertEquals("Consumer Number is not valid.", App.dialogMessage());
        // After the refusal the details screen stays on top.
        assertEquals(d, App.shown(home, R.id.container, Fragment.class));
    }
}
