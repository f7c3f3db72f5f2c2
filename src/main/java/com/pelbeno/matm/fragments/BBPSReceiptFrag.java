/*
 * Fills a receipt screen from the fragment arguments and from the logged-in user's code and name
 * in AppGlobal.userData. No data is fetched, and all text is set once while the view is created.
 * The done button removes this fragment and pops the back stack, inclusive, to the latest entry
 * named after BBPSFrag.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;

// Receipt of a BBPS bill payment, from the arguments BBPSPayentFrag passes.
public class BBPSReceiptFrag extends Fragment {

    private View Mroot;
    /**
     * Read once in onCreateView and used only by bindViews.
     */
    private Bundle bundle;

    @BindView(R.id.bbpsreceipt_status_value)
    TextView bbpsreceipt_status_value;
    @BindView(R.id.bbpsreceipt_csp_value)
    TextView bbpsreceipt_csp_value;
    @BindView(R.id.bbpsreceipt_ctg_value)
    TextView bbpsreceipt_ctg_value;
    @BindView(R.id.bbpsreceipt_billername_value)
    TextView bbpsreceipt_billername_value;
    @BindView(R.id.bbpsreceipt_billerid_value)
    TextView bbpsreceipt_billerid_value;
    @BindView(R.id.bbpsreceipt_param_value)
    TextView bbpsreceipt_param_value;
    @BindView(R.id.bbpsreceipt_fetch_value)
    TextView bbpsreceipt_fetch_value;
    @BindView(R.id.bbpsreceipt_payername_value)
    TextView bbpsreceipt_payername_value;
    @BindView(R.id.bbpsreceipt_payermob_value)
    TextView bbpsreceipt_payermob_value;
    @BindView(R.id.bbpsreceipt_amount_value)
    TextView bbpsreceipt_amount_value;
    @BindView(R.id.bbpsreceipt_txnid_value)
    TextView bbpsreceipt_txnid_value;
    @BindView(R.id.bbpsreceipt_refno_value)
    TextView bbpsreceipt_refno_value;
    @BindView(R.id.bbpsreceipt_descr_value)
    TextView bbpsreceipt_descr_value;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_bbpsreceipt, null);
        ButterKnife.bind(this, Mroot);
        // The arguments are expected to hold every key read in bindViews. TxnStatus, parama and
        // paramvaluea are dereferenced directly, so those three must be present.
        bundle = getArguments();
        bindViews();
        return Mroot;
    }

    @OnClick(R.id.bbpsreceipt_done_btn)
    void done() {
        // back to the BBPS menu; the receipt came without a back stack entry, so it goes by itself
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The remove is committed first, then the pop with POP_BACK_STACK_INCLUSIVE takes off the
        // BBPSFrag entry and every entry above it.
        fm.beginTransaction().remove(this).commit();
        fm.popBackStack(BBPSFrag.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void bindViews() {
        String status = bundle.getString("TxnStatus");
        // SUCCESS becomes "Success" in the accent color and REVERSAL becomes "Reversal" in yellow.
        // Any other status is shown as received in red, so "FAILED" appears as FAILED in red.
        if (status.equals("SUCCESS")) {
            bbpsreceipt_status_value.setText("Success");
            bbpsreceipt_status_value.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        } else if (status.equals("REVERSAL")) {
            bbpsreceipt_status_value.setText("Reversal");
            bbpsreceipt_status_value.setTextColor(getActivity().getResources().getColor(R.color.yellow));
        } else {
            bbpsreceipt_status_value.setText(status);
            bbpsreceipt_status_value.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        // Shown as "<code> [ <name> ]" from the user data held in AppGlobal.
        bbpsreceipt_csp_value.setText(AppGlobal.userData.UserCode + " [ " + AppGlobal.userData.UserName + " ]");
        bbpsreceipt_ctg_value.setText(bundle.getString("billerCategoryName"));
        bbpsreceipt_billername_value.setText(bundle.getString("billerName"));
        bbpsreceipt_billerid_value.setText(bundle.getString("billerId"));
        // quick pay passes the value as "name=value", a fetched bill the value alone
        String param = bundle.getString("parama"), value = bundle.getString("paramvaluea");
        // With param "Consumer No" and value "Consumer No=12345", the substring skips the name and
        // the "=", giving "Consumer No : 12345". A plain value "12345" gives the same result.
        bbpsreceipt_param_value.setText(param + " : " + (value.startsWith(param + "=") ? value.substring(param.length() + 1) : value));
        bbpsreceipt_fetch_value.setText(bundle.getString("fetchRequirement"));
        bbpsreceipt_payername_value.setText(bundle.getString("payerName"));
        bbpsreceipt_payermob_value.setText(bundle.getString("payerMob"));
        // Read as a double, so 150 is shown as "150.0 ₹", and a missing key shows 0.0.
        bbpsreceipt_amount_value.setText(bundle.getDouble("billAmt") + " \u20B9");
        bbpsreceipt_txnid_value.setText(bundle.getString("TxnId"));
        bbpsreceipt_refno_value.setText(bundle.getString("ReferenceNo"));
        bbpsreceipt_descr_value.setText(bundle.getString("descr"));
    }
}
