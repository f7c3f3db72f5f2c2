/*
 * Shows the beneficiaries of the remitter whose number arrives in the fragment arguments under
 * "remitter_number", loading them through MoneyTransferAPIMethod.SerachSender and listing them in
 * a RecyclerView. Every request first sets api_key, and getResponse, the single ApiDataInterface
 * callback, uses that field to decide whether a reply is a list or a delete result. The adapter
 * reports row actions back through getEvent: "sendmoney" copies the chosen beneficiary into the
 * arguments bundle and opens MTTxnFrag, while "delete" calls benefDelete and, unless the reply
 * status is "F", reloads the list. The same bundle object is handed on to AddBenefFrag and
 * MTTxnFrag.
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
import com.pelbeno.matm.adapters.BenefListAdapter;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.MTBenefData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BenefListFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {

    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields from it and it is
     * returned to the framework.
     */
    private View Mroot;
    private BenefListAdapter benefListAdapter;
    /**
     * getResponse branches only on api_key ("getList" or "delete"), so it must be set before each
     * API call and still hold that value when the reply arrives.
     */
    private String api_key = "", benefid="";
    /**
     * Backing list for the adapter. getEvent indexes it with the position the adapter passes, so
     * it must keep the order in which the rows are shown.
     */
    private ArrayList<MTBenefData> benef_array = new ArrayList<>();
    /**
     * Points at this fragment; passed to the API methods so their results come back to
     * getResponse.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * Arguments from getArguments, read for "remitter_number" on every request and extended with
     * the selected beneficiary in getEvent. If it is null, the request paths throw inside their
     * try and show an error dialog.
     */
    private Bundle bundle;

    /**
     * Progress overlay shown while a request is pending and hidden again once the reply is handled
     * or the request fails.
     */
    @BindView(R.id.beneflist_process_screen)
    LinearLayout beneflist_process_screen;
    @BindView(R.id.beneflist_swipe_container)
    SwipeRefreshLayout beneflist_swipe_container;
    @BindView(R.id.beneflist_ac_add_btn)
    RelativeLayout beneflist_ac_add_btn;
    @BindView(R.id.beneflist_recycle)
    RecyclerView beneflist_recycle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_beneflist, null);
        // Binding must happen before any @BindView field is used below.
        ButterKnife.bind(this, Mroot);
        bundle=getArguments();
        apiDataInterface = BenefListFrag.this;

        // The list is loaded only when isUserSessionExpire returns true. Otherwise the view is
        // returned with no refresh listener and no initial request.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            beneflist_swipe_container.setOnRefreshListener(BenefListFrag.this);
            beneflist_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark),
                    getActivity().getResources().getColor(android.R.color.holo_orange_light),
                    getActivity().getResources().getColor(R.color.colorAccent),
                    getActivity().getResources().getColor(R.color.red));

            // Posting defers the first load until the swipe container is attached, so
            // setRefreshing(true) shows the spinner. The load itself repeats the steps in
            // onRefresh.
            beneflist_swipe_container.post(new Runnable() {
                @Override
                public void run() {
                    beneflist_swipe_container.setRefreshing(true);
                    try{
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            beneflist_swipe_container.setRefreshing(false);
                            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                        } else {
                            beneflist_process_screen.setVisibility(View.VISIBLE);
                            api_key = "getList";
                            MoneyTransferAPIMethod.SerachSender(bundle.getString("remitter_number"), apiDataInterface);
                        }
                    }catch (Exception e){
                        // Any failure, including a missing bundle, stops the spinner and hides the
                        // overlay so the screen is not left busy.
                        beneflist_swipe_container.setRefreshing(false);
                        beneflist_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(),e);
                    }
                }
            });
        }
        return Mroot;
    }

    /**
     * Replaces this fragment in R.id.container with AddBenefFrag, giving it the same bundle. The
     * transaction is not added to the back stack.
     */
    @OnClick(R.id.beneflist_ac_add_btn)
    void addBenef(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new AddBenefFrag();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Reload used after a successful delete. Unlike onRefresh it does not touch the swipe spinner,
     * because getResponse has already stopped it.
     */
    private void listBenef(){
        try{
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                beneflist_process_screen.setVisibility(View.VISIBLE);
                api_key = "getList";
                MoneyTransferAPIMethod.SerachSender(bundle.getString("remitter_number"), apiDataInterface);
            }
        }catch (Exception e){
            beneflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(),e);
        }
    }

    @Override
    public void getResponse(String response) {
        Log.e(api_key, response);
        beneflist_swipe_container.setRefreshing(false);
        // Replies containing "Error: " are shown verbatim as a message, without any JSON parsing.
        if (response.contains("Error: ")) {
            beneflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                // A reply is read as a JSON array whose first object holds Status, Description,
                // ErrorCode and Data. Later elements are ignored, and an empty array only hides
                // the overlay.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject mainobject = jsonArray.getJSONObject(0);
                    if (api_key.equals("getList")) {
                        // A Status of "F" shows Description and leaves the current list unchanged.
                        if (mainobject.get("Status").toString().equals("F")) {
                            beneflist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), mainobject.get("Description").toString());
                        } else {
                            JSONObject data = mainobject.getJSONObject("Data");
                            // Only ErrorCode "00" counts as success; any other code shows
                            // Description. Data is read before the code is checked, so a reply
                            // with no Data object throws JSONException even when the code is not
                            // "00".
                            if (mainobject.getString("ErrorCode").equals("00")) {
                                JSONArray tempObj = data.getJSONObject("data").getJSONArray("recipientList");
                                // An empty recipientList shows a prompt and then replaces this
                                // screen with AddBenefFrag, passing the same bundle.
                                if(tempObj.length()==0){
                                    beneflist_process_screen.setVisibility(View.GONE);
                                    AppUtilities.showMessageDialog(getActivity(), "Kindly add beneficiary first!!!");
                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    Fragment fragment = new AddBenefFrag();
                                    fragment.setArguments(bundle);
                                    fragmentTransaction.replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                }else{
                                    // The list is cleared before it is refilled, so repeated
                                    // refreshes do not duplicate rows.
                                    benef_array.clear();
                                    for (int i = 0; i < tempObj.length(); i++) {
                                        JSONObject j = tempObj.getJSONObject(i);
                                        // mobileNo and bankName are compared with the text "null",
                                        // which getString yields for a JSON null, and become empty
                                        // strings. udf1 and udf2 pass through unchanged, and the
                                        // last two arguments are always empty. Any missing key
                                        // throws JSONException and aborts the whole list.
                                        MTBenefData itemBeneficiary = new MTBenefData(j.getString("recipientId"),
                                                j.getString("recipientName"),
                                                j.getString("mobileNo").equals("null")?"":j.getString("mobileNo"),
                                                j.getString("udf1"),
                                                j.getString("bankName").equals("null")?"":j.getString("bankName"),
                                                j.getString("udf2"),
                                                "",
                                                "");
                                        benef_array.add(itemBeneficiary);
                                    }
                                    // A new adapter and layout manager are created on every load,
                                    // both over the same benef_array instance.
                                    benefListAdapter = new BenefListAdapter(benef_array, getActivity(), this);
                                    LinearLayoutManager layoutmanager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
                                    beneflist_recycle.setLayoutManager(layoutmanager);
                                    beneflist_recycle.setAdapter(benefListAdapter);
                                    // This fade-in runs once: the listener removes itself on the
                                    // first pre-draw, then fades each visible child in over 700
                                    // ms, delayed by 50 ms per position. For example, the fourth
                                    // row (i = 3) starts after 150 ms. Returning true lets that
                                    // frame draw.
                                    beneflist_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            beneflist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0; i < beneflist_recycle.getChildCount(); i++) {
                                                View v = beneflist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                v.animate().alpha(1.0f).setDuration(700).setStartDelay(i * 50).start();
                                            }
                                            return true;
                                        }
                                    });
                                    beneflist_process_screen.setVisibility(View.GONE);
                                }
                            } else {
                                beneflist_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), mainobject.getString("Description"));
                            }
                        }
                    }else if(api_key.equals("delete")){
                        if (mainobject.get("Status").toString().equals("F")) {
                            beneflist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), mainobject.get("Description").toString());
                        } else {
                            beneflist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), mainobject.get("Description").toString());
                            listBenef();
                        }
                    }
                } else {
                    beneflist_process_screen.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                beneflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),e);
            } catch (Exception e) {
                beneflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),e);
            }
        }
    }

    /**
     * Swipe-to-refresh handler. The spinner keeps running until getResponse stops it; this method
     * stops it only when there is no network or the request throws.
     */
    @Override
    public void onRefresh() {
        try{
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                beneflist_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                beneflist_process_screen.setVisibility(View.VISIBLE);
                api_key = "getList";
                MoneyTransferAPIMethod.SerachSender(bundle.getString("remitter_number"), apiDataInterface);
            }
        }catch (Exception e){
            beneflist_swipe_container.setRefreshing(false);
            beneflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(),e);
        }
    }

    @Override
    public void getEvent(String event, int index) {
        // Row actions arrive with the row's position in benef_array.
        if(event.equals("sendmoney")){
            MTBenefData model = benef_array.get(index);

            // These keys are written into the shared arguments bundle itself, so any fragment
            // later given this bundle also sees them.
            bundle.putString("benef_id", model.getBenef_id());
            bundle.putString("benef_ac", model.getBenef_account());
            bundle.putString("benef_ifsc",model.getBenef_ifsc());
            bundle.putString("benef_name", model.getBenef_name());

            // MTTxnFrag receives the remitter number together with the chosen beneficiary's id,
            // account, IFSC and name.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment fragment = new MTTxnFrag();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();

        }else if(event.equals("delete")){
            try{
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    beneflist_process_screen.setVisibility(View.VISIBLE);
                    // api_key is set before the call so that getResponse takes the delete branch.
                    api_key = "delete";
                    benefid=benef_array.get(index).getBenef_id();
                    MoneyTransferAPIMethod.benefDelete(benef_array.get(index).getBenef_id(), bundle.getString("remitter_number"), apiDataInterface);
                }
            }catch (Exception e){
                beneflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),e);
            }
        }
    }
}
