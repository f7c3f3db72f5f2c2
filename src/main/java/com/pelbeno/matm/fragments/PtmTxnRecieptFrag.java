/*
 * Shows a list of transaction receipts passed in through the fragment's arguments as a JSON array
 * string under "data", and fades the rows in when the list is first drawn. onCreateView binds the
 * views, reads the arguments and calls bindData. bindData turns each array element into a
 * DmtTxnRecipetList, attaches an adapter with a vertical layout manager, and registers a one-shot
 * pre-draw listener for the animation. Any exception while building the list is shown as an error
 * dialog, and the view is still returned.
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

public class PtmTxnRecieptFrag extends Fragment implements TaskEventInteface {

    @BindView(R.id.ptm_reciept_process_screen)
    LinearLayout ptm_reciept_process_screen;
    @BindView(R.id.ptm_recieptswipe_container)
    SwipeRefreshLayout ptm_recieptswipe_container;
    @BindView(R.id.ptm_reciept_recycle)
    RecyclerView ptm_reciept_recycle;
    private Bundle bundle;
    private ArrayList<DmtTxnRecipetList> dmtTxnRecipetLists = new ArrayList<>();
    private DMTV1TxnRecieptListAdap dmtTxnRecipetListAdap;
    private View Mroot;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_ptm_recieptlist, null);
        ButterKnife.bind(this, Mroot);
        // bindData depends on this being set, because it reads the "data" string from the bundle.
        bundle = getArguments();
        try {
            bindData();

        } catch (Exception e) {
            // If parsing fails partway, no adapter is attached and the list area stays empty apart
            // from the error dialog.
            AppUtilities.showErrorDialog(getActivity(),e);
        }
        return Mroot;
    }

    @Override
    public void getEvent(String data, int flag) {

    }

    private void bindData() throws Exception {

            JSONArray jsonArray = new JSONArray(bundle.getString("data"));
            // The list is a field that outlives the view, so clearing it stops a recreated view
            // from showing each receipt twice.
            dmtTxnRecipetLists.clear();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject object=jsonArray.getJSONObject(i);
                // Each object must have all nine keys read here, because getString throws on a
                // missing key and that stops the whole list from being built.
                dmtTxnRecipetLists.add(new DmtTxnRecipetList(object.getString("transactionid"),object.getString("txndate"),object.getString("txnamount"),
                        object.getString("txnfee"),object.getString("info1"),object.getString("info2")
                        ,object.getString("info4"),object.getString("info5"),object.getString("statusname")));
            }
            // This fragment is passed as the adapter's event target through TaskEventInteface.
            dmtTxnRecipetListAdap = new DMTV1TxnRecieptListAdap(dmtTxnRecipetLists, getActivity(), this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            ptm_reciept_recycle.setLayoutManager(layoutManager);
            ptm_reciept_recycle.setAdapter(dmtTxnRecipetListAdap);

            ptm_reciept_recycle.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself on first use, so the fade runs once,
                            // when rows first appear, and not on every redraw.
                            ptm_reciept_recycle.getViewTreeObserver().removeOnPreDrawListener(
                                    this);

                            // Only the rows currently laid out are animated. Each row starts
                            // transparent and fades in over 700 ms, delayed by 50 ms per position,
                            // so the third row (i = 2) starts after 100 ms.
                            for (int i = 0; i < ptm_reciept_recycle.getChildCount(); i++) {
                                View v = ptm_reciept_recycle.getChildAt(i);
                                v.setAlpha(0.0f);
                                v.animate().alpha(1.0f)
                                        .setDuration(700)
                                        .setStartDelay(i * 50)
                                        .start();
                            }

                            // Returning true lets the current frame draw, with the rows starting
                            // at zero alpha.
                            return true;
                        }
                    });
            // An empty array still attaches an empty adapter, and then shows "Data not found!!!".
            if (dmtTxnRecipetLists.size()==0){
                AppUtilities.showMessageDialog(getActivity(),"Data not found!!!");
            }

    }
}
