/*
 * Screen that lists top-in or transfer records for one CSP, chosen under one CSF, over a date
 * range the pickers cap at 15. bindEvents asks for the CSF list first. Picking a CSF asks for its
 * CSPs. The search button or a swipe-refresh runs isValidate, which sends the report request.
 * Every reply comes back through getResponse, which chooses how to parse it from api_tag. That tag
 * is overwritten by each new request, so replies are only told apart correctly while one request
 * is pending at a time.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.TopinListAdapter;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.pelbeno.matm.models.TopinListData;
import com.pelbeno.matm.models.UserData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own ApiDataInterface, so every server reply for this screen lands in getResponse;
 * as the swipe-refresh listener it reruns the same search as the button.
 */
public class CMFTopInListFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener {
    private View Mroot;
    /**
     * Holds this fragment, set in onCreateView; the anonymous spinner listeners pass it to
     * ListUser because "this" inside them would be the listener, not the fragment.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * cspData and csfData match their spinners entry for entry: index 0 is a "----Select----"
     * placeholder with user id 0, so a spinner position is also a list index.
     */
    private ArrayList<SubUserData> cspData = new ArrayList<>();
    private ArrayList<SubUserData> csfData = new ArrayList<>();
    /**
     * Set to "getCSF", "getCSP" or "getList" just before each request; getResponse reads it to
     * pick the parser, and any other value makes the reply be ignored.
     */
    private String api_tag;
    private TopinListAdapter adapter;
    /**
     * 0 means no CSP is chosen, and isValidate refuses to search while it is 0.
     */
    private int UserId=0;
    /**
     * String form of the chosen CSP's user type, sent with the report; it is not cleared when the
     * CSP selection goes back to the placeholder.
     */
    private String UserType;
    /**
     * 1 for the top-in radio button and 2 for the transfer one; it starts at 1 until the group
     * reports a change.
     */
    private int FilterType=1;
    /**
     * Rows of the last report; emptied and refilled on each "getList" reply and handed to a fresh
     * TopinListAdapter.
     */
    private ArrayList<TopinListData> array = new ArrayList<>();

