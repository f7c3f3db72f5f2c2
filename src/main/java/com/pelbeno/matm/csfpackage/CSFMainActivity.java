/*
 * Hosts the CSF home screen: a toolbar with a drawer toggle, a navigation drawer whose header
 * shows the user's name, code and wallet balance, an expandable menu list, and a bottom navigation
 * bar, all of which swap fragments into the csf_container view. On create it fills the header from
 * the static UserData fields, wires the listeners, then calls UserAPIMethod.ListUserGroup while a
 * progress panel is shown. The reply comes into getResponse, which hides the panel, sets group
 * flags on UserData, builds the drawer menu and only then places the first home fragment. Menu
 * clicks are routed by comparing parent and child title strings, so those titles must match
 * CSfNavListData exactly.
 */
package com.pelbeno.matm.csfpackage;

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
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag;
import com.pelbeno.matm.csfpackage.fragment.FragmentChannelTopIn;
import com.pelbeno.matm.csfpackage.fragment.SkuListFrag;
import com.pelbeno.matm.csfpackage.modeldata.CSfNavListData;
import com.pelbeno.matm.fragments.AddComplainFrag;
import com.pelbeno.matm.fragments.FragmentTopInList;
import com.pelbeno.matm.fragments.HelpdeskFragment;
import com.pelbeno.matm.fragments.HomeFrag;
import com.pelbeno.matm.fragments.LedgerListFrag;
import com.pelbeno.matm.fragments.ProfileFragment;
import com.pelbeno.matm.fragments.SerMarginIndexListFrag;
import com.pelbeno.matm.fragments.TopInPendingFrag;
import com.pelbeno.matm.fragments.TopInRequestFrag;
import com.pelbeno.matm.fragments.TransactionListFrag;
import com.pelbeno.matm.models.NavExpChild;
import com.pelbeno.matm.models.NavExpParent;
import com.pelbeno.matm.models.UserData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiDataInterface: ListUserGroup passes this activity to the group request, and
 * getResponse handles the reply text.
 */
public class CSFMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiDataInterface {

    @BindView(R.id.csf_toolbar)
    Toolbar toolbar;
    @BindView(R.id.csf_drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.csf_nav_view)
    NavigationView navigationView;
    private ActionBarDrawerToggle toggle;
    @BindView(R.id.csf_bottom_navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.csf_nav_expandablelist)
    ExpandableListView nav_expandablelist;
    /**
     * Position of the drawer group currently expanded, or -1 before any group has opened; the
     * expand listener uses it to keep at most one group open.
     */
    private int lastExpandedPosition = -1;
    private NavExpRecycle expandableListAdapter;
    /**
     * Drawer group headers in the key order of expandableListDetail; both click listeners index it
     * by the clicked group position, and it stays null until pumpData runs after a successful
     * group reply.
     */
    List<NavExpParent> expandableListTitle;
    LinkedHashMap<NavExpParent, List<NavExpChild>> expandableListDetail;

    @BindView(R.id.csf_mainactivity_process_screen)
    LinearLayout mainactivity_process_screen;

