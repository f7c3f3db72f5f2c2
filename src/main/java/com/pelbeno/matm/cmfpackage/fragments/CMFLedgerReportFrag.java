/*
 * Shows a ledger report for one chosen CSP over a date range the pickers keep to an
 * AppUtilities.printDifference value of at most 15. On creation it sets both dates to today and
 * asks UserAPIMethod for the CSF list. Picking a CSF requests that CSF's CSP list, and picking a
 * CSP records its id and type. The search button checks the network, dates and both selections,
 * then calls MoneyTransferAPIMethod.ledgerReport. All three requests answer through the single
 * getResponse callback, which reads api_tag, set just before each call, to choose which JSON shape
 * to parse and which view to refresh.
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
import com.pelbeno.matm.adapters.LedgerListAdapter;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.pelbeno.matm.models.LedgerData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiDataInterface so it can pass itself as the callback of every API request it makes,
 * whether from its own methods or from the spinner listener.
 */
public class CMFLedgerReportFrag extends Fragment implements ApiDataInterface {
    /**
     * Progress overlay that is made visible before each request and hidden in the reply handler or
     * when an error dialog is shown.
     */
    @BindView(R.id.cmfledger_process_screen)
    LinearLayout cmfledger_process_screen;
    @BindView(R.id.cmfledgerlist_frmdate_btn)
    RelativeLayout cmfledgerlist_frmdate_btn;
    @BindView(R.id.cmfledgerlist_frmdate_value)
    TextView cmfledgerlist_frmdate_value;
    @BindView(R.id.cmfledgerlist_todate_btn)
    RelativeLayout cmfledgerlist_todate_btn;
    @BindView(R.id.cmfledgerlist_todate_value)
    TextView cmfledgerlist_todate_value;
    /**
     * Index 0 of each spinner is a "----Select----" placeholder, so a spinner position is also the
     * index of the matching entry in cspData or csfData.
     */
    @BindView(R.id.cmfledgerlist_csp_selector)
    SearchableSpinner cmfledgerlist_csp_selector;
    @BindView(R.id.cmfledgerlist_csf_selector)
    SearchableSpinner cmfledgerlist_csf_selector;
    @BindView(R.id.cmfledgerlist_searchbtn)
    RelativeLayout cmfledgerlist_searchbtn;
    @BindView(R.id.cmfledger_swipe_container)
    SwipeRefreshLayout cmfledger_swipe_container;
    @BindView(R.id.cmfledgerlist_recycle)
    RecyclerView cmfledgerlist_recycle;

