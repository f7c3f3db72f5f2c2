/*
 * Lets the user look up transactions either by a 12-character transaction reference (mode "T") or
 * by a 10-digit mobile number (mode "S"). A radio group picks the mode and also swaps the input's
 * length limit and hint. A button tap or a swipe-to-refresh checks the input and, if the network
 * is up, shows the progress overlay and sends nqType and the text to
 * BBPSAPIMethod.TransactionStatus with this fragment as the callback. getResponse parses the
 * reply, fills bbpsTxnDataarray and shows it in the RecyclerView with a fade-in. When a row's
 * adapter reports an "add" event, getEvent opens BBPSCompRegFrag with that transaction's details.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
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
import com.pelbeno.matm.adapters.BBPSTxnListAdap;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.BBPSAPIMethod;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.BBPSTxnData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBPSTxnEnqFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener,TaskEventInteface {

    @BindView(R.id.bbpstxnenq_process_screen)
    LinearLayout bbpstxnenq_process_screen;
    @BindView(R.id.bbpstxnenq_mode_rgrp)
    RadioGroup bbpstxnenq_mode_rgrp;
    @BindView(R.id.bbpstxnenq_searchref_input)
    EditText bbpstxnenq_searchref_input;
    @BindView(R.id.bbpstxnenq_action_btn)
    Button bbpstxnenq_action_btn;
    @BindView(R.id.bbpstxnenq_swipe_container)
    SwipeRefreshLayout bbpstxnenq_swipe_container;
    @BindView(R.id.bbpstxnenq_recycle)
    RecyclerView bbpstxnenq_recycle;

    private View Mroot;
    private BBPSTxnListAdap bbpsTxnListAdap;
    /**
     * Query mode sent to the server as is. It starts as "T", matching the 12-character filter and
     * hint set in onCreateView, and only the radio listener in bind changes it.
     */
    private String nqType = "T";
    /**
     * Shared by getResponse, which clears and refills it, by the adapter, which is built over this
     * same list, and by getEvent, which reads it at the row position the adapter reports.
     */
    private ArrayList<BBPSTxnData> bbpsTxnDataarray = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_bbpstxnenquiry, null);
        ButterKnife.bind(this, Mroot);

        // The 12-character cap pairs with the under-12 check in bbpstxnList, so a reference passes
        // only when it is exactly 12 characters long.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(12);
        bbpstxnenq_searchref_input.setFilters(FilterArray);
        bbpstxnenq_searchref_input.setHint("Txn Reference Number");

        // A checked-change listener fires only on later changes, so the starting mode comes from
        // the filter and hint set just above.
        bind();
        bbpstxnenq_swipe_container.setOnRefreshListener(this);

        return Mroot;
    }

    @OnClick(R.id.bbpstxnenq_action_btn)
    void bbpstxnList() {

        // onRefresh repeats these checks. An empty field and a too-short field get separate
        // messages; for example, 11 characters in "T" mode gives "not valid". Any other nqType
        // does nothing.
        if (nqType.equals("T")) {
            if (bbpstxnenq_searchref_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Txn Reference Number is mandatory.");
            } else if (bbpstxnenq_searchref_input.getText().toString().length() < 12) {
                AppUtilities.showMessageDialog(getActivity(), "Txn Reference Number is not valid.");
            } else {
                TransactionStatus();
            }
        } else if (nqType.equals("S")) {
            if (bbpstxnenq_searchref_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Mobile Number is mandatory.");
            } else if (bbpstxnenq_searchref_input.getText().toString().length() < 10) {
                AppUtilities.showMessageDialog(getActivity(), "Mobile Number is not valid.");
            } else {
                TransactionStatus();
            }
        }
    }

    private void bind() {
        bbpstxnenq_mode_rgrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each switch replaces the whole filter array, so only the newest length cap
                // applies.
                if (checkedId == R.id.bbpstxnenq_txnref_rbtn) {
                    nqType = "T";
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(12);
                    bbpstxnenq_searchref_input.setFilters(FilterArray);
                    bbpstxnenq_searchref_input.setHint("Txn Reference Number");
                } else if (checkedId == R.id.bbpstxnenq_mob_rbtn) {
                    nqType = "S";
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(10);
                    bbpstxnenq_searchref_input.setFilters(FilterArray);
                    bbpstxnenq_searchref_input.setHint("Mobile Number");
                }
            }
        });
    }

    @Override
    public void getResponse(String response) {
        Log.e("response", response);
        // Replies containing "Error: " are shown verbatim and are never parsed as JSON.
        if (response.contains("Error: ")) {
            bbpstxnenq_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonResponse = new JSONArray(response);
                if (jsonResponse.length() != 0) {
                    JSONObject serverMessage = jsonResponse.getJSONObject(0);
                    // Only Status "S" goes on to read Data; any other status shows the server's
                    // Description.
                    if (serverMessage.getString("Status").equals("S")) {
                        JSONObject jsonData = serverMessage.getJSONObject("Data");
                        // Keeps only the text before the {"TxnStatusComplainResp": marker. If the
                        // marker is missing, indexOf returns -1, substring throws, and the outer
                        // catch shows an error dialog.
                        String meesagestring = jsonData.getString("responseMsg").substring(0,jsonData.getString("responseMsg").indexOf("{\"TxnStatusComplainResp\":"));
                        Log.e("responseMsg",meesagestring);
                        // Pipes become ampersands so one split handles both separators. For
                        // example, "a|Y&b|msg" becomes ["a","Y","b","msg"], which puts the flag at
                        // index 1 and the message at index 3.
                        meesagestring = meesagestring.replace("|","&");
                        String[] seperateddata = meesagestring.split("&");
                        // "Y" at index 1 lets the list be read; otherwise index 3 is shown. A
                        // header with too few fields throws ArrayIndexOutOfBoundsException, which
                        // the outer catch reports.
                        if(seperateddata[1].equals("Y")){
                            bbpsTxnDataarray.clear();
                            // The list is cleared before parsing. A failure here shows "Data not
                            // found!" and then still builds the adapter over an empty or partly
                            // filled list.
                            try{
                                // Cut the transaction list array out of the raw responseMsg text
                                String datasubstring = jsonData.getString("responseMsg").substring(jsonData.getString("responseMsg").indexOf("[{\"txnReferenceId\""),jsonData.getString("responseMsg").indexOf("},\"customerDetails\":"));
                                // The slice runs from the first [{"txnReferenceId" to just before
                                // },"customerDetails": and is parsed as a bare array. Each element
                                // must carry all six keys read below, or getString throws into the
                                // catch.
                                JSONArray ldataarray = new JSONArray(datasubstring);
                                Log.e("ldataarray",datasubstring);
                                for(int i= 0;i<ldataarray.length();i++){
                                    JSONObject oldData = ldataarray.getJSONObject(i);
                                    BBPSTxnData bbpsTxnData = new BBPSTxnData(oldData.getString("txnReferenceId"),oldData.getString("amount"),oldData.getString("txnDate"),oldData.getString("agentId"),oldData.getString("billerId"),oldData.getString("txnStatus"));
                                    bbpsTxnDataarray.add(bbpsTxnData);
                                }

                            }catch (Exception e){
                                AppUtilities.showMessageDialog(getActivity(), "Data not found!");
                            }
                            // A new adapter and layout manager are set on every successful reply.
                            // This fragment is passed as the event target that later receives
                            // getEvent calls.
                            bbpsTxnListAdap = new BBPSTxnListAdap(bbpsTxnDataarray, getActivity(), this);
                            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            bbpstxnenq_recycle.setLayoutManager(llm);
                            bbpstxnenq_recycle.setAdapter(bbpsTxnListAdap);
                            bbpstxnenq_process_screen.setVisibility(View.GONE);

                            // The listener removes itself on its first pre-draw, so the fade plays
                            // once per load. Each visible child starts at alpha 0 and fades in
                            // over 700 ms, delayed 50 ms per position, so the fourth child (i = 3)
                            // starts at 150 ms. Returning true lets that frame draw.
                            bbpstxnenq_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                                @Override
                                public boolean onPreDraw() {
                                    bbpstxnenq_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    for(int i = 0; i < bbpstxnenq_recycle.getChildCount(); i++){
                                        View v = bbpstxnenq_recycle.getChildAt(i);
                                        v.setAlpha(0.0f);
                                        v.animate().alpha(1.0f)
                                                .setDuration(700)
                                                .setStartDelay(i * 50)
                                                .start();
                                    }

                                    return true;
                                }
                            });
                        }else{
                            bbpstxnenq_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),seperateddata[3]);
                        }
                    } else {
                        bbpstxnenq_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), serverMessage.getString("Description"));
                    }
                } else {
                    bbpstxnenq_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data not found!");
                }
            } catch (JSONException e) {
                bbpstxnenq_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                bbpstxnenq_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }

    }

    /**
     * Callers check the input first. With no network this only shows a dialog; otherwise the
     * overlay stays visible until getResponse hides it, and an exception while sending hides it
     * here.
     */
    private void TransactionStatus() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                bbpstxnenq_process_screen.setVisibility(View.VISIBLE);
                BBPSAPIMethod.TransactionStatus(nqType, bbpstxnenq_searchref_input.getText().toString(), this);
            }
        } catch (Exception e) {
            bbpstxnenq_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is dismissed at once because progress is shown through the process
        // overlay instead; the same checks as bbpstxnList follow.
        bbpstxnenq_swipe_container.setRefreshing(false);

        if (nqType.equals("T")) {
            if (bbpstxnenq_searchref_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Txn Reference Number is mandatory.");
            } else if (bbpstxnenq_searchref_input.getText().toString().length() < 12) {
                AppUtilities.showMessageDialog(getActivity(), "Txn Reference Number is not valid.");
            } else {
                TransactionStatus();
            }
        } else if (nqType.equals("S")) {
            if (bbpstxnenq_searchref_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Mobile Number is mandatory.");
            } else if (bbpstxnenq_searchref_input.getText().toString().length() < 10) {
                AppUtilities.showMessageDialog(getActivity(), "Mobile Number is not valid.");
            } else {
                TransactionStatus();
            }
        }
    }

    /**
     * The adapter calls this, and only "add" is handled. pos indexes bbpsTxnDataarray, the list
     * the adapter shows. The replace is added to the back stack under BBPSFrag's class name, so
     * Back pops it and returns here.
     */
    @Override
    public void getEvent(String value, int pos) {

        if (value.equals("add")) {

            BBPSCompRegFrag fragment = new BBPSCompRegFrag();
            Bundle bundle = new Bundle();

            BBPSTxnData bbpsTxnData = bbpsTxnDataarray.get(pos);
            bundle.putString("billerid",bbpsTxnData.getBillerId());
            bundle.putString("txndate",bbpsTxnData.getTxnDate());
            bundle.putString("txnamt",bbpsTxnData.getAmount());
            bundle.putString("txnref",bbpsTxnData.getTxnReferenceId());
            bundle.putString("txnref",bbpsTxnData.getTxnReferenceId());

            fragment.setArguments(bundle);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment).addToBackStack(BBPSFrag.class.getName());
            ft.commit();

        }
    }
}
