/*
 * Shows a remitter's saved beneficiaries in a pull-to-refresh list, loaded by
 * DmtEkoAPI.GetAllRecipient with the "remitter_number" from the fragment arguments, and lets the
 * user add, delete or pay one. Each request sets api_key just before the call, and getResponse,
 * the single ApiDataInterface callback, reads api_key to choose how to parse the reply, so only
 * one request should be in flight at a time. Row actions from the adapter come back through
 * getEvent as an event name plus a position in benef_array. Adding or paying replaces this
 * fragment in R.id.container and passes on the same arguments Bundle.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.DMTV1BenefListAdap;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.DmtEkoAPI;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.DMTv1MTBenefData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DMTV1BenefList extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {
    @BindView(R.id.dmtv1_beneflist_recycle)
    RecyclerView dmtv1_beneflist_recycle;
    /**
     * Busy overlay shown while a request runs; every reply, error and exception path in this class
     * sets it back to GONE.
     */
    @BindView(R.id.dmtv1_beneflist_process_screen)
    LinearLayout dmtv1_beneflist_process_screen;
    @BindView(R.id.dmtv1_beneflist_swipe_container)
    SwipeRefreshLayout dmtv1_beneflist_swipe_container;
    @BindView(R.id.dmtv1_beneflist_ac_add_btn)
    RelativeLayout dmtv1_beneflist_ac_add_btn;
    private View rootView;
    private Bundle bundle;
    /**
     * Always this fragment; handed to DmtEkoAPI so replies arrive in getResponse.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * api_key names the request whose reply is awaited ("getList" or "delete") and is also the log
     * tag in getResponse; benefid records the id picked for deletion.
     */
    private String  api_key="",benefid="";
    /**
     * Backs the adapter: positions passed to getEvent index into this list, so it must match what
     * the adapter shows. It is cleared and refilled on each list reply.
     */
    private ArrayList<DMTv1MTBenefData> benef_array = new ArrayList<>();
    /**
     * Rebuilt from benef_array on every list reply rather than notified of changes.
     */
    private DMTV1BenefListAdap benefListAdapter;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dmtv1_beneflist, null);
        // Fills the @BindView fields and wires the add button to addBenef through
        // DMTV1BenefList_ViewBinding; it must run before any bound field is touched below.
        ButterKnife.bind(this, rootView);
        // The same Bundle object as the arguments, so values put into it in getEvent travel to the
        // next fragment.
        bundle=this.getArguments();
        apiDataInterface = DMTV1BenefList.this;
        // Refresh setup and the first load run only when isUserSessionExpire returns true;
        // otherwise the layout is returned with no listener and no request.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            dmtv1_beneflist_swipe_container.setOnRefreshListener(this);
            dmtv1_beneflist_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark), getActivity().getResources().getColor(android.R.color.holo_orange_light),
                    getActivity().getResources().getColor(R.color.colorAccent), getActivity().getResources().getColor(R.color.red));
            // post queues the first load to run after onCreateView has returned, when the view is
            // in place for the spinner to show.
            dmtv1_beneflist_swipe_container.post(new Runnable() {
                @Override
                public void run() {
                    dmtv1_beneflist_swipe_container.setRefreshing(true);
                    try {
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            dmtv1_beneflist_swipe_container.setRefreshing(false);
                            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                        } else {
                            dmtv1_beneflist_process_screen.setVisibility(View.VISIBLE);
                            // Set before the call so getResponse parses the reply as a beneficiary
                            // list.
                            api_key = "getList";
                            DmtEkoAPI.GetAllRecipient(bundle.getString("remitter_number"),apiDataInterface);
                        }
                    } catch (Exception e) {
                        // Any exception thrown while starting the request hides the overlay and
                        // shows the error.
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                }
            });
        }
        return rootView;
    }
    @OnClick(R.id.dmtv1_beneflist_ac_add_btn)
    void addBenef() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment someFragment = new DMTV1AddBenefFrag();
        someFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, someFragment);
        fragmentTransaction.commit();
    }
    /**
     * The same list request as the first load and onRefresh; called after a delete succeeds so the
     * list reflects the removal.
     */
    private void listBenef(){
        try {
            if (!AppUtilities.isNetworkConnected(getActivity()))
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            else {
                dmtv1_beneflist_process_screen.setVisibility(View.VISIBLE);
                api_key = "getList";
                DmtEkoAPI.GetAllRecipient(bundle.getString("remitter_number"),apiDataInterface);
            }
        } catch (Exception e) {
            dmtv1_beneflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }
    @Override
    public void getResponse(String result) {
        Log.e(api_key, result);
        // The swipe spinner is stopped for every reply, whichever request it answers.
        dmtv1_beneflist_swipe_container.setRefreshing(false);
        if (result.contains("Error: ")) {
            dmtv1_beneflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), result);
        } else {
            try {

                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() == 0) {
                    dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                    return;
                }
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if(api_key.equals("getList")){
                    // For a list reply, response_status_id "0" means success with
                    // data.recipient_list; "1" and any other value show the message and empty the
                    // list. toString lets a numeric or string JSON value match.
                    if (jsonObject.get("response_status_id").toString().equals("1")) {
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        benef_array.clear();
                        benefListAdapter = new DMTV1BenefListAdap(benef_array, getActivity(),this);
                        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity(),
                                LinearLayoutManager.VERTICAL,false);
                        dmtv1_beneflist_recycle.setLayoutManager(layoutManager);
                        dmtv1_beneflist_recycle.setAdapter(benefListAdapter);
                    } else if (jsonObject.get("response_status_id").toString().equals("0")) {
                        JSONArray apiArray = jsonObject.getJSONObject("data").getJSONArray("recipient_list");
                        // With no recipients the user is told to add one, and benef_array and the
                        // adapter are emptied.
                        if (apiArray.length() == 0) {
                            dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                            benef_array.clear();
                            benefListAdapter = new DMTV1BenefListAdap(benef_array, getActivity(),this);
                            dmtv1_beneflist_recycle.setLayoutManager(new LinearLayoutManager(getActivity(),
                                    LinearLayoutManager.VERTICAL,false));
                            dmtv1_beneflist_recycle.setAdapter(benefListAdapter);

                            AppUtilities.showMessageDialog(getActivity(), "Kindly add beneficiary first!!!");
                            return;
                        }
                        benef_array.clear();
                        for (int i = 0; i < apiArray.length(); i++) {
                            JSONObject object = apiArray.getJSONObject(i);
                            // Each recipient becomes one DMTv1MTBenefData; for recipient_mobile
                            // and bank, a JSON null reads back as the text "null" and is turned
                            // into an empty string. Two fields are always passed empty. A missing
                            // key throws JSONException, handled below.
                            benef_array.add(new DMTv1MTBenefData(
                                    object.getString("recipient_id"),
                                    object.getString("recipient_name"),
                                    object.getString("recipient_mobile").equals("null")?"":object.getString("recipient_mobile"),
                                    object.getString("account"),
                                    object.getString("bank").equals("null")?"":object.getString("bank"),
                                    object.getString("ifsc"),
                                    "",
                                    "",
                                    object.getString("is_verified")
                            ));
                        }
                        benefListAdapter = new DMTV1BenefListAdap(benef_array, getActivity(),this);
                        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity(),
                                LinearLayoutManager.VERTICAL,false);
                        dmtv1_beneflist_recycle.setLayoutManager(layoutManager);
                        dmtv1_beneflist_recycle.setAdapter(benefListAdapter);
                        // A one-shot pre-draw hook fades in the rows on screen: each child starts
                        // at alpha 0 and rises to 1 over 700 ms, delayed by 50 ms per index, so
                        // child 3 starts after 150 ms. The listener removes itself first so this
                        // runs only on the next frame, and returning true lets that frame draw.
                        dmtv1_beneflist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        dmtv1_beneflist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                        for (int i = 0; i < dmtv1_beneflist_recycle.getChildCount(); i++) {
                                            View v = dmtv1_beneflist_recycle.getChildAt(i);
                                            v.setAlpha(0.0f);
                                            v.animate().alpha(1.0f)
                                                    .setDuration(700)
                                                    .setStartDelay(i * 50)
                                                    .start();
                                        }
                                        return true;
                                    }
                                }
                        );
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                    } else {
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        benef_array.clear();
                        benefListAdapter = new DMTV1BenefListAdap(benef_array, getActivity(),this);
                        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity(),
                                LinearLayoutManager.VERTICAL,false);
                        dmtv1_beneflist_recycle.setLayoutManager(layoutManager);
                        dmtv1_beneflist_recycle.setAdapter(benefListAdapter);
                    }
                }else if (api_key.equals("verify")) {
                    if (jsonObject.get("status").toString().equals("1")) {
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                    } else if (jsonObject.get("status").toString().equals("0")) {
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account Name is  "+jsonObject.getString("RecipientName")+". ");
                        try {
                            if (!AppUtilities.isNetworkConnected(getActivity()))
                                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                            else {
                                dmtv1_beneflist_process_screen.setVisibility(View.VISIBLE);
                                api_key = "getList";
                                DmtEkoAPI.GetAllRecipient(bundle.getString("remitter_number"),apiDataInterface);
                            }
                        } catch (Exception e) {
                            dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(), e);
                        }
                    } else {
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);

                    }
                }else if (api_key.equals("delete")) {
                    // For a delete reply, "0" means success: the message is shown and listBenef
                    // reloads, setting api_key back to "getList". "1" and other values only show
                    // the message and leave the list as it is.
                    if (jsonObject.get("response_status_id").toString().equals("1")) {
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                    } else if (jsonObject.get("response_status_id").toString().equals("0")) {
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);

                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        listBenef();
                    } else {
                        dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());

                    }
                }
            } catch (JSONException displayException) {
                dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), displayException);
            } catch (Exception e) {
                dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                dmtv1_beneflist_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                dmtv1_beneflist_process_screen.setVisibility(View.VISIBLE);
                api_key = "getList";
                DmtEkoAPI.GetAllRecipient(bundle.getString("remitter_number"),apiDataInterface);
            }
        } catch (Exception e) {
            dmtv1_beneflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }
    @Override
    public void getEvent(String event,int position) {
        if (event.equals("sendmoney")){
            DMTv1MTBenefData item = benef_array.get(position);
            // The chosen beneficiary's id, account, IFSC and name go into the shared arguments, so
            // DMTV1MTTxnFrag receives them together with remitter_number.
            bundle.putString("benef_id", item.getBenef_id());
            bundle.putString("benef_ac", item.getBenef_account());
            bundle.putString("benef_ifsc", item.getBenef_ifsc());
            bundle.putString("benef_name", item.getBenef_name());
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment someFragment = new DMTV1MTTxnFrag();
            someFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, someFragment);
            fragmentTransaction.commit();
        }else if(event.equals("delete")){
            try {
                if (!AppUtilities.isNetworkConnected(getActivity()))
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                else {
                    dmtv1_beneflist_process_screen.setVisibility(View.VISIBLE);
                    api_key = "delete";
                    // api_key is set to "delete" first so the reply runs through the delete branch
                    // of getResponse.
                    benefid= benef_array.get(position).getBenef_id();
                    DmtEkoAPI.DeleteRecipient(bundle.getString("remitter_number"),benef_array.get(position).getBenef_id(),apiDataInterface);
                }
            } catch (Exception e) {
                dmtv1_beneflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