    private TextView usercode;
    /**
     * Public and static so other classes can reach the wallet balance view in the drawer header;
     * it is assigned in setInitializeToolbar.
     */
    public static TextView wallet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csf_act_main);
        ButterKnife.bind(this);
        // Setup continues only when isUserSessionExpire returns true; otherwise the method returns
        // with the layout bound but no listeners, header text or drawer menu.
        if (!AppUtilities.isUserSessionExpire(this))
            return;

        // An exception from any setup step hides the progress panel, which ListUserGroup may
        // already have shown, and reports the error in a dialog.
        try {
            setInitializeToolbar();
            bindEvents();
            ListUserGroup();
        } catch (Exception ex) {
            mainactivity_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(this, ex);
        }
    }

    /**
     * Without a network this only shows a dialog, so the panel stays hidden, getResponse is never
     * reached, and the drawer menu and home fragment are never set.
     */
    private void ListUserGroup() throws Exception {
        if (!AppUtilities.isNetworkConnected((AppCompatActivity) this)) {
            AppUtilities.showMessageDialog(this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            return;
        }
        // The panel becomes visible before the request and is hidden again at the top of
        // getResponse, whatever the reply.
        mainactivity_process_screen.setVisibility(View.VISIBLE);
        UserAPIMethod.ListUserGroup(CSFMainActivity.this);
    }

    private void setInitializeToolbar() throws Exception {
        setSupportActionBar(toolbar);

        // The toggle ties the toolbar's navigation button to the drawer; syncState sets the icon
        // to match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        View header = navigationView.getHeaderView(0);
        usercode = header.findViewById(R.id.nav_header_usercode);
        wallet = header.findViewById(R.id.nav_header_wallet);
        // Built from static UserData, so name A and code 7 give "A - 7"; the text goes through
        // Html.fromHtml, so markup characters in the name are read as markup.
        String headerIdCode = UserData.UserName + " - " + UserData.UserCode;

        usercode.setText(Html.fromHtml(headerIdCode));
        toolbar.setTitle(Html.fromHtml(headerIdCode));
        // The available limit is shown in bold inside a green font tag, followed by the rupee
        // sign; it is read once here and this class does not refresh it.
        String walletBal = "Wallet<font COLOR='#379432'><b> " + UserData.AvlLimit + " ₹</b></font>";
        wallet.setText(Html.fromHtml(walletBal));
    }

    private void bindEvents() throws Exception {

        // Home and Helpdesk replace the container without adding a back-stack entry, while Wallet
        // opens the drawer instead of changing fragments; returning true marks the tapped item as
        // selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.csf_action_bottom_home:
                        CSFHomeFrag frag = new CSFHomeFrag();
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.csf_container, frag);
                        ft.commit();
                        break;
                    case R.id.csf_action_bottom_helpdesk:
                        Fragment fragment = new HelpdeskFragment();
                        FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                        ft1.replace(R.id.csf_container, fragment);
                        ft1.commit();
                        break;
                    case R.id.csf_action_bottom_wallet:
                        drawer.openDrawer(GravityCompat.START);
                        // Expands whatever group is at position 1 in CSfNavListData's order; this
                        // also fires the expand listener, which collapses any other open group.
                        if (expandableListAdapter != null)
                            nav_expandablelist.expandGroup(1);
                        break;
                }
                return true;
            }
        });

        nav_expandablelist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing the previous group when a different one opens keeps a single group
                // expanded; expanding the same position again leaves it alone.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    nav_expandablelist.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        nav_expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView exp_H, View view, int p, int c, long d) {

                // Each branch matches both the group title and the title of child c, so a child
                // with the same text under another group does nothing; every match closes the
                // drawer and replaces the container, pushing an entry named after CSFHomeFrag so
                // Back returns to the previous fragment.
                NavExpParent h = expandableListTitle.get(p);
                if (h.getParent_title().equals("Wallet") && h.getChild_array().get(c).getChild_title().equals("Top-IN Request")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new TopInRequestFrag()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("Wallet") && h.getChild_array().get(c).getChild_title().equals("Channel Top Up")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new FragmentChannelTopIn()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("Wallet") && h.getChild_array().get(c).getChild_title().equals("Self SKU")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new SkuListFrag()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("HelpDesk") && h.getChild_array().get(c).getChild_title().equals("List Complaint")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new HelpdeskFragment()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("HelpDesk") && h.getChild_array().get(c).getChild_title().equals("Add Complaint")) {
                    // Add Complaint is the only drawer target given arguments: transID 0 and frm
                    // "def", set before the transaction commits.
                    Bundle bundle = new Bundle();
                    bundle.putInt("transID", 0);
                    bundle.putString("frm", "def");
                    Fragment f1 = new AddComplainFrag();
                    f1.setArguments(bundle);

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, f1).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("MIS") && h.getChild_array().get(c).getChild_title().equals("Ledger Report")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new LedgerListFrag()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("MIS") && h.getChild_array().get(c).getChild_title().equals("Top-IN Report")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new FragmentTopInList()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("MIS") && h.getChild_array().get(c).getChild_title().equals("Transaction Report")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new TransactionListFrag()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("MIS") && h.getChild_array().get(c).getChild_title().equals("Top-IN List")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new TopInPendingFrag()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("MIS") && h.getChild_array().get(c).getChild_title().equals("Service Margin Index")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new SerMarginIndexListFrag()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                }
                // Returning false reports the child click as not consumed by this listener.
                return false;
            }
        });

        nav_expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView exp, View v, int p, long id) {

                // Profile, Logout, Rate Us and Share act on the group click itself; returning
                // false lets the list still apply its default expand or collapse for the group.
                NavExpParent h = expandableListTitle.get(p);
                if (h.getParent_title().equals("Profile")) {
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.csf_container, new ProfileFragment()).addToBackStack(CSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else if (h.getParent_title().equals("Logout")) {
                    drawer.closeDrawer(GravityCompat.START);
                    // Logout clears the identity and session fields on static UserData and marks
                    // AppGlobal.ActiveSession false before starting the login screen.
                    UserData.UserId = 0;
                    UserData.UserCode = "";
                    UserData.UserName = "";
                    UserData.Mobile = "";
                    UserData.Email = "";
                    UserData.SessionKey = "";
                    UserData.UserType = 0;
                    UserData.ParentId = 0;
                    AppGlobal.ActiveSession = false;
                    Intent intent = new Intent(CSFMainActivity.this, LoginActivity.class);
                    intent.putExtra("message", "");
                    // CLEAR_TASK with NEW_TASK finishes every activity in the task, so Back from
                    // the login screen cannot return to this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (h.getParent_title().equals("Rate Us")) {
                    drawer.closeDrawer(GravityCompat.START);
                    // startActivity throws when no installed app can handle the view intent; the
                    // exception message is then shown in a dialog.
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.roinet.xpresso"));
                        startActivity(intent1);
                    } catch (Exception ex) {
                        AppUtilities.showMessageDialog(CSFMainActivity.this, ex.getMessage());
                    }
                } else if (h.getParent_title().equals("Share")) {
                    // Sends the same store page link as plain text through ACTION_SEND.
                    drawer.closeDrawer(GravityCompat.START);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.roinet.xpresso");
                    intent.setType("text/plain");
                    startActivity(intent);

                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the shared header view only when it still belongs to this activity's drawer.
        if (wallet != null && navigationView != null && navigationView.getHeaderCount() > 0
                && navigationView.getHeaderView(0).findViewById(R.id.nav_header_wallet) == wallet) {
            wallet = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer shut does it pop the fragment
        // back stack or finish the activity.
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

        // The profile action pushes ProfileFragment with a back-stack entry named after HomeFrag,
        // whereas the drawer entries use the CSFHomeFrag name.
        if (id == R.id.action_prf) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.csf_container, new ProfileFragment()).addToBackStack(HomeFrag.class.getName());
            fragmentTransaction.commit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items from the NavigationView's own menu only close the drawer; navigation is routed
        // through the expandable list listeners instead.
        int id = item.getItemId();
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void getResponse(String result_data) {

        mainactivity_process_screen.setVisibility(View.GONE);
        // Any reply containing "Error: " is shown to the user as it is, skipping JSON parsing.
        if (result_data.contains("Error: ")) {
            AppUtilities.showMessageDialog(CSFMainActivity.this, result_data);
        } else {
            try {
                // The reply is expected as an array whose first object has a status, plus a
                // description on failure or a list of group objects on success; an empty array or
                // status "0" shows a dialog and leaves the drawer menu and home fragment unset.
                JSONArray jArray = new JSONArray(result_data);
                if (jArray.length() == 0) {
                    AppUtilities.showMessageDialog(CSFMainActivity.this, "Data Couldn't found!!!");
                } else {
                    JSONObject jObject = jArray.getJSONObject(0);
                    if (jObject.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(CSFMainActivity.this, jObject.get("description").toString());
                    } else {
                        // Order matters: group flags go onto UserData before the menu and home
                        // fragment are built, and pumpData must run before any drawer click
                        // because the click listeners index expandableListTitle.
                        parseUserGroup(jObject.getJSONArray("list"));
                        pumpData();

                        //Set Fragment
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        // The home fragment is placed only after a successful group reply, so a
                        // failed or empty reply leaves the container empty.
                        ft.replace(R.id.csf_container, new CSFHomeFrag());
                        ft.commit();
                    }
                }
            } catch (JSONException ex) {
                AppUtilities.showErrorDialog(CSFMainActivity.this, ex);
            } catch (Exception ex) {
                AppUtilities.showErrorDialog(CSFMainActivity.this, ex);
            }
        }
    }

    private void pumpData() throws Exception {
        // The key set of the LinkedHashMap keeps insertion order, so positions in
        // expandableListTitle match the adapter's group positions used in the click callbacks.
        expandableListDetail = CSfNavListData.getData();
        expandableListTitle = new ArrayList<>(expandableListDetail.keySet());
        expandableListAdapter = new NavExpRecycle(CSFMainActivity.this, expandableListTitle, expandableListDetail);
        nav_expandablelist.setAdapter(expandableListAdapter);
    }

    private void parseUserGroup(JSONArray jsonarray) throws JSONException {
        // Group codes are upper-cased before comparison, so their case in the reply does not
        // matter; a match only ever sets a flag to true, so groups absent from the list leave any
        // earlier true value in place, and a missing groupcode key makes get throw a JSONException
        // that getResponse reports.
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = jsonarray.getJSONObject(i);
            if (jsonobject.get("groupcode").toString().toUpperCase().equals("IDMTGRP")) {
                UserData.IsEkoGrp = true;
            } else if (jsonobject.get("groupcode").toString().toUpperCase().equals("EASYPAYGRP")) {
                UserData.easypay = true;
            }
        }
    }
}
