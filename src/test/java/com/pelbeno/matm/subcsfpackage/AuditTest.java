/*
 * Drives the CSF, CMF and sub-CSF screens end to end under Robolectric, against the backend State
 * that StandIn.state() returns. A CSF adds a sub-CSF with a gallery photo, maps it to one CSP and
 * then another, and the sub-CSF logs in and sees both. A sub-CSF then audits a CSP, with GPS fixes
 * fed through LocationManager and the location service it starts. A second audit is saved offline
 * and sent at the next login. Shared helpers find views and wait with StandIn.waitFor, and tap and
 * choose idle the main looper so posted work runs before the next assertion; Gallery acts as the
 * media store that resolves the picked photo to a file path.
 */
package com.pelbeno.matm.subcsfpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.AuditCalls;
import backend.State;

import com.pelbeno.matm.App;
import com.pelbeno.matm.LoginActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.StandIn;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.csfpackage.fragment.AddSubCSFFrag;
import com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag;
import com.pelbeno.matm.csfpackage.fragment.EditMapCSPFrag;
import com.pelbeno.matm.csfpackage.fragment.MPSubCSFList;
import com.pelbeno.matm.csfpackage.fragment.MapSubCSF;
import com.pelbeno.matm.csfpackage.fragment.SubCSfLIstFrag;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.activity.SubCSFMainActivity;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment.AuditQuesFrag;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment.DemoHomeFrag;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment.SubCSFHomeFrag;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.locservices.LocationForegroundService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuditTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The location manager whose shadow the fix helpers check for registered listeners and feed
     * simulated GPS fixes.
     */
    private final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    /**
     * Runs before each test so the screens find fine-location and foreground-service permission
     * granted and the GPS provider enabled.
     */
    @Before
    public void gpsOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * A CSF adds a sub-CSF with details and an attached photo, maps it to one CSP and remaps it to
     * another, and the new sub-CSF then logs in and finds both CSPs in its list.
     */
    @Test
    public void csfAddsAndMapsASubCsfWhoCanLogIn() throws Exception {
        CSFMainActivity csf = App.login("CSF001", "csf@123", CSFMainActivity.class);
        tap(App.shown(csf, R.id.csf_container, CSFHomeFrag.class), R.id.csf_home_addsubcsf_layout);
        View add = App.shown(csf, R.id.csf_container, AddSubCSFFrag.class).getView();
        type(add, R.id.addsubcsf_name_input, "Nisha Pawar");
        type(add, R.id.addsubcsf_mob_input, "9811122233");
        type(add, R.id.addsubcsf_email_input, "nisha@example.com");
        type(add, R.id.addsubcsf_aadhar_input, "123412341234");
        type(add, R.id.addsubcsf_remarks_input, "Pune east");
        tap(add, R.id.addsubcsf_aadharattach_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Choose from Gallery
        // the gallery hands back the picked photo, which the host's media store locates
        ShadowActivity.IntentForResult pick = shadowOf(csf).getNextStartedActivityForResult();
        // The pick request also shows on the application's started-activity queue, where it must
        // be an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, shadowOf(app).getNextStartedActivity().getAction());
        // A real 60 by 40 JPEG is written to the cache so the path the provider answers points at
        // a readable file for the upload.
        File photo = new File(app.getCacheDir(), "aadhar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set before the provider is queried, since Gallery.query answers whatever this static
        // field holds.
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Delivers the gallery result to the pending request as RESULT_OK, and idling then lets
        // the form handle it before the add is tapped.
        shadowOf(csf).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();
        tap(add, R.id.addsubcsf_action_btn);
        assertTrue(App.said().endsWith("added successfully !!!"));
        // After adding, the list screen must be showing and contain the new sub-CSF's row.
        row(App.shown(csf, R.id.csf_container, SubCSfLIstFrag.class), R.id.adcsflist_recycle, "Nisha Pawar");
        // Reads the created user back from the backend to get its code, type and stored document
        // path.
        State.User sub = StandIn.state().users(u -> u.name.equals("Nisha Pawar")).get(0);
        assertEquals(91, sub.type);
        // The attached photo must be downloadable from the URL saved under docfullpath, so the
        // upload was stored and is served back.
        byte[] served = new URL(sub.data.getString("docfullpath")).openStream().readAllBytes();
        assertTrue(served.length > 0);

        // Two back presses return to the CSF home, which App.shown then requires.
        csf.onBackPressed();
        csf.onBackPressed();
        tap(App.shown(csf, R.id.csf_container, CSFHomeFrag.class), R.id.csf_home_mapsubcsf_layout);
        View map = App.shown(csf, R.id.csf_container, MapSubCSF.class).getView();
        // Spinner entries are matched exactly, so the sub-CSF is picked by its name-with-code
        // string.
        choose(map, R.id.mapcsp_subcsf_selector, sub.nameWithCode());
        choose(map, R.id.mapcsp_csp_selector, "Anita Shinde [CSP001]");
        tap(map, R.id.mapcsp_action_btn);
        assertTrue(App.said().endsWith("mapped to Nisha Pawar [" + sub.code + "] successfully !!!"));
        // The row is matched on text spanning the code and the CSP's first name, which works
        // because row joins a row's texts with single spaces.
        View mapped = row(App.shown(csf, R.id.csf_container, MPSubCSFList.class), R.id.mpcsflist_recycle, sub.code + " ] CSP : Anita");
        tap(mapped, R.id.mpcsflist_edit_btn);
        View edit = App.shown(csf, R.id.csf_container, EditMapCSPFrag.class).getView();
        // Editing swaps the CSP, so the same code must then list the second CSP.
        choose(edit, R.id.edtmapcsp_csp_selector, "Sunil Jadhav [CSP002]");
        tap(edit, R.id.edtmapcsp_action_btn);
        row(App.shown(csf, R.id.csf_container, MPSubCSFList.class), R.id.mpcsflist_recycle, sub.code + " ] CSP : Sunil");

        // the new sub-CSF logs in with the password the stand-in gave (its first login captures a fix)
        LoginActivity login = App.start();
        type(login.getWindow().getDecorView(), R.id.login_usercode_input, sub.code);
        type(login.getWindow().getDecorView(), R.id.login_password_input, "scsf@2233");
        tap(login.getWindow().getDecorView(), R.id.login_action_btn);
        // fix waits until the login screen has registered a location listener, so the fix is not
        // sent before one is listening.
        fix(18.55, 73.91);
        SubCSFMainActivity home = App.next(SubCSFMainActivity.class);
        // The demo home's list button opens the CSP list, where both the first and the remapped
        // CSP must appear.
        tap(App.shown(home, R.id.mainsubcsf_container, DemoHomeFrag.class), R.id.subcsfdemohome_listbtn);
        SubCSFHomeFrag list = App.shown(home, R.id.mainsubcsf_container, SubCSFHomeFrag.class);
        row(list, R.id.homesubcsf_recycle, "Anita Shinde");
        row(list, R.id.homesubcsf_recycle, "Sunil Jadhav");
    }

    /**
     * A CMF sees the sub-CSF mappings made under its CSFs, and the CSF selector on that list
     * offers its CSFs.
     */
    @Test
    public void cmfSeesTheMappingsOfItsCsfs() {
        CMFMainActivity cmf = App.login("CMF001", "cmf@123", CMFMainActivity.class);
        // commitNow puts the list fragment in place synchronously, so it is already shown when
        // App.shown checks.
        cmf.getSupportFragmentManager().beginTransaction().replace(R.id.cmf_container, new MPSubCSFList()).commitNow();
        MPSubCSFList list = App.shown(cmf, R.id.cmf_container, MPSubCSFList.class);
        row(list, R.id.mpcsflist_recycle, "SUB-CSF : Kavita More [SCSF001 ] CSP : Anita");
        choose(list.getView(), R.id.mpcsflist_csf_selector, "Ravi Patil [CSF001]"); // its CSFs to pick from
    }

    /**
     * A sub-CSF audits a CSP, checking the payout popup, the blank-answer guard, the camera URI
     * and the saved GPS points; a second audit made without network is kept offline and sent when
     * the sub-CSF logs in again.
     */
    @Test
    public void subCsfAuditsACspAndAnAuditWithoutNetworkIsSentAtTheNextStart() {
        State state = StandIn.state();
        State.User csp = state.user("CSP001");
        List<State.Txn> others = new ArrayList<>(state.transactions); // other tests' transactions stay out of the payout
        state.transactions.clear();
        try {
            // A date one month back makes the third transaction count as last month's.
            Calendar lastMonth = Calendar.getInstance();
            lastMonth.add(Calendar.MONTH, -1);
            // Worked payout: this month holds 1000 plus 500, giving 1500.00 turnover, and 10 plus
            // 5, giving 15.00 payout; the 700 moved to last month appears only in the last-month
            // line.
            state.addTransaction(csp, "AEPS", "Withdrawal", 1, 1000, 10, "Success", "");
            state.addTransaction(csp, "DMT", "IMPS", 2, 500, 5, "Success", "");
            state.addTransaction(csp, "DMT", "IMPS", 2, 700, 7, "Success", "").date = lastMonth.getTime();
            audits(csp);
        } finally {
            state.transactions.clear();
            state.transactions.addAll(others);
        }
    }

    private void audits(State.User csp) {
        SubCSFMainActivity home = App.login("SCSF001", "scsf@123", SubCSFMainActivity.class);
        // openAudit returns the popup's current-month line; its root view holds the other lines
        // and the audit button.
        TextView payout = (TextView) openAudit(home, "Anita Shinde");
        assertEquals("Current Month TXN : 1500.00", payout.getText().toString());
        assertEquals("Last Month TXN : 700.00", text(payout.getRootView().findViewById(R.id.csplast_lastmonth)));
        assertEquals("Current Month Payout : 15.00", text(payout.getRootView().findViewById(R.id.csplast_currmonth_payout)));
        tap(payout.getRootView(), R.id.csplast_action_btn);
        // Tapping Audit starts the location service, and this first fix becomes the audit's start
        // point.
        fixByService(18.5101, 73.8501);
        View q = App.shown(home, R.id.mainsubcsf_container, AuditQuesFrag.class).getView();
        // Waits until the questions have loaded and the first choice is visible.
        StandIn.waitFor(() -> q.findViewById(R.id.auditque_single_1).isShown());
        tap(q, R.id.auditque_action_btn); // nothing chosen
        assertEquals("input could not blank!!!", App.said());
        // the camera app is handed a content URI for the photo, not a file path
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(q, R.id.auditque_upload_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // Take Photo
        // The camera request is taken from the activity's for-result queue.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // Takes the next entry off the application's started-activity queue as well; its value is
        // not checked.
        shadowOf(app).getNextStartedActivity();
        // Answers the remaining questions; the loop ends when the submit starts the location
        // service again.
        answerAll(q);
        // The fix after submit becomes the end point, and the save is confirmed after it.
        fixByService(18.5202, 73.8602);
        assertEquals("Audit of Anita Shinde [CSP001] saved successfully !!!", App.said());
        App.shown(home, R.id.mainsubcsf_container, DemoHomeFrag.class);
        AuditCalls.Audit audit = last(csp);
        // Start and end points must match the two fixes given, so the start fix was kept through
        // the whole question flow.
        assertEquals("18.5101/73.8501 18.5202/73.8602", audit.startLatitude + "/" + audit.startLongitude + " " + audit.endLatitude + "/" + audit.endLongitude);
        // The first question was answered with its second choice, which is stored as No.
        assertEquals("No", audit.answers.optJSONObject(0).optString("response"));

        // the next audit starts from these answers; sent without network, it is kept
        tap(openAudit(home, "Anita Shinde").getRootView(), R.id.csplast_action_btn);
        // This fix becomes the second audit's start point.
        fixByService(18.6012, 73.7034);
        AuditQuesFrag again = App.shown(home, R.id.mainsubcsf_container, AuditQuesFrag.class);
        // The first question's second choice arrives already checked, carried over from the saved
        // answers.
        StandIn.waitFor(() -> ((CompoundButton) again.getView().findViewById(R.id.auditque_single_2)).isChecked());
        ((RecyclerView) again.getView().findViewById(R.id.auditque_numberlist_recycle)).scrollToPosition(100);
        // Scrolling to position 100 brings row 101 into the laid-out children so row can find it,
        // and its action jumps straight there with earlier answers prefilled.
        tap(row(again, R.id.auditque_numberlist_recycle, "101"), R.id.auditque_listitem_action); // the last question
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored later; setting null makes the submit
        // see no network.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(again.getView(), R.id.auditque_action_btn);
        fixByService(18.6145, 73.7156);
        assertTrue(App.said().startsWith("system has saved AUDIT DATA offline successfully"));
        App.shown(home, R.id.mainsubcsf_container, DemoHomeFrag.class);
        // The queued audit sits in audit_backdata with the second end latitude.
        assertTrue(AppGlobal.xpresso_data.getString("audit_backdata", "").contains("\"EndLatitude\":\"18.6145\""));
        // The backend's latest audit for this CSP is still the first one, so nothing was sent.
        assertEquals(audit, last(csp));

        // Restoring the network and logging in again makes the app send the queued audit; the wait
        // ends once audit_backdata is empty.
        shadowOf(cm).setActiveNetworkInfo(network);
        App.login("SCSF001", "scsf@123", SubCSFMainActivity.class);
        StandIn.waitFor(() -> AppGlobal.xpresso_data.getString("audit_backdata", "").isEmpty());
        // The latest audit now carries the second audit's start and end fixes and its first
        // answer, No.
        assertEquals("18.6012/73.7034 18.6145/73.7156 No", last(csp).startLatitude + "/" + last(csp).startLongitude + " " + last(csp).endLatitude
                + "/" + last(csp).endLongitude + " " + last(csp).answers.optJSONObject(0).optString("response"));
    }

    /** Opens the sub-CSF's CSP list, taps Audit on the CSP's row and returns the payout popup's first line. */
    private View openAudit(SubCSFMainActivity home, String cspName) {
        // Assumes the demo home is showing; its list button opens the CSP list.
        tap(App.shown(home, R.id.mainsubcsf_container, DemoHomeFrag.class), R.id.subcsfdemohome_listbtn);
        tap(row(App.shown(home, R.id.mainsubcsf_container, SubCSFHomeFrag.class), R.id.homesubcsf_recycle, cspName), R.id.mpcsflist_edit_btn);
        // The popup appears only after loading, so the wait polls until the latest popup exists
        // and is showing.
        StandIn.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.csplast_currmonth);
    }

    /** Answers each question the form shows (second choice, first box, or a text), up to the submit. */
    private void answerAll(View q) {
        // Set once a blank submit has been tried, so that check runs only at the first Submit
        // label.
        boolean lastTriedBlank = false;
        // Loops until a started service appears, which the final submit brings; the counter caps
        // it at 150 rounds and reports the question it stuck on.
        for (int n = 0; shadowOf(app).peekNextStartedService() == null; n++) {
            assertTrue("stuck at: " + text(q.findViewById(R.id.auditque_ques_tag)), n < 150);
            // When the button reads Submit, the current question is still unanswered, so the tap
            // must be refused with the blank-input message and start no service.
            if (!lastTriedBlank && text(q.findViewById(R.id.auditque_action_btn)).equals("Submit")) {
                tap(q, R.id.auditque_action_btn); // the last question left blank is not submitted
                assertEquals("input could not blank!!!", App.said());
                assertNull(shadowOf(app).peekNextStartedService());
                lastTriedBlank = true;
            }
            // Each question shows one kind of input: single choice gets the second option,
            // multiple choice gets its first box, and anything else gets text.
            if (q.findViewById(R.id.auditque_singleselection_layout).isShown()) {
                tap(q, R.id.auditque_single_2);
            } else if (q.findViewById(R.id.auditque_multi_block1).isShown()) {
                CheckBox first = q.findViewById(R.id.auditque_multi_1);
                // Tapped only when unchecked, since a second tap would clear it.
                if (!first.isChecked()) {
                    tap(q, R.id.auditque_multi_1);
                }
            } else {
                String question = text(q.findViewById(R.id.auditque_ques_tag));
                // Mobile and email questions get values of that shape; any other text question
                // gets a single word.
                type(q, R.id.auditque_remarks_input, question.contains("Mobile") ? "9811100011" : question.contains("Email") ? "subko@example.com" : "Seen");
            }
            // Moves on to the next question, or submits on the last.
            tap(q, R.id.auditque_action_btn);
        }
    }

    /** Runs the location service the screen started, as the host would, hands it a GPS fix, then stops it. */
    private void fixByService(double lat, double lng) {
        // Waits until the screen has started the service, then builds the service from that same
        // intent.
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        ServiceController<LocationForegroundService> service = Robolectric.buildService(LocationForegroundService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        fix(lat, lng);
        // Destroying the service ends it once the fix has been delivered.
        service.destroy();
    }

    /**
     * Sends one GPS fix: waits until a listener is registered, simulates the location, then idles
     * the main looper so the listener's handling runs before the caller continues.
     */
    private void fix(double lat, double lng) {
        StandIn.waitFor(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the backend holds an audit whose last entry belongs to the given CSP, then
     * returns that audit.
     */
    private static AuditCalls.Audit last(State.User csp) {
        List<AuditCalls.Audit> audits = AuditCalls.audits(StandIn.state());
        StandIn.waitFor(() -> !audits.isEmpty() && audits.get(audits.size() - 1).cspId == csp.id);
        return audits.get(audits.size() - 1);
    }

    /** Waits for the list's row whose texts (joined by spaces) hold the text, and returns it. */
    private static View row(Fragment list, int recycler, String wanted) {
        RecyclerView rv = list.getView().findViewById(recycler);
        View[] found = new View[1];
        StandIn.waitFor(() -> {
            // RecyclerView creates child rows only during layout, so each poll measures and lays
            // it out at a fixed 1080 by 8000 before searching.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 8000);
            // Every child is checked, so when several rows match, the last one wins.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (text(rv.getChildAt(i)).contains(wanted)) {
                    found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the spinner offers the entry, then selects it. */
    private static void choose(View root, int spinner, String entry) {
        Spinner s = root.findViewById(spinner);
        // Held in an array so the lambda can update it; -1 means not found yet.
        int[] at = {-1};
        StandIn.waitFor(() -> {
            // The adapter may still be null while entries load; a match sets the index and a miss
            // keeps it, so duplicate entries end at the last one.
            for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
                at[0] = entry.equals(s.getAdapter().getItem(i)) ? i : at[0];
            }
            return at[0] >= 0;
        });
        s.setSelection(at[0]);
        // Idling lets the spinner's selection listener run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a view's visible text: a TextView's own text, or its children's texts joined by
     * single spaces, depth first; any other view gives an empty string.
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(all.length() > 0 ? " " : "").append(text(((ViewGroup) v).getChildAt(i)));
        }
        // Runs of whitespace, newlines included, collapse to single spaces so searches match
        // across lines.
        return all.toString().replaceAll("\\s+", " ");
    }

    private static void tap(Fragment f, int id) {
        tap(f.getView(), id);
    }

    /**
     * Clicks, then idles the main looper so any work the click posted has run before the next
     * check.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** The host's media store: answers the path of the photo the gallery hands back. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is queried; each query answers this path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row in the caller's projection, with the path in its first column.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
