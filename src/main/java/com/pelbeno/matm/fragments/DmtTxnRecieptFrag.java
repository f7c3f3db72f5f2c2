/*
 * Shows a list of transaction receipts passed in as a JSON array string under the "data" argument.
 * onCreateView inflates and binds the layout, then bindData parses each element into a
 * DmtTxnRecipetList. The list goes to a DmtTxnRecipetListAdap in a vertical RecyclerView, and the
 * first drawn rows fade in one after another. An empty array also brings up a message, and any
 * exception from parsing is shown in an error dialog rather than thrown.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.DmtTxnRecipetListAdap;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.DmtTxnRecipetList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DmtTxnRecieptFrag extends Fragment implements TaskEventInteface {

    private View Mroot;
    private Bundle bundle;
    @BindView(R.id.dmtreciept_process_screen)
    LinearLayout dmtreciept_process_screen;
    @BindView(R.id.dmtrecieptswipe_container)
    SwipeRefreshLayout dmtrecieptswipe_container;
    @BindView(R.id.dmtreciept_recycle)
    RecyclerView dmtreciept_recycle;

    /**
     * This list is owned by the fragment and handed to the adapter. It is cleared and refilled on
     * each bindData call.
     */
    private ArrayList<DmtTxnRecipetList> dmtTxnRecipetLists = new ArrayList<>();
    private DmtTxnRecipetListAdap dmtTxnRecipetListAdap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_txnreciept_list, null);
        ButterKnife.bind(this, Mroot);
        // A missing arguments bundle or "data" key makes bindData throw, and the catch below
        // reports it.
        bundle = getArguments();

        try {

            bindData();

        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
        return Mroot;
    }

    private void bindData() throws Exception {
        // Throws JSONException when the text is not a JSON array.
        JSONArray jsonArray = new JSONArray(bundle.getString("data"));
        dmtTxnRecipetLists.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // getString throws when any of these nine keys is absent, so one bad record stops the
            // whole list from being shown. Numeric values are read as their text form.
            dmtTxnRecipetLists.add(new DmtTxnRecipetList(
                    jsonObject.getString("transactionid"),
                    jsonObject.getString("txndate"),
                    jsonObject.getString("txnamount"),
                    jsonObject.getString("txnfee"),
                    jsonObject.getString("info1"),
                    jsonObject.getString("info2"),
                    jsonObject.getString("info4"),
                    jsonObject.getString("info5"),
                    jsonObject.getString("statusname")));
        }

        dmtTxnRecipetListAdap = new DmtTxnRecipetListAdap(dmtTxnRecipetLists, getActivity(), DmtTxnRecieptFrag.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        dmtreciept_recycle.setLayoutManager(layoutManager);
        dmtreciept_recycle.setAdapter(dmtTxnRecipetListAdap);

        // The pre-draw callback runs after layout, when the first visible rows exist as children
        // of the RecyclerView.
        dmtreciept_recycle.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the fade runs on the first draw
                        // only and not on every frame.
                        dmtreciept_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                        for (int i = 0; i < dmtreciept_recycle.getChildCount(); i++) {
                            View v = dmtreciept_recycle.getChildAt(i);
                            v.setAlpha(0.0f);
                            // Each row starts transparent and fades in over 700 ms, delayed 50 ms
                            // per position: row 0 starts at 0 ms and row 3 at 150 ms.
                            v.animate().alpha(1.0f)
                                    .setDuration(700)
                                    .setStartDelay(i * 50)
                                    .start();
                        }
                        // Returning true lets this frame go ahead and draw.
                        return true;
                    }
                });

        // An empty array still leaves an empty list set on the screen, with this dialog on top.
        if (dmtTxnRecipetLists.size() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Data not found!!!");
        }

    }

    @Override
    public void getEvent(String event, int position) {

    }
}
