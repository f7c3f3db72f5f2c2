/*
 * Shows one day's transactions in a list, along with filter and search controls and per-row
 * complaint and refund actions. Every server request is callback-based and answers through
 * getResponse, which picks a branch from the shared api_tag field, so each request sets api_tag
 * just before it is sent. Users of type 2 first get a CSP list in a spinner and must pick one
 * before transactions are fetched; other users get today's transactions straight away. For type 3
 * users, a status spinner filters txnData into txnFilterData, and row events reaching getEvent
 * read from whichever of the two lists is on screen. A refund first stores the row's data in
 * refundbundle, which getResponse hands to the OTP screen once the OTP request is accepted.
 */
package com.pelbeno.matm.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.TxnListRecycle;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.DmtEkoAPI;
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;
import com.pelbeno.matm.applibrary.PtmDMTAPI;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.applibrary.TransactionAPIMethod;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.ServicesProviderData;
import com.pelbeno.matm.models.TxnListData;
import com.pelbeno.matm.models.UserData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionListFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {

    @BindView(R.id.translist_seldate_value)
    TextView translist_seldate_value;

    @BindView(R.id.translist_status_selector)
    SearchableSpinner translist_status_selector;

    @BindView(R.id.translist_user_selector)
    SearchableSpinner translist_user_selector;

    @BindView(R.id.translist_status_lay)
    LinearLayout translist_status_lay;

    @BindView(R.id.translist_process_screen)
    LinearLayout translist_process_screen;

    @BindView(R.id.translist_recycle)
    RecyclerView translist_recycle;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.translist_serachlay)
    LinearLayout translist_serachlay;

    @BindView(R.id.translist_searchbtn)
    RelativeLayout translist_searchbtn;

    private View Mroot;
    private TxnListRecycle txnListRecycle_adap;
    private ApiDataInterface apiDataInterface;
    /**
     * Every row of the latest successful "list" response; it is cleared and refilled on each such
     * response, and setAllData binds it directly.
     */
    private ArrayList<TxnListData> txnData = new ArrayList<>();
    /**
     * Rows of txnData whose status equals the chosen status; rebuilt by setTagData and bound to
     * the list while a status other than "All" is selected.
     */
    private ArrayList<TxnListData> txnFilterData = new ArrayList<>();
    /**
     * Date last chosen, with a zero-based month as Calendar and DatePicker report it; these values
     * seed the date picker the next time it opens.
     */
    private int fromyear, frommonth, fromday;
    /**
     * Formatted date sent as both the from and the to date, so each transaction query covers
     * exactly one day.
     */
    String date_tag;
    /**
     * Name of the request whose response is expected next; getResponse branches on it, and each
     * new request overwrites it.
     */
    private String api_tag = "";
    /**
     * Filled by getEvent before a refund OTP request and passed as arguments to the OTP fragment
     * that getResponse opens.
     */
    private Bundle refundbundle;
    /**
     * CSP choices in spinner order; index 0 is normally a "Select CSP" entry with id 0, so spinner
     * position i maps to lstUser.get(i).
     */
    private ArrayList<ServicesProviderData> lstUser;
    /**
     * Id of the chosen CSP; 0 means none is chosen, and search and onRefresh refuse to query for
     * type 2 users in that case.
     */
    private int UserId = 0;
    /**
     * "All" followed by each distinct status in first-seen order; its indexes match the status
     * spinner positions.
     */
    private String[] statusResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params of the layout's root element are
        // not applied.
        Mroot = inflater.inflate(R.layout.fragment_transactionlist, null);
        ButterKnife.bind(this, Mroot);
        // The API methods are given this reference so their responses come back to getResponse.
        apiDataInterface = this;
        // The date setup, the listeners and the first load all run only when isUserSessionExpire
        // returns true; otherwise the bare inflated view is returned.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            fromyear = year;
            frommonth = month;
            fromday = day;

            // The query date starts as today; the same formatted text is shown in the date field.
            date_tag = AppUtilities.GetDateFormat(day, month, year);
            translist_seldate_value.setText(AppUtilities.GetDateFormat(day, month, year));
            // Position 0 ("All") shows the full list, and any other position filters by that
            // status; statusResult is filled in getResponse before this spinner receives an
            // adapter.
            translist_status_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (statusResult[position].equals("All")) {
                        setAllData();
                    } else {
                        setTagData(statusResult[position]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Stores the chosen CSP's id; choosing the placeholder at position 0 sets UserId back
            // to 0.
            translist_user_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ServicesProviderData servicesProviderData = lstUser.get(position);
                    UserId = servicesProviderData.getService_id();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setColorSchemeColors(
                    getActivity().getResources().getColor(R.color.colorPrimaryDark),
                    getActivity().getResources().getColor(android.R.color.holo_orange_light),
                    getActivity().getResources().getColor(R.color.colorAccent),
                    getActivity().getResources().getColor(R.color.red));
            // Posting defers the first load until the view is attached, so the refresh indicator
            // shown here actually appears; getResponse or the no-network branch turns it off.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                    try {
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            swipeLayout.setRefreshing(false);
                            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                        } else {
                            translist_process_screen.setVisibility(View.VISIBLE);
                            // Type 2 users first get the CSP list; after that, their transactions
                            // are fetched only by search, swipe refresh or a date change once a
                            // CSP is chosen.
                            if (AppGlobal.userData.UserType == 2) {
                                translist_serachlay.setVisibility(View.VISIBLE);
                                api_tag = "getCSP";
                                UserAPIMethod.ListCsp(0.0, "", AppGlobal.userData.UserId, 0.0, "", apiDataInterface);
                            } else {
                                api_tag = "list";
                                // Other users get transactions for today with 0 passed as the user
                                // id, unlike onRefresh, which passes the logged-in user's id.
                                TransactionAPIMethod.ListTransaction(date_tag, date_tag, 0, 0, apiDataInterface);
                            }
                        }
                    } catch (Exception ex) {
                        translist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), ex);
                    }
                }
            });
        }
        return Mroot;
    }

    /**
     * Copies the rows whose status exactly equals tag, then binds them; for example, statuses
     * [Success, Failed, Success] with tag "Success" give 2 rows, and an empty result also shows a
     * message.
     */
    private void setTagData(String tag) {
        txnFilterData.clear();
        for (int i = 0; i < txnData.size(); i++) {
            if (txnData.get(i).getTxn_status().equals(tag)) {
                txnFilterData.add(txnData.get(i));
            }
        }

        // A new adapter is built on each rebind, with this fragment passed in so that row actions
        // reach getEvent.
        txnListRecycle_adap = new TxnListRecycle(txnFilterData, getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        translist_recycle.setLayoutManager(layoutManager);
        translist_recycle.setAdapter(txnListRecycle_adap);

        // Fades in the rows that exist at the next pre-draw pass; each fade lasts 700 ms and
        // starts 50 ms later per position, so the fourth child (i = 3) starts at 150 ms.
        translist_recycle.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Remove after the first run so it doesn't fire again
                        translist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                        for (int i = 0, c = translist_recycle.getChildCount(); i < c; i++) {
                            View v = translist_recycle.getChildAt(i);
                            v.setAlpha(0.0f);
                            v.animate().alpha(1.0f)
                                    .setDuration(700)
                                    .setStartDelay(i * 50)
                                    .start();
                        }
                        // Returning true lets the pending draw go ahead after the listener has
                        // removed itself.
                        return true;
                    }
                });
        if (txnFilterData.size() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "No data found!");
        }
    }

    /**
     * Rebinds the full txnData list with the same fade-in; txnFilterData is left untouched.
     */
    private void setAllData() {
        txnListRecycle_adap = new TxnListRecycle(txnData, getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        translist_recycle.setLayoutManager(layoutManager);
        translist_recycle.setAdapter(txnListRecycle_adap);

        translist_recycle.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Remove after the first run so it doesn't fire again
                        translist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                        for (int i = 0, c = translist_recycle.getChildCount(); i < c; i++) {
                            View v = translist_recycle.getChildAt(i);
                            v.setAlpha(0.0f);
                            v.animate().alpha(1.0f)
                                    .setDuration(700)
                                    .setStartDelay(i * 50)
                                    .start();
                        }
                        return true;
                    }
                });
    }

    @OnClick(R.id.translist_searchbtn)
    void search() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                translist_process_screen.setVisibility(View.VISIBLE);
                if (AppGlobal.userData.UserType == 2) {
                    if (UserId == 0) {
                        translist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), "Kindly select CSP!!!");
                    } else {
                        api_tag = "list";
                        TransactionAPIMethod.ListTransaction(date_tag, date_tag, UserId, 0, apiDataInterface);
                    }
                }
            }
        } catch (Exception ex) {
            translist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    @OnClick(R.id.translist_seldate_value)
    void selDate() {
        // The picker opens on the date chosen last, which is today until the user changes it.
        new DatePickerDialog(getActivity(), fromdatePickerListener, fromyear, frommonth,
                fromday).show();
    }

    /**
     * On a new date, the date fields and text are updated and the list is fetched again with the
     * current UserId; unlike search, this path does not check for 0.
     */
    private DatePickerDialog.OnDateSetListener fromdatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            try {
                fromyear = selectedYear;
                frommonth = selectedMonth;
                fromday = selectedDay;

                translist_seldate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
                date_tag = AppUtilities.GetDateFormat(fromday, frommonth, fromyear);
                translist_process_screen.setVisibility(View.VISIBLE);

                api_tag = "list";
                TransactionAPIMethod.ListTransaction(date_tag, date_tag, UserId, 0, apiDataInterface);
            } catch (Exception ex) {
                translist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    };

    @Override
    public void getResponse(String response) {
        Log.e(api_tag, response);
        translist_process_screen.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject jobj = jsonArray.getJSONObject(0);
                    // For the CSP list, status "0" shows the server's description; any other
                    // status rebuilds lstUser and the CSP spinner.
                    if (api_tag.equals("getCSP")) {
                        if (jobj.get("status").toString().equals("0")) {
                            translist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jobj.get("description").toString());
                        } else {
                            lstUser = new ArrayList<>();
                            // The placeholder at index 0 carries id 0, so choosing it leaves
                            // UserId at 0 and search asks for a CSP.
                            lstUser.add(new ServicesProviderData("Select CSP", 0, ""));
                            if (jobj.getJSONArray("list").length() > 0) {
                                for (int i = 0; i < jobj.getJSONArray("list").length(); i++) {
                                    JSONObject jbobj = jobj.getJSONArray("list").getJSONObject(i);
                                    lstUser.add(new ServicesProviderData(jbobj.getString("usernamewithcode"), Integer.parseInt(jbobj.getString("userid")), jbobj.getString("usertype")));
                                }
                            } else {
                                // With an empty server list, the placeholder is dropped too, so
                                // the spinner gets no entries.
                                lstUser = new ArrayList<>();
                            }
                            // changeArray keeps lstUser's order, so spinner positions line up with
                            // lstUser indexes in the user selector's listener.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(lstUser));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            translist_user_selector.setAdapter(adapter);
                            translist_user_selector.setPositiveButton("OK");

                            translist_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("list")) {
                        if (jobj.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jobj.get("description").toString());
                        } else {
                            // Cleared before refilling so that rows from a previous date or CSP do
                            // not remain; if a later key lookup throws, txnData is left partly
                            // filled and the adapter is not rebound.
                            txnData.clear();
                            JSONArray arr = jobj.getJSONArray("list");

                            ArrayList<String> listString = new ArrayList<String>();
                            JSONObject jsonobj;
                            for (int i = 0; i < arr.length(); i++) {
                                jsonobj = arr.getJSONObject(i);
                                Log.e("obj", jsonobj.toString());
                                // The first argument joins name and code, e.g. "name[ code ]";
                                // each getString throws JSONException when its key is missing.
                                txnData.add(new TxnListData(
                                        jsonobj.getString("cspname") + "[ " + jsonobj.getString("cspcode") + " ]",
                                        jsonobj.getString("transactionid"),
                                        jsonobj.getString("txnamount"),
                                        jsonobj.getString("txnfee"),
                                        jsonobj.getString("txndate"),
                                        jsonobj.getString("servicename"),
                                        jsonobj.getString("servicetypename"),
                                        jsonobj.getString("status"),
                                        jsonobj.getString("info1"),
                                        jsonobj.getString("info2"),
                                        jsonobj.getString("info5"),
                                        jsonobj.getString("info4"),
                                        jsonobj.getString("reference"),
                                        jsonobj.getString("serviceid")));
                                // Every row's status is collected in order to build the status
                                // filter choices.
                                listString.add(jsonobj.getString("status"));
                            }
                            // For example, statuses [Success, Failed, Success] give statusResult
                            // ["All", "Success", "Failed"], three spinner entries.
                            statusResult = removeDuplicates(listString);
                            Log.e("status", "" + statusResult.length);
                            // Each new load shows the full list, whatever status was selected
                            // before.
                            txnListRecycle_adap = new TxnListRecycle(txnData, getActivity(), this);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            translist_recycle.setLayoutManager(layoutManager);
                            translist_recycle.setAdapter(txnListRecycle_adap);

                            translist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // Remove after the first run so it doesn't fire again
                                            translist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0, c = translist_recycle.getChildCount(); i < c; i++) {
                                                View v = translist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                v.animate().alpha(1.0f)
                                                        .setDuration(700)
                                                        .setStartDelay(i * 50)
                                                        .start();
                                            }
                                            return true;
                                        }
                                    });
                            // Only type 3 users see and fill the status filter; for others the
                            // filter section stays hidden and its spinner has no adapter from this
                            // code.
                            if (AppGlobal.userData.UserType == 3) {
                                translist_status_lay.setVisibility(View.VISIBLE);
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusResult);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                translist_status_selector.setAdapter(adapter);
                                translist_status_selector.setPositiveButton("OK");
                            } else {
                                translist_status_lay.setVisibility(View.GONE);
                            }
                            if(txnData.size()==0){
                                AppUtilities.showMessageDialog(getActivity(), "Data not found!!!");
                            }
                        }
                    } else if (api_tag.equals("resendOtp")) {
                        // This response uses the capitalised "Status" and "Description" keys; "F"
                        // shows the description, and any other value opens the OTP screen, but
                        // only for type 3 users.
                        if (jobj.get("Status").toString().equals("F")) {
                            translist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jobj.get("Description").toString());
                        } else {
                            if (AppGlobal.userData.UserType == 3) {
                                Fragment frg = new AddBenefOTPFrag();
                                frg.setArguments(refundbundle);
                                translist_process_screen.setVisibility(View.GONE);
                                FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                                // Adding to the back stack lets back navigation return to this
                                // list.
                                fragmentManager.replace(R.id.container, frg).addToBackStack(TransactionListFrag.class.getName());
                                fragmentManager.commit();
                            }
                        }
                    } else if (api_tag.equals("RefundOTP")) {
                        // Here Status "1" shows the description and stays on this screen; any
                        // other value opens DMTV1RefundOTPFrag for type 3 users with the reference
                        // and mobile from refundbundle.
                        if (jobj.get("Status").toString().equals("1")) {
                            translist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jobj.get("Description").toString());
                        } else {
                            if (AppGlobal.userData.UserType == 3) {
                                Fragment frg = new DMTV1RefundOTPFrag();
                                frg.setArguments(refundbundle);
                                translist_process_screen.setVisibility(View.GONE);
                                FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentManager.replace(R.id.container, frg).addToBackStack(TransactionListFrag.class.getName());
                                fragmentManager.commit();
                            }
                        }
                    } else if (api_tag.equals("ptmrefundOtp")) {
                        // Same handling as the "resendOtp" branch, but it opens PtmRefundOtpFrag
                        // with the mobile and transaction id from refundbundle.
                        if (jobj.get("Status").toString().equals("F")) {
                            translist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jobj.get("Description").toString());
                        } else {
                            if (AppGlobal.userData.UserType == 3) {
                                Fragment frg = new PtmRefundOtpFrag();
                                frg.setArguments(refundbundle);
                                translist_process_screen.setVisibility(View.GONE);
                                FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentManager.replace(R.id.container, frg).addToBackStack(TransactionListFrag.class.getName());
                                fragmentManager.commit();
                            }
                        }
                    }
                }
            } catch (JSONException ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    /**
     * Keeps the first occurrence of each string in order, using the set for membership, then puts
     * "All" in front; the result has n + 1 entries for n distinct values, and an empty input gives
     * just ["All"].
     */
    private String[] removeDuplicates(ArrayList<String> arrayList) {
        // Create a new ArrayList
        ArrayList<String> newList = new ArrayList<>();
        HashSet<String> set = new HashSet<>();

        for (String str : arrayList) {
            if (!set.contains(str)) {
                newList.add(str);
                set.add(str);
            }
        }
        String str_array[] = new String[newList.size() + 1];
        str_array[0] = "All";
        for (int i = 0; i < newList.size(); i++) {
            str_array[i + 1] = newList.get(i);
        }
        return str_array;
    }

    /**
     * Called on swipe. api_tag is set to "list" for every path. Type 2 users need a chosen CSP,
     * and other users query with their own user id, both for the selected date.
     */
    @Override
    public void onRefresh() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                swipeLayout.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                translist_process_screen.setVisibility(View.VISIBLE);
                api_tag = "list";
                if (AppGlobal.userData.UserType == 2) {
                    if (UserId == 0) {
                        translist_process_screen.setVisibility(View.GONE);
                        // The indicator is turned off here because no request is sent, so no
                        // response will arrive to stop it.
                        swipeLayout.setRefreshing(false);
                        AppUtilities.showMessageDialog(getActivity(), "Kindly select CSP!!!");
                    } else {
                        TransactionAPIMethod.ListTransaction(date_tag, date_tag, UserId, 0, apiDataInterface);
                    }
                } else {
                    TransactionAPIMethod.ListTransaction(date_tag, date_tag, AppGlobal.userData.UserId, 0, apiDataInterface);
                }
            }
        } catch (Exception ex) {
            translist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    /**
     * Maps each entry to its display name at the same index, for the CSP spinner adapter.
     */
    private String[] changeArray(ArrayList<ServicesProviderData> lstUser) {
        String str_array[] = new String[lstUser.size()];
        for (int i = 0; i < lstUser.size(); i++) {
            str_array[i] = lstUser.get(i).getService_name();
        }
        return str_array;
    }

    @Override
    public void getEvent(String type, int pos) {
        if (type.equals("addComp")) {
            Fragment frg;
            Bundle bundle = new Bundle();
            // For users other than type 3, the check short-circuits before reading the status
            // spinner, which has no adapter for them, and txnData is used.
            if (AppGlobal.userData.UserType != 3 || translist_status_selector.getSelectedItem().toString().equals("All")) {
                // The transaction id is parsed as an int, so it must be a numeric string.
                bundle.putInt("transID", Integer.parseInt(txnData.get(pos).getTrans_id()));
                bundle.putString("service", txnData.get(pos).getTxn_serName());
                bundle.putString("mobile", txnData.get(pos).getTxn_referance());
                bundle.putString("date", txnData.get(pos).getTxn_date());
                bundle.putString("status", txnData.get(pos).getTxn_status());
                bundle.putString("frm", "txn");
            } else {
                bundle.putInt("transID", Integer.parseInt(txnFilterData.get(pos).getTrans_id()));
                bundle.putString("service", txnFilterData.get(pos).getTxn_serName());
                bundle.putString("mobile", txnFilterData.get(pos).getTxn_referance());
                bundle.putString("date", txnFilterData.get(pos).getTxn_date());
                bundle.putString("status", txnFilterData.get(pos).getTxn_status());
                bundle.putString("frm", "txn");
            }
            // Replaces the row's date put above with the selected query date.
            bundle.putString("date", date_tag);
            frg = new AddComplainFrag();
            frg.setArguments(bundle);
            // The fragment container differs by user type; for any other type, no screen is
            // opened.
            if (AppGlobal.userData.UserType == 3) {
                FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.container, frg).addToBackStack(TransactionListFrag.class.getName());
                fragmentManager.commit();
            } else if (AppGlobal.userData.UserType == 2) {
                FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.csf_container, frg).addToBackStack(TransactionListFrag.class.getName());
                fragmentManager.commit();
            } else if (AppGlobal.userData.UserType == 1) {
                FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.cmf_container, frg).addToBackStack(TransactionListFrag.class.getName());
                fragmentManager.commit();
            }
        } else if (type.equals("refund")) {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    // A fresh bundle is made for each refund; the keys depend on the route: mobile
                    // and transaction id for "93" and "94", reference and mobile for "64".
                    refundbundle = new Bundle();
                    // The row is taken from the list that matches the status selection, so pos
                    // refers to the row the user tapped.
                    ArrayList<TxnListData> rows = translist_status_selector.getSelectedItem().toString().equals("All") ? txnData : txnFilterData;
                    // Routing depends on the row's service id string; ids other than the three
                    // handled here get a message, and no request is sent.
                    if (rows.get(pos).getServiceid().equals("93")) {
                        if (translist_status_selector.getSelectedItem().toString().equals("All")) {
                            refundbundle.putString("RemiterMobile", txnData.get(pos).getTxn_info1());
                            refundbundle.putString("transid", txnData.get(pos).getTrans_id());
                            translist_process_screen.setVisibility(View.VISIBLE);
                            // The tag is set before the call so that the OTP response reaches the
                            // "resendOtp" branch of getResponse.
                            api_tag = "resendOtp";
                            MoneyTransferAPIMethod.RemitterResendOtp(txnData.get(pos).getTxn_info1(), "REFUNDOTP", this);
                        } else {
                            refundbundle.putString("RemiterMobile", txnFilterData.get(pos).getTxn_info1());
                            refundbundle.putString("transid", txnFilterData.get(pos).getTrans_id());
                            translist_process_screen.setVisibility(View.VISIBLE);
                            api_tag = "resendOtp";
                            MoneyTransferAPIMethod.RemitterResendOtp(txnFilterData.get(pos).getTxn_info1(), "REFUNDOTP", this);
                        }
                    }else if (rows.get(pos).getServiceid().equals("64")) {
                        translist_process_screen.setVisibility(View.VISIBLE);
                        refundbundle.putString("referance", rows.get(pos).getTxn_referance());
                        refundbundle.putString("RemiterMobile", rows.get(pos).getTxn_info1());
                        api_tag = "RefundOTP";
                        // The refund OTP request is keyed by the row's reference, which is also
                        // stored for the next screen.
                        DmtEkoAPI.RefundOTP(rows.get(pos).getTxn_referance(), this);
                    }else if (rows.get(pos).getServiceid().equals("94")) {
                        if (translist_status_selector.getSelectedItem().toString().equals("All")) {
                            refundbundle.putString("RemiterMobile", txnData.get(pos).getTxn_info1());
                            refundbundle.putString("transid", txnData.get(pos).getTrans_id());
                            translist_process_screen.setVisibility(View.VISIBLE);
                            api_tag = "ptmrefundOtp";
                            // This route sends both the remitter mobile and the transaction id,
                            // and its response is handled under "ptmrefundOtp".
                            PtmDMTAPI.RefundOTP(txnData.get(pos).getTxn_info1(), txnData.get(pos).getTrans_id(), this);
                        } else {
                            refundbundle.putString("RemiterMobile", txnFilterData.get(pos).getTxn_info1());
                            refundbundle.putString("transid", txnFilterData.get(pos).getTrans_id());
                            translist_process_screen.setVisibility(View.VISIBLE);
                            api_tag = "ptmrefundOtp";
                            PtmDMTAPI.RefundOTP(txnFilterData.get(pos).getTxn_info1(), txnFilterData.get(pos).getTrans_id(), this);
                        }
                    } else{
                        AppUtilities.showMessageDialog(getActivity(), "Selected Txn has no refund process.");
                    }
                }
            } catch (Exception ex) {
                translist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }
}
