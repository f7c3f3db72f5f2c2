/*
 * Builds the home dashboard. It shows the user's name and wallet limit, fills the tiles and
 * carousels, and sends taps on to other fragments or activities. Every network flow works the same
 * way: a handler sets a tag in api_name, shows the home_process_screen overlay and calls a static
 * API helper with this fragment as the callback. getResponse then reads api_name to decide how to
 * read the first JSON object of the reply. onCreateView sets tile visibility from AppGlobal flags
 * and user data, onStart chains the limit fetch into the service list load, and the grid adapters
 * report taps back through getEvent.
 */
package com.pelbeno.matm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.MATMFinoAct;
import com.pelbeno.matm.MainActivity;
import com.pelbeno.matm.PayswiffPosCTGSelectionActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.SolarPrdGridList;
import com.pelbeno.matm.adapters.UtilBillGridList;
import com.pelbeno.matm.applibrary.AepsApiMethod;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.ServicesAPIMethod;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.applibrary.WSCspEkycVerificationAPIMethod;
import com.pelbeno.matm.models.SolarPrdListData;
import com.pelbeno.matm.models.UserData;
import com.pelbeno.matm.models.UtilBillListData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for two roles: ApiDataInterface delivers raw response strings to
 * getResponse, and TaskEventInteface delivers adapter tap events to getEvent. Both the API helpers
 * and the adapters receive this instance.
 */
public class HomeFrag extends Fragment implements ApiDataInterface, TaskEventInteface {

    private View Mroot;
    UtilBillGridList utilBillGridList_adap;


    /**
     * Passed to the POS selection screen as the "selec" extra. saleBTN sets it to "SALE" before
     * its terminal lookup, and it stays an empty string until then.
     */
    private String mposSelec = "";

    @BindView(R.id.main_header_layout)
    LinearLayout main_header_layout;
    @BindView(R.id.utilbill_horizontal_recycler_view)
    RecyclerView utilbill_horizontal_recycler_view;
    @BindView(R.id.solar_horizontal_recycler_view)
    RecyclerView solar_horizontal_recycler_view;

    @BindView(R.id.utilbill_mainlayout)
    LinearLayout utilbill_mainlayout;

    @BindView(R.id.yesbank_mainlayout)
    LinearLayout yesbank_mainlayout;

    @BindView(R.id.indnepal_mainlayout)
    LinearLayout indnepal_mainlayout;

    @BindView(R.id.home_usernamewithcode)
    TextView home_usernamewithcode;
    @BindView(R.id.home_userwallet_limit)
    TextView home_userwallet_limit;

    @BindView(R.id.home_aeps_title)
    TextView home_aeps_title;
    @BindView(R.id.home_dmt_title)
    TextView home_dmt_title;
    @BindView(R.id.home_bbps_title)
    TextView home_bbps_title;

    @BindView(R.id.home_ekyc_title)
    TextView home_ekyc_title;

    @BindView(R.id.home_topin_layout)
    RelativeLayout home_topin_layout;
    @BindView(R.id.home_txnlist_layout)
    RelativeLayout home_txnlist_layout;
    @BindView(R.id.home_aeps_layout)
    RelativeLayout home_aeps_layout;
    @BindView(R.id.home_bbps_layout)
    RelativeLayout home_bbps_layout;
    @BindView(R.id.home_withdrawreq_layout)
    RelativeLayout home_withdrawreq_layout;

    @BindView(R.id.home_withdrawreqicici_layout)
    RelativeLayout home_withdrawreqicici_layout;


    @BindView(R.id.home_withdrawreqnew_layout)
    RelativeLayout home_withdrawreqnew_layout;
    @BindView(R.id.home_moneytransfer_layout)
    RelativeLayout home_moneytransfer_layout;
    @BindView(R.id.home_dmt_layout)
    RelativeLayout home_dmt_layout;

    /**
     * Overlay that blocks the screen while a request runs. Each flow makes it visible before
     * calling an API helper, and it is hidden again in getResponse or in a catch block when the
     * flow ends.
     */
    @BindView(R.id.home_process_screen)
    LinearLayout home_process_screen;



