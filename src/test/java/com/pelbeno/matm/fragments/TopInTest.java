/*
 * Drives the Top-IN request wizard, its pending and report lists, and the wallet transfers between
 * user levels under Robolectric, and checks both the screens and the records in StandIn.state.
 * Helper methods find screens by class, click, type and pick spinner items, idling the main looper
 * after clicks and picks so that posted replies arrive. Request tests walk TopInChildFragOne,
 * TopInChildFragBeneficiery and TopInChildFragRemitter in that order, then read the newest TopIn
 * from TopInCalls.all. Transfer tests compare the balances taken before the flow with those after
 * it, then find the money again in the report screens.
 */
package com.pelbeno.matm.fragments;

import static com.pelbeno.matm.App.row;
import static com.pelbeno.matm.App.said;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.State;
import backend.TopInCalls;

import com.pelbeno.matm.App;
import com.pelbeno.matm.MainActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;
import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.cmfpackage.fragments.CMFHomeFrag;
import com.pelbeno.matm.cmfpackage.fragments.CMFTopInListFrag;
import com.pelbeno.matm.cmfpackage.fragments.CSFTopInFrag;
import com.pelbeno.matm.cmfpackage.fragments.CSPTopInFrag;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag;
import com.pelbeno.matm.csfpackage.fragment.FragmentChannelTopIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopInTest {

    /**
     * Waits for a fragment of the class in the activity's own fragment manager and returns the
     * first one. Child fragment managers are not searched.
     */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        StandIn.waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(cls::isInstance));
        return cls.cast(a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    /** Opens a home tile and returns the screen it shows. */
    public static <T extends Fragment> T tile(FragmentActivity home, int container, int tile, Class<T> cls) {
        // Idling first lets the home screen finish its posted work before the tile is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(tile).performClick();
        return App.shown(home, container, cls);
    }

    public static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run a frame (ButterKnife takes one click per looper turn). */
    public static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        settle();
    }

    /** Runs the main looper through a few frames, so layout passes tell listeners of new selections. */
    public static void settle() {
        // One 100 ms step of the paused main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the spinner offers an item holding the text, and picks it. */
    public static void pick(Fragment f, int id, String text) {
        Spinner s = f.getView().findViewById(id);
        StandIn.waitFor(() -> index(s, text) >= 0);
        s.setSelection(index(s, text));
        settle();
    }

    /**
     * Unlike a startsWith match, contains matches anywhere in the item's string, so "CMF001" finds
     * an item holding that code among other text. The first match wins, and -1 means there is no
     * match or no adapter.
     */
    static int index(Spinner s, String text) {
        for (int i = 0; s.getAdapter() != null && i < s.getCount(); i++) {
            if (String.valueOf(s.getItemAtPosition(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    public static String text(View v) {
        // Each TextView, EditText included, adds its text plus "|". A ViewGroup then adds its
        // children depth-first. For example, an input holding 60231847562 gives "60231847562|".
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The texts of all rows, once they hold the expected text. */
    static String rows(Fragment f, int id, String expected) {
        RecyclerView rv = f.getView().findViewById(id);
        StringBuilder b = new StringBuilder();
        StandIn.waitFor(() -> {
            // The buffer is cleared on every try, so the text returned comes only from the last
            // pass, the one that held the expected text.
            b.setLength(0);
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                // Each adapter position is fetched through App.row and flattened by text, giving
                // one line per row.
                b.append(text(row(rv, i))).append('\n');
            }
            return b.toString().contains(expected);
        });
        return b.toString();
    }

    @Test
    public void cashTopInRequestWithReceiptIsPending() throws Exception {
        CMFMainActivity home = App.login("CMF001", "cmf@123", CMFMainActivity.class);
        App.shown(home, R.id.cmf_container, CMFHomeFrag.class);
        tile(home, R.id.cmf_container, R.id.cmf_home_topin_layout, TopInRequestFrag.class);
        TopInChildFragOne one = page(home, TopInChildFragOne.class);
        // The Xpresso type is clicked before the source spinner is picked.
        click(one, R.id.topin_type_Xpresso);
        pick(one, R.id.topin_from_selector, "Acme Services Company");
        type(one, R.id.topin_amount_input, "2500");
        click(one, R.id.topin_from_action_btn);
        TopInChildFragBeneficiery bene = page(home, TopInChildFragBeneficiery.class);
        ((Spinner) bene.getView().findViewById(R.id.topin_benef_selector)).setSelection(1);
        settle();
        click(bene, R.id.topin_benef_action_btn);
        TopInChildFragRemitter rem = page(home, TopInChildFragRemitter.class);
        type(rem, R.id.topin_remitter_branchname_input, "Kothrud");
        type(rem, R.id.topin_remitter_branchcode_input, "KTH01");
        // Camera and storage permissions are granted before attach is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(rem, R.id.topin_remitter_attach_btn);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Takes the first option. The intent checked below shows that it starts the camera.
        options.performItemClick(options.getChildAt(0), 0, 0);
        // The camera writes the photo where the app asked and hands back RESULT_OK.
        Intent camera = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file name comes from the output Uri that the app put in the intent, so the photo is
        // written to the file the app named.
        String name = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        try (OutputStream out = new FileOutputStream(new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name))) {
            // Writes a 40 by 30 JPEG at quality 90 into the app's external Pictures folder.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes back with null data, so the photo can reach the app only through the
        // written file.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        click(rem, R.id.topin_remitter_action_btn);
        // The amount is shown with two decimals.
        assertTrue(said().startsWith("Top-IN request of 2500.00"));
        List<TopInCalls.TopIn> all = TopInCalls.all(StandIn.state());
        // The newest request is the last one in TopInCalls.all.
        TopInCalls.TopIn t = all.get(all.size() - 1);
        assertEquals(StandIn.state().user("CMF001"), t.user);
        assertEquals("P", t.status);
        assertEquals(2500, t.amount, 0);
        assertEquals("000405012345", t.beneAccount);
        // Bytes 0 and 1, combined as a little-endian value, give 0xD8FF when they are FF then D8,
        // the JPEG start-of-image marker. This shows the stored receipt is the written JPEG.
        assertEquals(0xD8FF, (t.receipt[1] & 0xFF) << 8 | (t.receipt[0] & 0xFF));
    }

    @Test
    public void kioskNeftRequestGoesToKioskCall() throws Exception {
        CSFMainActivity home = App.login("CSF001", "csf@123", CSFMainActivity.class);
        App.shown(home, R.id.csf_container, CSFHomeFrag.class);
        tile(home, R.id.csf_container, R.id.csf_home_topin_layout, TopInRequestFrag.class);
        TopInChildFragOne one = page(home, TopInChildFragOne.class);
        click(one, R.id.topin_type__kiosk);
        pick(one, R.id.topin_mode_selector, "NEFT");
        type(one, R.id.topin_amount_input, "900");
        click(one, R.id.topin_from_action_btn);
        TopInChildFragBeneficiery bene = page(home, TopInChildFragBeneficiery.class);
        pick(bene, R.id.topin_benef_selector, "Bank of Maharashtra");
        assertEquals(2, ((Spinner) bene.getView().findViewById(R.id.topin_benef_selector)).getCount());
        // Picking the bank fills both the account and the IFSC inputs, and each adds its text plus
        // "|".
        assertEquals("60231847562|MAHB0000152|", text(bene.getView().findViewById(R.id.topin_benef_ac_input))
                + text(bene.getView().findViewById(R.id.topin_benef_ifsc_input)));
        click(bene, R.id.topin_benef_action_btn);
        TopInChildFragRemitter rem = page(home, TopInChildFragRemitter.class);
        pick(rem, R.id.topin_remitter_selector, "HDFC");
        type(rem, R.id.topin_remitter_refnumber_input, "HDFCN5521");
        click(rem, R.id.topin_remitter_action_btn);
        assertTrue(said().startsWith("Top-IN request of 900.00"));
        List<TopInCalls.TopIn> all = TopInCalls.all(StandIn.state());
        TopInCalls.TopIn t = all.get(all.size() - 1);
        assertTrue(t.kioskId == 3 && t.mode == 4 && "HDFCN5521".equals(t.instrumentRef) && "60231847562".equals(t.beneAccount));
    }

    @Test
    public void topInFromCmfCarriesTheBankPickedAndTheAccountTyped() throws Exception {
        MainActivity home = App.login("CSP001", "csp@123", MainActivity.class);
        App.shown(home, R.id.container, HomeFrag.class);
        tile(home, R.id.container, R.id.home_topin_layout, TopInRequestFrag.class);
        TopInChildFragOne one = page(home, TopInChildFragOne.class);
        click(one, R.id.topin_type_Xpresso);
        pick(one, R.id.topin_from_selector, "CMF001");
        pick(one, R.id.topin_mode_selector, "CHEQUE");
        type(one, R.id.topin_amount_input, "1850");
        click(one, R.id.topin_from_action_btn);
        TopInChildFragBeneficiery bene = page(home, TopInChildFragBeneficiery.class);
        pick(bene, R.id.topin_benef_selector, "HDFC Bank");
        click(bene, R.id.topin_benef_action_btn);
        // Pressing next with a bank picked but no account typed is refused with this message.
        assertEquals("Please enter Beneficiary Account Number", said());
        type(bene, R.id.topin_benef_ac_input, "50100234567812");
        type(bene, R.id.topin_benef_ifsc_input, "HDFC0001234");
        click(bene, R.id.topin_benef_action_btn);
        click(page(home, TopInChildFragRemitter.class), R.id.back_btn); // back to step 1 and on: source and account stay
        click(bene, R.id.topin_benef_cancel_btn);
        TopInChildFragOne again = page(home, TopInChildFragOne.class);
        // Back on step one, the earlier source selection must still show its code.
        StandIn.waitFor(() -> text(again.getView()).contains("[CMF001]"));
        click(again, R.id.topin_from_action_btn);
        // The same bene object still holds the typed account after going back two steps.
        assertEquals("50100234567812|", text(bene.getView().findViewById(R.id.topin_benef_ac_input)));
        pick(bene, R.id.topin_benef_selector, "HDFC Bank");
        click(bene, R.id.topin_benef_action_btn);
        TopInChildFragRemitter rem = page(home, TopInChildFragRemitter.class);
        pick(rem, R.id.topin_remitter_selector, "HDFC");
        type(rem, R.id.topin_remitter_refnumber_input, "CHQ772310");
        click(rem, R.id.topin_remitter_action_btn);
        assertTrue(said().startsWith("Top-IN request of 1850.00"));
        List<TopInCalls.TopIn> all = TopInCalls.all(StandIn.state());
        TopInCalls.TopIn t = all.get(all.size() - 1);
        // Bank name, account and IFSC, joined with "|", must match what step two held.
        assertEquals("HDFC Bank|50100234567812|HDFC0001234", t.beneBankName + "|" + t.beneAccount + "|" + t.beneBankCode);
    }

    @Test
    public void pendingAndRejectedRequestsByState() {
        CMFMainActivity home = App.login("CMF001", "cmf@123", CMFMainActivity.class);
        App.shown(home, R.id.cmf_container, CMFHomeFrag.class);
        TopInPendingFrag f = tile(home, R.id.cmf_container, R.id.cmf_home_topinlist_layout, TopInPendingFrag.class);
        // rows waits until 12000.00 appears, so the pending tab has loaded before its content is
        // checked.
        String pending = rows(f, R.id.topinpendinglist_recycle, "12000.00");
        assertTrue(pending.contains("Status : Pending") && pending.contains("ONLINE TRANSFER"));
        // 3500.00 must appear only on the rejected tab.
        assertFalse(pending.contains("3500.00"));
        click(f, R.id.topinlist_rejected_btn);
        // The rejected tab uses the same RecyclerView. Waiting for 3500.00 avoids reading pending
        // rows that are still shown.
        String rejected = rows(f, R.id.topinpendinglist_recycle, "3500.00");
        assertTrue(rejected.contains("Reason : Cheque returned unpaid") && !rejected.contains("12000.00"));
    }

    @Test
    public void approvedRequestCreditsWalletAndShowsInReport() throws Exception {
        State s = StandIn.state();
        State.User csf = s.user("CSF001");
        // The request is found by identity with the CSF001 user object and by its NEFT99120
        // reference.
        TopInCalls.TopIn t = TopInCalls.all(s).stream().filter(x -> x.user == csf && "NEFT99120".equals(x.instrumentRef)).findFirst().get();
        double before = csf.balance;
        assertTrue(TopInCalls.decide(s, t.id, true, "").contains("Approved"));
        // A second decision on the same id is not reported as Rejected.
        assertFalse(TopInCalls.decide(s, t.id, false, "twice").contains("Rejected"));
        // The balance rose by exactly 7000, so the approval credited once and the second decision
        // added nothing.
        assertEquals(before + 7000, csf.balance, 0.001);
        CSFMainActivity home = App.login("CSF001", "csf@123", CSFMainActivity.class);
        App.shown(home, R.id.csf_container, CSFHomeFrag.class);
        FragmentTopInList f = tile(home, R.id.csf_container, R.id.csf_home_topinrep_layout, FragmentTopInList.class);
        // The report lists the approved request with its reference and amount.
        assertTrue(rows(f, R.id.topinlist_recycle, "NEFT99120").contains("7000.00"));
    }

    @Test
    public void channelTopUpMovesMoneyDownNotBeyondBalance() {
        State s = StandIn.state();
        State.User csf = s.user("CSF001"), csp = s.user("CSP001");
        CSFMainActivity home = App.login("CSF001", "csf@123", CSFMainActivity.class);
        App.shown(home, R.id.csf_container, CSFHomeFrag.class);
        FragmentChannelTopIn f = tile(home, R.id.csf_container, R.id.csf_home_channeltopup_layout, FragmentChannelTopIn.class);
        pick(f, R.id.channeltopin_user_selector, "CSP001");
        double give = csf.balance, get = csp.balance;
        // (int) drops the fraction and +1 goes past it, so a balance of 5000.75 asks for 5001,
        // just over what the CSF holds.
        type(f, R.id.channeltopin_topinamount_input, String.valueOf((int) give + 1));
        click(f, R.id.channeltopin_action_btn);
        assertTrue(said().startsWith("Insufficient wallet balance"));
        // Tolerance 0: a refused transfer must leave the balance untouched.
        assertEquals(give, csf.balance, 0);
        type(f, R.id.channeltopin_topinamount_input, "300");
        click(f, R.id.channeltopin_action_btn);
        // The message ends with the CSP's new balance in two decimals. For example, 1200 before
        // gives 1500.00.
        assertTrue(said().endsWith("[CSP001] - Available Balance : " + String.format("%.2f", get + 300)));
        assertEquals(give - 300, csf.balance, 0.001);
        // The transfer is expected to add two ledger entries, the CSF debit and then the CSP
        // credit, sharing one reference.
        State.Entry out = s.ledger.get(s.ledger.size() - 2), in = s.ledger.get(s.ledger.size() - 1);
        assertTrue(out.user == csf && in.user == csp && out.debit == 300 && in.credit == 300 && out.reference.equals(in.reference));
        home.onBackPressed();
        App.shown(home, R.id.csf_container, CSFHomeFrag.class);
        FragmentTopInList report = tile(home, R.id.csf_container, R.id.csf_home_topinrep_layout, FragmentTopInList.class);
        // The report's fields are read directly. The test waits for the first load to finish and
        // the swipe refresh to stop before searching.
        StandIn.waitFor(() -> report.topin_process_screen.getVisibility() == View.GONE && !report.topin_swipe_container.isRefreshing());
        click(report, R.id.topinlist_transfer_btn);
        click(report, R.id.topinlist_searchbtn);
        // The transfer row is found by the ledger reference and must name the receiving CSP.
        assertTrue(rows(report, R.id.topinlist_recycle, out.reference).contains("Anita Shinde [CSP001]"));
    }

    @Test
    public void cmfTopsUpCsfAndCspShownInCspReport() {
        State s = StandIn.state();
        State.User cmf = s.user("CMF001"), csf = s.user("CSF001"), csp = s.user("CSP002");
        // The three balances are kept so the later checks can compare against them.
        double m = cmf.balance, f0 = csf.balance, p = csp.balance;
        State.User bare = new State.User(); // a new CSF with no CSP yet
        bare.type = 2;
        bare.parentId = cmf.id;
        bare.code = "CSF002";
        bare.name = "Nitin Kale";
        // CSF002 is added under the CMF so that one CSF has no CSP.
        s.addUser(bare);
        CMFMainActivity home = App.login("CMF001", "cmf@123", CMFMainActivity.class);
        App.shown(home, R.id.cmf_container, CMFHomeFrag.class);
        Fragment f = tile(home, R.id.cmf_container, R.id.cmf_home_csftopup_layout, CSFTopInFrag.class);
        pick(f, R.id.csftopin_user_selector, "CSF001");
        type(f, R.id.csftopin_topinamount_input, "1000");
        click(f, R.id.csftopin_action_btn);
        assertTrue(said().startsWith("Top-IN of 1000.00"));
        home.onBackPressed();
        App.shown(home, R.id.cmf_container, CMFHomeFrag.class);
        f = tile(home, R.id.cmf_container, R.id.cmf_home_csptopup_layout, CSPTopInFrag.class);
        pick(f, R.id.cmf_csptopin_csf_selector, "CSF001");
        pick(f, R.id.cmf_csptopin_csp_selector, "CSP002");
        type(f, R.id.cmf_csptopin_topinamount_input, "400");
        pick(f, R.id.cmf_csptopin_csf_selector, "CSF002");
        // Choosing CSF002, which has no CSP, reports no user. Sending after that is refused for
        // lack of a CSP.
        assertEquals("No user found !!!", said());
        click(f, R.id.cmf_csptopin_action_btn);
        assertEquals("Kindly select CSP !!!", said());
        s.users.remove(bare.id); // other tests count CMF001's CSFs
        // After CSF002 is removed, CSF001 and CSP002 are picked again before sending.
        pick(f, R.id.cmf_csptopin_csf_selector, "CSF001");
        pick(f, R.id.cmf_csptopin_csp_selector, "CSP002");
        click(f, R.id.cmf_csptopin_action_btn);
        assertTrue(said().startsWith("Top-IN of 400.00"));
        // The CMF pays both transfers, 1000 + 400 = 1400. The CSF gains only its own 1000, and the
        // CSP gets its 400 straight from the CMF.
        assertEquals(m - 1400, cmf.balance, 0.001);
        assertEquals(f0 + 1000, csf.balance, 0.001);
        assertEquals(p + 400, csp.balance, 0.001);
        home.onBackPressed();
        App.shown(home, R.id.cmf_container, CMFHomeFrag.class);
        f = tile(home, R.id.cmf_container, R.id.cmf_home_topinrep_layout, CMFTopInListFrag.class);
        pick(f, R.id.cmftopinlist_csf_selector, "CSF001");
        pick(f, R.id.cmftopinlist_csp_selector, "CSP002");
        click(f, R.id.cmftopinlist_searchbtn);
        String r = rows(f, R.id.cmftopinlist_recycle, "400.00");
        // r is passed as the assertion message, so a failure shows the rows that were read.
        assertTrue(r, r.contains("Remitter Name : Meera Kulkarni [CMF001]"));
    }
}