    /**
     * Holds this fragment so the anonymous CSF listener, where "this" means the listener, can
     * still hand the fragment to UserAPIMethod as the callback.
     */
    private ApiDataInterface apiDataInterface;
    private View Mroot = null;
    /**
     * Names the last request sent (getCSF, getCSP or getList); getResponse reads it to choose how
     * to parse the reply, so it must be set before each request.
     */
    private String api_tag = "";
    /**
     * Date parts of the current range, with months zero-based as Calendar and DatePickerDialog use
     * them; they seed the pickers and change only when a pick is accepted.
     */
    private int toyear = 0, tomonth = 0, today = 0, fromyear = 0, frommonth = 0, fromday = 0;
    /**
     * usertype of the selected CSP as text, sent along with the ledger request.
     */
    private String UserType = "";
    /**
     * userid of the selected CSP; 0 means none is chosen, and isValidate then refuses to search.
     */
    private int cspId = 0;
    /**
     * Backing lists for the two spinners, each headed by a placeholder entry whose id is 0.
     */
    private ArrayList<SubUserData> cspData = new ArrayList<SubUserData>();
    private ArrayList<SubUserData> csfData = new ArrayList<SubUserData>();
    /**
     * Ledger rows of the latest successful search, emptied and refilled on each one.
     */
    private ArrayList<LedgerData> array = new ArrayList<LedgerData>();
    private LedgerListAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to a parent; the view is returned so the fragment system can
        // add it.
        Mroot = inflater.inflate(R.layout.fragment_cmf_ledgerreport, null);
        // Binding must come before bindEvents, which sets listeners and text on the bound views.
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        bindEvents();
        return Mroot;
    }

    @OnClick(R.id.cmfledgerlist_searchbtn)
    void search() {
        isValidate();
    }

    /**
     * Checks run in order (network, date, CSF, CSP) and stop at the first failure with a dialog;
     * the ledger request is sent only when all of them pass.
     */
    private void isValidate() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(),
                        getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch " +
                                "on device network.");
            } else {
                // Compares against the placeholder text, so any real date set by bindEvents or a
                // picker passes.
                if (cmfledgerlist_todate_value.getText().toString().equals("To Date")) {
                    cmfledger_swipe_container.setRefreshing(false);
                    AppUtilities.showMessageDialog(getActivity(), " Kindly select date range first!!");
                } else if (cmfledgerlist_csf_selector.getSelectedItemPosition() == 0) {
                    AppUtilities.showMessageDialog(getActivity(), "PLease select CSF .");
                } else if (cmfledgerlist_csp_selector.getSelectedItemPosition() == 0 || cspId == 0) {
                    AppUtilities.showMessageDialog(getActivity(), "PLease select CSP .");
                } else {
                    cmfledger_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "getList";
                    // Dates are sent as the trimmed text shown in the two fields; cspId and
                    // UserType come from the CSP listener.
                    MoneyTransferAPIMethod.ledgerReport(cspId, UserType, cmfledgerlist_frmdate_value.getText().toString().trim(),
                            cmfledgerlist_todate_value.getText().toString().trim(), this);
                }
            }
        } catch (Exception e) {
            // An exception thrown by a check or by sending the request hides the overlay and shows
            // the error.
            cmfledger_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Called once from onCreateView: it wires the two spinners, resets the date range to today and
     * starts loading the CSF list.
     */
    private void bindEvents() {
        cmfledgerlist_csf_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the placeholder; a real CSF loads its CSPs, passing 3 where the
                // CSF load in bindEvents passes 2.
                if (position != 0) {
                    try {
                        cmfledger_process_screen.setVisibility(View.VISIBLE);
                        api_tag = "getCSP";
                        // csfData and the spinner labels share order, so the spinner position
                        // gives the chosen CSF's userid directly.
                        UserAPIMethod.ListUser(0, csfData.get(position).getUserid(), 3, apiDataInterface);
                    } catch (Exception e) {
                        cmfledger_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                } else {
                    // Choosing the placeholder empties the CSP spinner and sets cspId to 0, so a
                    // search cannot run until a new CSF and CSP are picked.
                    cspId = 0;
                    cspData.clear();
                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, changeArray(cspData));
                    categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner
                    cmfledgerlist_csp_selector.setAdapter(categoryAdapter);
                    cmfledgerlist_csp_selector.setPositiveButton("OK");
                    cmfledger_process_screen.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cmfledgerlist_csp_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: with cspData [placeholder, A, B], position 2 selects B and stores B's
                // userid and usertype.
                if (position != 0) {
                    SubUserData data = cspData.get(position);
                    cspId = data.getUserid();
                    UserType = data.getUsertype() + "";
                } else {
                    // cspId 0 alone is enough to make isValidate reject the search.
                    cspId = 0;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both ends start at today, so the range begins as a single day.
        Calendar calendar = Calendar.getInstance();
        toyear = calendar.get(Calendar.YEAR);
        tomonth = calendar.get(Calendar.MONTH);
        today = calendar.get(Calendar.DAY_OF_MONTH);
        fromyear = toyear;
        frommonth = tomonth;
        fromday = today;
        cmfledgerlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
        cmfledgerlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));

        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(),
                        getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch " +
                                "on device network.");
            } else {
                cmfledger_process_screen.setVisibility(View.VISIBLE);
                api_tag = "getCSF";
                // The logged-in user's id from AppGlobal, with argument 2, asks for the CSF list;
                // getResponse fills csfData when the reply arrives.
                UserAPIMethod.ListUser(0, AppGlobal.userData.UserId, 2, this);
            }
        } catch (Exception e) {
            cmfledger_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }


    @OnClick(R.id.cmfledgerlist_frmdate_btn)
    void frmDate() {
        // Opens at the stored from date; fromdatePickerListener decides whether the pick is kept.
        new DatePickerDialog(getActivity(), fromdatePickerListener, fromyear, frommonth, fromday).show();
    }

    @OnClick(R.id.cmfledgerlist_todate_btn)
    void toDate() {
        // Opens at the stored to date; todatePickerListener checks the pick against the from date.
        new DatePickerDialog(getActivity(), todatePickerListener, toyear, tomonth, today).show();
    }

    @Override
    public void getResponse(String data) {
        // Ends any pull-to-refresh indicator, whatever the outcome.
        cmfledger_swipe_container.setRefreshing(false);
        if (data.contains("Error: ")) {
            cmfledger_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                JSONArray dataArray = new JSONArray(data);
                // Only the first object is read, and an empty array is skipped.
                if (dataArray.length() != 0) {
                    JSONObject resultObject = dataArray.getJSONObject(0);
                    if (api_tag.equals("getCSF")) {
                        // The user-list replies use a lowercase status with 0 for failure, while
                        // the ledger reply uses Status with S for success.
                        if (resultObject.get("status").toString().equals("0")) {
                            cmfledger_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), resultObject.get("description").toString());
                        } else {
                            JSONArray dataListArray = resultObject.getJSONArray("list");
                            csfData.clear();
                            // The placeholder goes first so spinner positions match list indexes;
                            // n returned users give n+1 entries.
                            csfData.add(new SubUserData(0, 0, "----Select----"));
                            for (int i = 0; i < dataListArray.length(); i++) {
                                JSONObject subobject = dataListArray.getJSONObject(i);
                                csfData.add(new SubUserData(subobject.getInt("userid"), subobject.getInt("usertype"), subobject.getString("usernamewithcode")));
                            }
                            ArrayAdapter<String> categoryAdapter = new ArrayAdapter(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item, changeArray(csfData));
                            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            cmfledgerlist_csf_selector.setAdapter(categoryAdapter);
                            cmfledgerlist_csf_selector.setPositiveButton("OK");
                            cmfledger_process_screen.setVisibility(View.GONE);
                        }

                    } else if (api_tag.equals("getCSP")) {
                        if (resultObject.get("status").toString().equals("0")) {
                            // On a failed CSP lookup the list and the selection are cleared; the
                            // adapter below is still rebuilt, leaving the CSP spinner with no
                            // entries.
                            cspData.clear();
                            cspId = 0;
                            cmfledger_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), resultObject.get("description").toString());
                        } else {
                            JSONArray dataListArray = resultObject.getJSONArray("list");
                            cspData.clear();
                            cspData.add(new SubUserData(0, 0, "----Select----"));
                            for (int i = 0; i < dataListArray.length(); i++) {
                                JSONObject subobject = dataListArray.getJSONObject(i);
                                cspData.add(new SubUserData(subobject.getInt("userid"), subobject.getInt("usertype"), subobject.getString("usernamewithcode")));
                            }
                        }
                        // Rebuilt for both outcomes, so the spinner never keeps showing CSPs of a
                        // previously chosen CSF.
                        ArrayAdapter<String> categoryAdapter = new ArrayAdapter(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, changeArray(cspData));
                        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // attaching data adapter to spinner
                        cmfledgerlist_csp_selector.setAdapter(categoryAdapter);
                        cmfledgerlist_csp_selector.setPositiveButton("OK");
                        cmfledger_process_screen.setVisibility(View.GONE);

                    } else if (api_tag.equals("getList")) {
                        // Any Status other than S counts as a failure and shows the reply's
                        // Description.
                        if (!resultObject.get("Status").toString().equals("S")) {
                            cmfledger_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), resultObject.get("Description").toString());
                        } else {
                            JSONArray dataListArray = resultObject.getJSONArray("Data");
                            array.clear();
                            for (int i = 0; i < dataListArray.length(); i++) {
                                JSONObject subobject = dataListArray.getJSONObject(i);
                                // Each row must carry all seven keys, including the two names with
                                // spaces; a missing key throws JSONException and ends the load
                                // with an error dialog.
                                array.add(new LedgerData(subobject.getString("ledgerdate"), subobject.getString("ledgertype"),
                                        subobject.getString("remarks"), subobject.getString("Debit Amount"), subobject.getString("Credit " +
                                        "Amount"), subobject.getString("limit"), subobject.getString("referenceid")));
                            }
                            // A new adapter and layout manager are attached on every search
                            // instead of updating the old ones.
                            adapter = new LedgerListAdapter(array, getActivity());
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            cmfledgerlist_recycle.setLayoutManager(mLayoutManager);
                            cmfledgerlist_recycle.setAdapter(adapter);
                            // Fades the rows in on the first draw after the new adapter is set.
                            cmfledgerlist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // Removed first so the animation runs only once, not
                                            // on every later draw.
                                            cmfledgerlist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0; i < cmfledgerlist_recycle.getChildCount(); i++) {
                                                View v = cmfledgerlist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                // Each visible child fades in over 700 ms, delayed
                                                // 50 ms per position; for example, the fourth row (i
                                                // = 3) starts after 150 ms.
                                                v.animate().alpha(1.0f)
                                                        .setDuration(700)
                                                        .setStartDelay(i * 50)
                                                        .start();
                                            }
                                            // Returning true lets this frame go ahead and draw.
                                            return true;
                                        }
                                    }
                            );
                            cmfledger_process_screen.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                cmfledger_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                cmfledger_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Keeps a picked from date only if it is not after the to date and the printDifference value
     * between them is 15 or less; a rejected pick leaves both the text and the stored parts
     * unchanged.
     */
    private DatePickerDialog.OnDateSetListener fromdatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            try {
                // While the to field shows its placeholder there is nothing to compare against, so
                // the pick is kept as it is.
                if (cmfledgerlist_todate_value.getText().toString().equals("To Date")) {
                    fromyear = selectedYear;
                    frommonth = selectedMonth;
                    fromday = selectedDay;
                    cmfledgerlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
                } else {
                    // The pick is formatted with GetDateFormat and parsed with the same pattern as
                    // the shown to date, so both are compared as Date values; text that does not
                    // parse throws and is shown by the catch below.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date ameDate = sdf.parse(AppUtilities.GetDateFormat(selectedDay, selectedMonth, selectedYear));
                    Date secondDate = sdf.parse(cmfledgerlist_todate_value.getText().toString());
                    // Equal dates pass this check, so a one-day range is allowed.
                    if (ameDate.after(secondDate) && !ameDate.equals(secondDate)) {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                    } else if (AppUtilities.printDifference(ameDate, secondDate) <= 15) {
                        fromyear = selectedYear;
                        frommonth = selectedMonth;
                        fromday = selectedDay;
                        cmfledgerlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
                    } else {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose max 15 day Date range!!!");
                    }


                }
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    };
    /**
     * Works like the from listener but the other way round: it compares the shown from date with
     * the picked to date before storing the pick.
     */
    private DatePickerDialog.OnDateSetListener todatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            try {
                if (cmfledgerlist_frmdate_value.getText().toString().equals("From Date")) {
                    toyear = selectedYear;
                    tomonth = selectedMonth;
                    today = selectedDay;
                    cmfledgerlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date ameDate = sdf.parse(cmfledgerlist_frmdate_value.getText().toString());
                    Date secondDate = sdf.parse(AppUtilities.GetDateFormat(selectedDay, selectedMonth, selectedYear));
                    // Rejects a to date earlier than the from date; equal dates pass.
                    if (ameDate.after(secondDate) && !ameDate.equals(secondDate) && secondDate.before(ameDate)) {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                    } else if (AppUtilities.printDifference(ameDate, secondDate) <= 15) {
                        toyear = selectedYear;
                        tomonth = selectedMonth;
                        today = selectedDay;
                        cmfledgerlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));
                    } else {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose max 15 day Date range!!!");
                    }

                }
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    };

    /**
     * Maps users to their usernamewithcode labels in list order, so label i belongs to list entry
     * i; an empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<SubUserData> array) {
        String[] UserList = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            SubUserData objectData = array.get(i);
            UserList[i] = objectData.getUsernamewithcode();
        }
        return UserList;
    }
}
