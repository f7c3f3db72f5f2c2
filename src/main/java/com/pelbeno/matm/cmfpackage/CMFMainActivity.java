/*
 * Runs the CMF main screen: a toolbar with a drawer toggle, a navigation drawer whose header shows
 * the user's name, code and wallet limit from UserData, an expandable drawer menu and a bottom
 * navigation bar, all swapping fragments into cmf_container. onCreate binds views and checks the
 * session, then sets up the toolbar, wires the listeners, loads the menu data and commits the home
 * fragment. The drawer listeners find the tapped group in expandableListTitle and pick a
 * destination by matching its title and child title strings, so the menu data and those literals
 * must stay in step. Logout clears the static UserData fields and restarts at LoginActivity.
 */
package com.pelbeno.matm.cmfpackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.LoginActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.NavExpRecycle;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.cmfpackage.fragments.CMFHomeFrag;
import com.pelbeno.matm.cmfpackage.fragments.CMFLedgerReportFrag;
import com.pelbeno.matm.cmfpackage.fragments.CMFSkuListFrag;
import com.pelbeno.matm.cmfpackage.fragments.CMFTopInListFrag;
import com.pelbeno.matm.cmfpackage.fragments.CMFTransactionListFrag;
import com.pelbeno.matm.cmfpackage.fragments.CSFTopInFrag;
import com.pelbeno.matm.cmfpackage.fragments.CSPTopInFrag;
import com.pelbeno.matm.cmfpackage.models.PumpCMFNavData;
import com.pelbeno.matm.fragments.AddComplainFrag;
import com.pelbeno.matm.fragments.HelpdeskFragment;
import com.pelbeno.matm.fragments.ProfileFragment;
import com.pelbeno.matm.fragments.TopInPendingFrag;
import com.pelbeno.matm.fragments.TopInRequestFrag;
import com.pelbeno.matm.models.NavExpChild;
import com.pelbeno.matm.models.NavExpParent;
import com.pelbeno.matm.models.UserData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Also registered as the NavigationView item listener, though the drawer's real menu is the
 * expandable list bound below.
 */