    /**
     * Backing list shared with the utility bill adapter. loadUtilBillListData clears it before
     * refilling, so creating the view again does not duplicate the entries.
     */
    private ArrayList<UtilBillListData> utilbill_array = new ArrayList<>();

    private SolarPrdGridList solarPrdGridListAdapter;
    /**
     * Backing list for the solar carousel, cleared and refilled by loadSolarPrdListData for the
     * same reason.
     */
    private ArrayList<SolarPrdListData> solarPrd_array = new ArrayList<>();

    /**
     * Set just before each API call. getResponse compares it with fixed tags such as getLimit and
     * EKYCWadhValue. The limit branch overwrites it with LoadServiceData to chain the next call.
     * Only one tag is held, so the most recently started request decides how any incoming response
     * is read.
     */
    private String api_name = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied; the fragment
        // manager attaches the returned view itself.
        Mroot = inflater.inflate(R.layout.activity_home, null);
        // Must run before any bound field is touched below; it also wires every @OnClick handler
        // in this class.
        ButterKnife.bind(this, Mroot);
        try {
            // Setup runs only when this check returns true. Otherwise the view is returned with
            // its layout defaults: titles uncoloured, carousels empty and all tiles as declared in
            // XML.
            if (AppUtilities.isUserSessionExpire(getActivity())) {
                setColouredText();
                // Each withdrawal tile is hidden when its AppGlobal feature flag is false. Visible
                // tiles lead to withdraw, fticici and ftnew respectively.
                if (!AppGlobal.FTYES) {
                    home_withdrawreq_layout.setVisibility(View.GONE);
                }
                if (!AppGlobal.FTICICI) {
                    home_withdrawreqicici_layout.setVisibility(View.GONE);
                }
                if (!AppGlobal.FTRazorpay) {
                    home_withdrawreqnew_layout.setVisibility(View.GONE);
                }
                setBlocksVisibility();
                loadSolar();
            }
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
        return Mroot;
    }

    @OnClick(R.id.home_topin_layout)
    void topIn() {
        // Replaces the content of R.id.container and records the transaction on the back stack
        // under HomeFrag's class name, so Back returns here. Every navigation handler and response
        // branch below follows this same pattern.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, new TopInRequestFrag()).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }

    @OnClick(R.id.home_ekyclay)
    void homeEkyc () {
        EKYCWadhValue();
    }


    /**
     * Starts the eKYC lookup. The reply is handled in the EKYCWadhValue branch of getResponse,
     * which hides the overlay whatever the outcome.
     */
    private void EKYCWadhValue() {
        try {
            // With no network only a message is shown, and neither api_name nor the overlay
            // changes.
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                // The tag is assigned before the helper is called so that the response is routed
                // to the eKYC branch.
                api_name = "EKYCWadhValue";
                home_process_screen.setVisibility(View.VISIBLE);
                WSCspEkycVerificationAPIMethod.EKYCWadhValue(this);            }
        } catch (Exception e) {
            // If starting the request throws, the overlay that was just shown is hidden again so
            // the screen is not left blocked.
            home_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @OnClick(R.id.home_dmt_layout)
    void aepsicici() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment aepsIciciTxFrag = new AepsTxnFrag();
        Bundle bundle = new Bundle();
        // The argument bundle carries repeatTxn set to false; aepsYes passes the same key and
        // value to AEPSYESBANKTXNFrag.
        bundle.putBoolean("repeatTxn", false);
        aepsIciciTxFrag.setArguments(bundle);
        transaction.replace(R.id.container, aepsIciciTxFrag).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }




    @OnClick(R.id.home_aeps_layout)
    void aepsYes() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment AEPSYESBANKTXNFrag = new AEPSYESBANKTXNFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("repeatTxn", false);
        AEPSYESBANKTXNFrag.setArguments(bundle);
        transaction.replace(R.id.container, AEPSYESBANKTXNFrag).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }

    @OnClick(R.id.home_bbps_layout)
    void bbpsYes() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, new BBPSFrag()).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }
    @OnClick(R.id.home_txnlist_layout)
    void txnlist() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, new TransactionListFrag()).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }

    @OnClick(R.id.home_moneytransfer_layout)
    void money() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, new DmtSelectionFrag()).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }

    /**
     * Colours titles character by character with end-exclusive span ranges and flags 0. For
     * "AEPS", range [0,1) gives A in colorPrimary, [1,2) gives E in red, [2,3) gives P in yellow
     * and [3,4) gives S in colorPrimary. It needs getActivity to be non-null, since every colour
     * is read through it.
     */
    private void setColouredText() throws Exception {
        SpannableString spannableString = new SpannableString("AEPS");
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorPrimary)), 0, 1, 0);
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 1, 2, 0);
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.yellow)), 2, 3, 0);
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorPrimary)), 3, spannableString.length(), 0);
        home_aeps_title.setText(spannableString, TextView.BufferType.SPANNABLE);

        SpannableString spannabledmt = new SpannableString("AEPS NEW TRANSACTION");
        // "AEPS NEW TRANSACTION" has 20 characters. Range [0,3) colours "AEP" colorPrimary, [3,8)
        // colours "S NEW" red and [8,20) colours " TRANSACTION" yellow.
        spannabledmt.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorPrimary)), 0, 3, 0);
        spannabledmt.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 3, 8, 0);
        spannabledmt.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.yellow)), 8, spannabledmt.length(), 0);
        home_dmt_title.setText(spannabledmt, TextView.BufferType.SPANNABLE);


        SpannableString spannableString5 = new SpannableString("BBPS");
        // Same four-range pattern as AEPS: the first B is colorPrimary, the second B red, P yellow
        // and S colorPrimary.
        spannableString5.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorPrimary)), 0, 1, 0);
        spannableString5.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 1, 2, 0);
        spannableString5.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.yellow)), 2, 3, 0);
        spannableString5.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorPrimary)), 3, spannableString5.length(), 0);
        home_bbps_title.setText(spannableString5, TextView.BufferType.SPANNABLE);

        SpannableString spannableString2 = new SpannableString("Ekyc Verification");
        // Range [0,5) covers "Ekyc " including the trailing space in red, and "Verification" takes
        // colorPrimary.
        spannableString2.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 0, 5, 0);
        spannableString2.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorPrimary)), 5, spannableString2.length(), 0);
        home_ekyc_title.setText(spannableString2, TextView.BufferType.SPANNABLE);


    }

    /**
     * Requests the CSP account details for the first withdrawal tile. On success getResponse opens
     * AepsFundTransferFrag tagged "Wallet to Account - Yes", with both ICICI and New false.
     */
    @OnClick(R.id.home_withdrawreq_layout)
    void withdraw() {
        try {
            home_process_screen.setVisibility(View.VISIBLE);
            api_name = "CSPAccountDetails";
            AepsApiMethod.CSPAccountDetails(this);
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }




    /**
     * Same flow through the ICICI helper and tag; its success branch sets ICICI to true and New to
     * false.
     */
    @OnClick(R.id.home_withdrawreqicici_layout)
    void fticici() {
        try {
            home_process_screen.setVisibility(View.VISIBLE);
            api_name = "CSPAccountDetailsICICI";
            AepsApiMethod.CSPAccountDetailsICIC(this);
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }
    /**
     * Same flow again; its success branch sets New to true and ICICI to false.
     */
    @OnClick(R.id.home_withdrawreqnew_layout)
    void ftnew() {
        try {
            home_process_screen.setVisibility(View.VISIBLE);
            api_name = "CSPAccountDetailsnew";
            AepsApiMethod.CSPAccountDetailsnew(this);
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Runs each time the fragment starts, including on return from a back-stack entry, so the
     * wallet limit is fetched again on every visit. A successful reply then chains the service
     * list load.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                api_name = "getLimit";
                // The overlay is shown here and stays visible through both chained requests until
                // the LoadServiceData branch hides it.
                home_process_screen.setVisibility(View.VISIBLE);
                UserAPIMethod.GetAvailableLimit(this);
            }
        } catch (Exception e) {
            home_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }


    /**
     * Chooses tiles from AppGlobal.userData, which must already be set when this view is created.
     * Only UserType 3 gets the utility bill carousel; every other type has that section hidden.
     */
    private void setBlocksVisibility() throws Exception {

        if (AppGlobal.userData.UserType == 3) {
            loadUtilBillListData();
            utilBillGridList_adap = new UtilBillGridList(utilbill_array,getActivity(),this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            utilbill_horizontal_recycler_view.setLayoutManager(layoutManager);
            utilbill_horizontal_recycler_view.setAdapter(utilBillGridList_adap);
        } else {
            utilbill_mainlayout.setVisibility(View.GONE);
        }




        // easypay is checked first. For example, with easypay and YMTGRP both true, only
        // yesbank_mainlayout is made visible, and the AEPS, BBPS and DMT tiles keep their layout
        // defaults because the else-if branch is skipped. With neither flag set, nothing here
        // changes.
        if (AppGlobal.userData.easypay) {
            yesbank_mainlayout.setVisibility(View.VISIBLE);
        }
        else if (AppGlobal.userData.YMTGRP) {
            yesbank_mainlayout.setVisibility(View.VISIBLE);
            home_aeps_layout.setVisibility(View.VISIBLE);
            home_bbps_layout.setVisibility(View.VISIBLE);
            home_dmt_layout.setVisibility(View.GONE);
        }

        // The money transfer tile is shown only for IsEkoGrp. Otherwise the header weight sum is
        // set to 3, so the remaining header children share three weight units.
        if (AppGlobal.userData.IsEkoGrp) {
            home_moneytransfer_layout.setVisibility(View.VISIBLE);
        } else {
            main_header_layout.setWeightSum(3);
        }


    }


    /**
     * The entry order fixes the positions getEvent switches on: 0 mobile, 1 DTH, 2 landline, 3
     * electricity/gas. The "\n" in each label splits the caption over two lines.
     */
    private void loadUtilBillListData() {
        utilbill_array.clear();
        utilbill_array.add(new UtilBillListData("", "Mobile\nRecharge", R.drawable.icn_mobilerecharge_blue));
        utilbill_array.add(new UtilBillListData("", "DTH\nRecharge", R.drawable.icn_dthrecharge_blue));
        utilbill_array.add(new UtilBillListData("", "Landline\nBill Payment", R.drawable.icn_landlinerecharge_blue));
        utilbill_array.add(new UtilBillListData("", "Electricity/Gas\nBill Payment", R.drawable.icn_elecgas_blue));
    }



    /**
     * Three fixed products. Taps on them reach getEvent as "solarpos" and only show a coming-soon
     * message.
     */
    private void loadSolarPrdListData() {
        solarPrd_array.clear();
        solarPrd_array.add(new SolarPrdListData("", "Jugnu Solar Lantern", "", R.drawable.picture1));
        solarPrd_array.add(new SolarPrdListData("", "Tuff solar charger", "", R.drawable.picture2));
        solarPrd_array.add(new SolarPrdListData("", "Home Lighting", "", R.drawable.picture3));
    }

    /**
     * Unlike the utility carousel, this one is filled for every user type, because onCreateView
     * calls it unconditionally inside the session check.
     */
    private void loadSolar (){
        loadSolarPrdListData();
        solarPrdGridListAdapter = new SolarPrdGridList(solarPrd_array,getActivity(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        solar_horizontal_recycler_view.setLayoutManager(layoutManager);
        solar_horizontal_recycler_view.setAdapter(solarPrdGridListAdapter);
    }



    // api_name tells which request this response belongs to
    @Override
    public void getResponse(String ApiData) {
        // The helpers report failure as text containing "Error: ". That text is shown as it is and
        // nothing is parsed; any other reply is parsed as a JSON array.
        if (ApiData.contains("Error: ")) {
            home_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), ApiData);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(ApiData);

                if (jsonArray.length() != 0) {
                    // Every branch reads only the first element of the array; any further elements
                    // are ignored.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_name.equals("getLimit")) {
                        // For the limit call, a status of "0" means failure, and its description
                        // is shown with the overlay hidden.
                        if (jsonObject.get("status").toString().equals("0")) {
                            home_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // The available amount is parsed into a double and kept in AppGlobal
                            // for other screens. For example, an avlamount of "1500" becomes
                            // 1500.0, which the wallet line then shows as "Wallet 1500.0 ₹" in
                            // bold green.
                            AppGlobal.userData.AvlLimit = Double.parseDouble(jsonObject.get("avlamount").toString());
                            String usernameWtCode = AppGlobal.userData.UserName + " - " + AppGlobal.userData.UserCode;
                            home_usernamewithcode.setText(Html.fromHtml(usernameWtCode));
                            String wallet_limit = "Wallet<font COLOR='#379432'><b> " + AppGlobal.userData.AvlLimit + " ₹</b></font>";
                            home_userwallet_limit.setText(Html.fromHtml(wallet_limit));

                            // MainActivity.wallet is a static view and receives the same HTML, so
                            // the activity's wallet display matches this screen.
                            MainActivity.wallet.setText(Html.fromHtml(wallet_limit));

                            try {
                                // Re-tagging before the call routes the next response to the
                                // LoadServiceData branch, which completes the chain started in
                                // onStart.
                                api_name = "LoadServiceData";
                                ServicesAPIMethod.ListService(0, this);
                            } catch (Exception e) {
                                home_process_screen.setVisibility(View.GONE);
                                AppUtilities.showErrorDialog(getActivity(), e);
                            }
                        }
                    } else if (api_name.equals("CSPAccountDetails")) {
                        // The three account-detail branches use lower-case "status" and
                        // "description" and treat "F" as failure; any other status value counts as
                        // success. A missing key throws JSONException, which the outer catch
                        // reports.
                        if (jsonObject.getString("status").equals("F")) {
                            home_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("description"));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("bankname", jsonObject.getString("bankname"));
                            bundle.putString("accountname", jsonObject.getString("accountname"));
                            bundle.putString("accountnumber", jsonObject.getString("accountnumber"));
                            bundle.putString("ifsccode", jsonObject.getString("ifsccode"));
                            // ftoption is passed as the string form of its JSON array, so the
                            // receiving fragment gets text rather than a parsed array.
                            bundle.putString("ftoption", jsonObject.getJSONArray("ftoption").toString());
                            bundle.putString("tag", "Wallet to Account - Yes");
                            bundle.putBoolean("ICICI", false);
                            bundle.putBoolean("New", false);
                            Fragment aepsFundTransferFrag = new AepsFundTransferFrag();
                            aepsFundTransferFrag.setArguments(bundle);
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.container, aepsFundTransferFrag).addToBackStack(HomeFrag.class.getName());
                            transaction.commit();
                        }
                    }
                    else if (api_name.equals("CSPAccountDetailsnew")){
                        if (jsonObject.getString("status").equals("F")) {
                            home_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("description"));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("bankname", jsonObject.getString("bankname"));
                            bundle.putString("accountname", jsonObject.getString("accountname"));
                            bundle.putString("accountnumber", jsonObject.getString("accountnumber"));
                            bundle.putString("ifsccode", jsonObject.getString("ifsccode"));
                            bundle.putString("ftoption", jsonObject.getJSONArray("ftoption").toString());
                            bundle.putString("tag", "Wallet to Account - New");
                            bundle.putBoolean("ICICI", false);
                            bundle.putBoolean("New", true);
                            Fragment aepsFundTransferFrag = new AepsFundTransferFrag();
                            aepsFundTransferFrag.setArguments(bundle);
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.container, aepsFundTransferFrag).addToBackStack(HomeFrag.class.getName());
                            transaction.commit();
                        }
                    }
                    else if (api_name.equals("EKYCWadhValue")) {
                        // The eKYC and terminal branches use capitalised "Status" and
                        // "Description" and treat "S" as success.
                        if (jsonObject.getString("Status").equals("S")) {
                            // An empty aadhar value stops the flow with a prompt and leaves the
                            // AppGlobal eKYC fields as they were.
                            if (jsonObject.get("aadhar").toString().equals("")) {
                                AppUtilities.showMessageDialog(getActivity(), "Your Aadhar number is not updated. please update then try again.");
                            } else {
                                // All four values are stored in AppGlobal before navigation, so
                                // they are in place when CSPEkycVerificationFrag is created.
                                AppGlobal.devicewadh = jsonObject.get("devicewadh").toString();
                                AppGlobal.ekycsessionid = jsonObject.get("ekycsessionid").toString();
                                AppGlobal.adhar = jsonObject.get("aadhar").toString();
                                AppGlobal.yblekycstatus = jsonObject.get("yblekycstatus").toString();
                                // Only a yblekycstatus of R or P opens the verification screen;
                                // any other value shows the server's Description.
                                if (AppGlobal.yblekycstatus.equals("R") || AppGlobal.yblekycstatus.equals("P") ) {
                                    FragmentManager manager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = manager.beginTransaction();
                                    transaction.replace(R.id.container, new CSPEkycVerificationFrag()).addToBackStack(HomeFrag.class.getName());
                                    transaction.commit();
                                }else {
                                    AppUtilities.showMessageDialog(getActivity(),jsonObject.getString("Description"));
                                }
                            }
                        } else {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("Description"));
                        }

                        // Runs after every outcome of this branch, so the overlay never stays up
                        // after an eKYC reply that parses.
                        home_process_screen.setVisibility(View.GONE);
                    }
                    else if (api_name.equals("CSPAccountDetailsICICI")) {
                        if (jsonObject.getString("status").equals("F")) {
                            home_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("description"));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("bankname", jsonObject.getString("bankname"));
                            bundle.putString("accountname", jsonObject.getString("accountname"));
                            bundle.putString("accountnumber", jsonObject.getString("accountnumber"));
                            bundle.putString("ifsccode", jsonObject.getString("ifsccode"));
                            bundle.putString("ftoption", jsonObject.getJSONArray("ftoption").toString());
                            bundle.putString("tag", "Wallet to Account - ICICI");
                            bundle.putBoolean("ICICI", true);
                            bundle.putBoolean("New", false);
                            Fragment aepsFundTransferFrag = new AepsFundTransferFrag();
                            aepsFundTransferFrag.setArguments(bundle);
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.container, aepsFundTransferFrag).addToBackStack(HomeFrag.class.getName());
                            transaction.commit();
                        }
                    }
                    else if (api_name.equals("LoadServiceData")) {
                        try {
                            // Hands the first object to ServicesAPIMethod.LoadService. The overlay
                            // is hidden whether that succeeds or throws, which ends the chain
                            // started in onStart.
                            ServicesAPIMethod.LoadService(jsonObject);
                            home_process_screen.setVisibility(View.GONE);
                        } catch (Exception e) {
                            home_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(), e);
                        }

                    }
                       else if (api_name.equals("GetCSPFinoTerminalID")) {
                        Log.e("MfiRes", jsonObject.toString());
                        // The overlay is hidden before the status check, so both outcomes leave
                        // the screen unblocked.
                        home_process_screen.setVisibility(View.GONE);
                        if (jsonObject.getString("Status").equals("S")) {
                            // The terminal id is stored in AppGlobal.MERCHANT_ID before
                            // MATMFinoAct is started.
                            AppGlobal.MERCHANT_ID = jsonObject.getString("terminalid");
                            startActivity(new Intent(getActivity(), MATMFinoAct.class));
                        } else {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("Description"));
                        }

                    }
                      else if (api_name.equals("getMposterminalID")) {
                        Log.e("MposRes", jsonObject.toString());
                        home_process_screen.setVisibility(View.GONE);

                        if (jsonObject.getString("Status").equals("S")) {

                            // Terminal id, mid and user API key are stored in AppGlobal before the
                            // activity starts. mposSelec, set by saleBTN, travels as the "selec"
                            // extra.
                            AppGlobal.serialNoMpos = jsonObject.getString("terminalid");
                            AppGlobal.mid = jsonObject.getString("mid");
                            AppGlobal.usermposApiKey = jsonObject.getString("UserApiKey");
                            startActivity(new Intent(getActivity(), PayswiffPosCTGSelectionActivity.class).putExtra("selec",mposSelec));

                        } else {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("Description"));
                        }

                    }

                } else {
                    // A valid but empty array reaches here for any tag, and the overlay is hidden
                    // with a generic message.
                    home_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }

            } catch (JSONException e) {
                // Only JSONException is caught here.
                home_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }


    }

    @Override
    public void getEvent(String event_name, int pos) {
        // The event names come from the adapters: "utilbill_event" with a position from the
        // utility carousel, and "solarpos" from the solar carousel.
        if (event_name.equals("utilbill_event")) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Cases 0 to 3 match the order built in loadUtilBillListData. Any other position
            // matches no case, so the transaction begun above is never committed and nothing
            // happens.
            switch (pos) {
                case 0:
                    Fragment fragmentMobRecharge = new MobRechargeFrag();
                    transaction.replace(R.id.container, fragmentMobRecharge).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                    break;
                case 1:
                    Fragment fragmentDTHRecharge = new DTHRechargeFrag();
                    transaction.replace(R.id.container, fragmentDTHRecharge).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                    break;
                case 2:
                    Fragment fragmentLandLineRecharge = new LandLineRechargeFrag();
                    transaction.replace(R.id.container, fragmentLandLineRecharge).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                    break;
                case 3:
                    Fragment electricityRecharge = new ElectricityRechargeFrag();
                    transaction.replace(R.id.container, electricityRecharge).addToBackStack(HomeFrag.class.getName());
                    transaction.commit();
                    break;
            }
        }
        else if (event_name.equals("solarpos")) {
            // The tapped solar position is ignored; every product shows the same message.
            AppUtilities.showMessageDialog(getActivity(), "Coming Soon!!!");
        }
    }


    @OnClick(R.id.indnepal_mainlayout)
    void indonepal() {
        // The tile only shows a coming-soon message; no request or navigation follows.
        AppUtilities.showMessageDialog(getActivity(), "Coming Soon!!!");
    }




    /**
     * Sets the POS mode before the terminal lookup, because the getMposterminalID branch of
     * getResponse reads mposSelec when it starts the selection activity.
     */
    @OnClick(R.id.Mpos_salelayout)
    void saleBTN() {
        try {
            mposSelec = "SALE";
            mposTerminalID();
        } catch (Exception e) {
            home_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }


    /**
     * Takes the other terminal path: the reply is handled in the GetCSPFinoTerminalID branch, and
     * mposSelec is left unchanged.
     */
    @OnClick(R.id.Mpos_cashlayout)
    void cashBTN() {
        try {
            GetCSPFinoTerminalID();
        } catch (Exception e) {
            home_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);

        }
    }

    /**
     * Same network check, overlay and tag pattern as the other request starters; the reply starts
     * MATMFinoAct when Status is "S".
     */
    private void GetCSPFinoTerminalID() throws Exception {
        if (!AppUtilities.isNetworkConnected(getActivity())) {
            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
        } else {
            home_process_screen.setVisibility(View.VISIBLE);
            api_name = "GetCSPFinoTerminalID";
            UserAPIMethod.GetCSPFinoTerminalID(this);
        }
    }

    /**
     * Looks up the POS terminal through GetCSPTerminalID under the getMposterminalID tag. The
     * reply fills the AppGlobal POS fields and opens PayswiffPosCTGSelectionActivity.
     */
    private void mposTerminalID () throws Exception {
        if (!AppUtilities.isNetworkConnected(getActivity())) {
            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
        } else {
            home_process_screen.setVisibility(View.VISIBLE);
            api_name = "getMposterminalID";
            UserAPIMethod.GetCSPTerminalID(this);
        }
    }



}
