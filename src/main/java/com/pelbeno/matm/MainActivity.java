/*
 * Runs the signed-in main screen. It provides a toolbar with a drawer toggle, a bottom navigation
 * bar and an expandable drawer menu, and each of these swaps fragments into R.id.container or
 * starts another activity. Startup is a chain of network calls. onCreate calls ListUserGroup, and
 * that reply lands in getResponse's fallback branch, which records group flags and calls
 * UtilityServiceNotify. That second reply sets the AppGlobal fund-transfer flags, builds the
 * drawer list and shows HomeFrag. Every request sets api_name first and every reply returns
 * through getResponse, which branches on that one field, so a reply is read according to whichever
 * request was sent last. Shared session state lives in AppGlobal and AppGlobal.userData, which
 * this activity reads, fills and partly clears on logout.
 */
package com.pelbeno.matm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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

import com.pelbeno.matm.adapters.NavExpRecycle;
import com.pelbeno.matm.applibrary.AepsApiMethod;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.applibrary.WSCspEkycVerificationAPIMethod;
import com.pelbeno.matm.applibrary.YesBankAPIMethods;
import com.pelbeno.matm.fragments.AEPSYESBANKTXNFrag;
import com.pelbeno.matm.fragments.AddComplainFrag;
import com.pelbeno.matm.fragments.AepsFundTransferFrag;
import com.pelbeno.matm.fragments.AepsTxnFrag;
import com.pelbeno.matm.fragments.BBPSFrag;
import com.pelbeno.matm.fragments.CSPEkycVerificationFrag;
import com.pelbeno.matm.fragments.DTHRechargeFrag;
import com.pelbeno.matm.fragments.DmtSelectionFrag;
import com.pelbeno.matm.fragments.ElectricityRechargeFrag;
import com.pelbeno.matm.fragments.FragmentTopInList;
import com.pelbeno.matm.fragments.HelpdeskFragment;
import com.pelbeno.matm.fragments.HomeFrag;
import com.pelbeno.matm.fragments.LandLineRechargeFrag;
import com.pelbeno.matm.fragments.LedgerListFrag;
import com.pelbeno.matm.fragments.MobRechargeFrag;
import com.pelbeno.matm.fragments.ProfileFragment;
import com.pelbeno.matm.fragments.SerMarginIndexListFrag;
import com.pelbeno.matm.fragments.TopInPendingFrag;
import com.pelbeno.matm.fragments.TopInRequestFrag;
import com.pelbeno.matm.fragments.TransactionListFrag;
import com.pelbeno.matm.models.ExpandableListDataPump;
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
 * Implements ApiDataInterface so the request helpers can hand raw reply text back to getResponse.
 * The NavigationView item listener only closes the drawer, because drawer items are handled
 * through the expandable list.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiDataInterface {

    /**
     * Holds this activity typed as ApiDataInterface. Some requests pass this field and others pass
     * MainActivity.this, and both reach the same getResponse.
     */
    private ApiDataInterface apiDataInterface;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.nav_expandablelist)
    ExpandableListView nav_expandablelist;
    /**
     * Progress overlay. It is made visible just before each request, and hidden at the top of
     * getResponse or when a request throws.
     */
    @BindView(R.id.mainactivity_process_screen)
    LinearLayout mainactivity_process_screen;

    private ActionBarDrawerToggle toggle;
    private NavExpRecycle expandableListAdapter;
    private TextView usercode;
    /**
     * Static, so it holds a view from whichever instance of this activity ran setInitializeToolbar
     * last, and it can be reached without an instance.
     */
    public static TextView wallet;
    /**
     * Null until pumpData runs. The click listeners index this list by group position, and that
     * works because the list and the adapter are built from the same map.
     */
    List<NavExpParent> expandableListTitle;
    LinkedHashMap<NavExpParent, List<NavExpChild>> expandableListDetail;
    /**
     * -1 means no group has been expanded yet, so the first expand collapses nothing.
     */
    private int lastExpandedPosition = -1;
    /**
     * Set just before each request and read by getResponse to pick a parser. Any value without its
     * own branch, including "ListUserGroup", falls through to the user-group branch.
     */
    private String api_name = "";
    /**
     * Either "SALE" or "CASH", set by the drawer item before mposTerminalID runs. It is forwarded
     * as the "selec" extra only after the terminal reply succeeds, and it stays null until one of
     * those items is tapped.
     */
    private String mposSelec;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned before any request is made, so the later calls that pass apiDataInterface never
        // pass null.
        apiDataInterface = this;

        // Binding has to come before anything touches the @BindView fields, including the catch
        // block below that hides mainactivity_process_screen.
        ButterKnife.bind(this);

        // When isUserSessionExpire returns false, onCreate stops here. The layout is set and the
        // views are bound, but the toolbar, the listeners and the startup request are all skipped.
        if (!AppUtilities.isUserSessionExpire(this))
            return;

        // The toolbar and header are set up first. The listeners are bound before the group
        // request, so they are already in place when the reply later installs the drawer adapter.
        // Any exception from these steps hides the overlay and shows an error dialog.
        try {

            setInitializeToolbar();

            bindEvents();

            ListUserGroup();

        } catch (Exception e) {

            mainactivity_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(MainActivity.this, e);
        }
    }

    /**
     * Requests the terminal details for the card-terminal flows, and the reply is handled in
     * getResponse's getMposterminalID branch. With no network it only shows a message: the overlay
     * is not shown and mposSelec keeps the value the click set.
     */
    private void mposTerminalID() throws Exception {

        if (!AppUtilities.isNetworkConnected(MainActivity.this)) {
            AppUtilities.showMessageDialog(MainActivity.this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            return;
        }

        mainactivity_process_screen.setVisibility(View.VISIBLE);

        api_name = "getMposterminalID";
        UserAPIMethod.GetCSPTerminalID(MainActivity.this);

    }

    /**
     * First step of the startup chain. Its reply has no dedicated api_name branch and is parsed by
     * the fallback branch in getResponse. With no network the chain stops here, and the drawer is
     * never filled.
     */
    private void ListUserGroup() throws Exception {

        if (!AppUtilities.isNetworkConnected(MainActivity.this)) {
            AppUtilities.showMessageDialog(MainActivity.this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            return;
        }

        mainactivity_process_screen.setVisibility(View.VISIBLE);

        api_name = "ListUserGroup";
        UserAPIMethod.ListUserGroup(MainActivity.this);

    }

    /**
     * Connects the toolbar to the drawer and fills the header and title from AppGlobal.userData,
     * so userData must already be populated when onCreate runs.
     */
    private void setInitializeToolbar() throws Exception {

        setSupportActionBar(toolbar);

        // The toggle turns the toolbar's navigation icon into the drawer button. syncState matches
        // the icon to the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Header index 0 is the first header in nav_view; the usercode and wallet views are looked
        // up inside it.
        View headerview = navigationView.getHeaderView(0);
        usercode = headerview.findViewById(R.id.nav_header_usercode);
        wallet = headerview.findViewById(R.id.nav_header_wallet);

        // UserName and UserCode are joined with " - " and then read as HTML, so any markup in
        // either value is rendered. For example, "Shop" and "C100" show as "Shop - C100".
        String name = AppGlobal.userData.UserName + " - " + AppGlobal.userData.UserCode;
        usercode.setText(Html.fromHtml(name));
        toolbar.setTitle(Html.fromHtml(name));
        // AvlLimit is inserted in bold green, followed by the rupee sign. For example, an AvlLimit
        // of 250.5 shows as "Wallet 250.5 ₹". The text is set once here and this method does not
        // refresh it.
        String value = "Wallet<font COLOR='#379432'><b> " + AppGlobal.userData.AvlLimit + " ₹</b></font>";
        wallet.setText(Html.fromHtml(value));

    }

    /**
     * Installs the bottom-bar, expand, child-click and group-click listeners. None of them needs
     * the adapter to be present yet, because drawer clicks can only happen after pumpData has set
     * it.
     */
    private void bindEvents() throws Exception {

        // Returns true for every item, so the tapped bottom item is always shown as selected, even
        // for the placeholder.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_bottom_home: {

                        // This replace is not added to the back stack, so Back does not undo it.
                        Fragment fragment = new HomeFrag();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, fragment);
                        transaction.commit();
                    }
                    break;

                    case R.id.action_bottom_solar:
                        AppUtilities.showMessageDialog(MainActivity.this, "Coming Soon!!!");
                        break;
                    case R.id.action_bottom_wallet: {

                        // Opens the drawer and expands the group at index 1 in
                        // ExpandableListDataPump's order. The expand listener then collapses
                        // whichever group was open before.
                        drawer.openDrawer(GravityCompat.START);
                        if (expandableListAdapter != null)
                            nav_expandablelist.expandGroup(1);

                    }
                    break;

                }
                return true;
            }
        });

        // Keep only one drawer group expanded at a time
        nav_expandablelist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Example: with group 0 open, expanding group 2 collapses group 0 and records 2.
            // Expanding the already recorded group collapses nothing.
            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    nav_expandablelist.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        // Chooses an action by matching the parent title and the child title as exact,
        // case-sensitive strings. The labels produced by ExpandableListDataPump must match these
        // literals, or the tap does nothing. Every path returns false.
        nav_expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // The child title is read from the parent's own child array, not from
                // expandableListDetail.
                final NavExpParent nav = expandableListTitle.get(groupPosition);

                if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Mobile recharge")) {

                    // Every fragment branch follows the same pattern: close the drawer, replace
                    // the container, and push a back-stack entry named after HomeFrag, so Back
                    // returns to the previous fragment.
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new MobRechargeFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("DTH recharge")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new DTHRechargeFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Landline bill payment")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new LandLineRechargeFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Electricity / Gas bill payment")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new ElectricityRechargeFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Sale (M-ATM)")) {

                    // mposSelec is set before the request because getResponse reads it only later,
                    // when the terminal reply arrives.
                    drawer.closeDrawer(GravityCompat.START);

                    try {
                        // Marks the flow as a sale so the selection activity receives "SALE".
                        mposSelec="SALE";
                        mposTerminalID();
                    } catch (Exception e) {
                        mainactivity_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(MainActivity.this, e);
                    }

                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Cash AT POS (M-ATM)")) {

                    drawer.closeDrawer(GravityCompat.START);

                    try {
                        // Marks the flow as cash so the selection activity receives "CASH".
                        mposSelec="CASH";
                        mposTerminalID();
                    } catch (Exception e) {
                        mainactivity_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(MainActivity.this, e);
                    }

                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Money Transfer")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new DmtSelectionFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("AEPS NEW TRANSACTION")) {

                    // repeatTxn=false starts a fresh transaction rather than a repeat.
                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new AepsTxnFrag();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("repeatTxn", false);
                    fragment.setArguments(bundle);
                    transaction.replace(R.id.container, fragment).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("AEPS")) {

                    drawer.closeDrawer(GravityCompat.START);

                    // Opens only when at least one of YMTGRP or easypay is set. Otherwise the
                    // drawer closes and nothing else happens.
                    if(!AppGlobal.userData.YMTGRP&&!AppGlobal.userData.easypay) {
                        return false;
                    }

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new AEPSYESBANKTXNFrag();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("repeatTxn", false);
                    fragment.setArguments(bundle);
                    transaction.replace(R.id.container, fragment).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("BBPS")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new BBPSFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Services")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Ekyc Verification")) {
                    drawer.closeDrawer(GravityCompat.START);
                    // EKYCWadhValue catches its own exceptions, so this branch needs no try block.
                    EKYCWadhValue();

                } else if (nav.getParent_title().equals("Wallet")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Top-IN Request")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new TopInRequestFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("Wallet")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Wallet to Account - Yes")) {

                    drawer.closeDrawer(GravityCompat.START);

                    try {

                        // The three wallet-to-account items differ only in api_name and the
                        // request they send. getResponse then builds the same fund-transfer
                        // fragment with different tag, ICICI and New arguments.
                        mainactivity_process_screen.setVisibility(View.VISIBLE);
                        api_name = "CSPAccountDetails";
                        AepsApiMethod.CSPAccountDetails(apiDataInterface);
                    } catch (Exception e) {
                        mainactivity_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(MainActivity.this, e);
                    }
                }else if (nav.getParent_title().equals("Wallet")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Wallet to Account - ICICI")) {

                    drawer.closeDrawer(GravityCompat.START);

                    try {

                        mainactivity_process_screen.setVisibility(View.VISIBLE);
                        api_name = "CSPAccountDetailsICIC";
                        AepsApiMethod.CSPAccountDetailsICIC(apiDataInterface);
                    } catch (Exception e) {
                        mainactivity_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(MainActivity.this, e);
                    }
                } else if (nav.getParent_title().equals("Wallet")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Wallet to Account - New")) {

                    drawer.closeDrawer(GravityCompat.START);

                    try {

                        mainactivity_process_screen.setVisibility(View.VISIBLE);
                        api_name = "CSPAccountDetailsnew";
                        AepsApiMethod.CSPAccountDetailsnew(apiDataInterface);
                    } catch (Exception e) {
                        mainactivity_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(MainActivity.this, e);
                    }
                } else if (nav.getParent_title().equals("HelpDesk")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("List Complaint")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new HelpdeskFragment()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("HelpDesk")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Add Complaint")) {

                    drawer.closeDrawer(GravityCompat.START);
                    // transID 0 and frm "def" are passed to AddComplainFrag as its arguments.
                    Fragment fragment = new AddComplainFrag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("transID", 0);
                    bundle.putString("frm", "def");
                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, fragment).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("MIS")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Ledger Report")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new LedgerListFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("MIS")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Top-IN Report")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new FragmentTopInList()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("MIS")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Transaction Report")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new TransactionListFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("MIS")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Top-IN List")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new TopInPendingFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                } else if (nav.getParent_title().equals("MIS")
                        && nav.getChild_array().get(childPosition).getChild_title().equals("Service Margin Index")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new SerMarginIndexListFrag()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                }
                return false;
            }
        });

        nav_expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Handles top-level groups that act as plain menu items. Returning false lets
                // ExpandableListView still expand or collapse the group as usual.
                final NavExpParent nav = expandableListTitle.get(groupPosition);

                if (nav.getParent_title().equals("Profile")) {

                    drawer.closeDrawer(GravityCompat.START);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new ProfileFragment()).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();

                } else if (nav.getParent_title().equals("Solar Product")) {

                    drawer.closeDrawer(GravityCompat.START);
                    AppUtilities.showMessageDialog(MainActivity.this, "Coming Soon!!!");

                } else if (nav.getParent_title().equals("My Order")) {

                    drawer.closeDrawer(GravityCompat.START);
                    AppUtilities.showMessageDialog(MainActivity.this, "Coming Soon!!!");
                } else if (nav.getParent_title().equals("Logout")) {
                    // Logout resets the listed userData fields and ActiveSession. Any field not
                    // listed here keeps its value.
                    drawer.closeDrawer(GravityCompat.START);
                    AppGlobal.userData.UserId = 0;
                    AppGlobal.userData.UserCode = "";
                    AppGlobal.userData.UserName = "";
                    AppGlobal.userData.Mobile = "";
                    AppGlobal.userData.Email = "";
                    AppGlobal.userData.SessionKey = "";
                    AppGlobal.userData.UserType = 0;
                    AppGlobal.userData.ParentId = 0;
                    AppGlobal.ActiveSession = false;
                    AppGlobal.userData.easypay = false;
                    AppGlobal.userData.YMTGRP = false;
                    AppGlobal.userData.IsEkoGrp = false;

                    Intent login = new Intent(MainActivity.this, LoginActivity.class);
                    login.putExtra("message", "");
                    // NEW_TASK together with CLEAR_TASK clears the current task before the login
                    // screen starts, so Back from login cannot return here. The "message" extra is
                    // passed empty.
                    login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(login);

                } else if (nav.getParent_title().equals("Rate Us")) {
                    drawer.closeDrawer(GravityCompat.START);

                    try {
                        // Opens the store listing with ACTION_VIEW. If no app can handle it, the
                        // exception message is shown instead of a crash.
                        Intent rateUs = new Intent(android.content.Intent.ACTION_VIEW);
                        rateUs.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pelbeno.matm"));
                        startActivity(rateUs);
                    } catch (Exception ex) {
                        AppUtilities.showMessageDialog(MainActivity.this, ex.getMessage());
                    }

                } else if (nav.getParent_title().equals("Share")) {

                    drawer.closeDrawer(GravityCompat.START);
                    // Sends the store link as plain text with ACTION_SEND. No chooser is built, so
                    // the system's default handling applies.
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);

                    share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.pelbeno.matm");

                    share.setType("text/plain");
                    startActivity(share);

                }
                return false;
            }
        });

    }

    /**
     * Requests a portal address with api_name "yes_bank". The reply opens WebActivity with that
     * address, or shows a message when the address is empty. This method catches its own errors
     * and hides the overlay when they occur.
     */
    private void hitYesBankApi() {

        try {

            if (!AppUtilities.isNetworkConnected(MainActivity.this)) {
                AppUtilities.showMessageDialog(MainActivity.this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                api_name = "yes_bank";
                mainactivity_process_screen.setVisibility(View.VISIBLE);
                YesBankAPIMethods.yesBnakRedirectURL(apiDataInterface);
            }
        } catch (Exception e) {

            mainactivity_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(MainActivity.this, e);
        }

    }


    /**
     * The first Back press closes an open drawer. Only when the drawer is closed does Back go to
     * the activity's default handling.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflating R.menu.home and returning true makes the toolbar show that menu.
        getMenuInflater().inflate(R.menu.home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The profile action opens ProfileFragment on the back stack. The call still falls through
        // to super, so other items keep their default handling.
        if (id == R.id.action_prf) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new ProfileFragment()).addToBackStack(HomeFrag.class.getName());
            transaction.commit();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only closes the drawer. Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        item.getItemId();

        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Every reply comes back here and is interpreted according to api_name.
     */
    @Override
    public void getResponse(String json) {

        // The overlay is hidden first so every branch starts with it hidden. Branches that chain
        // another request show it again.
        mainactivity_process_screen.setVisibility(View.GONE);
        // The terminal response carries the user's API key, so it is not logged
        if (!api_name.equals("getMposterminalID"))
            Log.e(api_name, json);
        // Any reply containing "Error: " is shown as-is and never parsed. Other replies must be a
        // JSON array; an object or plain text throws JSONException, which is caught below.
        if (json.contains("Error: "))
            AppUtilities.showMessageDialog(MainActivity.this, json);
        else {
            try {

                JSONArray array = new JSONArray(json);

                // An empty array stops here with a message, before any branch runs.
                if (array.length() == 0) {

                    AppUtilities.showMessageDialog(MainActivity.this, "Data Couldn't found!!!");
                    return;
                }

                // Only the first element of the array is read; any further elements are ignored.
                JSONObject res = array.getJSONObject(0);

                if (api_name.equals("yes_bank")) {

                    mainactivity_process_screen.setVisibility(View.GONE);

                    // getString throws if "url" is missing, and that exception is caught and shown
                    // by the handlers at the end of this method.
                    String url = res.getString("url");

                    if (url.equals(""))
                        AppUtilities.showMessageDialog(MainActivity.this, "URL data couldn't found for Yes bank Portal!!!");
                    else {
                        Intent intent = new Intent(MainActivity.this, WebActivity.class);
                        intent.putExtra("yes_bank_url", url);
                        startActivity(intent);
                    }
                } else if (api_name.equals("CSPAccountDetails")) {
                    // Only status "F" counts as failure, and its "description" is shown. Any other
                    // status builds the fund-transfer screen, and a missing bank field throws into
                    // the catch.
                    if (res.getString("status").equals("F")){
                        mainactivity_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(MainActivity.this, res.getString("description"));

                    }
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putString("bankname", res.getString("bankname"));
                        bundle.putString("accountname", res.getString("accountname"));
                        bundle.putString("accountnumber", res.getString("accountnumber"));
                        bundle.putString("ifsccode", res.getString("ifsccode"));
                        // ftoption is passed as the string form of the JSON array, so the
                        // receiving fragment gets text rather than an array.
                        bundle.putString("ftoption", res.getJSONArray("ftoption").toString());
                        // The three variants are told apart by these arguments: the Yes tag has
                        // ICICI=false and New=false, the New tag has New=true, and the ICICI tag
                        // has ICICI=true.
                        bundle.putString("tag", "Wallet to Account - Yes");
                        bundle.putBoolean("ICICI", false);
                        bundle.putBoolean("New", false);
                        AepsFundTransferFrag frag = new AepsFundTransferFrag();
                        frag.setArguments(bundle);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, frag).addToBackStack(HomeFrag.class.getName());
                        transaction.commit();

                    }
                } else if (api_name.equals("CSPAccountDetailsnew")) {

                    if (res.getString("status").equals("F")){
                        mainactivity_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(MainActivity.this, res.getString("description"));

                    }
                    else {

                        Bundle bundle = new Bundle();
                        bundle.putString("bankname", res.getString("bankname"));
                        bundle.putString("accountname", res.getString("accountname"));
                        bundle.putString("accountnumber", res.getString("accountnumber"));
                        bundle.putString("ifsccode", res.getString("ifsccode"));
                        bundle.putString("ftoption", res.getJSONArray("ftoption").toString());
                        bundle.putString("tag", "Wallet to Account - New");
                        bundle.putBoolean("ICICI", false);
                        bundle.putBoolean("New", true);
                        AepsFundTransferFrag frag = new AepsFundTransferFrag();
                        frag.setArguments(bundle);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, frag).addToBackStack(HomeFrag.class.getName());
                        transaction.commit();

                    }
                } else if (api_name.equals("CSPAccountDetailsICIC")) {
                    if (res.getString("status").equals("F")){
                        mainactivity_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(MainActivity.this, res.getString("description"));

                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putString("bankname", res.getString("bankname"));
                        bundle.putString("accountname", res.getString("accountname"));
                        bundle.putString("accountnumber", res.getString("accountnumber"));
                        bundle.putString("ifsccode", res.getString("ifsccode"));
                        bundle.putString("ftoption", res.getJSONArray("ftoption").toString());
                        bundle.putString("tag", "Wallet to Account - ICICI");
                        bundle.putBoolean("ICICI", true);
                        bundle.putBoolean("New", false);
                        AepsFundTransferFrag frag = new AepsFundTransferFrag();
                        frag.setArguments(bundle);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, frag).addToBackStack(HomeFrag.class.getName());
                        transaction.commit();

                    }

                } else if (api_name.equals("UtilityServiceNotify") ) {

                    // This reply uses capitalised keys ("Status", "Data", "Description"), unlike
                    // the account-detail replies above.
                    if (res.getString("Status").equals("S")){

                        JSONArray data = res.getJSONArray("Data");

                        // Enable fund transfer options for each active agency bank
                        for(int a = 0 ; a < data.length() ; a++){

                            // In org.json, JSONObject.NULL.equals(null) is true, so entries whose
                            // agencybankid is JSON null are skipped; a missing agencybankid key
                            // makes get throw instead. For the ids 42, 33 and 999, status "A" sets
                            // FTYES, FTICICI and FTRazorpay respectively. This loop only sets
                            // flags to true. Example:
                            // [{agencybankid:33,status:"A"},{agencybankid:42,status:"I"}] sets
                            // only FTICICI.
                            if(!data.getJSONObject(a).get("agencybankid").equals(null)){
                                if(data.getJSONObject(a).getInt("agencybankid") == 42){
                                    if(data.getJSONObject(a).getString("status").equals("A")){

                                        AppGlobal.FTYES = true;
                                    }

                                }else if(data.getJSONObject(a).getInt("agencybankid") == 33){
                                    if(data.getJSONObject(a).getString("status").equals("A")){

                                        AppGlobal.FTICICI = true;

                                    }

                                }
                                else if(data.getJSONObject(a).getInt("agencybankid") == 999){

                                    if(data.getJSONObject(a).getString("status").equals("A")){

                                        AppGlobal.FTRazorpay = true;
                                    }

                                }

                            }

                        }

                        // The drawer is built only after the flags are set, and HomeFrag replaces
                        // the container without a back-stack entry. A non-"S" reply skips both
                        // steps, so the drawer stays empty.
                        pumpData();
                        Fragment fragment = new HomeFrag();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, fragment);
                        transaction.commit();

                    }else {
                        AppUtilities.showMessageDialog(MainActivity.this, res.getString("Description"));

                    }


                } else if (api_name.equals("EKYCWadhValue") ) {


                    // The stored values are written only when Status is "S" and "aadhar" is not
                    // empty.
                    if (res.getString("Status").equals("S")){

                        // An empty aadhar value stops the flow with a prompt to update it, and
                        // nothing is stored.
                        if (res.get("aadhar").toString().equals("")) {
                            AppUtilities.showMessageDialog(MainActivity.this, "Your Aadhar number is not updated. please update then try again.");
                        } else {

                            // devicewadh, ekycsessionid, aadhar and yblekycstatus are copied into
                            // AppGlobal as strings before the verification fragment opens.
                            AppGlobal.devicewadh = res.get("devicewadh").toString();
                            AppGlobal.ekycsessionid = res.get("ekycsessionid").toString();
                            AppGlobal.adhar = res.get("aadhar").toString();
                            AppGlobal.yblekycstatus = res.get("yblekycstatus").toString();


                            // Only a yblekycstatus of "R" or "P" opens the verification screen.
                            // Any other value shows the reply's Description instead.
                            if (AppGlobal.yblekycstatus.equals("R") || AppGlobal.yblekycstatus.equals("P")) {
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.container, new CSPEkycVerificationFrag()).addToBackStack(HomeFrag.class.getName());
                                transaction.commit();
                            } else {
                                AppUtilities.showMessageDialog(MainActivity.this, res.getString("Description"));
                            }
                        }

                    }else {
                        AppUtilities.showMessageDialog(MainActivity.this, res.getString("Description"));

                    }

                }else if (api_name.equals("getMposterminalID") ) {

                    mainactivity_process_screen.setVisibility(View.GONE);

                    if (res.getString("Status").equals("S")) {

                        // terminalid, mid and UserApiKey are stored in AppGlobal before the check
                        // below runs, so they are overwritten even when the key turns out to be
                        // empty.
                        AppGlobal.serialNoMpos=res.getString("terminalid");
                        AppGlobal.mid=res.getString("mid");
                        AppGlobal.usermposApiKey=res.getString("UserApiKey");

                        // An empty UserApiKey shows the reply's Description instead of launching
                        // the selection activity.
                        if (AppGlobal.usermposApiKey.equals("")) {
                            AppUtilities.showMessageDialog(MainActivity.this, res.getString("Description"));
                        }else {
                            // Launches the terminal selection activity with mposSelec as the
                            // "selec" extra.
                            startActivity(new Intent(MainActivity.this, PayswiffPosCTGSelectionActivity.class).putExtra("selec",mposSelec));
                        }

                    }else {
                        AppUtilities.showMessageDialog(MainActivity.this, res.getString("Description"));
                    }

                }else {

                    // Fallback branch, used for the ListUserGroup reply and for any other
                    // unrecognised api_name. The status is compared through toString, so both the
                    // number 0 and the string "0" count as failure.
                    if (res.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(MainActivity.this, res.get("description").toString());
                    } else {

                        // Records the group flags, then sends the second startup request. That
                        // request replaces api_name, and its reply re-enters this method.
                        parseUserGroup(res.getJSONArray("list"));

                        UtilityServiceNotify();

                    }

                }


            } catch (JSONException ex) {
                // JSON errors and all other exceptions end in the same error dialog, and the
                // overlay has already been hidden at the top.
                AppUtilities.showErrorDialog(MainActivity.this, ex);
            } catch (Exception e) {
                AppUtilities.showErrorDialog(MainActivity.this, e);
            }

        }
    }

    /**
     * Rebuilds the drawer from ExpandableListDataPump.getData() and installs a new adapter. The
     * title list follows the map's key order, which a LinkedHashMap keeps as insertion order, so
     * position n here is group n in the adapter.
     */
    private void pumpData() throws Exception{

        expandableListDetail = ExpandableListDataPump.getData();
        expandableListTitle = new ArrayList<>(expandableListDetail.keySet());
        expandableListAdapter = new NavExpRecycle(this,expandableListTitle, expandableListDetail);
        nav_expandablelist.setAdapter(expandableListAdapter);

    }

    /**
     * IsEkoGrp, easypay and YMTGRP are set when a groupcode, once uppercased, equals "IDMTGRP",
     * "EASYPAYGRP" or "YMTGRP"; for example, "idmtgrp" also matches. This method never sets a flag
     * back to false.
     */
    private void parseUserGroup(JSONArray grpArray) throws JSONException {

        Log.e("flag",grpArray.toString());

        for (int a = 0; a < grpArray.length(); a++) {
            if(grpArray.getJSONObject(a).get("groupcode").toString().toUpperCase().equals("IDMTGRP"))
                AppGlobal.userData.IsEkoGrp = true;
            else if(grpArray.getJSONObject(a).get("groupcode").toString().toUpperCase().equals("EASYPAYGRP"))
                AppGlobal.userData.easypay = true;
            else if(grpArray.getJSONObject(a).get("groupcode").toString().toUpperCase().equals("YMTGRP"))
                AppGlobal.userData.YMTGRP=true;

        }
    }

    /**
     * Second step of the startup chain, called only after a successful group reply. With no
     * network it shows a message and the chain stops, leaving the drawer empty and HomeFrag
     * unshown.
     */
    private void UtilityServiceNotify() throws Exception {

        if (!AppUtilities.isNetworkConnected(MainActivity.this)) {
            AppUtilities.showMessageDialog(MainActivity.this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            return;
        }

        mainactivity_process_screen.setVisibility(View.VISIBLE);

        api_name = "UtilityServiceNotify";
        AepsApiMethod.UtilityServiceNotify(MainActivity.this);

    }

    /**
     * Requests the eKYC values with api_name "EKYCWadhValue", and the reply is handled in
     * getResponse's matching branch. This method catches its own exceptions and hides the overlay
     * when one occurs, so callers need no try block.
     */
    private void EKYCWadhValue() {

        try {

            if (!AppUtilities.isNetworkConnected(MainActivity.this)) {
                AppUtilities.showMessageDialog(MainActivity.this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");

            } else {
                api_name = "EKYCWadhValue";
                mainactivity_process_screen.setVisibility(View.VISIBLE);
                WSCspEkycVerificationAPIMethod.EKYCWadhValue(apiDataInterface);
            }
        } catch (Exception e) {

            mainactivity_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(MainActivity.this, e);
        }

    }

}
