/*
 * Shows a transaction receipt built from the fragment's arguments: a status line, description,
 * transaction id, RRN, bank name and balance, followed by a mini-statement list. onCreateView does
 * all the work in one pass. It inflates the layout and lets ButterKnife fill the @BindView fields
 * through the matching _ViewBinding class. It then copies the argument strings into the text views
 * and parses the "miniStatementStructureModel" JSON array into AepsICICIMSData rows for a vertical
 * RecyclerView. The rows fade in once, on the first draw. If the JSON fails to parse, an error
 * dialog is shown instead of the list.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.AEPSICICIMSAdap;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.AepsICICIMSData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AepsICICICRecieptFrag extends Fragment {

    @BindView(R.id.aepsicicirecieptswipe_container)
    SwipeRefreshLayout aepsicicirecieptswipe_container;
    @BindView(R.id.aepsicicireciept_recycle)
    RecyclerView aepsicicireciept_recycle;


    @BindView(R.id.aepsicicireceipt_status_value)
    TextView aepsicicireceipt_status_value;

    @BindView(R.id.aepsicicireceipt_txndescr_value)
    TextView aepsicicireceipt_txndescr_value;

    @BindView(R.id.aepsicicireceipt_txnid_value)
    TextView aepsicicireceipt_txnid_value;

    @BindView(R.id.aepsicicireceipt_rrn_value)
    TextView aepsicicireceipt_rrn_value;

    @BindView(R.id.aepsicicireceipt_bankname_value)
    TextView aepsicicireceipt_bankname_value;

    @BindView(R.id.aepsicicireceipt_acbal_value)
    TextView aepsicicireceipt_acbal_value;


    private Bundle bundle;
    private View Mroot;
    private AEPSICICIMSAdap AEPSICICIMSAdap;
    /**
     * This list is cleared before each parse, so recreating the view does not append duplicate
     * rows to those kept from an earlier view.
     */
    private ArrayList<AepsICICIMSData> aepsTxnRecipetLists = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.aepsicici_txnreciept_list, null);
        // Binding must follow inflation because each @BindView id is looked up inside Mroot.
        ButterKnife.bind(this, Mroot);

        // Precondition: the fragment is created with arguments that contain "Status". A missing
        // bundle or key makes the equals call below throw NullPointerException.
        bundle = getArguments();


        // Only the exact lowercase string "successful" turns the status green. Any other value,
        // such as "Successful" or "failed", keeps the layout's default colour.
        if (bundle.getString("Status").equals("successful")){
            aepsicicireceipt_status_value.setTextColor(getActivity().getResources().getColor(R.color.green));
        }

        aepsicicireceipt_status_value.setText(bundle.getString("Status"));
        aepsicicireceipt_txndescr_value.setText(bundle.getString("descr"));
        aepsicicireceipt_txnid_value.setText(bundle.getString("txnid"));
        aepsicicireceipt_rrn_value.setText(bundle.getString("rrnumber"));
        aepsicicireceipt_bankname_value.setText(bundle.getString("bank"));
        aepsicicireceipt_acbal_value.setText(bundle.getString("accbalance"));


        try {
            // Each array element must have string keys date, txnType, amount and narration, and
            // each element becomes one row. A missing key or malformed text throws JSONException
            // and jumps to the catch block.
            JSONArray array = new JSONArray(bundle.getString("miniStatementStructureModel"));
            aepsTxnRecipetLists.clear();

            for (int i=0;i<array.length();i++){
                JSONObject jsonObject = array.getJSONObject(i);

                aepsTxnRecipetLists.add(new AepsICICIMSData(
                        jsonObject.getString("date"),
                        jsonObject.getString("txnType"),
                        jsonObject.getString("amount"),
                        jsonObject.getString("narration")
                ));
            }


            // The adapter is created only after the whole list has been parsed.
            AEPSICICIMSAdap = new AEPSICICIMSAdap(aepsTxnRecipetLists,getActivity());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            aepsicicireciept_recycle.setLayoutManager(layoutManager);
            aepsicicireciept_recycle.setAdapter(AEPSICICIMSAdap);


            //Animation
            aepsicicireciept_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    aepsicicireciept_recycle.getViewTreeObserver().removeOnPreDrawListener(this); // fade the rows in only once
                    // Only the children that exist at the first pre-draw, which are the rows laid
                    // out on screen, are faded. Rows that scroll in later appear at full opacity.
                    for (int i = 0; i < aepsicicireciept_recycle.getChildCount(); i++) {
                        View view = aepsicicireciept_recycle.getChildAt(i);
                        view.setAlpha(0.0f);
                        view
                                .animate()
                                .alpha(1.0f)
                                .setDuration(700)
                                .setStartDelay(i * 50)
                                .start();
                    }
                    // Returning true lets this frame draw, with the rows starting from alpha 0.
                    return true;
                }
            });
        }catch (JSONException e){
            // By this point the header fields are already filled, but the RecyclerView never gets
            // an adapter. Rows parsed before the failure stay in the list and are not shown.
            AppUtilities.showErrorDialog(getActivity(),e);
        }

        return Mroot;
    }


}
