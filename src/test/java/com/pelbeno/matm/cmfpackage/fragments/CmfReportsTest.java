/*
 * Checks the CMF Transaction and Ledger reports under Robolectric. Each test first seeds StandIn's
 * state. It then logs in as CMF001, opens the report from the MIS menu through open, and picks a
 * CSF and then a CSP in the report's spinners with choose. Finally it compares the report's rows
 * with the seeded state. In both tests the CSF is picked before the CSP.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import static com.pelbeno.matm.fragments.CspHomeTest.click;
import static com.pelbeno.matm.App.row;
import static com.pelbeno.matm.fragments.CspHomeTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import backend.State;

import com.pelbeno.matm.App;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;
import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.fragments.AddComplainFrag;
import com.pelbeno.matm.fragments.CspHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmfReportsTest {
    /**
     * Set by open and used by the assertions to find the fragment shown in its container.
     */
    private CMFMainActivity cmf;

    private void open(String report) {
        cmf = App.login("CMF001", "cmf@123", CMFMainActivity.class);
        // The home fragment must be showing before the navigation menu is used.
        App.shown(cmf, R.id.cmf_container, CMFHomeFrag.class);
        CspHomeTest.menu(cmf, R.id.cmf_nav_expandablelist, "MIS", report);
    }

    /** Picks the user in the picker once the list holding it has come. */
    private static void choose(Spinner s, String user) {
        // The predicate makes the selection itself and returns true at the first matching entry,
        // which ends the wait. A later duplicate entry is never chosen.
        StandIn.waitFor(() -> {
            for (int i = 0; i < s.getCount(); i++) {
                if (s.getItemAtPosition(i).equals(user)) {
                    s.setSelection(i);
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void transactionsOfThePickedCspAndRaiseIssue() {
        State.User u = StandIn.state().user("CSP001");
        // Adds one successful transaction for the CSP, so the report has a known row.
        State.Txn t = StandIn.state().addTransaction(u, "Airtel Prepaid", "Prepaid Mobile", 1, 99, 0, "Success", "OP7", "9876511111");
        open("Transaction Report");
        CMFTransactionListFrag f = App.shown(cmf, R.id.cmf_container, CMFTransactionListFrag.class);
        choose(f.cmftranslist_csf_selector, "Ravi Patil [CSF001]");
        choose(f.cmftranslist_csp_selector, "Anita Shinde [CSP001]");
        StandIn.waitFor(() -> f.cmftranslist_recycle.getAdapter() != null);
        int n = f.cmftranslist_recycle.getAdapter().getItemCount();
        // The expected row count comes from CspHomeTest.today for the same user, taken after the
        // transaction above was added.
        assertEquals(CspHomeTest.today(u), n);
        // The seeded transaction is expected as the last row, at index n - 1.
        View last = row(f.cmftranslist_recycle, n - 1);
        assertEquals("Trans Id : " + t.transactionid, text(last, R.id.txnlist_item_transid));
        last.findViewById(R.id.raiseissue_btn).performClick();
        // Raising an issue must open AddComplainFrag with the transaction's id stored under
        // transID.
        assertEquals(t.transactionid, App.shown(cmf, R.id.cmf_container, AddComplainFrag.class).getArguments().getInt("transID"));
    }

    @Test
    public void ledgerOfThePickedCsp() {
        State.User u = StandIn.state().user("CSP001");
        // The credit adds a ledger entry and changes the balance, which gives the last row a known
        // value.
        StandIn.state().credit(u, 300, "Top-in from CMF");
        open("Ledger Report");
        CMFLedgerReportFrag f = App.shown(cmf, R.id.cmf_container, CMFLedgerReportFrag.class);
        // The search is tried only after the CSF picker holds its two entries, so the refusal for
        // no CSF is what gets tested.
        StandIn.waitFor(() -> f.cmfledgerlist_csf_selector.getCount() == 2);
        assertEquals("PLease select CSF .", CspHomeTest.press(f.cmfledgerlist_searchbtn));
        choose(f.cmfledgerlist_csf_selector, "Ravi Patil [CSF001]");
        choose(f.cmfledgerlist_csp_selector, "Anita Shinde [CSP001]");
        click(f.cmfledgerlist_searchbtn);
        StandIn.waitFor(() -> f.cmfledgerlist_recycle.getAdapter() != null);
        int n = f.cmfledgerlist_recycle.getAdapter().getItemCount();
        // Rows must match every ledger entry of this user in the state, not just the credit added
        // above.
        assertEquals(StandIn.state().ledger.stream().filter(e -> e.user == u).count(), n);
        // The last row shows the user's current balance with two decimals. Locale.US makes the dot
        // the decimal separator.
        assertEquals(String.format(java.util.Locale.US, "Balance : %.2f ₹", u.balance),
                text(row(f.cmfledgerlist_recycle, n - 1), R.id.ledgerlist_item_limit));
    }
}
