/*
 * Shows the beneficiaries saved for one remitter and sends the user on to add a beneficiary or to
 * send money to one. The remitter number comes from the fragment arguments. A load runs
 * automatically at first and then on each swipe, and it calls PtmDMTAPI.RemitterDetails, which
 * replies through getResponse, where api_key picks the parsing branch. Parsed rows go into
 * benef_array, which the adapter displays and which getEvent later reads by row position. The same
 * argument Bundle is passed to the next fragment, with beneficiary fields added to it before a
 * send.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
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
import com.pelbeno.matm.adapters.PtmBenefListAdap;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.PtmDMTAPI;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.DMTv1MTBenefData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtmBenefList extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {

    private View Mroot;
    /**
     * Callback handed to PtmDMTAPI. onCreateView sets it to this fragment, so every reply arrives
     * in getResponse.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * api_key records which request is in flight so getResponse can choose how to parse the reply;
     * this class only ever sets it to "getList".
     */
    private String api_key = "", benefid = "";
    /**
     * The backing list is shared by reference with each new adapter. getEvent reads it by the
     * position the adapter reports, so rows and indexes must stay in the same order.
     */
    private ArrayList<DMTv1MTBenefData> benef_array = new ArrayList<>();
    /**
     * Holds this fragment's arguments and must contain "remitter_number". addBenef and getEvent
     * forward it, and getEvent adds keys to it.
     */
    private Bundle bundle;
    private PtmBenefListAdap benefListAdapter;
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView (R.id.ptm_beneflist_recycle)
    RecyclerView ptm_beneflist_recycle;
    @BindView (R.id.ptm_beneflist_swipe_container)
    SwipeRefreshLayout ptm_beneflist_swipe_container;
    @BindView (R.id.ptm_beneflist_process_screen)
    LinearLayout ptm_beneflist_process_screen;
    @BindView (R.id.ptm_beneflist_ac_add_btn)
    RelativeLayout ptm_beneflist_ac_add_btn;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_ptm_beneflist, null);
        // Must run before any bound field is touched, because it fills them from Mroot.
        ButterKnife.bind(this, Mroot);
        bundle = getArguments();
        apiDataInterface = this;

        // Refresh wiring and the first load happen only when AppUtilities.isUserSessionExpire
        // returns true. Otherwise the view is returned without registering onRefresh.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            ptm_beneflist_swipe_container.setOnRefreshListener(this);
            ptm_beneflist_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark),
                    getActivity().getResources().getColor(android.R.color.holo_orange_light),
                    getActivity().getResources().getColor(R.color.colorAccent),
                    getActivity().getResources().getColor(R.color.red));

            // Posting defers the first load until the layout is attached, so setRefreshing(true)
            // can show the spinner. The body otherwise matches listBenef.
            ptm_beneflist_swipe_container.post(new Runnable() {
                @Override
                public void run() {
                    ptm_beneflist_swipe_container.setRefreshing(true);
                    try {
                        // When offline, the spinner stops and a dialog is shown. No request is
                        // sent and the overlay stays hidden.
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            ptm_beneflist_swipe_container.setRefreshing(false);
                            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                        } else {
                            ptm_beneflist_process_screen.setVisibility(View.VISIBLE);
                            // Set before the call so getResponse reads the reply as a beneficiary
                            // list.
                            api_key = "getList";
                            PtmDMTAPI.RemitterDetails(bundle.getString("remitter_number"), apiDataInterface);
                        }
                    } catch (Exception e) {
                        // Any failure while starting the request resets both the spinner and the
                        // overlay before showing the error.
                        ptm_beneflist_swipe_container.setRefreshing(false);
                        ptm_beneflist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                }
            });
        }
        return Mroot;
    }

    /**
     * Opens the add-beneficiary screen in R.id.container and hands it the same argument Bundle, so
     * that screen still has "remitter_number".
     */
    @OnClick (R.id.ptm_beneflist_ac_add_btn)
    void addBenef() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment addBenefFrag = new PtmAddBenefFrag();
        addBenefFrag.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, addBenefFrag);
        fragmentTransaction.commit();
    }

    /**
     * Swipe path: sends the same request as the first load but skips setRefreshing(true), because
     * a swipe already shows the spinner.
     */
    private void listBenef() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                ptm_beneflist_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                ptm_beneflist_process_screen.setVisibility(View.VISIBLE);
                api_key = "getList";
                PtmDMTAPI.RemitterDetails(bundle.getString("remitter_number"), apiDataInterface);
            }
        } catch (Exception e) {
            ptm_beneflist_swipe_container.setRefreshing(false);
            ptm_beneflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Stops the spinner first, then shows any reply containing "Error: " as a message. Any other
     * reply is parsed as a JSON array, and only its first object is read. No branch runs for an
     * empty array.
     */
    @Override
    public void getResponse(String response) {

        Log.e(api_key, response);
        ptm_beneflist_swipe_container.setRefreshing(false);
        if (response.contains("Error: ")) {
            ptm_beneflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject json = jsonArray.getJSONObject(0);
                    if (api_key.equals("getList")) {
                        // Status "f" shows the server message and swaps in an empty list so old
                        // rows disappear.
                        if (json.getString("Status").equals("f")) {
                            ptm_beneflist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), json.get("message").toString());
                            benef_array.clear();
                            benefListAdapter = new PtmBenefListAdap(benef_array, getActivity(), this);
                            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            ptm_beneflist_recycle.setLayoutManager(llm);
                            ptm_beneflist_recycle.setAdapter(benefListAdapter);
                        } else if (json.getString("Status").equals("S")) {
                            // Rows are listed only when isSenderExist is true. getBoolean throws
                            // JSONException if the key is absent, and the catch below handles it.
                            if(json.getBoolean("isSenderExist")){
                                JSONObject Data = json.getJSONObject("Data");

                                JSONArray beneficiaries = Data.getJSONArray("beneficiaries");
                                // With no beneficiaries, the user is prompted and an empty list
                                // replaces the old rows.
                                if (beneficiaries.length() ==0) {
                                    ptm_beneflist_process_screen.setVisibility(View.GONE);
                                    AppUtilities.showMessageDialog(getActivity(), "Kindly add beneficiary first!!!");
                                    benef_array.clear();
                                    benefListAdapter = new PtmBenefListAdap(benef_array, getActivity(), this);
                                    LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    ptm_beneflist_recycle.setLayoutManager(llm);
                                    ptm_beneflist_recycle.setAdapter(benefListAdapter);
                                }else {
                                    // Clearing first makes a refresh replace the previous rows
                                    // rather than add to them.
                                    benef_array.clear();
                                    for (int k = 0; k < beneficiaries.length(); k++) {
                                        JSONObject beneficiaries_object = beneficiaries.getJSONObject(k);
                                        // Each row takes beneficiaryId and four fields of
                                        // accountDetail, and the other constructor slots get empty
                                        // strings. A missing key throws JSONException, and the
                                        // adapter is then not replaced.
                                        benef_array.add(new DMTv1MTBenefData(beneficiaries_object.getString("beneficiaryId"), beneficiaries_object.getJSONObject("accountDetail").getString("accountHolderName"), "", beneficiaries_object.getJSONObject("accountDetail").getString("accountNumber"), beneficiaries_object.getJSONObject("accountDetail").getString("bankName"), beneficiaries_object.getJSONObject("accountDetail").getString("ifscCode"), "", "", ""));
                                    }
                                    benefListAdapter = new PtmBenefListAdap(benef_array, getActivity(), this);
                                    LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    ptm_beneflist_recycle.setLayoutManager(llm);
                                    ptm_beneflist_recycle.setAdapter(benefListAdapter);
                                    // Runs once just before the next frame, when the new rows
                                    // exist as child views, so they can be faded in.
                                    ptm_beneflist_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                                        @Override
                                        public boolean onPreDraw() {
                                            // Disable this listener
                                            ptm_beneflist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);

                                            // Fade in each child with a staggered delay
                                            for (int i = 0; i < ptm_beneflist_recycle.getChildCount(); i++) {
                                                View v = ptm_beneflist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                // Each attached row fades in over 700 ms, delayed by
                                                // 50 ms per index; for example, the row at i = 3
                                                // starts after 150 ms. Only rows on screen are
                                                // children, so rows scrolled in later do not fade.
                                                v.animate().alpha(1.0f)
                                                        .setDuration(700)
                                                        .setStartDelay(50 * i)
                                                        .start();
                                            }
                                            // Returning true lets the pending frame draw.
                                            return true;
                                        }
                                    });
                                    ptm_beneflist_process_screen.setVisibility(View.GONE);
                                }
                            } else {
                                ptm_beneflist_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), "Sender not found!!!");
                            }
                        } else {
                            // Any other status shows Description and empties the list.
                            ptm_beneflist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), json.get("Description").toString());
                            benef_array.clear();
                            benefListAdapter = new PtmBenefListAdap(benef_array, getActivity(), this);
                            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            ptm_beneflist_recycle.setLayoutManager(llm);
                            ptm_beneflist_recycle.setAdapter(benefListAdapter);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key ends up here. Both catches hide the overlay and
                // show the exception.
                ptm_beneflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                ptm_beneflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * SwipeRefreshLayout calls this on a swipe, but only if onCreateView registered the listener.
     */
    @Override
    public void onRefresh() {
        listBenef();
    }

    @Override
    public void getEvent(String event, int position) {
        // Only the "sendmoney" event acts. position indexes benef_array, so it must match the list
        // the adapter was given.
        if (event.equals("sendmoney")) {
            DMTv1MTBenefData detail = benef_array.get(position);
            // The beneficiary fields are written into the fragment's own argument Bundle. The
            // transfer screen then receives them together with the remitter keys already in that
            // Bundle.
            bundle.putString("benef_id", detail.getBenef_id());
            bundle.putString("benef_ac", detail.getBenef_account());
            bundle.putString("benef_ifsc", detail.getBenef_ifsc());
            bundle.putString("benef_name", detail.getBenef_name());
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment fragment = new PtmMTTxnFrag();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
}
