/*
 * Shows a report of top-in entries for a chosen date range, user and entry type, and lists the
 * rows in a RecyclerView. onCreateView binds the views and calls bindEvents, which branches on
 * AppGlobal.userData.UserType. Type 3 loads the report at once. Types 2 and 1 first request a user
 * list; getResponse puts it in the spinner and then calls getlist. getlist sets up swipe refresh
 * and posts isValidate, which sends the report request. Every result arrives in getResponse, which
 * picks its parser from the shared api_tag field, so api_tag must name the request that was last
 * sent.
 */
package com.pelbeno.matm.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.ServicesProviderData;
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

public class FragmentTopInList extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view inflated in onCreateView and returned to the host as the fragment's layout.
     */
    private View Mroot;
    /**
     * Points at this fragment and is passed to every API call, so all results come back through
     * getResponse.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * Set just before each request to "ListCsp", "ListCSF" or "getList"; getResponse reads it to
     * decide how to parse the reply.
     */
    private String api_tag;
    /**
     * The filter icon's tag holds 0 or 1 and records whether the filter panel is shown.
     */
    @BindView(R.id.topinlist_filter)
    ImageView topinlist_filter;
    @BindView(R.id.topin_filter_layout)
    LinearLayout topin_filter_layout;
    @BindView(R.id.topinlist_frmdate_btn)
    RelativeLayout topinlist_frmdate_btn;
    @BindView(R.id.topinlist_frmdate_value)
    TextView topinlist_frmdate_value;
    @BindView(R.id.topinlist_todate_btn)
    RelativeLayout topinlist_todate_btn;
    @BindView(R.id.topinlist_todate_value)
    TextView topinlist_todate_value;
    @BindView(R.id.topinlist_searchbtn)
    RelativeLayout topinlist_searchbtn;
    @BindView(R.id.topinlist_recycle)
    RecyclerView topinlist_recycle;
    @BindView(R.id.topin_process_screen)
    LinearLayout topin_process_screen;
    @BindView(R.id.topin_swipe_container)
    SwipeRefreshLayout topin_swipe_container;
    @BindView(R.id.topin_userlay)
    LinearLayout topin_userlay;
    @BindView(R.id.topinlist_user_selector)
    SearchableSpinner topinlist_user_selector;
    @BindView(R.id.topinlist_type_radaiogrp)
    RadioGroup topinlist_type_radaiogrp;
    @BindView(R.id.topinlist_topin_btn)
    RadioButton topinlist_topin_btn;
    @BindView(R.id.topinlist_transfer_btn)
    RadioButton topinlist_transfer_btn;

    /**
     * Ends of the selected range as Calendar fields, with zero-based months as Calendar.MONTH and
     * DatePicker use; bindEvents sets both ends to the current date.
     */
    private int today, tomonth, toyear, fromyear, frommonth, fromday;

    private TopinListAdapter adapter;

    /**
     * Once loaded, index 0 is the "Self" entry and the rest follow the server list order, matching
     * the spinner positions built by changeArray.
     */
    private ArrayList<ServicesProviderData> lstUser=new ArrayList<>();

    /**
     * Sent with the report request; the spinner selection sets them, and isValidate overwrites
     * them with the logged-in user's own values for "Self" or type 3.
     */
    private int UserId = 0;
    private String UserType;
    /**
     * 1 for the top-in radio button and 2 for the transfer one; it starts at 1.
     */
    private int FilterType = 1;

    /**
     * Report rows; cleared and refilled on each getList reply and handed to a fresh adapter.
     */
    private ArrayList<TopinListData> array = new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_topinlist, null);
        // Views must be bound before bindEvents runs, because it reads the bound fields at once.
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        bindEvents();
        return Mroot;
    }

    @OnClick(R.id.topinlist_filter)
    void filter() {
        // Reference comparison works here because setTag(0) autoboxes through the same Integer
        // cache that Integer.valueOf(0) uses; tag 0 opens the panel and flips the tag to 1.
        if (topinlist_filter.getTag() == Integer.valueOf(0)) {
            topin_filter_layout.setVisibility(View.VISIBLE);
            topinlist_filter.setTag(1);
        } else {
            topin_filter_layout.setVisibility(View.GONE);
            topinlist_filter.setTag(0);
        }
    }

    @OnClick(R.id.topinlist_searchbtn)
    void search() {
        // Reruns the report with the current user, type and date values.
        isValidate();
    }

    private void bindEvents() {
        // Starting at 0 makes the first tap open the filter panel.
        topinlist_filter.setTag(0);

        // Type 3 hides the user selector and loads the report directly; types 2 and 1 first fetch
        // their user list; any other type sends no request here.
        if (AppGlobal.userData.UserType==3){
            topin_userlay.setVisibility(View.GONE);
            getlist();
        }else if (AppGlobal.userData.UserType==2){
            try {
                if (AppUtilities.isNetworkConnected(getActivity())) {
                    // Progress overlay stays visible until getResponse hides it.
                    topin_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "ListCsp";
                    UserAPIMethod.ListCsp(0, "", AppGlobal.userData.UserId, 0,
                            "", apiDataInterface);
                } else {
                    // Without a network the overlay is not shown, and the rest of bindEvents still
                    // runs.
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) +
                            " app needs network connection ! Kindly switch on device network.");
                }
            } catch (Exception e) {
                topin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
                // Returning here skips the spinner listener, the default dates and the radio
                // listener below.
                return;
            }
        }else if (AppGlobal.userData.UserType==1){
            try {
                if (AppUtilities.isNetworkConnected(getActivity())) {
                    topin_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "ListCSF";
                    UserAPIMethod.ListCSF(0, "", AppGlobal.userData.UserId,
                            "", apiDataInterface);
                } else {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) +
                            " app needs network connection ! Kindly switch on device network.");
                }
            } catch (Exception e) {
                topin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
                return;
            }
        }

        topinlist_user_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes lstUser directly because the spinner adapter was built from
                // the same list in the same order; position 0 is "Self" with id 0 and an empty
                // code.
                ServicesProviderData data = lstUser.get(position);
                UserId = data.getService_id();
                UserType = data.getService_code();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Type 3 users cannot pick the transfer type, so FilterType stays at its default for them.
        if (AppGlobal.userData.UserType==3){
            topinlist_transfer_btn.setVisibility(View.GONE);
        }

        // Both ends default to today, so the initial range is a single day and passes the 15-day
        // check.
        Calendar C = Calendar.getInstance();
        toyear = C.get(Calendar.YEAR);
        tomonth = C.get(Calendar.MONTH);
        today = C.get(Calendar.DAY_OF_MONTH);
        fromyear = toyear;
        frommonth = tomonth;
        fromday = today;

        // The listeners below parse this text back with the pattern "dd/MM/yyyy", so GetDateFormat
        // must produce that layout.
        topinlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
        topinlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));



        topinlist_type_radaiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves FilterType unchanged.
                switch (checkedId){
                    case R.id.topinlist_topin_btn:
                        FilterType=1;
                        break;

                    case R.id.topinlist_transfer_btn:
                        FilterType=2;
                        break;
                }
            }
        });

    }

    @OnClick(R.id.topinlist_frmdate_btn)
    void frmDate() {
        // The picker opens on the currently stored from-date.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), fromdatePickerListener, fromyear, frommonth, fromday);
        dialog.show();
    }

    @OnClick(R.id.topinlist_todate_btn)
    void toDate() {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), todatePickerListener, toyear, tomonth, today);
        dialog.show();
    }

    private DatePickerDialog.OnDateSetListener fromdatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            try {
                // Matches only when the to-date text is still the literal "To Date", which
                // bindEvents replaces with today's date on its normal path; then the date is
                // accepted without a range check.
                if (topinlist_todate_value.getText().toString().equals("To Date")) {
                    fromyear = selectedYear;
                    frommonth = selectedMonth;
                    fromday = selectedDay;
                    topinlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date startDate = sdf.parse(AppUtilities.GetDateFormat(selectedDay, selectedMonth, selectedYear));
                    Date endDate = sdf.parse(topinlist_todate_value.getText().toString());
                    // A start after the end is rejected, and the same day is allowed; for example,
                    // from 10/03/2024 to 05/03/2024 is refused.
                    if (startDate.after(endDate) && !startDate.equals(endDate)) {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                    } else {
                        // The from-date is stored only if printDifference for the two dates is at
                        // most 15; otherwise the old value stays and a message is shown.
                        if (AppUtilities.printDifference(startDate, endDate) <= 15) {
                            fromyear = selectedYear;
                            frommonth = selectedMonth;
                            fromday = selectedDay;
                            topinlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
                        } else {
                            AppUtilities.showMessageDialog(getActivity(), "Please choose max 15 day Date range!!!");
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure or any other exception leaves the stored from-date unchanged.
                AppUtilities.showErrorDialog(getActivity(), e);
            }

        }
    };

    private DatePickerDialog.OnDateSetListener todatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            try {
                // Mirror of the from-date listener: with the "From Date" placeholder the to-date
                // is taken without checks.
                if (topinlist_frmdate_value.getText().toString().equals("From Date")) {
                    toyear = selectedYear;
                    tomonth = selectedMonth;
                    today = selectedDay;
                    topinlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date startDate = sdf.parse(topinlist_frmdate_value.getText().toString());
                    Date endDate = sdf.parse(AppUtilities.GetDateFormat(selectedDay, selectedMonth, selectedYear));
                    // All three conditions come down to the end falling before the start, so an
                    // equal day passes.
                    if (startDate.after(endDate) && !startDate.equals(endDate) && endDate.before(startDate)) {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                    } else {
                        if (AppUtilities.printDifference(startDate, endDate) <= 15) {
                            toyear = selectedYear;
                            tomonth = selectedMonth;
                            today = selectedDay;
                            topinlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));
                        } else {
                            AppUtilities.showMessageDialog(getActivity(), "Please choose max 15 day Date range!!!");
                        }

                    }
                }
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    };

    private void getlist() {
        // Swipe-to-refresh is wired only here, so it works only after getlist has run.
        topin_swipe_container.setOnRefreshListener(this);
        topin_swipe_container.setColorSchemeColors(
                getActivity().getResources().getColor(R.color.colorPrimaryDark),
                getActivity().getResources().getColor(android.R.color.holo_orange_light),
                getActivity().getResources().getColor(R.color.colorAccent),
                getActivity().getResources().getColor(R.color.red));

        // Posting defers work until the view is attached, so the refresh indicator shows while the
        // first report request goes out.
        topin_swipe_container.post(new Runnable() {
            @Override
            public void run() {
                topin_swipe_container.setRefreshing(true);
                isValidate();
            }
        });

    }

    private void isValidate() {
        // The "Self" entry or user type 3 sends the logged-in user's own id, with the type turned
        // into a string, so type 3 becomes "3".
        if (topinlist_user_selector.getSelectedItemPosition() == 0 ||  AppGlobal.userData.UserType==3){
            UserId=AppGlobal.userData.UserId;
            UserType=""+AppGlobal.userData.UserType;
        }
        try {
            if (AppUtilities.isNetworkConnected(getActivity())) {
                // When Network is connected
                if (topinlist_todate_value.getText().toString().equals("To Date")) {
                    topin_swipe_container.setRefreshing(false);
                    AppUtilities.showMessageDialog(getActivity()," Kindly select date range first!!");
                }else {
                    topin_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "getList";
                    // Dates are sent as the displayed text, trimmed.
                    MoneyTransferAPIMethod.TopInReport(UserId,UserType, FilterType,topinlist_frmdate_value.getText().toString().trim(),
                            topinlist_todate_value.getText().toString().trim(), apiDataInterface);
                }
            } else {
                topin_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            }
        }catch (Exception e) {
            topin_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @Override
    public void getResponse(String result) {
        // Stops the refresh indicator on every reply, including errors.
        topin_swipe_container.setRefreshing(false);
        // Replies containing "Error: " are treated as failures and shown to the user as they are.
        if (result.contains("Error: ")) {
            topin_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), result);
        } else {
            try {
                JSONArray arr = new JSONArray(result);
                // Only the first object of the reply array is read.
                if (arr.length() != 0) {
                    JSONObject obj = arr.getJSONObject(0);
                    if (api_tag.equals("ListCSF") || api_tag.equals("ListCsp")) {

                        // For user lists, status "0" shows the description and skips getlist, so
                        // no report is loaded.
                        if (obj.get("status").toString().equals("0")) {
                            // if Status is zero
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), obj.get("description").toString());
                        } else {

                            // if Status is non zero
                            lstUser = new ArrayList<>();
                            lstUser.add(new ServicesProviderData("Self", 0, ""));
                            if (obj.getJSONArray("list").length() > 0) {
                                for (int indx = 0; indx < obj.getJSONArray("list").length(); indx++) {
                                    JSONObject cObject = obj.getJSONArray("list").getJSONObject(indx);
                                    // The user id arrives as a string and is parsed; a non-numeric
                                    // value throws and ends in the generic catch below.
                                    lstUser.add(new ServicesProviderData(cObject.getString("usernamewithcode"),
                                            Integer.parseInt(cObject.getString("userid")),
                                            cObject.getString("usertype")));
                                }
                            }

                            ArrayAdapter<String> adapterState = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(lstUser));
                            adapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            topinlist_user_selector.setAdapter(adapterState);
                            topinlist_user_selector.setPositiveButton("OK");
                            topin_process_screen.setVisibility(View.GONE);

                            // The report is loaded only after the spinner has its entries, and
                            // this call also sets up swipe refresh.
                            getlist();

                        }
                    } else  if (api_tag.equals("getList")) {
                        // Report replies use the capitalised keys "Status", "Data" and
                        // "Description", unlike the user-list reply.
                        if (obj.get("Status").toString().equals("S")) {
                            JSONArray al = obj.getJSONArray("Data");
                            array.clear();
                            for (int i = 0; i < al.length(); i++) {
                                JSONObject cObject = al.getJSONObject(i);
                                // The first column joins the name and code as "name [code]".
                                array.add(new TopinListData(cObject.getString("username")
                                        +" ["+cObject.getString("usercode")+"]",
                                        cObject.getString("topindate"),cObject.getString("topinamount")
                                        ,cObject.getString("instrumentref"),cObject.getString("beneaccount"),
                                        cObject.getString("remittername"),cObject.getString("remarks")));
                            }
                            topin_process_screen.setVisibility(View.GONE);
                        } else {
                            array.clear();
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), obj.get("Description").toString());
                        }
                        // A new adapter is set even after a failed reply, so the cleared array
                        // empties the list on screen.
                        adapter = new TopinListAdapter(array,getActivity());
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        topinlist_recycle.setLayoutManager(mLayoutManager);
                        topinlist_recycle.setAdapter(adapter);
                        // animation in recycle
                        topinlist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        topinlist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                        for (int i = 0; i < topinlist_recycle.getChildCount(); i++) {
                                            View v = topinlist_recycle.getChildAt(i);
                                            v.setAlpha(0.0f);
                                            // Each visible row fades in over 700 ms, with a 50 ms
                                            // stagger per index; for example, the fourth row (i =
                                            // 3) starts after 150 ms.
                                            v.animate().alpha(1.0f).setDuration(700).setStartDelay(i * 50).start();
                                        }
                                        return true;
                                    }
                                });
                    }
                }
            } catch (JSONException o) {
                // A malformed reply hides the overlay and shows the exception.
                topin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), o);
            } catch (Exception e) {
                topin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Builds the spinner labels from lstUser in the same order, so a spinner position equals its
     * list index.
     */
    private String[] changeArray(ArrayList<ServicesProviderData> mData) {
        String[] stringArray = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            stringArray[i] = mData.get(i).getService_name();
        }
        return stringArray;
    }

    @Override
    public void onRefresh() {
        isValidate();
    }
}
