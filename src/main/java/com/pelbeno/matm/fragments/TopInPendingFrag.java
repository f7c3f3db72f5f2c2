/*
 * Shows a list of top-in requests in one of two states, chosen with a radio group and fetched
 * through UserAPIMethod.ListTopinforPendingRejected with this fragment as the callback.
 * onCreateView inflates and binds the layout, then hitApi installs the radio, swipe-refresh and
 * colour handlers and posts the first request. A radio change, a pull-to-refresh and the first
 * load all send the shared status field, so a refresh reloads whichever state was last chosen.
 * getResponse hides the spinner and shows error text or a failure description in a dialog.
 * Otherwise it rebuilds the data list and a new adapter and fades the rows in.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.TopInPendingAdap;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.TopInPendingData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopInPendingFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener {

   @BindView(R.id.topinpendinglist_type_radaiogrp)
    RadioGroup topinpendinglist_type_radaiogrp;

   @BindView(R.id.topinpendinglist_pending_btn)
    RadioButton topinpendinglist_pending_btn;
   @BindView(R.id.topinlist_rejected_btn)
    RadioButton topinlist_rejected_btn;
    @BindView(R.id.topinpendingswipe_container)
    SwipeRefreshLayout topinpendingswipe_container;
    @BindView(R.id.topinpendinglist_recycle)
    RecyclerView topinpendinglist_recycle;
    private View Mroot;
    /**
     * A single list reused across responses: it is cleared before each refill and passed to every
     * new adapter.
     */
    private ArrayList<TopInPendingData> data=new ArrayList<>();
    private TopInPendingAdap adapter;
    /**
     * Holds this fragment as the callback passed to each API call; it is set in onCreateView
     * before hitApi runs.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * Status code sent with each request: the pending button sets "P" and the rejected button sets
     * "X"; it starts as "P", so the first load asks for pending items.
     */
    private String status="P";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot=inflater.inflate(R.layout.frgament_topinpending,null);
        // Binding must come before hitApi, which uses the bound radio group, swipe container and
        // recycler view.
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        hitApi();
        return Mroot;
    }

    private void hitApi() {
        topinpendinglist_type_radaiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two known button ids change status and send a request; any other
                // checked id does nothing.
                switch (i){
                    case R.id.topinlist_rejected_btn:
                        status="X";
                        try {
                            // The spinner is shown before each call; getResponse is what hides it
                            // again.
                            topinpendingswipe_container.setRefreshing(true);
                            UserAPIMethod.ListTopinforPendingRejected(status,apiDataInterface);
                        }catch (Exception e){
                            AppUtilities.showErrorDialog(getActivity(),e);
                        }
                        break;
                    case R.id.topinpendinglist_pending_btn:
                        status="P";
                        try {
                            topinpendingswipe_container.setRefreshing(true);
                            UserAPIMethod.ListTopinforPendingRejected(status,apiDataInterface);
                        }catch (Exception e){
                            AppUtilities.showErrorDialog(getActivity(),e);
                        }
                        break;

                }
            }
        });
        topinpendingswipe_container.setOnRefreshListener(this);
        // Configure the refreshing colors
        topinpendingswipe_container
                .setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark),
                        getActivity().getResources().getColor(android.R.color.holo_orange_light),
                        getActivity().getResources().getColor(R.color.colorAccent),
                        getActivity().getResources().getColor(R.color.red));
        // Posting defers the first spinner and request until the container's message queue runs,
        // which is after onCreateView has returned the inflated view.
        topinpendingswipe_container.post(new Runnable() {
            @Override
            public void run() {
                try {
                    topinpendingswipe_container.setRefreshing(true);
                    UserAPIMethod.ListTopinforPendingRejected(status,apiDataInterface);
                }catch (Exception e){
                    AppUtilities.showErrorDialog(getActivity(),e);
                }
            }
        });
    }

    @Override
    public void getResponse(String response) {
        // The spinner is hidden for every response, including error texts and unparseable ones.
        topinpendingswipe_container.setRefreshing(false);
        // Any response containing "Error: " is shown as it is in a dialog and is not parsed, so
        // the list keeps its previous contents.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {

                JSONArray jsonArray = new JSONArray(response);
                // An empty array clears the list and installs an empty adapter without setting a
                // layout manager or running the fade-in.
                if (jsonArray.length()==0)
                {
                    data.clear();
                    adapter = new TopInPendingAdap(data, getActivity());
                    topinpendinglist_recycle.setAdapter(adapter);
                }
                else {


                    // Only the first array element is read; it carries Status, Description and, on
                    // success, a Data array.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    // Status "F" clears the list and shows Description; control then still reaches
                    // the adapter setup below, so the screen shows an empty list behind the
                    // dialog.
                    if (jsonObject.get("Status").toString().equals("F")) {
                        data.clear();
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                    } else {
                        JSONArray data1 = jsonObject.getJSONArray("Data");

                        data.clear();

                        // Each Data entry must contain all seven keys read here; a missing key
                        // makes getString throw JSONException, which is caught below, so no new
                        // adapter is installed for that response.
                        for (int i = 0; i < data1.length(); i++) {
                            JSONObject ob = data1.getJSONObject(i);
                            TopInPendingData dataModel = new TopInPendingData(
                                    ob.getString("usernamewithcode"),
                                    ob.getString("paymodedesc"),
                                    ob.getString("createddate"),
                                    ob.getString("reason"),
                                    ob.getString("approveddate"),
                                    ob.getString("status"),
                                    ob.getString("topinamount")

                            );
                            data.add(dataModel);

                        }
                    }

                    // A fresh adapter and layout manager are created for every parsed response
                    // instead of notifying the old adapter.
                    adapter = new TopInPendingAdap(data, getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                    topinpendinglist_recycle.setLayoutManager(linearLayoutManager);
                    topinpendinglist_recycle.setAdapter(adapter);
                    // One-time pre-draw hook that fades in the rows laid out so far: each child
                    // starts transparent and reaches full opacity over 700 ms, with child i
                    // starting i*50 ms later, so the fifth row (i=4) begins at 200 ms.
                    topinpendinglist_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Remove after the first run so it doesn't fire forever
                            topinpendinglist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                            for (int i = 0; i < topinpendinglist_recycle.getChildCount(); i++) {
                                View v = topinpendinglist_recycle.getChildAt(i);
                                v.setAlpha(0.0f);
                                v.animate().alpha(1.0f)
                                        .setDuration(700)
                                        .setStartDelay(i * 50)
                                        .start();
                            }

                            // Returning true lets the current frame draw with the rows now
                            // transparent.
                            return true;
                        }
                    });
                }

            } catch (JSONException e) {

                // JSON failures and any other exception both end in the same error dialog, after
                // the spinner has already been hidden.
                AppUtilities.showErrorDialog(getActivity(),e);

            } catch (Exception e) {

                AppUtilities.showErrorDialog(getActivity(),e);

            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull gesture already shows the spinner, so this only repeats the request with the
        // current status; getResponse hides the spinner when the reply arrives.
        try {
            UserAPIMethod.ListTopinforPendingRejected(status, apiDataInterface);
        }catch (Exception e){
            AppUtilities.showErrorDialog(getActivity(),e);
        }
    }
}
