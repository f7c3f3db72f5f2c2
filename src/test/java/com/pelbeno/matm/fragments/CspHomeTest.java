/*
 * Robolectric tests that log in as CSP001 (and as CSF001 for the report screens) and check the
 * home screen, drawer, bill-payment screens, transaction and ledger reports and margin index
 * against the data in StandIn.state(). Most tests start with home(), which logs in, keeps the
 * activity in the home field and waits for loading to finish, so bill and walletAfterBack must run
 * after it. The @Before hook makes each AsyncTask call run as soon as it starts, and settle or
 * click then idles the main looper to deliver the replies in order. Tests also change the shared
 * state directly to seed transactions, ledger entries and user groups before reading the screens.
 */
package com.pelbeno.matm.fragments;

import static com.pelbeno.matm.App.row;
import static com.pelbeno.matm.App.said;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.State;

import com.pelbeno.matm.App;
import com.pelbeno.matm.LoginActivity;
import com.pelbeno.matm.MainActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.models.NavExpChild;
import com.pelbeno.matm.models.NavExpParent;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CspHomeTest {
    /**
     * Set on each call to home(); bill, walletAfterBack and the tests read it, so a test must call
     * home() before any of them.
     */
    private MainActivity home;

    /** Opens a drawer entry: the group, or its child when one is named. */
    public static void menu(Activity a, int list, String group, String child) {
        // The id must name an ExpandableListView; its adapter's groups and children are cast to
        // NavExpParent and NavExpChild.
        ExpandableListView l = a.findViewById(list);
        ExpandableListAdapter ad = l.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            // The first group whose title equals group is used; later groups with the same title
            // are never reached.
            if (((NavExpParent) ad.getGroup(g)).getParent_title().equals(group)) {
                // Starts as the group's own position, so a null child, or a child title that is
                // not found, clicks the group itself.
                long packed = ExpandableListView.getPackedPositionForGroup(g);
                // A null child makes this condition false at once, so the child search is skipped;
                // if several children match, the last one wins.
                for (int c = 0; child != null && c < ad.getChildrenCount(g); c++) {
                    if (((NavExpChild) ad.getChild(g, c)).getChild_title().equals(child)) {
                        // The group is expanded first because getFlatListPosition has no flat
                        // position for a child of a collapsed group.
                        l.expandGroup(g);
                        packed = ExpandableListView.getPackedPositionForChild(g, c);
                    }
                }
                // Clicks by flat position with no view, which fires the click listener the
                // activity set on the list, as a tap would.
                l.performItemClick(null, l.getFlatListPosition(packed), 0);
                return;
            }
        }
        // Reached only when no group title matches, so a renamed drawer entry fails the test here.
        throw new AssertionError("no drawer entry " + group);
    }

    public static String text(View v, int id) {
        // The view with this id must be a TextView under v, otherwise the cast throws.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Sets the date in the date picker the screen opened and confirms it. */
    public static void pick(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Subtracting days through Calendar rolls back the month and year, so pick(3) on the 2nd
        // of a month selects the last days of the previous month.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The latest dialog must be the DatePickerDialog the screen just opened; any other dialog
        // type makes this cast throw.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the screen's date listener and any request it sends be handled before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int today(State.User u) {
        // %tF formats as year-month-day, so the day comparison ignores the time of day.
        String day = String.format("%tF", new Date());
        // Counts the user's transactions dated today by comparing users by identity; the
        // transaction list shows this count before any filter is chosen.
        return (int) StandIn.state().transactions.stream().filter(t -> t.user == u && String.format("%tF", t.date).equals(day)).count();
    }

    private HomeFrag home() {
        // Logs in again on every call and replaces the home field, which
        // yesBankAepsIsOfferedOnlyToItsGroups uses to sign in a second time.
        home = App.login("CSP001", "csp@123", MainActivity.class);
        HomeFrag hf = App.shown(home, R.id.container, HomeFrag.class);
        // The loading view being GONE marks the point where the home data has arrived and the
        // fields read by the tests are filled.
        StandIn.waitFor(() -> hf.home_process_screen.getVisibility() == View.GONE);
        return hf;
    }

    /** Opens the home screen's bill tile and returns its screen. */
    private <T extends Fragment> T bill(int tile, Class<T> cls) {
        // tile is the adapter position in the horizontal bill list; the click goes to the item's
        // inner layout view, which opens the bill screen.
        row(home().utilbill_horizontal_recycler_view, tile).findViewById(R.id.utilbill_item_layout).performClick();
        return App.shown(home, R.id.container, cls);
    }

    /** Picks the operator and waits until the screen shows its fee. */
    private static void operator(android.widget.Spinner s, int pos, TextView fee) {
        s.setSelection(pos);
        // Without this idle the selection listener would not run and the fee text would never
        // update.
        shadowOf(Looper.getMainLooper()).idle(); // the spinner tells its listener at layout
        // The fee text starts with "Txn fee" only after the screen has handled the chosen
        // operator.
        StandIn.waitFor(() -> fee.getText().toString().startsWith("Txn fee"));
    }

    /** Clicks the view once the app is idle (a bound button ignores clicks until then). */
    public static void click(View v) {
        // Replies still queued on the main looper are handled first, so the button is in its ready
        // state when clicked.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Each call runs as it starts (its reply still comes through the main looper), so a screen's calls are answered in order. */
    @Before
    public void callsInOrder() {
        // Runnable::run makes the background work run on the calling thread inside execute, so
        // calls finish in the order the screen made them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Handles every reply that has come, and the calls they make in turn. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button, and the message shown then. */
    public static String press(View button) {
        click(button);
        // said() gives the message the app last showed, so the result belongs to this press only
        // when the press shows one.
        return said();
    }

    /** Back on the home screen, the wallet once read again. */
    private String walletAfterBack() {
        // Going back shows HomeFrag again, and it reloads its data, so the wallet text is read
        // only after the loading view hides.
        home.onBackPressed();
        HomeFrag hf = App.shown(home, R.id.container, HomeFrag.class);
        StandIn.waitFor(() -> hf.home_process_screen.getVisibility() == View.GONE);
        return hf.home_userwallet_limit.getText().toString();
    }

    private static State.Txn last() {
        // Assumes at least one transaction and that new transactions are appended at the end of
        // the list.
        return StandIn.state().transactions.get(StandIn.state().transactions.size() - 1);
    }

    @Test
    public void homeShowsWalletOperatorsDrawerAndProfile() {
        HomeFrag hf = home();
        State.User u = StandIn.state().user("CSP001");
        // The expected text uses Java's default double-to-string form of the balance, the same
        // form the screen shows.
        assertEquals("Wallet " + u.balance + " ₹", hf.home_userwallet_limit.getText().toString());
        assertEquals(5, AppGlobal.service_Prepaid_array.size());
        assertEquals(3, AppGlobal.service_lstPostpaid_array.size());
        assertEquals(6, AppGlobal.service_Electricity_array.size());
        // The second electricity operator carries a fee of 5.0, the fee the electricity test later
        // sees added to the debit.
        assertEquals(5.0, AppGlobal.service_Electricity_array.get(1).getTxnFee(), 0);
        menu(home, R.id.nav_expandablelist, "Services", "Landline bill payment");
        // The landline screen opening confirms that the drawer child click works; the bottom
        // navigation then returns to home.
        App.shown(home, R.id.container, LandLineRechargeFrag.class);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.action_bottom_home);
        App.shown(home, R.id.container, HomeFrag.class);
        // clickMenuItem fires the activity's options-menu item for the profile, which replaces the
        // container with ProfileFragment.
        shadowOf(home).clickMenuItem(R.id.action_prf);
        View p = App.shown(home, R.id.container, ProfileFragment.class).getView();
        assertEquals("Anita Shinde - CSP001", text(p, R.id.prf_usercode));
        assertEquals(u.balance + " ₹", text(p, R.id.prf_wallet).trim());
        // Mobile and email are joined on both sides so one assertion checks both fields.
        assertEquals(u.mobile + u.email, text(p, R.id.prf_mobile) + text(p, R.id.prf_email));
    }

    @Test
    public void yesBankAepsIsOfferedOnlyToItsGroups() {
        home();
        // Logging out through the drawer returns to LoginActivity, so the next home() signs in
        // with the changed groups.
        menu(home, R.id.nav_expandablelist, "Logout", null);
        App.next(LoginActivity.class);
        State.User u = StandIn.state().user("CSP001");
        // Removing the group only changes the user object in the shared state; the finally block
        // adds it back even when an assertion fails.
        u.groups.remove("EASYPAYGRP"); // left in IDMTGRP alone
        try {
            assertEquals(View.GONE, home().getView().findViewById(R.id.yesbank_mainlayout).getVisibility());
            // Picking AEPS from the drawer leaves HomeFrag in the container, so no AEPS screen
            // opens for this user.
            menu(home, R.id.nav_expandablelist, "Services", "AEPS");
            App.shown(home, R.id.container, HomeFrag.class);
        } finally {
            u.groups.add("EASYPAYGRP");
        }
    }

    @Test
    public void eachTileOpensItsScreenOrCall() {
        home();
        // tiles and screens are matched by index: the tile at position i must open the screen
        // class at position i.
        int[] tiles = {R.id.home_topin_layout, R.id.home_txnlist_layout, R.id.home_moneytransfer_layout,
                R.id.home_aeps_layout, R.id.home_dmt_layout, R.id.home_bbps_layout};
        Class<?>[] screens = {TopInRequestFrag.class, TransactionListFrag.class, DmtSelectionFrag.class,
                AEPSYESBANKTXNFrag.class, AepsTxnFrag.class, BBPSFrag.class};
        for (int i = 0; i < tiles.length; i++) {
            click(App.shown(home, R.id.container, HomeFrag.class).getView().findViewById(tiles[i]));
            App.shown(home, R.id.container, screens[i].asSubclass(Fragment.class));
            settle();
            // Back pops the opened screen so the next iteration finds HomeFrag in the container
            // again.
            home.onBackPressed();
        }
        for (int id : new int[]{R.id.home_ekyclay, R.id.Mpos_salelayout, R.id.Mpos_cashlayout,
                R.id.home_withdrawreq_layout, R.id.home_withdrawreqicici_layout}) {
            HomeFrag f = App.shown(home, R.id.container, HomeFrag.class);
            StandIn.waitFor(() -> f.home_process_screen.getVisibility() == View.GONE);
            click(f.getView().findViewById(id));
            // These tiles start a call instead of a screen, and the visible loading view proves
            // that the call started.
            assertEquals(View.VISIBLE, f.home_process_screen.getVisibility());
            settle();
            home.getSupportFragmentManager().popBackStackImmediate();
            // Drops any activity the call's reply started, so it does not leak into the next
            // iteration's checks.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
    }

    @Test
    public void mobileRechargeDebitsAmountPlusFee() {
        MobRechargeFrag f = bill(0, MobRechargeFrag.class);
        State.User u = StandIn.state().user("CSP001");
        // Postpaid is chosen first because the operator list, and so the fee for position 1,
        // depends on the recharge type.
        f.mobrecharge_type_radiogrp.check(R.id.mobrecharge_type_postpaidBtn);
        operator(f.mobrecharge_operator_selector, 1, f.tvFees);
        assertEquals("Txn fee* : 2.0", f.tvFees.getText().toString());
        // With no number entered, the check on the mobile number fails before the amount is looked
        // at.
        assertEquals("Please Enter Mobile Number !!!", press(f.mobrecharge_action_btn));
        f.mobrecharge_mobile_input.setText("9876543210");
        f.mobrecharge_amount_input.setText("99999999999");
        assertTrue(press(f.mobrecharge_action_btn).startsWith("Invalid Recharge amount !!!"));
        // Truncating the balance gives an amount that fits on its own, but adding the 2.0 fee
        // takes it over the balance, so the debit is refused.
        f.mobrecharge_amount_input.setText(String.valueOf((int) u.balance));
        assertTrue(press(f.mobrecharge_action_btn).startsWith("Insufficient wallet balance !!!"));
        double before = u.balance;
        f.mobrecharge_amount_input.setText("199");
        assertTrue(press(f.mobrecharge_action_btn).contains("successful"));
        // 199 plus the 2.0 fee gives 201, so the wallet drops by exactly 201.
        assertEquals(before - 201, u.balance, 1e-6);
        assertEquals("Airtel Postpaid 9876543210 199.0 2.0", last().servicename + " " + last().info1 + " " + last().amount + " " + last().fee);
        assertEquals("Wallet " + u.balance + " ₹", walletAfterBack());
    }

    @Test
    public void dthRechargeDebitsAmount() {
        DTHRechargeFrag f = bill(1, DTHRechargeFrag.class);
        State.User u = StandIn.state().user("CSP001");
        operator(f.dthrecharge_operator_selector, 2, f.tvFees);
        f.dthrecharge_dth_input.setText("3012345678");
        f.dthrecharge_mobile_input.setText("9876543210");
        f.dthrecharge_amount_input.setText("99");
        assertEquals("Invalid Recharge amount !!! Recharge Amount should be greater than Rs.100", press(f.dthrecharge_action_btn));
        double before = u.balance;
        f.dthrecharge_amount_input.setText("350");
        assertTrue(press(f.dthrecharge_action_btn).contains("successful"));
        // A DTH payment of 350 lowers the wallet by exactly 350, so no fee is added for this
        // operator.
        assertEquals(before - 350, u.balance, 1e-6);
        assertEquals("Tata Play 3012345678 9876543210", last().servicename + " " + last().info1 + " " + last().info2);
        assertEquals("Wallet " + u.balance + " ₹", walletAfterBack());
    }

    @Test
    public void landlineBillDebitsAmountPlusFee() {
        LandLineRechargeFrag f = bill(2, LandLineRechargeFrag.class);
        State.User u = StandIn.state().user("CSP001");
        operator(f.landlinerecharge_operator_selector, 1, f.tvFees);
        f.landlinerecharge_amount_input.setText("450");
        // The landline screen's pay button field is named dthrecharge_action_btn; with the number
        // empty, validation stops on the landline number.
        assertEquals("Please Enter LandLine Number !!!", press(f.dthrecharge_action_btn));
        double before = u.balance;
        f.landlinerecharge_number_input.setText("0201234567");
        assertTrue(press(f.dthrecharge_action_btn).contains("successful"));
        // 450 plus a fee of 3 for operator 1 gives the 453 debited.
        assertEquals(before - 453, u.balance, 1e-6);
        assertEquals("BSNL Landline 0201234567", last().servicename + " " + last().info1);
        assertEquals("Wallet " + u.balance + " ₹", walletAfterBack());
    }

    @Test
    public void electricityBillDebitsAmountPlusFee() {
        ElectricityRechargeFrag f = bill(3, ElectricityRechargeFrag.class);
        State.User u = StandIn.state().user("CSP001");
        operator(f.electrecharge_operator_selector, 4, f.tvFees);
        f.electrecharge_acnumber_input.setText("123456789");
        f.electrecharge_cusname_input.setText("Ramesh Pawar");
        f.electrecharge_cycle_input.setText("0123456789");
        f.electrecharge_amount_input.setText("4500");
        // 4500 is over the 4000 ceiling named in the message, so nothing is paid or debited.
        assertEquals("Invalid Pay amount !!! Pay Amount should be greater than Rs.0 or less than Rs.4000", press(f.electrecharge_action_btn));
        double before = u.balance;
        f.electrecharge_amount_input.setText("1200");
        assertTrue(press(f.electrecharge_action_btn).contains("successful"));
        // 1200 plus the operator's 5 fee gives the 1205 debited.
        assertEquals(before - 1205, u.balance, 1e-6);
        assertEquals("Reliance Energy 123456789 Ramesh Pawar 0123456789",
                last().servicename + " " + last().info1 + " " + last().info2 + " " + last().info3);
        assertEquals("Wallet " + u.balance + " ₹", walletAfterBack());
    }

    @Test
    public void transactionsByDateAndStatusAndRaiseIssue() {
        HomeFrag hf = home();
        State.User u = StandIn.state().user("CSP001");
        // Seeds a failed transaction dated now, so it appears in today's list and under the Failed
        // filter.
        StandIn.state().addTransaction(u, "Jio Prepaid", "Prepaid Mobile", 3, 49, 0, "Failed", "", "9876500000");
        State.Txn old = StandIn.state().addTransaction(u, "Dish TV", "DTH", 7, 300, 0, "Success", "OP9", "3000000001", "9876500000");
        // Moves the second transaction back three whole days (3 × 86,400,000 ms), so only the date
        // picker can bring it into the list.
        old.date = new Date(System.currentTimeMillis() - 3 * 86400000L);
        click(hf.home_txnlist_layout);
        TransactionListFrag t = App.shown(home, R.id.container, TransactionListFrag.class);
        StandIn.waitFor(() -> t.translist_recycle.getAdapter() != null);
        assertEquals(today(u), t.translist_recycle.getAdapter().getItemCount());
        for (int i = 0; i < t.translist_status_selector.getCount(); i++) {
            // The status is found by its label, so a change in the order of the status list does
            // not break the test.
            if (t.translist_status_selector.getItemAtPosition(i).equals("Failed")) {
                t.translist_status_selector.setSelection(i);
            }
        }
        StandIn.waitFor(() -> text(row(t.translist_recycle, 0), R.id.txnlist_item_status).equals("Status : Failed"));
        // The expected count covers every failed transaction of the user, not only today's.
        assertEquals(StandIn.state().transactions.stream().filter(x -> x.user == u && x.status.equals("Failed")).count(),
                t.translist_recycle.getAdapter().getItemCount());
        click(t.getView().findViewById(R.id.translist_seldate_btn));
        // Picking the day three days back should leave exactly the back-dated transaction, matched
        // by its id.
        pick(3);
        StandIn.waitFor(() -> t.translist_recycle.getAdapter().getItemCount() == 1
                && text(row(t.translist_recycle, 0), R.id.txnlist_item_transid).equals("Trans Id : " + old.transactionid));
        row(t.translist_recycle, 0).findViewById(R.id.raiseissue_btn).performClick();
        AddComplainFrag c = App.shown(home, R.id.container, AddComplainFrag.class);
        // Raising an issue passes the transaction id and service name to AddComplainFrag as
        // fragment arguments.
        assertEquals(old.transactionid, c.getArguments().getInt("transID"));
        assertEquals("Dish TV", c.getArguments().getString("service"));
    }

    @Test
    public void ledgerListsEachEntryWithRunningBalanceWithin15Days() {
        home();
        State.User u = StandIn.state().user("CSP001");
        // The credit and debit are appended last, so they appear in the final two rows, credit
        // first.
        StandIn.state().credit(u, 500, "Top-in approved");
        StandIn.state().debit(u, 200, "Test debit");
        menu(home, R.id.nav_expandablelist, "MIS", "Ledger Report");
        LedgerListFrag l = App.shown(home, R.id.container, LedgerListFrag.class);
        StandIn.waitFor(() -> l.ledgerlist_recycle.getAdapter() != null);
        int n = l.ledgerlist_recycle.getAdapter().getItemCount();
        assertEquals(StandIn.state().ledger.stream().filter(e -> e.user == u).count(), n);
        View credit = row(l.ledgerlist_recycle, n - 2), debit = row(l.ledgerlist_recycle, n - 1);
        assertEquals("Credit : 500.00 ₹", text(credit, R.id.ledgerlist_item_credit));
        assertEquals("Debit : 200.00 ₹", text(debit, R.id.ledgerlist_item_debit));
        // The debit row shows the balance after both entries; Locale.US keeps the decimal point
        // whatever the test's default locale is.
        assertEquals(String.format(java.util.Locale.US, "Balance : %.2f ₹", u.balance), text(debit, R.id.ledgerlist_item_limit));
        // The credit row shows the balance before the later 200 debit, so it equals the current
        // balance plus 200.
        assertEquals(String.format(java.util.Locale.US, "Balance : %.2f ₹", u.balance + 200), text(credit, R.id.ledgerlist_item_limit));
        String to = l.ledgerlist_todate_value.getText().toString();
        click(l.ledgerlist_frmdate_btn);
        pick(16);
        // A from-date 16 days back is over the 15-day limit, so the screen shows the message and
        // refuses the date.
        assertEquals("Please choose max 15 day Date range!!!", said());
        // After the refusal the from-date equals the unchanged to-date, so this check compares it
        // with the saved to-date text.
        assertEquals(to, l.ledgerlist_frmdate_value.getText().toString());
        click(l.ledgerlist_frmdate_btn);
        pick(15);
        // 15 days back is allowed, and the field shows that date in dd/MM/yyyy form.
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(
                new Date(System.currentTimeMillis() - 15 * 86400000L)), l.ledgerlist_frmdate_value.getText().toString());
    }

    @Test
    public void csfPicksItsCspForTheLedger() {
        State.User csp = StandIn.state().user("CSP002");
        // The credit is added before CSF001 logs in, so the ledger fetched for CSP002 already
        // contains it.
        StandIn.state().credit(csp, 750, "Channel top-up");
        CSFMainActivity csf = App.login("CSF001", "csf@123", CSFMainActivity.class);
        App.shown(csf, R.id.csf_container, com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag.class);
        menu(csf, R.id.csf_nav_expandablelist, "MIS", "Ledger Report");
        LedgerListFrag l = App.shown(csf, R.id.csf_container, LedgerListFrag.class);
        // Three entries are expected in the selector, with CSP002 at position 2.
        StandIn.waitFor(() -> l.ledgerlist_user_selector.getCount() == 3);
        assertEquals("Sunil Jadhav [CSP002]", l.ledgerlist_user_selector.getItemAtPosition(2));
        l.ledgerlist_user_selector.setSelection(2);
        // The search is clicked only after the selection has taken effect, so the request is made
        // for CSP002.
        StandIn.waitFor(() -> l.ledgerlist_user_selector.getSelectedItemPosition() == 2);
        click(l.ledgerlist_searchbtn);
        // The last ledger row must carry the seeded remark, proving the list belongs to the chosen
        // CSP.
        StandIn.waitFor(() -> l.ledgerlist_recycle.getAdapter() != null && text(row(l.ledgerlist_recycle,
                l.ledgerlist_recycle.getAdapter().getItemCount() - 1), R.id.ledgerlist_item_remarks).equals("Remarks : Channel top-up"));
        assertEquals(StandIn.state().ledger.stream().filter(e -> e.user == csp).count(), l.ledgerlist_recycle.getAdapter().getItemCount());
    }

    @Test
    public void csfPicksItsCspForTransactionsAndRaisesIssue() {
        State.User u = StandIn.state().user("CSP001");
        // Added last, so it is the newest transaction and appears in the final row of today's
        // list.
        State.Txn t = StandIn.state().addTransaction(u, "Vi Prepaid", "Prepaid Mobile", 2, 149, 0, "Success", "OP8", "9876522222");
        CSFMainActivity csf = App.login("CSF001", "csf@123", CSFMainActivity.class);
        App.shown(csf, R.id.csf_container, com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag.class);
        menu(csf, R.id.csf_nav_expandablelist, "MIS", "Transaction Report");
        TransactionListFrag f = App.shown(csf, R.id.csf_container, TransactionListFrag.class);
        StandIn.waitFor(() -> f.translist_user_selector.getCount() == 3);
        assertEquals("Anita Shinde [CSP001]", f.translist_user_selector.getItemAtPosition(1));
        f.translist_user_selector.setSelection(1);
        click(f.translist_searchbtn);
        StandIn.waitFor(() -> f.translist_recycle.getAdapter() != null);
        int n = f.translist_recycle.getAdapter().getItemCount();
        assertEquals(today(u), n);
        // The last row's raise-issue button opens AddComplainFrag carrying the id of the
        // transaction added above.
        row(f.translist_recycle, n - 1).findViewById(R.id.raiseissue_btn).performClick();
        assertEquals(t.transactionid, App.shown(csf, R.id.csf_container, AddComplainFrag.class).getArguments().getInt("transID"));
    }

    @Test
    public void marginsPerServiceTypeForEachRole() {
        home();
        menu(home, R.id.nav_expandablelist, "MIS", "Service Margin Index");
        SerMarginIndexListFrag m = App.shown(home, R.id.container, SerMarginIndexListFrag.class);
        // settle delivers both replies; asserting earlier could read the list before the second
        // redraw.
        settle(); // the screen asks twice; both replies redraw it
        assertEquals(5, m.sermarindex_servicetyperecycle.getAdapter().getItemCount());
        assertEquals(4, m.sermarindex_recycle.getAdapter().getItemCount());
        assertEquals("Margin : 2.50 %", text(row(m.sermarindex_recycle, 0), R.id.sermarindex_item_margin));
        // Position 4 of the service-type list is Electricity/Gas; clicking its name switches the
        // margin list to that type.
        View type = row(m.sermarindex_servicetyperecycle, 4);
        assertEquals("Electricity/Gas", text(type, R.id.sertype_item_name));
        type.findViewById(R.id.sertype_item_name).performClick();
        assertEquals("Mahanagar Gas", text(row(m.sermarindex_recycle, 0), R.id.sermarindex_item_servicename));
        assertEquals(5, m.sermarindex_recycle.getAdapter().getItemCount());
        CSFMainActivity csf = App.login("CSF001", "csf@123", CSFMainActivity.class);
        App.shown(csf, R.id.csf_container, com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag.class);
        menu(csf, R.id.csf_nav_expandablelist, "MIS", "Service Margin Index");
        SerMarginIndexListFrag c = App.shown(csf, R.id.csf_container, SerMarginIndexListFrag.class);
        settle();
        // CSF001 sees a different margin (0.50 %) for the first service than CSP001 (2.50 %), so
        // margins depend on the role.
        assertEquals("Margin : 0.50 %", text(row(c.sermarindex_recycle, 0), R.id.sermarindex_item_margin));
    }
}
