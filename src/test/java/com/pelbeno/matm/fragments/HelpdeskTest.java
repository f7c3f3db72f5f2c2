/*
 * Drives the helpdesk complaint screens under Robolectric while logged in as each of the three
 * user kinds, and checks what the screens show. Helper methods click, type, pick spinner items and
 * walk the drawer. Each click and pick runs the main looper afterwards, so replies posted back to
 * it arrive before the next step. Each test first builds its screen with App.login and App.shown,
 * fills AddComplainFrag through raise, then reaches the list through listByMe and firstRow, and
 * follows a row into the reply thread and the reply box.
 */
package com.pelbeno.matm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelbeno.matm.App;
import com.pelbeno.matm.MainActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;
import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.cmfpackage.fragments.CMFHomeFrag;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag;
import com.pelbeno.matm.models.NavExpChild;
import com.pelbeno.matm.models.NavExpParent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Helpdesk complaints, from the drawer, the CSF bottom bar and the CMF home: raise, find, read, reply. */
@RunWith(RobolectricTestRunner.class)
public class HelpdeskTest {

    /** Each call runs as it starts (its reply still comes through the main looper), so screens settle in order. */
    @Before
    public void callsInOrder() {
        // Runnable::run makes the executor call each task body directly on the thread that
        // executes the task.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Advances the paused main looper's clock by 200 ms in four 50 ms steps, running the tasks
     * that fall due in each step.
     */
    static void settle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void click(Fragment f, int id) {
        // The fragment must already be shown, since getView is used without a null check. settle
        // follows the click, so work posted by the handler has run before the caller reads the
        // screen.
        f.getView().findViewById(id).performClick();
        settle();
    }

    /**
     * Sets the text directly, so only text-change listeners see it. No settle follows.
     */
    static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first position whose item, as turned into a string by String.valueOf, starts
     * with the given text. It returns -1 while the adapter is null or holds no such item. For
     * example, "CSF" matches an item "CSF ..." but not "Type CSF".
     */
    static int index(Spinner s, String item) {
        for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
            if (String.valueOf(s.getAdapter().getItem(i)).startsWith(item)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until a dialog with a message starting so has been shown (the reopened form may show more after it). */
    static void saw(String message) {
        // Every dialog shown so far is checked, not only the latest. The message view is found
        // again from its root view so that the text helper can read it.
        StandIn.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(android.R.id.message) != null
                && text(d.findViewById(android.R.id.message).getRootView(), android.R.id.message).startsWith(message)));
    }

    static void pick(Fragment f, int id, String item) {
        Spinner s = f.getView().findViewById(id);
        // The items may arrive only after the screen opens, so the position is looked up once the
        // item exists, and then looked up again for setSelection.
        StandIn.waitFor(() -> index(s, item) >= 0);
        s.setSelection(index(s, item));
        settle();
    }

    /**
     * Scans every group and child and needs an exact match on both titles. A group with no
     * children is never compared.
     */
    static void drawer(FragmentActivity a, int list, String group, String child) {
        ExpandableListView view = a.findViewById(list);
        ExpandableListAdapter ad = view.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                if (((NavExpParent) ad.getGroup(g)).getParent_title().equals(group)
                        && ((NavExpChild) ad.getChild(g, c)).getChild_title().equals(child)) {
                    // The group is expanded first because getFlatListPosition only gives a
                    // position for the children of an expanded group.
                    view.expandGroup(g);
                    // Clicks with a null view and id 0. The flat position alone picks the child.
                    view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
            }
        }
        // Reaching this line means no pair matched, and the message names the pair, e.g. "HelpDesk
        // / Add Complaint".
        fail(group + " / " + child);
    }

