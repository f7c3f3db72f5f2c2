/*
 * Shows a list of sub-CSF records fetched from the server, with a searchable spinner to choose
 * whose records to load, pull-to-refresh, a search button and a full-screen web view for a
 * record's attachment. All requests go through AuditAPIMethods.ListSubCsf and all replies come
 * back to the single getResponse callback, which uses api_tag to tell which request answered. The
 * first load fetches the record list, and that reply then chains a second request to fill the
 * spinner. Later loads come from the search button or a swipe. Row events from the list adapter
 * come back through getEvent.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.AuditAPIMethods;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.csfpackage.adapter.SubCSFListAdap;
import com.pelbeno.matm.csfpackage.modeldata.SubCSfData;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.pelbeno.matm.models.UserData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own API callback, swipe listener and row-event listener, so every async result
 * lands on this instance.
 */
public class SubCSfLIstFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {
    @BindView(R.id.adcsflist_process_screen)
    LinearLayout adcsflist_process_screen;
    @BindView(R.id.adcsflist_searchlay)
    LinearLayout adcsflist_searchlay;
    @BindView(R.id.adcsflist_searchbtn)
    RelativeLayout adcsflist_searchbtn;
    @BindView(R.id.adcsflist_csf_selector)
    SearchableSpinner adcsflist_csf_selector;
    @BindView(R.id.adcsflist_swipe_container)
    SwipeRefreshLayout adcsflist_swipe_container;
    @BindView(R.id.adcsflist_recycle)
    RecyclerView adcsflist_recycle;
    @BindView(R.id.adcsflist_spinnertag)
    TextView adcsflist_spinnertag;
    @BindView(R.id.adcsflist_inlargepiclay)
    RelativeLayout adcsflist_inlargepiclay;
    @BindView(R.id.adcsflist_inlargepic)
    AdvancedWebView adcsflist_inlargepic;
    @BindView(R.id.adcsflist_closepic)
    ImageView adcsflist_closepic;
    private View Mroot;
    private ApiDataInterface apiDataInterface;
    /**
     * api_tag must be set before each ListSubCsf call, because getResponse parses the reply only
     * as "getList" or "getUsers" according to its value at reply time.
     */
    private String api_tag = "", csfusername = "";
    private SubCSFListAdap adapter;
    /**
     * Spinner entries in display order: index 0 is the "----All----" placeholder and index i
     * matches spinner position i, because changeArray copies in list order. While this list is
     * empty, every list reply triggers a user fetch.
     */
    private ArrayList<SubUserData> subUserData = new ArrayList<>();
    /**
     * Rows shown in the recycler; getEvent indexes it by adapter position.
     */
    private ArrayList<SubCSfData> listData = new ArrayList<>();
    /**
     * Stays 0 until the spinner reports a selection; used as the request id only for users whose
     * UserType is not 2.
     */
    private int csfID = 0;
    private int hitUserType = 0;
    public SubCSfLIstFrag() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_addedsubcsflist, null);
        // Binding must happen before hitAPI, which touches the bound swipe container and spinner.
        ButterKnife.bind(this, Mroot);
        // ListSubCsf is always given this reference, so its replies reach getResponse.
        apiDataInterface = this;
        //Check Session expire
        if (AppUtilities.isUserSessionExpire(getActivity())) {
                try {
                    hitAPI();
                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        return Mroot;
    }

    @OnClick(R.id.adcsflist_searchbtn)
    void dsearch() {
        api_tag = "getList";
        try {
            if (AppGlobal.userData.UserType == 2) {
                adcsflist_process_screen.setVisibility(View.GONE);
                AuditAPIMethods.ListSubCsf(AppGlobal.userData.UserId, "", apiDataInterface);
            } else {
                adcsflist_process_screen.setVisibility(View.VISIBLE);
                AuditAPIMethods.ListSubCsf(csfID, "", apiDataInterface);
            }
        } catch (Exception e) {
            adcsflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Wires the spinner and swipe listeners, then queues the first list load; the listeners must
     * exist before that reply can fill the spinner.
     */
    private void hitAPI() throws Exception {
        adcsflist_csf_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into subUserData because the spinner items were built
                // from it in the same order.
                csfID = subUserData.get(i).getUserid();
                csfusername = subUserData.get(i).getUsernamewithcode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        adcsflist_swipe_container.setOnRefreshListener(this);
        adcsflist_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark),
                getActivity().getResources().getColor(android.R.color.holo_orange_light),
                getActivity().getResources().getColor(R.color.colorAccent),
                getActivity().getResources().getColor(R.color.red));

        // Posting defers the call until the view is attached, so the refresh indicator set here
        // can actually appear during the first load.
        adcsflist_swipe_container.post(new Runnable() {
            @Override
            public void run() {
                adcsflist_swipe_container.setRefreshing(true);
                api_tag = "getList";
                try {
                    if (AppGlobal.userData.UserType == 2) {
                        adcsflist_process_screen.setVisibility(View.GONE);
                        AuditAPIMethods.ListSubCsf(AppGlobal.userData.UserId, "", apiDataInterface);
                    } else {
                        adcsflist_process_screen.setVisibility(View.VISIBLE);
                        AuditAPIMethods.ListSubCsf(csfID, "", apiDataInterface);
                    }
                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        });
    }


    @Override
    public void getResponse(String response) {
        // A plain substring test on the raw text, done before any JSON parsing.
        if (response.contains("Error: ")) {
            adcsflist_swipe_container.setRefreshing(false);
            adcsflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_tag.equals("getList")) {
                        // A status of "0" shows the server description. In this branch control
                        // still falls through to the user-fetch check below.
                        if (jsonObject.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // Clearing first makes each reload replace the rows instead of
                            // appending to them.
                            listData.clear();
                            JSONArray Remarr = jsonObject.getJSONArray("list");
                            for (int i = 0; i < Remarr.length(); i++) {
                                JSONObject json_data = Remarr.getJSONObject(i);
                                // userid arrives as a string and is parsed. A non-numeric value
                                // throws NumberFormatException, which the generic catch turns into
                                // an error dialog.
                                listData.add(new SubCSfData(Integer.parseInt(json_data.getString("userid")), json_data.getString("subcsfusernamewithcode"),
                                        json_data.getString("mobile"), json_data.getString("emailid"), json_data.getString("aadhar"), json_data.getString("remarks"),
                                        json_data.getString("docfullpath")));
                            }
                            // Passing this as the event listener lets a row tap reach getEvent; a
                            // new adapter and layout manager are built on every successful reload.
                            adapter = new SubCSFListAdap(listData, getActivity(), this);
                            LinearLayoutManager horizontalLayoutManagaer
                                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            adcsflist_recycle.setLayoutManager(horizontalLayoutManagaer);
                            adcsflist_recycle.setAdapter(adapter);
                            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                            animator.setAddDuration(1000);
                            animator.setRemoveDuration(1000);
                            adcsflist_recycle.setItemAnimator(animator);
                            // Fades in the rows visible on the next draw with a 50 ms stagger. For
                            // example, the third child (i = 2) starts after 100 ms and is fully
                            // opaque at 800 ms.
                            adcsflist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // Removing the listener first makes the fade run only
                                            // once per reload, not on every frame.
                                            adcsflist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0; i < adcsflist_recycle.getChildCount(); i++) {
                                                View v = adcsflist_recycle.getChildAt(i);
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
                        // The spinner is loaded only once. While it is empty, api_tag switches to
                        // "getUsers" and a second request goes out, so the indicators stay on
                        // until that reply arrives.
                        if (subUserData.size() == 0) {
                            api_tag = "getUsers";
                            AuditAPIMethods.ListSubCsf(AppGlobal.userData.UserId, "", this);
                        } else {
                            adcsflist_swipe_container.setRefreshing(false);
                            adcsflist_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("getUsers")) {
                        if (jsonObject.get("status").toString().equals("0")) {
                            adcsflist_swipe_container.setRefreshing(false);
                            adcsflist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            JSONArray Remarr = jsonObject.getJSONArray("list");
                            subUserData.clear();
                            // The placeholder takes index 0 with zero values, so server users
                            // start at spinner position 1.
                            subUserData.add(new SubUserData(0, 0, "----All----"));
                            for (int i = 0; i < Remarr.length(); i++) {
                                JSONObject json_data = Remarr.getJSONObject(i);
                                subUserData.add(new SubUserData(json_data.getInt("subchannelid"), json_data.getInt("usertype"),
                                        json_data.getString("subcsfusernamewithcode")));
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(subUserData));
                            // The same simple dropdown layout is used for the closed view and the
                            // open list.
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            adcsflist_csf_selector.setAdapter(adapter);
                            adcsflist_csf_selector.setPositiveButton("OK");
                            adcsflist_swipe_container.setRefreshing(false);
                            adcsflist_process_screen.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An empty JSON array is reported as missing data, and neither list is
                    // changed.
                    adcsflist_swipe_container.setRefreshing(false);
                    adcsflist_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException e) {
                adcsflist_swipe_container.setRefreshing(false);
                adcsflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                adcsflist_swipe_container.setRefreshing(false);
                adcsflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }


    @OnClick(R.id.adcsflist_closepic)
    void zoom() {
        adcsflist_inlargepiclay.setVisibility(View.GONE);
    }

    /**
     * Builds the spinner labels index for index from the list, so a 5-entry list (placeholder plus
     * 4 users) gives a 5-element array.
     */
    private String[] changeArray(ArrayList<SubUserData> arraylistdata) {
        String arr[] = new String[arraylistdata.size()];
        for (int i = 0; i < arraylistdata.size(); i++) {
            arr[i] = arraylistdata.get(i).getUsernamewithcode();
        }
        return arr;
    }

    @Override
    public void onRefresh() {
        api_tag = "getList";
        try {
            if (AppGlobal.userData.UserType == 2) {
                adcsflist_process_screen.setVisibility(View.GONE);
                AuditAPIMethods.ListSubCsf(AppGlobal.userData.UserId, "", apiDataInterface);
            } else {
                adcsflist_process_screen.setVisibility(View.VISIBLE);
                AuditAPIMethods.ListSubCsf(csfID, "", apiDataInterface);
            }
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @Override
    public void getEvent(String event, int position) {
        if (event.equals("showpic")) {
            adcsflist_inlargepic.getSettings().setBuiltInZoomControls(true);
            adcsflist_inlargepic.loadUrl(listData.get(position).getAttachememt());
            adcsflist_inlargepiclay.setVisibility(View.VISIBLE);
        }
    }
}
