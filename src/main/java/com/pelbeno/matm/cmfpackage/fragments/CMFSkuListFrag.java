/*
 * Shows a list of SKU rows either for the logged-in user or for a sub-user picked from a
 * searchable spinner, with a radio group choosing between the two modes. hitAPI wires the spinner,
 * the radio group and the swipe container, then posts a first details request; after that, the
 * search button sends requests. Every server reply arrives in getResponse, which uses the shared
 * api_tag field to tell a user-list reply from a details reply. It then fills subUserData or
 * skuListData and rebuilds the spinner or the RecyclerView adapter. Row events from the adapters
 * come back through getEvent, which opens a request or edit fragment for the tapped row using the
 * csfID and csfusername set earlier by the spinner.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.SKUApiMethod;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.cmfpackage.adapters.CMFSkuList;
import com.pelbeno.matm.csfpackage.adapter.SKUListAdapter;
import com.pelbeno.matm.csfpackage.fragment.SKURequestFrag;
import com.pelbeno.matm.csfpackage.modeldata.SKUListData;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.pelbeno.matm.models.UserData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiDataInterface for API replies and its own TaskEventInteface for row events,
 * so the apiDataInterface and taskEventInteface fields point back at this instance.
 */
public class CMFSkuListFrag extends Fragment implements ApiDataInterface, TaskEventInteface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.cmf_skulist_process_screen)
    LinearLayout cmf_skulist_process_screen;
    @BindView(R.id.cmf_skufor_radiogrp)
    RadioGroup cmf_skufor_radiogrp;
    @BindView(R.id.cmfskulist_user_selector)
    SearchableSpinner cmfskulist_user_selector;
    @BindView(R.id.cmf_skulist_searchbtn)
    RelativeLayout cmf_skulist_searchbtn;
    @BindView(R.id.cmf_skulist_swipe_container)
    SwipeRefreshLayout cmf_skulist_swipe_container;
    @BindView(R.id.cmf_skulist_recycle)
    RecyclerView cmf_skulist_recycle;
    private View Mroot;
    private ApiDataInterface apiDataInterface;
    private TaskEventInteface taskEventInteface;
    private SKUListAdapter cmf_adapter;
    private CMFSkuList csf_adapter;
    /**
     * Names the request last sent, "getUsers" or "getdetails"; getResponse branches on it, so it
     * is set before each API call.
     */
    String api_tag = "";
    String cmf_tag = "";
    /**
     * Display label of the selected user, passed as "csfusername" to the request and edit screens.
     */
    String csfusername = "";
    /**
     * Sub-users for the spinner; once loaded, index 0 is a "----Select----" placeholder with
     * userid 0, so spinner positions map one-to-one onto entries.
     */
    private ArrayList<SubUserData> subUserData = new ArrayList<>();
    /**
     * Rows shown in the RecyclerView; the same list instance is handed to each adapter, and
     * getEvent reads it by adapter position.
     */
    private ArrayList<SKUListData> skuListData = new ArrayList<>();
    /**
     * Id of the selected sub-user; 0 stands for the logged-in user or the placeholder row, and
     * searchSKU and getEvent branch on it.
     */
    private int csfID = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_cmf_skulist, null);
        // Fills the @BindView fields and hooks the search button click; those fields are null
        // before this call.
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        taskEventInteface = this;
        // All setup, listeners included, runs only when AppUtilities.isUserSessionExpire returns
        // true; otherwise the view is returned without listeners or data.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                hitAPI();
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }

        return Mroot;
    }

    private void hitAPI() throws Exception {

        cmfskulist_user_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In CMF mode the choice always resolves to csfID 0 and the logged-in user's name,
                // whatever row is picked.
                if (cmf_skufor_radiogrp.getCheckedRadioButtonId() == R.id.cmf_skuforcmf_btn) {
                    csfID = 0;
                    csfusername = UserData.UserName;
                } else if (cmf_skufor_radiogrp.getCheckedRadioButtonId() == R.id.cmf_skuforcsf_btn) {
                    // position indexes subUserData directly, which holds because the spinner
                    // adapter is built from changeArray(subUserData) in the same order.
                    csfID = subUserData.get(position).getUserid();
                    csfusername = subUserData.get(position).getUsernamewithcode();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cmf_skufor_radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // CMF mode shows a single spinner entry with the user's own name and code, e.g.
                // "Name[CODE]", and empties the list until a new search.
                if (checkedId == R.id.cmf_skuforcmf_btn) {
                    String getvalue[] = new String[]{UserData.UserName + "[" + UserData.UserCode + "]"};
                    ArrayAdapter<String> state_data = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getvalue);
                    state_data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cmfskulist_user_selector.setAdapter(state_data);
                    cmfskulist_user_selector.setPositiveButton("OK");
                    skuListData.clear();
                    cmf_adapter = new SKUListAdapter(skuListData, getActivity(), taskEventInteface);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    cmf_skulist_recycle.setLayoutManager(layoutManager);
                    cmf_skulist_recycle.setAdapter(cmf_adapter);
                    cmf_skulist_swipe_container.setRefreshing(false);
                    cmf_skulist_process_screen.setVisibility(View.GONE);

                } else if (checkedId == R.id.cmf_skuforcsf_btn) {
                    // Only the first switch to CSF mode fetches sub-users; getResponse then fills
                    // subUserData and the spinner, and later switches reuse the cached list.
                    if (subUserData.size() == 0) {
                        try {
                            // Set before the call so that getResponse routes the reply to the
                            // user-list branch.
                            api_tag = "getUsers";
                            UserAPIMethod.ListUser(0.0, UserData.UserId, 2, apiDataInterface);
                        } catch (Exception e) {
                            AppUtilities.showErrorDialog(getActivity(), e);
                        }

                    } else {
                        ArrayAdapter<String> state_data = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(subUserData));
                        state_data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cmfskulist_user_selector.setAdapter(state_data);
                        cmfskulist_user_selector.setPositiveButton("OK");
                        cmf_skulist_swipe_container.setRefreshing(false);
                        cmf_skulist_process_screen.setVisibility(View.GONE);
                    }
                    // Clears the rows and binds a fresh SKUListAdapter to the emptied list, so old
                    // rows vanish until the next search.
                    skuListData.clear();
                    cmf_adapter = new SKUListAdapter(skuListData, getActivity(), taskEventInteface);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    cmf_skulist_recycle.setLayoutManager(layoutManager);
                    cmf_skulist_recycle.setAdapter(cmf_adapter);
                }
            }
        });
        // Initial spinner content is the same one-entry list the CMF branch builds.
        String getvalue[] = new String[]{UserData.UserName + "[" + UserData.UserCode + "]"};
        ArrayAdapter<String> state_data = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getvalue);
        state_data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmfskulist_user_selector.setAdapter(state_data);
        cmfskulist_user_selector.setPositiveButton("OK");
        cmf_skulist_swipe_container.setOnRefreshListener(this);
        cmf_skulist_swipe_container.setColorSchemeColors(
                getActivity().getResources().getColor(R.color.colorPrimaryDark),
                getActivity().getResources().getColor(android.R.color.holo_orange_light),
                getActivity().getResources().getColor(R.color.colorAccent),
                getActivity().getResources().getColor(R.color.red));
        // Posted so it runs after the view is laid out, letting setRefreshing(true) show the
        // indicator. The first request uses the user's own type and id in CMF mode, or type 2 with
        // csfID otherwise.
        cmf_skulist_swipe_container.post(new Runnable() {
            @Override
            public void run() {
                cmf_skulist_swipe_container.setRefreshing(true);
                api_tag = "getdetails";
                try {
                    if (cmf_skufor_radiogrp.getCheckedRadioButtonId() == R.id.cmf_skuforcmf_btn) {
                        SKUApiMethod.skuDetailsLIst(UserData.UserType, UserData.UserId, apiDataInterface);
                    } else {
                        SKUApiMethod.skuDetailsLIst(2, csfID, apiDataInterface);
                    }
                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        });


    }

    /**
     * Handles every reply: text containing "Error: " is shown as-is; anything else must parse as a
     * JSON array whose first object is read, with keys that depend on api_tag.
     */
    @Override
    public void getResponse(String response) {

        if (response.contains("Error: ")) {
            cmf_skulist_swipe_container.setRefreshing(false);
            cmf_skulist_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // An empty array falls through to the "Data Couldn't found!!!" message at the end.
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    if (api_tag.equals("getdetails")) {
                        // Details replies use capitalised keys (Status, Description, Data), unlike
                        // the lowercase keys of the user-list reply; a Status of "F" means
                        // failure.
                        if (jsonObject.get("Status").toString().equals("F")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            // Cleared in place, so adapters that already hold this list see the
                            // new rows.
                            skuListData.clear();
                            JSONArray dataarray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < dataarray.length(); i++) {
                                JSONObject dataobject = dataarray.getJSONObject(i);
                                // If any field is missing, the row is read again with minfee and
                                // fidcost set to 0.00. A missing field other than those two throws
                                // again from the catch and ends in the outer JSONException
                                // handler.
                                try {
                                    skuListData.add(new SKUListData(dataobject.getInt("skutypeid"),
                                            dataobject.getInt("units"),
                                            dataobject.getDouble("skufee"),
                                            dataobject.getDouble("topinamount"),
                                            dataobject.getDouble("minfee"),
                                            dataobject.getDouble("csfmargin"),
                                            dataobject.getDouble("fidcost"),
                                            dataobject.getString("skutype"),
                                            dataobject.getString("verify_yn")));

                                } catch (JSONException e) {
                                    skuListData.add(new SKUListData(dataobject.getInt("skutypeid"),
                                            dataobject.getInt("units"),
                                            dataobject.getDouble("skufee"),
                                            dataobject.getDouble("topinamount"),
                                            0.00,
                                            dataobject.getDouble("csfmargin"),
                                            0.00,
                                            dataobject.getString("skutype"),
                                            dataobject.getString("verify_yn")));
                                }
                            }

                            // CMF mode lists rows with SKUListAdapter and CSF mode with
                            // CMFSkuList; both receive this fragment for row events.
                            if (cmf_skufor_radiogrp.getCheckedRadioButtonId() == R.id.cmf_skuforcmf_btn) {
                                cmf_adapter = new SKUListAdapter(skuListData, getActivity(), this);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                cmf_skulist_recycle.setLayoutManager(layoutManager);
                                cmf_skulist_recycle.setAdapter(cmf_adapter);
                            } else if (cmf_skufor_radiogrp.getCheckedRadioButtonId() == R.id.cmf_skuforcsf_btn) {
                                csf_adapter = new CMFSkuList(skuListData, getActivity(), this);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                cmf_skulist_recycle.setLayoutManager(layoutManager);
                                cmf_skulist_recycle.setAdapter(csf_adapter);
                            }
                            // Runs once before the next draw: it removes itself, then fades each
                            // visible row in over 700 ms, staggered by 50 ms per row, so the fifth
                            // row (i = 4) starts 200 ms late. Returning true lets that frame draw.
                            cmf_skulist_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    cmf_skulist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    for (int i = 0; i < cmf_skulist_recycle.getChildCount(); i++) {
                                        View v = cmf_skulist_recycle.getChildAt(i);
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
                        // Reached after both success and Status "F", so a parsed details reply
                        // always clears the indicator and the process screen.
                        cmf_skulist_swipe_container.setRefreshing(false);
                        cmf_skulist_process_screen.setVisibility(View.GONE);
                    } else if (api_tag.equals("getUsers")) {
                        // For the user list, a status of "0" marks failure and description holds
                        // the message.
                        if (jsonObject.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            JSONArray RequestedArray = jsonObject.getJSONArray("list");
                            // Rebuilt with the placeholder at index 0, so 3 users give 4 spinner
                            // rows and the first real user sits at position 1.
                            subUserData.clear();
                            subUserData.add(new SubUserData(0, 0, "----Select----"));
                            for (int i = 0; i < RequestedArray.length(); i++) {

                                JSONObject obj = RequestedArray.getJSONObject(i);
                                subUserData.add(new SubUserData(obj.getInt("userid"),
                                        obj.getInt("usertype"),
                                        obj.getString("usernamewithcode")
                                ));
                            }
                            // The spinner is rebuilt from the new list, keeping its positions
                            // aligned with subUserData.
                            ArrayAdapter<String> state_data = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(subUserData));
                            state_data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            cmfskulist_user_selector.setAdapter(state_data);
                            cmfskulist_user_selector.setPositiveButton("OK");
                            cmf_skulist_swipe_container.setRefreshing(false);
                            cmf_skulist_process_screen.setVisibility(View.GONE);
                        }
                    }

                } else {
                    cmf_skulist_swipe_container.setRefreshing(false);
                    cmf_skulist_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException e) {
                cmf_skulist_swipe_container.setRefreshing(false);
                cmf_skulist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                cmf_skulist_swipe_container.setRefreshing(false);
                cmf_skulist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }

    }

    /**
     * Maps users to their usernamewithcode labels in the same order, which keeps spinner positions
     * equal to subUserData indices; an empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<SubUserData> data) {
        String value[] = new String[data.size()];
        for (int a = 0; a < data.size(); a++) {
            value[a] = data.get(a).getUsernamewithcode();
        }
        return value;
    }

    /**
     * Handles three cases: CMF mode with csfID 0 loads the user's own list with type 1; CSF mode
     * with csfID 0 (placeholder chosen) only shows a message; any nonzero csfID loads that
     * sub-user's list with type 2.
     */
    @OnClick(R.id.cmf_skulist_searchbtn)
    void searchSKU() {
        if (csfID == 0 && cmf_skufor_radiogrp.getCheckedRadioButtonId() == R.id.cmf_skuforcmf_btn) {
            cmf_skulist_swipe_container.setRefreshing(true);
            try {
                api_tag = "getdetails";
                SKUApiMethod.skuDetailsLIst(1, UserData.UserId, apiDataInterface);
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        } else if (csfID == 0 && cmf_skufor_radiogrp.getCheckedRadioButtonId() == R.id.cmf_skuforcsf_btn) {

            // Index 0 is the "----Select----" placeholder once the user list has loaded, so that
            // text becomes the message.
            AppUtilities.showMessageDialog(getActivity(), subUserData.get(0).getUsernamewithcode());
        } else {
            cmf_skulist_swipe_container.setRefreshing(true);
            api_tag = "getdetails";
            try {
                SKUApiMethod.skuDetailsLIst(2, csfID, apiDataInterface);
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * position indexes skuListData, the list both adapters were built on.
     */
    @Override
    public void getEvent(String event, int position) {
        if (event.equals("addSKU")) {
            SKURequestFrag csf_sku_request_frag = new SKURequestFrag();
            Bundle bundle = new Bundle();
            bundle.putInt("skuTypeID", skuListData.get(position).getSkutypeid());
            bundle.putString("skuType", skuListData.get(position).getSkutype());
            bundle.putDouble("skuFee", skuListData.get(position).getSkufee());
            // availUnit is stored as a double, although units is read as an int.
            bundle.putDouble("availUnit", skuListData.get(position).getUnits());
            // csfID 0 marks a self request labelled with the user's own name and code, here with a
            // space before the bracket; otherwise the selected sub-user's id and label are sent.
            if (csfID == 0) {
                bundle.putString("SelfRequest", "Y");
                bundle.putString("csfusername", UserData.UserName + " [" + UserData.UserCode + "]");
            } else {
                bundle.putString("SelfRequest", "N");
                bundle.putInt("CsfId", csfID);
                bundle.putString("csfusername", csfusername);
            }

            csf_sku_request_frag.setArguments(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Replaces the content of cmf_container and pushes this list onto the back stack under
            // this class's name, so Back returns here.
            transaction.replace(R.id.cmf_container, csf_sku_request_frag).addToBackStack(CMFSkuListFrag.class.getName());
            transaction.commit();

        } else if (event.equals("editSKU")) {
            // Editing opens only for a selected sub-user; with csfID 0 the event does nothing.
            if (csfID != 0) {
                CmfSkuEditFrag cmfSkuEditFrag = new CmfSkuEditFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("skuTypeID", skuListData.get(position).getSkutypeid());
                bundle.putString("skuType", skuListData.get(position).getSkutype());
                bundle.putDouble("skuFee", skuListData.get(position).getSkufee());
                bundle.putDouble("Minfee", skuListData.get(position).getMinfee());
                bundle.putDouble("availUnit", skuListData.get(position).getUnits());
                bundle.putInt("CsfId", csfID);
                bundle.putString("csfusername", csfusername);
                cmfSkuEditFrag.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.cmf_container, cmfSkuEditFrag).addToBackStack(CMFSkuListFrag.class.getName());
                transaction.commit();
            }
        }
    }

    /**
     * Stops the pull indicator at once; a swipe does not reload any data.
     */
    @Override
    public void onRefresh() {
        cmf_skulist_swipe_container.setRefreshing(false);
    }
}
