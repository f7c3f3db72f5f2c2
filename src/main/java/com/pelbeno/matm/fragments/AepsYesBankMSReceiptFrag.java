/*
 * Renders a mini-statement receipt from the fragment's arguments. Status, description, transaction
 * id, RRN, bank and balance go straight into text views. A JSON array string becomes rows in a
 * vertical RecyclerView, and those rows fade in one after another on the first draw. The status
 * text turns green only when it equals "Success". When the statement string is missing, is the
 * literal "null", is empty or is malformed, a dialog reports it in place of a filled list.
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

public class AepsYesBankMSReceiptFrag extends Fragment {
    private View Mroot;
    private Bundle bundle;
    /**
     * Row models built from the statement JSON. The list is cleared before each parse and handed
     * to the adapter, so the adapter shows exactly these rows.
     */
    private ArrayList<AepsICICIMSData> aepsTxnRecipetLists = new ArrayList<>();
    @BindView(R.id.aepsyesreceipt_status_value)
    TextView aepsicicireceipt_status_value;
    @BindView(R.id.aepsyesreceipt_txndescr_value)
    TextView aepsicicireceipt_txndescr_value;
    @BindView(R.id.aepsyesreceipt_txnid_value)
    TextView aepsicicireceipt_txnid_value;
    @BindView(R.id.aepsyesreceipt_rrn_value)
    TextView aepsicicireceipt_rrn_value;
    @BindView(R.id.aepsyesreceipt_bankname_value)
    TextView aepsicicireceipt_bankname_value;
    @BindView(R.id.aepsyesreceipt_acbal_value)
    TextView aepsicicireceipt_acbal_value;
    @BindView(R.id.aepsyesreciept_recycle)
    RecyclerView aepsicicireciept_recycle;
    private AEPSICICIMSAdap AEPSICICIMSAdap;
    @BindView(R.id.aepsyesrecieptswipe_container)
    SwipeRefreshLayout aepsicicirecieptswipe_container;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run right after inflation, because every @BindView field stays
        // null until then and all the setText calls below depend on it.
        Mroot = inflater.inflate(R.layout.fragment_aepsyesbankmsreceipt, null);
        ButterKnife.bind(this, Mroot);
        bundle = this.getArguments();
        // Only the exact string "Success" gets the green color. Any other status keeps the
        // layout's default color but still shows its text.
        if (bundle.getString("Status").equals("Success")) {
            aepsicicireceipt_status_value.setTextColor(getActivity().getResources().getColor(R.color.green));
            aepsicicireceipt_status_value.setText(bundle.getString("Status"));
        } else {
            aepsicicireceipt_status_value.setText(bundle.getString("Status"));
        }
        aepsicicireceipt_txndescr_value.setText(bundle.getString("descr"));
        aepsicicireceipt_txnid_value.setText(bundle.getString("txnid"));
        aepsicicireceipt_rrn_value.setText(bundle.getString("rrnumber"));
        aepsicicireceipt_bankname_value.setText(bundle.getString("bank"));
        aepsicicireceipt_acbal_value.setText(bundle.getString("accbalance"));
        // A missing key and the literal text "null" both count as no statement and lead to the
        // "not available" dialog.
        if (bundle.getString("miniStatementStructureModel") != null && !bundle.getString("miniStatementStructureModel").equals("null")) {
            try {

                JSONArray jsonArray = new JSONArray(bundle.getString("miniStatementStructureModel"));
                aepsTxnRecipetLists.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject statementobj = jsonArray.getJSONObject(i);
                    // The "ismsconverted" flag picks the row shape for each element. With "Y", an
                    // element holding date, txntype, amount and descr maps to four fields.
                    // Otherwise only its MiniStatement_Data text is kept, in the fourth slot, with
                    // empty date, type and amount.
                    if (bundle.getString("ismsconverted").equals("Y")) {
                        aepsTxnRecipetLists.add(new AepsICICIMSData(statementobj.getString("date"), statementobj.getString("txntype"), statementobj.getString("amount"), statementobj.getString("descr")));
                    } else {
                        aepsTxnRecipetLists.add(new AepsICICIMSData("", "", "",statementobj.getString("MiniStatement_Data")));
                    }
                }
                AEPSICICIMSAdap = new AEPSICICIMSAdap(aepsTxnRecipetLists, getActivity());
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                aepsicicireciept_recycle.setLayoutManager(mLayoutManager);
                aepsicicireciept_recycle.setAdapter(AEPSICICIMSAdap);
                // The listener fires just before the next frame, when the visible children exist,
                // so the entrance animation can act on them.
                aepsicicireciept_recycle.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // Removed at once so the fade runs a single time; otherwise each
                                // later redraw would reset the rows to transparent.
                                aepsicicireciept_recycle.getViewTreeObserver().removeOnPreDrawListener(this);

                                for (int i = 0; i < aepsicicireciept_recycle.getChildCount(); i++) {
                                    View v = aepsicicireciept_recycle.getChildAt(i);
                                    v.setAlpha(0.0f);
                                    // Staggered fade: child i starts after i*50 ms and lasts 700
                                    // ms. For example, the third row (i=2) begins at 100 ms and is
                                    // fully opaque at 800 ms.
                                    v.animate().alpha(1.0f)
                                            .setDuration(700)
                                            .setStartDelay(i * 50)
                                            .start();
                                }
                                // Returning true lets the pending frame draw.
                                return true;
                            }
                        });
                // A present but empty array such as "[]" still reaches here, so the user sees an
                // empty list plus this notice.
                if (aepsTxnRecipetLists.size() == 0) {
                    AppUtilities.showMessageDialog(getActivity(), "Mini Statement data not found.");
                }
            } catch (JSONException e) {
                // Reached for malformed text or for a missing key in any element. The adapter is
                // not attached in that case because its setup comes after the loop.
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        } else {
            // Taken when the statement key is absent or holds "null"; the header fields above are
            // still filled.
            AppUtilities.showMessageDialog(getActivity(), "Mini Statement data is not available.");
        }
        return Mroot;
    }
}