    /** Fills the complaint form for the user and sends it; assignType null leaves it unassigned. */
    static void raise(AddComplainFrag f, String user, String app, String incidentType, String assignType, String assignee, String text) {
        // settle comes first so the form's opening calls can finish before its spinners are
        // searched.
        settle();
        pick(f, R.id.add_complaint_userselector, user);
        // The later picks wait until choosing the user has put the same name into the name field.
        StandIn.waitFor(() -> text(f.getView(), R.id.add_complaint_name_input).equals(user));
        pick(f, R.id.add_complaint_apptypeselector, app);
        pick(f, R.id.add_complaint_ctgselector, incidentType);
        // With assignType null, both assignment spinners stay untouched. The assignee is picked
        // only after its type.
        if (assignType != null) {
            pick(f, R.id.add_complaint_usrtypselector, assignType);
            pick(f, R.id.add_complaint_assign_usrselector, assignee);
        }
        // Only the description is typed here. Callers set the transaction id and press send
        // themselves.
        type(f, R.id.add_complaint_descr_input, text);
    }

    /** Lists the complaints lodged by me from the helpdesk screen and returns the first row once shown. */
    static View firstRow(ComplaintListFrag list) {
        RecyclerView rv = list.getView().findViewById(R.id.complist_recycle);
        // Returns the first attached child, which is the top row on screen, once the list has laid
        // out a row.
        StandIn.waitFor(() -> rv.getChildCount() > 0);
        return rv.getChildAt(0);
    }

    static ComplaintListFrag listByMe(FragmentActivity home, int container) {
        // The lodged-by-me choice is clicked before the view button that opens the list. Both
        // clicks act on the helpdesk screen in the given container.
        HelpdeskFragment h = App.shown(home, container, HelpdeskFragment.class);
        settle();
        click(h, R.id.helpdesk_comp_type_forbyme);
        click(h, R.id.helpdesk_complaint_view_action_btn);
        return App.shown(home, container, ComplaintListFrag.class);
    }

    @Test
    public void cspRaisesFindsAndRepliesToAComplaint() {
        MainActivity home = App.login("CSP001", "csp@123", MainActivity.class);
        // Adds a successful transaction of 199 for CSP001, so the form's search has an id to find.
        int txn = StandIn.state().addTransaction(StandIn.state().user("CSP001"), "Airtel", "Mobile Recharge", 1,
                199, 0, "Success", "9800000399").transactionid;
        drawer(home, R.id.nav_expandablelist, "HelpDesk", "Add Complaint");
        AddComplainFrag add = App.shown(home, R.id.container, AddComplainFrag.class);
        raise(add, "Anita Shinde", "Agent App", "Transaction failed", "CSF", "Ravi Patil", "Recharge failed, wallet debited");
        type(add, R.id.add_complaint_transid_input, String.valueOf(txn));
        click(add, R.id.add_complaint_tranid_searchbtn);
        // The id line on the form shows that the search matched the added transaction.
        assertEquals("Trans Id : " + txn, text(add.getView(), R.id.addcomp_transitem_transid));
        click(add, R.id.add_complaint_action_btn);
        saw("Complaint registered");

        drawer(home, R.id.nav_expandablelist, "HelpDesk", "List Complaint");
        ComplaintListFrag list = listByMe(home, R.id.container);
        View row = firstRow(list);
        // The new complaint is expected to be the first row, still Open.
        assertEquals("Status : Open", text(row, R.id.complist_item_status));
        assertEquals("Type Descr : Transaction failed, wallet debited", text(row, R.id.complist_item_comptype_descr));
        row.findViewById(R.id.complaintlist_mainlay).performClick();
        ComplaintReplyFrag thread = App.shown(home, R.id.container, ComplaintReplyFrag.class);
        // The status is read only once the call that fills the thread has returned it.
        StandIn.waitFor(() -> text(thread.getView(), R.id.compreply_item_status).equals("Status : Open"));

        click(thread, R.id.compreply_item_reply);
        ReplyBoxFrag reply = App.shown(home, R.id.container, ReplyBoxFrag.class);
        type(reply, R.id.replybox_response_input, "Refund started");
        // Status, assign type and assignee are picked in that order.
        pick(reply, R.id.replybox_status_selector, "In Process");
        pick(reply, R.id.replybox_assigntype_selector, "CMF");
        pick(reply, R.id.replybox_assignuser_selector, "Meera Kulkarni");
        click(reply, R.id.replybox_action_btn);
        // Only the end of the dialog message is checked.
        assertTrue(App.dialogMessage().endsWith("is In Process."));
        ComplaintReplyFrag after = App.shown(home, R.id.container, ComplaintReplyFrag.class);
        RecyclerView replies = after.getView().findViewById(R.id.compreplylist_recycle);
        StandIn.waitFor(() -> replies.getChildCount() == 1);
        assertEquals("Descr : Refund started", text(replies.getChildAt(0), R.id.compreplylist_item_comptype_descr));
        assertEquals("Status : In Process", text(after.getView(), R.id.compreply_item_status));
        // Popping the back stack returns to the complaint list, whose first row must now show the
        // new status.
        home.getSupportFragmentManager().popBackStack();
        assertEquals("Status : In Process", text(firstRow(App.shown(home, R.id.container, ComplaintListFrag.class)), R.id.complist_item_status));
    }

