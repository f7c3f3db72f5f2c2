/*
 * Checks SKU unit purchases for the CSF and CMF roles. In the CSF test, the CSF buys from its own
 * list. A count beyond what its wallet covers is refused, and a valid count moves the wallet and
 * the listed units. In the CMF test, the CMF first sets a fee for CSF001 and then issues units
 * from its own stock. The test checks the stock limit, the fee applied, and the changes to both
 * users' units and balances in StandIn's state. Figures are read off the screen with number, and
 * lists are awaited with first.
 */
package com.pelbeno.matm.csfpackage.fragment;

import static com.pelbeno.matm.App.row;
import static com.pelbeno.matm.App.said;
import static com.pelbeno.matm.fragments.TopInTest.click;
import static com.pelbeno.matm.fragments.TopInTest.pick;
import static com.pelbeno.matm.fragments.TopInTest.text;
import static com.pelbeno.matm.fragments.TopInTest.tile;
import static com.pelbeno.matm.fragments.TopInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.State;

import com.pelbeno.matm.App;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;
import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.cmfpackage.adapters.CMFSkuList;
import com.pelbeno.matm.cmfpackage.fragments.CMFHomeFrag;
import com.pelbeno.matm.cmfpackage.fragments.CMFSkuListFrag;
import com.pelbeno.matm.cmfpackage.fragments.CmfSkuEditFrag;
import com.pelbeno.matm.csfpackage.CSFMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuTest {

    /** The number after the label in the view's text, e.g. "AVAIL UNIT : 5.0" -> 5. */
    static int number(TextView v) {
        // The greedy pattern drops everything up to the last ": " and parses the rest as a double
        // before truncating, so "5.0" gives 5. Text with no ": " is parsed whole, and non-numeric
        // text throws NumberFormatException.
        return (int) Double.parseDouble(v.getText().toString().replaceAll(".*: ", ""));
    }

    /** The first SKU row once the list has been loaded. */
    static View first(Fragment f, int list) {
        // The list is looked up inside the fragment's view, so the fragment must already be shown.
        RecyclerView rv = f.getView().findViewById(list);
        // The wait needs at least one row; an empty list never satisfies it.
        StandIn.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return row(rv, 0);
    }

    @Test
    public void csfBuysUnitsWithinItsWallet() {
        State.User csf = StandIn.state().user("CSF001");
        CSFMainActivity home = App.login("CSF001", "csf@123", CSFMainActivity.class);
        App.shown(home, R.id.csf_container, CSFHomeFrag.class);
        SkuListFrag list = tile(home, R.id.csf_container, R.id.csf_home_selfsku_layout, SkuListFrag.class);
        first(list, R.id.skulist_recycle).findViewById(R.id.skulist_add_btn).performClick();
        SKURequestFrag req = App.shown(home, R.id.csf_container, SKURequestFrag.class);
        // The wallet label is filled by a later reply, so units, fee and balance are read only
        // after it starts with "Wallet".
        StandIn.waitFor(() -> req.skureq_availbal.getText().toString().startsWith("Wallet"));
        int units = number(req.skureq_availunit);
        // Only the digits and dots of the fee label are kept, so "SKU FEE : 600.0 ₹" gives 600.0.
        // The wallet figure comes from the state, not the screen.
        double fee = Double.parseDouble(req.skureq_fee.getText().toString().replaceAll("[^0-9.]", "")), wallet = csf.balance;
        // This asks for one unit more than the wallet covers. For example, with a wallet of 1000
        // and a fee of 300, (int) 3.33 + 1 = 4 units costing 1200, which exceeds 1000.
        type(req, R.id.skureq_unit_input, String.valueOf((int) (wallet / fee) + 1));
        click(req, R.id.skureq_action_btn);
        assertTrue(said().startsWith("Insufficient wallet balance"));
        type(req, R.id.skureq_unit_input, "2");
        click(req, R.id.skureq_action_btn);
        assertTrue(said().startsWith("2 SKU unit(s) added"));
        // Two units must cost exactly twice the fee, taken from the CSF's balance in the state.
        assertEquals(wallet - 2 * fee, csf.balance, 0.001);
        // With the list shown again, its first row must count the two new units.
        list = App.shown(home, R.id.csf_container, SkuListFrag.class);
        assertTrue(text(first(list, R.id.skulist_recycle)).contains("Avail Unit : " + (units + 2)));
    }

    @Test
    public void cmfSetsCsfFeeAndIssuesUnitsFromItsStock() throws Exception {
        State s = StandIn.state();
        State.User cmf = s.user("CMF001"), csf = s.user("CSF001");
        CMFMainActivity home = App.login("CMF001", "cmf@123", CMFMainActivity.class);
        App.shown(home, R.id.cmf_container, CMFHomeFrag.class);
        // tile opens the list from the home tile, and first waits for a row before the CSF filter
        // is used.
        Fragment list = tile(home, R.id.cmf_container, R.id.cmf_home_csfsku_layout, CMFSkuListFrag.class);
        first(list, R.id.cmf_skulist_recycle);
        click(list, R.id.cmf_skuforcsf_btn);
        pick(list, R.id.cmfskulist_user_selector, "CSF001");
        click(list, R.id.cmf_skulist_searchbtn);
        RecyclerView rv = list.getView().findViewById(R.id.cmf_skulist_recycle);
        // Rows already existed before the search, so the wait also requires a CMFSkuList adapter
        // before reading.
        StandIn.waitFor(() -> rv.getAdapter() instanceof CMFSkuList && rv.getAdapter().getItemCount() > 0);
        View row = row(rv, 0);
        // This is the CSF's current unit count. It is compared on the edit screen and later
        // increased by the three issued units.
        int units = number(row.findViewById(R.id.skulist_item_availunit));
        row.findViewById(R.id.skulist_setup_btn).performClick();
        Fragment edit = App.shown(home, R.id.cmf_container, CmfSkuEditFrag.class);
        assertEquals(units, number(edit.getView().findViewById(R.id.cmfskuedt_availunit)));
        type(edit, R.id.cmfskuedt_fee_input, "449");
        click(edit, R.id.cmfskuedt_action_btn);
        // 449 is below the 450.00 minimum named in the message, so it is refused before 600 is
        // tried.
        assertTrue(said().startsWith("SKU fee cannot be less than the minimum fee 450.00"));
        type(edit, R.id.cmfskuedt_fee_input, "600");
        click(edit, R.id.cmfskuedt_action_btn);
        assertTrue(said().endsWith("set to 600.00 \u20b9"));
        // The list is reopened and filtered again to reach the request screen for the same CSF
        // with the new fee.
        list = App.shown(home, R.id.cmf_container, CMFSkuListFrag.class);
        first(list, R.id.cmf_skulist_recycle);
        click(list, R.id.cmf_skuforcsf_btn);
        pick(list, R.id.cmfskulist_user_selector, "CSF001");
        click(list, R.id.cmf_skulist_searchbtn);
        RecyclerView rv2 = list.getView().findViewById(R.id.cmf_skulist_recycle);
        StandIn.waitFor(() -> rv2.getAdapter() instanceof CMFSkuList && rv2.getAdapter().getItemCount() > 0);
        row(rv2, 0).findViewById(R.id.skulist_add_btn).performClick();
        SKURequestFrag req = App.shown(home, R.id.cmf_container, SKURequestFrag.class);
        // The request screen must show the fee just set for this CSF.
        assertEquals("SKU FEE : 600.0 \u20b9", req.skureq_fee.getText().toString());
        StandIn.waitFor(() -> req.skureq_availbal.getText().toString().startsWith("Wallet"));
        // This is the CMF's stock of SKU "1", read from the user's JSON data before issuing.
        int stock = cmf.data.getJSONObject("sku").getJSONObject("1").getInt("units");
        double m = cmf.balance, c = csf.balance;
        // This asks for one unit more than the stock (for example, 11 when the stock is 10), and
        // the refusal must name the stock.
        type(req, R.id.skureq_unit_input, String.valueOf(stock + 1));
        click(req, R.id.skureq_action_btn);
        assertTrue(said().startsWith("Insufficient SKU units !!! Available units : " + stock));
        type(req, R.id.skureq_unit_input, "3");
        click(req, R.id.skureq_action_btn);
        // Three units at the fee of 600.00 cost 3 × 600 = 1800.00.
        assertTrue(said().contains("issued to Ravi Patil [CSF001] for 1800.00"));
        // The units leave the CMF's stock and are added to the CSF's.
        assertEquals(stock - 3, cmf.data.getJSONObject("sku").getJSONObject("1").getInt("units"));
        assertEquals(units + 3, csf.data.getJSONObject("sku").getJSONObject("1").getInt("units"));
        // The CMF's balance rises by the same 1800 that the CSF's balance falls.
        assertEquals(m + 1800, cmf.balance, 0.001);
        assertEquals(c - 1800, csf.balance, 0.001);
    }
}
