/*
 * Lets the logged-in user pick a CSF, then one of that CSF's CSPs, and lists today's transactions
 * for that CSP; tapping a complaint action on a row opens AddComplainFrag. bindEvent starts the
 * chain by requesting the CSF list, and each spinner selection sends the next request. Every
 * response arrives in getResponse, which decides how to parse it from api_tag, so api_tag must be
 * set just before each request is sent. Both spinners' backing lists keep a placeholder at index
 * 0, so a spinner position is also an index into its list.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.TxnListRecycle;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.applibrary.TransactionAPIMethod;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.pelbeno.matm.fragments.AddComplainFrag;
import com.pelbeno.matm.models.TxnListData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CMFTransactionListFrag extends Fragment implements ApiDataInterface,
        SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {

    /**
     * These fields are filled by CMFTransactionListFrag_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and they are null before that.
     */
    @BindView(R.id.cmftranslist_csf_selector)
    SearchableSpinner cmftranslist_csf_selector;
    @BindView(R.id.cmftranslist_csp_selector)
    SearchableSpinner cmftranslist_csp_selector;
    @BindView(R.id.cmftranslist_searchbtn)
    RelativeLayout cmftranslist_searchbtn;
    @BindView(R.id.cmftranslist_process_screen)
    LinearLayout cmftranslist_process_screen;
    @BindView(R.id.cmftranslist_recycle)
    RecyclerView cmftranslist_recycle;
    @BindView(R.id.cmfswipe_container)
    SwipeRefreshLayout cmfswipeLayout;

    private View Mroot;
    private TxnListRecycle txnListRecycle_adap;
    /**
     * Holds this fragment, so the anonymous listeners can pass it as the response callback without
     * writing an outer this.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * The list the current TxnListRecycle shows; getEvent reads it by the row position the adapter
     * reports, so the two must stay the same list.
     */
    private ArrayList<TxnListData> txnData = new ArrayList<>();
    /**
     * api_tag names the request in flight ("getCSF", "getCSP" or "list"); date_tag is today's
     * date, formatted once in onCreateView.
     */
    private String api_tag = "", date_tag;
    /**
     * The CSP chosen for the transaction request; it is 0 when the placeholder is selected.
     */
    private int UserId = 0;
    private ArrayList<SubUserData> cspData = new ArrayList<>();
    private ArrayList<SubUserData> csfData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_cmf_txnlist, null, false);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        // Setup happens only when this check returns true; otherwise date_tag stays null, no
        // spinner gets a listener and no request is sent.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            final Calendar calendar = Calendar.getInstance();
            final int y = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, and it is passed on unchanged, so GetDateFormat
            // receives 0 for January.
            final int mon = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            date_tag = AppUtilities.GetDateFormat(day, mon, y);
            bindEvent();
        }
        return Mroot;
    }

    private void bindEvent() {
        cmftranslist_csp_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "----Select----" placeholder, so only a real CSP row sends a
                // request.
                if(i != 0) {
                    // The index is the same as the position because cspData starts with the
                    // placeholder.
                    SubUserData subUserData = cspData.get(i);
                    UserId = subUserData.getUserid();
                    try {
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                        } else {
                            cmftranslist_process_screen.setVisibility(View.VISIBLE);
                            api_tag = "list";
                            // Today's date is used as both the start and the end, so the request
                            // covers a single day.
                            TransactionAPIMethod.ListTransaction(date_tag, date_tag, UserId, 0, apiDataInterface);
                        }
                    } catch (Exception e) {
                        // Hides the progress overlay if sending the request throws, since
                        // getResponse will never run to hide it.
                        cmftranslist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                } else {
                    UserId = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        cmftranslist_csf_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i != 0) {
                    try {
                        cmftranslist_process_screen.setVisibility(View.VISIBLE);
                        api_tag = "getCSP";
                        // csfData.get(i) matches the chosen row for the same reason: its index 0
                        // is the placeholder.
                        SubUserData subUserData = csfData.get(i);
                        UserAPIMethod.ListUser(0, subUserData.getUserid(), 3, apiDataInterface);
                    } catch (Exception e) {
                        cmftranslist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                } else {
                    // When the placeholder is chosen, the CSP choice is dropped and the CSP
                    // spinner gets an empty adapter, so no CSP from the earlier CSF can still be
                    // picked.
                    UserId = 0;
                    cspData.clear();
                    // cspData is empty at this point, not even holding the placeholder, so the CSP
                    // spinner has no rows until another CSF is chosen.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(cspData));
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cmftranslist_csp_selector.setAdapter(adapter);
                    cmftranslist_csp_selector.setPositiveButton("OK");
                    cmftranslist_process_screen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The CSF list is requested once, when bindEvent runs; after that only spinner selections
        // send requests.
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                cmftranslist_process_screen.setVisibility(View.VISIBLE);
                api_tag = "getCSF";
                // The request is for the user held in AppGlobal.userData; its reply fills csfData
                // under the "getCSF" tag.
                UserAPIMethod.ListUser(0, AppGlobal.userData.UserId, 2, apiDataInterface);
            }
        } catch (Exception e) {
            cmftranslist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @Override
    public void getResponse(String str) {
        // The progress overlay and the refresh indicator are cleared before any branch runs, so
        // every reply, including an error, ends the loading state.
        cmftranslist_process_screen.setVisibility(View.GONE);
        cmfswipeLayout.setRefreshing(false);
        // A reply containing "Error: " is shown to the user as it stands and is never parsed as
        // JSON.
        if (str.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), str);
        } else {
            try {
                JSONArray mainArr = new JSONArray(str);

                // An empty array matches no branch, so the reply is dropped without any message.
                if (mainArr.length() != 0) {
                    JSONObject resultObj = mainArr.getJSONObject(0);

                    if (api_tag.equals("getCSF")) {
                        String status = resultObj.get("status").toString();

                        // A status of "0" shows the reply's description instead of any list data.
                        if (status.equals("0")) {
                            cmftranslist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), resultObj.get("description").toString());
                        } else {
                            JSONArray jsArr = resultObj.getJSONArray("list");
                            csfData.clear();
                            // The placeholder goes first, so spinner position n matches csfData
                            // index n; for example, with two users returned, position 2 selects
                            // the second user.
                            csfData.add(new SubUserData(0, 0, "----Select----"));
                            for (int i = 0; i < jsArr.length(); i++) {
                                JSONObject object = jsArr.getJSONObject(i);
                                SubUserData subUserData = new SubUserData(
                                        object.getInt("userid"),
                                        object.getInt("usertype"),
                                        object.getString("usernamewithcode"));
                                csfData.add(subUserData);
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(csfData));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            cmftranslist_csf_selector.setAdapter(adapter);
                            cmftranslist_csf_selector.setPositiveButton("OK");
                            cmftranslist_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("getCSP")) {
                        String status = resultObj.get("status").toString();

                        if (status.equals("0")) {
                            cspData.clear();
                            cmftranslist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), resultObj.get("description").toString());
                        } else {
                            JSONArray jsArr = resultObj.getJSONArray("list");
                            cspData.clear();
                            cspData.add(new SubUserData(0, 0, "----Select----"));
                            for (int i = 0; i < jsArr.length(); i++) {
                                JSONObject object = jsArr.getJSONObject(i);
                                SubUserData subUserData = new SubUserData(
                                        object.getInt("userid"),
                                        object.getInt("usertype"),
                                        object.getString("usernamewithcode")
                                );

                                cspData.add(subUserData);
                            }
                        }
                        // Runs on both the failure path and the success path of the "getCSP"
                        // reply, so the CSP spinner always shows the current contents of cspData.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(cspData));
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        cmftranslist_csp_selector.setAdapter(adapter);
                        cmftranslist_csp_selector.setPositiveButton("OK");
                        cmftranslist_process_screen.setVisibility(View.GONE);
                    } else if (api_tag.equals("list")) {
                        String status = resultObj.get("status").toString();

                        if (status.equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), resultObj.get("description").toString());
                        } else {
                            // The old rows are cleared only after a successful status, so a failed
                            // request leaves the earlier list on screen.
                            txnData.clear();
                            JSONArray jsArr = resultObj.getJSONArray("list");
                            for (int i = 0; i < jsArr.length(); i++) {
                                JSONObject object = jsArr.getJSONObject(i);
                                // The first argument joins the name and the code; for example,
                                // cspname "Shop" and cspcode "C12" give "Shop[ C12 ]". getString
                                // throws JSONException if any key is missing, which ends the whole
                                // parse.
                                TxnListData txnListData = new TxnListData(
                                        object.getString("cspname") +
                                                "[ " + object.getString("cspcode") + " ]",
                                        object.getString("transactionid"),
                                        object.getString("txnamount"),
                                        object.getString("txnfee"),
                                        object.getString("txndate"),
                                        object.getString("servicename"),
                                        object.getString("servicetypename"),
                                        object.getString("status"),
                                        object.getString("info1"),
                                        object.getString("info2"),
                                        object.getString("info3"),
                                        object.getString("info4"),
                                        object.getString("reference"),
                                        object.getString("serviceid")
                                );
                                txnData.add(txnListData);
                            }
                            // A new adapter is made for each reply; it shares txnData and sends
                            // row events back to this fragment through getEvent.
                            txnListRecycle_adap = new TxnListRecycle(txnData, getActivity(), this);
                            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            cmftranslist_recycle.setLayoutManager(llm);
                            cmftranslist_recycle.setAdapter(txnListRecycle_adap);
                            // Fades in the rows that are on screen on the first frame drawn after
                            // the new adapter is set.
                            cmftranslist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // The listener removes itself first, so the fade runs
                                            // only once and not on every later redraw.
                                            cmftranslist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0; i < cmftranslist_recycle.getChildCount(); i++) {
                                                View v = cmftranslist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                // Each child starts fully transparent and fades in
                                                // over 700 ms; with the delay of i times 50 ms, row
                                                // 0 starts at once and row 3 starts at 150 ms.
                                                v.animate().alpha(1.0f)
                                                        .setDuration(700)
                                                        .setStartDelay(i * 50)
                                                        .start();
                                            }
                                            // Returning true lets the current frame draw.
                                            return true;
                                        }
                                    });
                            // A successful reply with no rows still replaces the earlier list with
                            // an empty one before the message is shown.
                            if (txnData.size() == 0) {
                                AppUtilities.showMessageDialog(getActivity(), "Data not found!!!");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key lands here and is shown as an error dialog; the
                // overlay is already hidden.
                AppUtilities.showErrorDialog(getActivity(), e);
            }

        }
    }

    /**
     * Builds the spinner labels in list order, so label n belongs to list entry n; an empty list
     * gives an empty array.
     */
    private String[] changeArray(ArrayList<SubUserData> list) {
        String arr[] = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i).getUsernamewithcode();
        }
        return arr;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh only stops the indicator; no data is loaded again.
        cmfswipeLayout.setRefreshing(false);
    }

    @Override
    public void getEvent(String event, int pos) {
        // Only the "addComp" event is handled; any other event name is ignored.
        if (event.equals("addComp")) {
            Bundle bundle = new Bundle();
            // The transaction id must be a numeric string, or parseInt throws
            // NumberFormatException.
            bundle.putInt("transID", Integer.parseInt(txnData.get(pos).getTrans_id()));
            bundle.putString("service", txnData.get(pos).getTxn_serName());
            bundle.putString("mobile", txnData.get(pos).getTxn_referance());
            bundle.putString("date", txnData.get(pos).getTxn_date());
            bundle.putString("status", txnData.get(pos).getTxn_status());
            bundle.putString("frm", "txn");
            bundle.putString("date", date_tag);

            // The complaint screen gets the chosen transaction's details, plus "frm" set to "txn",
            // through the arguments bundle.
            AddComplainFrag phoneRecharge = new AddComplainFrag();
            phoneRecharge.setArguments(bundle);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // The list is replaced inside cmf_container, and the change is added to the back
            // stack, so Back returns to this list.
            fragmentTransaction.replace(R.id.cmf_container, phoneRecharge).addToBackStack(CMFTransactionListFrag.class.getName());
            fragmentTransaction.commit();
        }
    }
}