    @Test
    public void csfComplaintTypeNeedingATransactionRefusesAWrongId() {
        CSFMainActivity home = App.login("CSF001", "csf@123", CSFMainActivity.class);
        App.shown(home, R.id.csf_container, CSFHomeFrag.class);
        ((BottomNavigationView) home.findViewById(R.id.csf_bottom_navigation)).setSelectedItemId(R.id.csf_action_bottom_helpdesk);
        HelpdeskFragment h = App.shown(home, R.id.csf_container, HelpdeskFragment.class);
        click(h, R.id.helpdesk_comp_add_btn);
        AddComplainFrag add = App.shown(home, R.id.csf_container, AddComplainFrag.class);
        // Adding from the helpdesk screen leaves exactly one entry on the back stack.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        raise(add, "Ravi Patil", "Agent App", "Refund not received", null, null, "No refund yet");
        type(add, R.id.add_complaint_transid_input, "4242");
        click(add, R.id.add_complaint_tranid_searchbtn);
        // The search refuses 4242 with this message.
        assertEquals("Invalid Transaction Id.", App.dialogMessage());
        click(add, R.id.add_complaint_action_btn);
        // Even with 4242 typed, sending after the failed search is refused with the blank-id
        // message.
        assertEquals("Trans Id cannot blank .", App.dialogMessage());
    }

    @Test
    public void cmfFindsAndOpensAComplaintInItsOwnContainer() {
        CMFMainActivity home = App.login("CMF001", "cmf@123", CMFMainActivity.class);
        // The CMF home's add button opens the form in cmf_container without going through the
        // drawer.
        click(App.shown(home, R.id.cmf_container, CMFHomeFrag.class), R.id.cmfhome_comp_add_btn);
        AddComplainFrag add = App.shown(home, R.id.cmf_container, AddComplainFrag.class);
        raise(add, "Meera Kulkarni", "Web Portal", "Report does not match", null, null, "Ledger total differs");
        click(add, R.id.add_complaint_action_btn);
        saw("Complaint registered");

        ((BottomNavigationView) home.findViewById(R.id.cmf_bottom_navigation)).setSelectedItemId(R.id.cmf_action_bottom_helpdesk);
        // listByMe is given cmf_container, so each screen of this flow is looked up there.
        firstRow(listByMe(home, R.id.cmf_container)).findViewById(R.id.complaintlist_mainlay).performClick();
        click(App.shown(home, R.id.cmf_container, ComplaintReplyFrag.class), R.id.compreply_item_reply);
        // Reaching ReplyBoxFrag in that container is the whole check.
        App.shown(home, R.id.cmf_container, ReplyBoxFrag.class);
    }
}