public class CMFMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.cmf_toolbar)
    Toolbar toolbar;
    @BindView(R.id.cmf_drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.cmf_nav_view)
    NavigationView navigationView;
    @BindView(R.id.cmf_bottom_navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.cmf_nav_expandablelist)
    ExpandableListView nav_expandablelist;
    @BindView(R.id.cmf_mainactivity_process_screen)
    LinearLayout mainactivity_process_screen;

    private ActionBarDrawerToggle toggle;
    private TextView usercode;
    /**
     * Public and static, so other classes can update the drawer's wallet text without a reference
     * to this activity; it holds whatever header view the latest setInitializeToolbar call found.
     */
    public static TextView wallet;

    private NavExpRecycle expandableListAdapter;
    /**
     * Group titles in the map's key order; a group position passed to the click listeners is an
     * index into this list.
     */
    List<NavExpParent> expandableListTitle;
    LinkedHashMap<NavExpParent, List<NavExpChild>> expandableListDetail;
    /**
     * Position of the group expanded most recently, or -1 before any group has been expanded; used
     * to collapse the previous group when a new one opens.
     */
    private int lastExpandedPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmf_mainscreen);

        ButterKnife.bind(this);
        // When isUserSessionExpire returns false, onCreate stops right after binding, so no
        // toolbar, listeners, drawer data or home fragment are set up.
        if (!AppUtilities.isUserSessionExpire(this)) {
            return;
        }
        // Order matters: the toolbar and header must exist before listeners are attached, and
        // pumpData must fill expandableListTitle before any drawer click can index into it.
        try {
            setInitializeToolbar();
            bindEvents();
            pumpData();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment cmfHomeFrag = new CMFHomeFrag();
            // The home fragment replaces the container without a back-stack entry, so Back from it
            // falls through to the activity.
            fragmentTransaction.replace(R.id.cmf_container, cmfHomeFrag);
            fragmentTransaction.commit();
        } catch (Exception e) {
            // Any exception thrown during setup hides the process screen and is shown in an error
            // dialog instead of crashing the activity.
            mainactivity_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(this, e);
        }
    }

    /**
     * Links the toolbar and drawer through an ActionBarDrawerToggle, then fills the drawer header
     * from UserData.
     */
    private void setInitializeToolbar() throws Exception {
        this.setSupportActionBar(toolbar);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState aligns the toggle icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        View header_view = navigationView.getHeaderView(0);
        usercode = (TextView) header_view.findViewById(R.id.nav_header_usercode);
        wallet = (TextView) header_view.findViewById(R.id.nav_header_wallet);

        // Both the header and the toolbar title show "name - code", run through Html.fromHtml.
        String userinfo = UserData.UserName + " - " + UserData.UserCode;
        usercode.setText(Html.fromHtml(userinfo));
        toolbar.setTitle(Html.fromHtml(userinfo));
        // The limit is wrapped in green bold HTML with a rupee sign after it; for example AvlLimit
        // 500 shows "Wallet 500 ₹" with the amount highlighted.
        String walletlimit = "Wallet<font COLOR='#379432'><b> " + UserData.AvlLimit + " \u20B9</b></font>";
        wallet.setText(Html.fromHtml(walletlimit));
    }

    /**
     * Installs the bottom-bar, group-expand, child-click and group-click listeners; all of them
     * replace the content of cmf_container.
     */
    private void bindEvents() throws Exception {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment;
                FragmentTransaction ft;
                switch (item.getItemId()) {
                    // Home and helpdesk replace the container without addToBackStack, unlike the
                    // drawer destinations.
                    case R.id.cmf_action_bottom_home:
                        fragment = new CMFHomeFrag();
                        ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.cmf_container, fragment);
                        ft.commit();
                        break;
                    case R.id.cmf_action_bottom_wallet:
                        // The wallet tab shows no fragment of its own: it opens the drawer and
                        // expands the group at index 1 of expandableListTitle.
                        drawer.openDrawer(GravityCompat.START);
                        nav_expandablelist.expandGroup(1);
                        break;
                    case R.id.cmf_action_bottom_helpdesk:
                        fragment = new HelpdeskFragment();
                        ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.cmf_container, fragment);
                        ft.commit();
                        break;
                }
                // Returning true marks the tapped item as selected, including the wallet item.
                return true;
            }
        });

        // Keep only one drawer group expanded at a time
        nav_expandablelist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Example: with group 2 open, expanding group 0 collapses 2 and stores 0;
                // expanding the same group again collapses nothing.
                if (lastExpandedPosition != -1 && i != lastExpandedPosition) {
                    nav_expandablelist.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = i;
            }
        });

        nav_expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int i, int i1, long l) {
                // The child is read from the parent's own child array at index i1, not from
                // expandableListDetail.
                NavExpParent navExpParent = expandableListTitle.get(i);
                // A match needs both the exact group title and the exact child title; a child
                // whose titles match no branch does nothing and leaves the drawer open.
                if (navExpParent.getParent_title().equals("Wallet") && navExpParent.getChild_array().get(i1).getChild_title().equals("Top-IN Request")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // Added to the back stack under the home fragment's class name, so Back
                    // returns to the previous screen instead of leaving the activity.
                    ft.replace(R.id.cmf_container, new TopInRequestFrag()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("Wallet") && navExpParent.getChild_array().get(i1).getChild_title().equals("CSF SKU From CMF")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new CMFSkuListFrag()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("Wallet") && navExpParent.getChild_array().get(i1).getChild_title().equals("CSF Top IN")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new CSFTopInFrag()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("Wallet") && navExpParent.getChild_array().get(i1).getChild_title().equals("CSP Top IN")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new CSPTopInFrag()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("HelpDesk") && navExpParent.getChild_array().get(i1).getChild_title().equals("List Complaint")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new HelpdeskFragment()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("HelpDesk") && navExpParent.getChild_array().get(i1).getChild_title().equals("Add Complaint")) {
                    // Add Complaint alone passes arguments: transID 0 and frm "def", which
                    // AddComplainFrag reads.
                    Bundle bundle = new Bundle();
                    bundle.putInt("transID", 0);
                    bundle.putString("frm", "def");
                    Fragment addComplainFrag = new AddComplainFrag();
                    addComplainFrag.setArguments(bundle);
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, addComplainFrag).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("MIS") && navExpParent.getChild_array().get(i1).getChild_title().equals("Ledger Report")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new CMFLedgerReportFrag()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("MIS") && navExpParent.getChild_array().get(i1).getChild_title().equals("Top-IN Report")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new CMFTopInListFrag()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("MIS") && navExpParent.getChild_array().get(i1).getChild_title().equals("Transaction Report")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new CMFTransactionListFrag()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("MIS") && navExpParent.getChild_array().get(i1).getChild_title().equals("Top-IN List")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new TopInPendingFrag()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                }
                // Returning false reports the child click as not handled.
                return false;
            }
        });

        // Profile, Logout, Rate Us and Share are matched on the group title; any other group just
        // gets the list's default handling.
        nav_expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                NavExpParent navExpParent = expandableListTitle.get(i);
                if (navExpParent.getParent_title().equals("Profile")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cmf_container, new ProfileFragment()).addToBackStack(CMFHomeFrag.class.getName());
                    ft.commit();
                } else if (navExpParent.getParent_title().equals("Logout")) {
                    drawer.closeDrawer(GravityCompat.START);
                    // Resets the static session fields to zero or empty and marks the session
                    // inactive before the login screen starts.
                    UserData.UserId = 0;
                    UserData.UserCode = "";
                    UserData.UserName = "";
                    UserData.Mobile = "";
                    UserData.Email = "";
                    UserData.SessionKey = "";
                    UserData.UserType = 0;
                    UserData.ParentId = 0;
                    AppGlobal.ActiveSession = false;
                    Intent myIntent = new Intent(CMFMainActivity.this, LoginActivity.class);
                    myIntent.putExtra("message", "");
                    // These flags clear the existing task, so Back from the login screen cannot
                    // return to this activity.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(myIntent);
                } else if (navExpParent.getParent_title().equals("Rate Us")) {
                    drawer.closeDrawer(GravityCompat.START);
                    // startActivity throws when no app can handle the view intent; the catch shows
                    // the exception message instead.
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.walletapp"));
                        startActivity(viewIntent);
                    } catch (Exception ex) {
                        AppUtilities.showMessageDialog(CMFMainActivity.this, ex.getMessage());
                    }
                } else if (navExpParent.getParent_title().equals("Share")) {
                    drawer.closeDrawer(GravityCompat.START);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.walletapp");
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
                // Returning false lets the list run its default expand or collapse toggle for the
                // tapped group.
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it go to the fragment
        // back stack or the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action_prf menu item opens the profile screen on the back stack, and the result
        // still comes from the superclass.
        if (id == R.id.action_prf) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.cmf_container, new ProfileFragment()).addToBackStack(CMFHomeFrag.class.getName());
            ft.commit();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the drawer menu from PumpCMFNavData and binds it to the expandable list through
     * NavExpRecycle.
     */
    private void pumpData() throws Exception {
        expandableListDetail = PumpCMFNavData.getData();
        // A LinkedHashMap keeps insertion order, so group positions match the order in which
        // getData added the parents.
        expandableListTitle = new ArrayList<NavExpParent>(expandableListDetail.keySet());
        expandableListAdapter = new NavExpRecycle(this, expandableListTitle, expandableListDetail);
        nav_expandablelist.setAdapter(expandableListAdapter);
    }
}
