/*
 * Shows a list of transaction receipts that arrive as a JSON array string under the "data"
 * argument. onCreateView inflates and binds the views, then bindData turns each JSON object into a
 * DmtTxnRecipetList, gives the list to an adapter in a vertical RecyclerView, and fades the rows
 * in on the first draw. Any failure while parsing or binding is caught in onCreateView and shown
 * as an error dialog. An empty array shows a "Data not found!!!" message instead.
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
import com.pelbeno.matm.adapters.DMTV1TxnRecieptListAdap;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.DmtTxnRecipetList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DmtV1TxnRecieptFrag extends Fragment implements TaskEventInteface {


    @BindView(R.id.dmtv1_reciept_recycle)
    RecyclerView dmtv1_reciept_recycle;
    @BindView(R.id.dmtv1_reciept_process_screen)
    LinearLayout dmtv1_reciept_process_screen;
    @BindView(R.id.dmtv1_recieptswipe_container)
    SwipeRefreshLayout dmtv1_recieptswipe_container;

    private Bundle bundle;
    private View Mroot;
    private DMTV1TxnRecieptListAdap dmtTxnRecipetListAdap;
    private ArrayList<DmtTxnRecipetList> dmtTxnRecipetLists = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_dmtv1_recieptlist, null);
        ButterKnife.bind(this, Mroot);
        bundle = getArguments();

        // Any exception from bindData, including a missing JSON key, ends up here as an error
        // dialog, and the inflated view is still returned.
        try {
            bindData();
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
        return Mroot;
    }

    private void bindData() throws Exception {
        JSONArray jsonArray = new JSONArray(bundle.getString("data"));

        // The list is a field that outlives the view, so clearing it first keeps entries from an
        // earlier bindData call from being listed twice.
        dmtTxnRecipetLists.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObj = jsonArray.getJSONObject(i);
            // Each key is read with getString, so one object missing any of these nine keys throws
            // JSONException and no list is shown at all.
            dmtTxnRecipetLists.add(new DmtTxnRecipetList(jObj.getString("transactionid"), jObj.getString("txndate"), jObj.getString("txnamount"), jObj.getString("txnfee"), jObj.getString("info3"), jObj.getString("info2"), jObj.getString("info4"), jObj.getString("info5"), jObj.getString("statusname")));
        }

        // The fragment passes itself as the TaskEventInteface callback, and its getEvent does
        // nothing with the events it receives.
        dmtTxnRecipetListAdap = new DMTV1TxnRecieptListAdap(dmtTxnRecipetLists, getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        dmtv1_reciept_recycle.setLayoutManager(layoutManager);
        dmtv1_reciept_recycle.setAdapter(dmtTxnRecipetListAdap);
        dmtv1_reciept_recycle.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first means the fade runs on the first draw only,
                        // and returning true lets that draw go ahead.
                        dmtv1_reciept_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                        for (int i = 0; i < dmtv1_reciept_recycle.getChildCount(); i++) {
                            View v = dmtv1_reciept_recycle.getChildAt(i);
                            v.setAlpha(0.0f);
                            // Each row starts 50 ms after the one above it: row 0 at 0 ms and row
                            // 3 at 150 ms, so with a 700 ms fade row 3 is fully shown at 850 ms.
                            // Only rows already laid out are faded, and rows scrolled in later
                            // appear at once.
                            v.animate().alpha(1.0f)
                                    .setDuration(700)
                                    .setStartDelay(50 * i)
                                    .start();
                        }
                        return true;
                    }
                }
        );

        // The adapter and the fade listener are set even for an empty list, so this message
        // appears over an empty RecyclerView.
        if (dmtTxnRecipetLists.size() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Data not found!!!");
        }

    }

    @Override
    public void getEvent(String str, int pos) {

    }
}