    @BindView(R.id.cmftopinlist_frmdate_value)
    TextView cmftopinlist_frmdate_value;
    @BindView(R.id.cmftopinlist_todate_value) TextView cmftopinlist_todate_value;
    @BindView(R.id.cmftopin_process_screen) LinearLayout cmftopin_process_screen;
    @BindView(R.id.cmftopin_swipe_container) SwipeRefreshLayout cmftopin_swipe_container;
    @BindView(R.id.cmftopinlist_csf_selector) SearchableSpinner cmftopinlist_csf_selector;
    @BindView(R.id.cmftopinlist_recycle) RecyclerView cmftopinlist_recycle;
    @BindView(R.id.cmftopinlist_csp_selector) SearchableSpinner cmftopinlist_csp_selector;
    @BindView(R.id.cmftopinlist_topin_btn) RadioButton cmftopinlist_topin_btn;
    @BindView(R.id.cmftopinlist_transfer_btn) RadioButton cmftopinlist_transfer_btn;
    @BindView(R.id.cmftopinlist_type_radaiogrp) RadioGroup cmftopinlist_type_radaiogrp;
    @BindView(R.id.cmftopin_csflay) LinearLayout cmftopin_csflay;
    @BindView(R.id.cmftopin_csplay) LinearLayout cmftopin_csplay;
    @BindView(R.id.cmftopinlist_frmdate_btn) RelativeLayout cmftopinlist_frmdate_btn;
    @BindView(R.id.cmftopinlist_todate_btn) RelativeLayout cmftopinlist_todate_btn;
    @BindView(R.id.cmftopinlist_searchbtn) RelativeLayout cmftopinlist_searchbtn;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_cmftopinlist, null);
        // Binding must come before bindEvents, which reads the @BindView fields straight away.
        ButterKnife.bind(this,Mroot);
        apiDataInterface = this;
        cmftopin_swipe_container.setOnRefreshListener(this);
        bindEvents();
        return Mroot;
    }
    /**
     * Same path as a swipe-refresh: all checks and the request happen in isValidate.
     */
    @OnClick(R.id.cmftopinlist_searchbtn)
    void search(){
        isValidate();
    }
    private void bindEvents() {
        cmftopinlist_csp_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so UserId drops back to 0 and a search is blocked
                // until a real CSP is picked.
                if(i!=0) {
                    // Safe to index by position because the CSP adapter is always built from
                    // changeArray(cspData) in the same order.
                    SubUserData object = cspData.get(i);
                    UserId = object.getUserid();
                    UserType = object.getUsertype() + "";

                }else{
                    UserId = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cmftopinlist_csf_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A real CSF loads the CSPs under it; the "getCSP" branch of getResponse then
                // rebuilds the CSP spinner.
                if(i!=0) {
                    try {
                        cmftopin_process_screen.setVisibility(View.VISIBLE);
                        api_tag = "getCSP";
                        // Same call as the CSF request in bindEvents but with 3 as the third
                        // argument instead of 2 and the chosen CSF's id as the user.
                        UserAPIMethod.ListUser(0.0, csfData.get(i).getUserid(), 3, apiDataInterface);
                    }catch(Exception e){
                        cmftopin_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(),e);
                    }
                }else{
                    // Back on the placeholder: the CSP list is emptied and the CSP spinner gets an
                    // empty adapter, so no CSP from the previous CSF can still be picked.
                    UserId = 0;
                    cspData.clear();
                    ArrayAdapter<String> csfArrayAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, changeArray(cspData));
                    csfArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cmftopinlist_csp_selector.setAdapter(csfArrayAdapter);
                    cmftopinlist_csp_selector.setPositiveButton("OK");
                    cmftopin_process_screen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both ends of the range start at today's date and also seed the picker dialogs;
        // Calendar.MONTH is zero-based like DatePickerDialog, so March is 2.
        Calendar now = Calendar.getInstance();
        toyear = now.get(Calendar.YEAR);
        tomonth = now.get(Calendar.MONTH);
        today = now.get(Calendar.DAY_OF_MONTH);
        fromyear=toyear;
        fromday=today;
        frommonth=tomonth;

        // The pickers later parse these labels with the pattern dd/MM/yyyy and the search sends
        // them as written, so GetDateFormat output has to fit that pattern.
        cmftopinlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday,frommonth,fromyear));
        cmftopinlist_todate_value.setText(AppUtilities.GetDateFormat(today,tomonth,toyear));

        cmftopinlist_type_radaiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the checked button; any other id leaves FilterType as it was.
                switch(i){
                    case R.id.cmftopinlist_topin_btn:
                        FilterType=1;
                        break;
                    case R.id.cmftopinlist_transfer_btn:
                        FilterType=2;
                        break;
                }
            }
        });

        // First request on the screen: the CSF list for the logged-in user (UserData.UserId). The
        // overlay stays up until getResponse hides it. When offline only a message is shown and
        // the CSF spinner stays empty.
        try{
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            }else{
                cmftopin_process_screen.setVisibility(View.VISIBLE);
                api_tag="getCSF";
                UserAPIMethod.ListUser(0.0, UserData.UserId, 2, apiDataInterface);
            }
        }catch(Exception e){
            cmftopin_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(),e);
        }
    }
    /**
     * Checks run in order: network, date range set, CSF chosen, CSP chosen. Each failure stops the
     * refresh spinner, shows a message and returns. Only when all pass is the report requested,
     * with the two date labels trimmed as the range.
     */
    private void isValidate() {
        try{
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                cmftopin_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                return;
            }else if(cmftopinlist_todate_value.getText().toString().equals("To Date")){
                cmftopin_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), " Kindly select date range first!!");
                return;
            }else if(cmftopinlist_csf_selector.getSelectedItemPosition()==0){
                cmftopin_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), "PLease select CSF .");
                return;
            }else if(cmftopinlist_csp_selector.getSelectedItemPosition()==0 || UserId==0){
                cmftopin_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), "PLease select CSP .");
                return;
            }else{
                cmftopin_process_screen.setVisibility(View.VISIBLE);
                api_tag="getList";
                MoneyTransferAPIMethod.TopInReport(UserId,UserType,FilterType,cmftopinlist_frmdate_value.getText().toString().trim(),cmftopinlist_todate_value.getText().toString().trim(),this);
            }
        }catch(Exception e){
            cmftopin_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(),e);
        }
    }
    @Override
    public void getResponse(String Response) {
        cmftopin_swipe_container.setRefreshing(false);
        if(Response.contains("Error: ")){
            cmftopin_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(),Response);
        }else{
            try{
                JSONArray MainArray = new JSONArray(Response);
                if(MainArray.length()!=0){
                    JSONObject MainObject = MainArray.getJSONObject(0);
                    // CSF and CSP replies use lowercase keys (status, description, list) with "0"
                    // meaning failure; report replies use Status, Description and Data with "S"
                    // meaning success.
                    if(api_tag.equals("getCSF")){
                        if(MainObject.get("status").toString().equals("0")){
                            cmftopin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),MainObject.get("description").toString());
                        }else{
                            JSONArray cspArray = MainObject.getJSONArray("list");
                            csfData.clear();
                            // The placeholder goes first so spinner positions stay aligned with
                            // csfData, and position 0 means "nothing chosen".
                            csfData.add(new SubUserData(0,0,"----Select----"));
                            for (int i = 0; i < cspArray.length(); i++) {
                                JSONObject object = cspArray.getJSONObject(i);
                                // getInt and getString throw JSONException when a key is missing
                                // or has the wrong type, which drops into the catch below and
                                // hides the overlay.
                                csfData.add(new SubUserData(object.getInt("userid"),object.getInt("usertype"),object.getString("usernamewithcode")));
                            }
                            ArrayAdapter<String> csfArrayAdapter = new ArrayAdapter<String>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item, changeArray(csfData));
                            csfArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            cmftopinlist_csf_selector.setAdapter(csfArrayAdapter);
                            cmftopinlist_csf_selector.setPositiveButton("OK");
                            cmftopin_process_screen.setVisibility(View.GONE);
                        }
                    }else if(api_tag.equals("getCSP")){
                        // On failure the CSP list is emptied and UserId is reset; the adapter
                        // below is still rebuilt, so the spinner ends up empty rather than stale.
                        if(MainObject.get("status").toString().equals("0")){
                            UserId = 0;
                            cspData.clear();
                            cmftopin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),MainObject.get("description").toString());
                        }else{
                            JSONArray cspArray = MainObject.getJSONArray("list");
                            cspData.clear();
                            cspData.add(new SubUserData(0,0,"----Select----"));
                            for (int i = 0; i < cspArray.length(); i++) {
                                JSONObject object = cspArray.getJSONObject(i);
                                cspData.add(new SubUserData(object.getInt("userid"),object.getInt("usertype"),object.getString("usernamewithcode")));
                            }
                        }
                        // Runs for success and failure alike, so the spinner always matches
                        // cspData after a CSP reply.
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, changeArray(cspData));
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cmftopinlist_csp_selector.setAdapter(spinnerArrayAdapter);
                        cmftopinlist_csp_selector.setPositiveButton("OK");
                        cmftopin_process_screen.setVisibility(View.GONE);
                    }else if(api_tag.equals("getList")){
                        if(MainObject.get("Status").toString().equals("S")){
                            JSONArray topInArray = MainObject.getJSONArray("Data");
                            array.clear();
                            for (int i = 0; i < topInArray.length(); i++) {
                                JSONObject object = topInArray.getJSONObject(i);
                                // First column joins name and code, for example username "X" and
                                // usercode "C12" give "X [C12]".
                                array.add(new TopinListData(object.getString("username")+" ["+object.getString("usercode")+"]",
                                        object.getString("topindate"),
                                        object.getString("topinamount"),
                                        object.getString("instrumentref"),
                                        object.getString("beneaccount"),
                                        object.getString("remittername"),
                                        object.getString("remarks")));
                            }
                            cmftopin_process_screen.setVisibility(View.GONE);
                        }else{
                            // A failed report empties the rows, so the list below shows nothing
                            // instead of the previous result.
                            array.clear();
                            cmftopin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),MainObject.get("Description").toString());
                        }
                        // A new adapter and layout manager are set on every report rather than
                        // updating the old adapter.
                        adapter = new TopinListAdapter(array, getActivity());
                         LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);

                        cmftopinlist_recycle.setLayoutManager(layoutManager1);
                        cmftopinlist_recycle.setAdapter(adapter);
                        ViewTreeObserver observer = cmftopinlist_recycle.getViewTreeObserver();
                        // Fade the rows in one after another on first draw
                        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removed at once so the fade runs only for this first draw and
                                // not before every later frame.
                                cmftopinlist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Only the rows laid out at this moment are faded; rows bound
                                // later while scrolling appear without the animation.
                                for (int i = 0; i < cmftopinlist_recycle.getChildCount(); i++) {
                                    View v = cmftopinlist_recycle.getChildAt(i);
                                    v.setAlpha(0.0f);
                                    v.animate().alpha(1.0f)
                                            .setDuration(700)
                                            .setStartDelay(i * 50)
                                            .start();
                                }
                                // Returning true lets this frame draw, with the rows starting at
                                // alpha 0.
                                return true;
                            }
                        });
                    }
                }
            }catch(JSONException e){
                cmftopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),e);
            }catch(Exception e){
                cmftopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),e);
            }
        }
    }

    /**
     * Maps each SubUserData to its usernamewithcode label in the same order, so label positions
     * equal list indexes; an empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<SubUserData> array) {
        String[] subBankArray = new String[array.size()];
        for (int i = 0; i < array.size(); i++){
            subBankArray[i] = array.get(i).getUsernamewithcode();
        }
        return subBankArray;
    }

    @OnClick(R.id.cmftopinlist_frmdate_btn)
    void frmDate(){
        // The dialog opens on the last accepted from-date, seeded in bindEvents.
        new DatePickerDialog(getActivity(), fromdatePickerListener, fromyear, frommonth, fromday).show();
    }

    @Override
    public void onRefresh() {
        isValidate();
    }

    @OnClick(R.id.cmftopinlist_todate_btn)
    void toDate(){
        new DatePickerDialog(getActivity(), todatePickerListener, toyear, tomonth, today).show();
    }

    private int fromyear, frommonth, fromday;
    /**
     * A picked from-date is accepted at once if the to-date label still reads "To Date". Otherwise
     * it is rejected if it falls after the to-date. It is accepted if AppUtilities.printDifference
     * of the two dates is at most 15, and rejected if not. A rejected pick leaves both the fields
     * and the label unchanged.
     */
    private DatePickerDialog.OnDateSetListener fromdatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            try{
            if (cmftopinlist_todate_value.getText().toString().equals("To Date")) {
                fromyear = year;
                frommonth = monthOfYear;
                fromday = dayOfMonth;
                cmftopinlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday,frommonth,fromyear));
            } else {
                SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
                // The picked date is formatted and parsed again, so it is compared at the same day
                // precision as the to-date parsed from its label.
                Date fromdate = myFormat.parse(AppUtilities.GetDateFormat(dayOfMonth,monthOfYear,year));
                Date todate = myFormat.parse(cmftopinlist_todate_value.getText().toString());
                if (fromdate.after(todate) && !fromdate.equals(todate)) {
                    AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                } else if (AppUtilities.printDifference(fromdate, todate) <=15) {
                    fromyear = year;
                    frommonth = monthOfYear;
                    fromday = dayOfMonth;
                    cmftopinlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday,frommonth,fromyear));
                } else {
                    AppUtilities.showMessageDialog(getActivity(), "Please choose max 15 day Date range!!!");
                }
            }
            }catch(Exception e){
                AppUtilities.showErrorDialog(getActivity(),e);
            }
        }
    };

    private int toyear, tomonth, today;
    /**
     * Mirrors the from-date listener: the from-date is read back from its label, and the picked
     * to-date must not fall before it and must stay within the same 15 limit.
     */
    private DatePickerDialog.OnDateSetListener todatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            try{
            // Only while the from-date label still reads "From Date" is the pick taken with no
            // range check.
            if (cmftopinlist_frmdate_value.getText().toString().equals("From Date")) {
                toyear = year;
                tomonth = monthOfYear;
                today = dayOfMonth;
                cmftopinlist_todate_value.setText(AppUtilities.GetDateFormat(today,tomonth,toyear));
            } else {
                SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date fromdate = myFormat.parse(cmftopinlist_frmdate_value.getText().toString());
                Date todate = myFormat.parse(AppUtilities.GetDateFormat(dayOfMonth,monthOfYear,year));
                if (fromdate.after(todate) && !fromdate.equals(todate) && todate.before(fromdate)) {
                    AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                } else if (AppUtilities.printDifference(fromdate, todate) <= 15) {
                    toyear = year;
                    tomonth = monthOfYear;
                    today = dayOfMonth;
                    cmftopinlist_todate_value.setText(AppUtilities.GetDateFormat(today,tomonth,toyear));
                } else {
                   AppUtilities.showMessageDialog(getActivity(), "Please choose max 15 day Date range!!!");
                }
            }
            }catch(Exception e){
                AppUtilities.showErrorDialog(getActivity(),e);
            }
        }
    };
}
