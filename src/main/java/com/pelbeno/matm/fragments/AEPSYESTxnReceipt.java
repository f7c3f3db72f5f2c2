/*
 * Shows the result of one transaction as a receipt, taking its values from the fragment's argument
 * Bundle. onCreateView inflates the layout, binds the annotated views, keeps the arguments and
 * fills the views through bindViews(). The done button pops the back stack. The repeat button
 * opens a new AEPSYESBANKTXNFrag with the same arguments plus a repeatTxn flag.
 */
package com.pelbeno.matm.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;

public class AEPSYESTxnReceipt extends Fragment {


    private View Mroot;
    /**
     * This is the object returned by getArguments(), not a copy, so changes made through it also
     * change this fragment's arguments.
     */
    private Bundle bundle;

    @BindView(R.id.aepsreceipt_status_tag)
    TextView aepsreceipt_status_tag;
    @BindView(R.id.aepsreceipt_status_value)
    TextView aepsreceipt_status_value;
    @BindView(R.id.aepsreceipt_csp_value)
    TextView aepsreceipt_csp_value;
    @BindView(R.id.aepsreceipt_txntype_value)
    TextView aepsreceipt_txntype_value;
    @BindView(R.id.aepsreceipt_bankname_value)
    TextView aepsreceipt_bankname_value;
    @BindView(R.id.aepsreceipt_txndescr_value)
    TextView aepsreceipt_txndescr_value;
    @BindView(R.id.aepsreceipt_txnid_value)
    TextView aepsreceipt_txnid_value;
    @BindView(R.id.aepsreceipt_acbal_value)
    TextView aepsreceipt_acbal_value;
    @BindView(R.id.aepsreceipt_rrno_value)
    TextView aepsreceipt_rrno_value;
    @BindView(R.id.aepsreceipt_txnamount_lay)
    LinearLayout aepsreceipt_txnamount_lay;
    @BindView(R.id.aepsreceipt_txnamount_value)
    TextView aepsreceipt_txnamount_value;
    @BindView(R.id.aeps_reciept_scroll)
    NestedScrollView aeps_reciept_scroll;
    Bitmap bitmap;
    String path;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Mroot = inflater.inflate(R.layout.content_aepsyesbanktxn_receipt, null);
        // Binding has to happen before bindViews(), because the @BindView fields stay null until
        // then.
        ButterKnife.bind(this, Mroot);
        bundle = getArguments();

        bindViews();
        return Mroot;
    }

    @OnClick(R.id.aepsreceipt_done_btn)
    void done(){
        getActivity().getSupportFragmentManager().popBackStack();
    }


    @OnClick(R.id.aepsreceipt_repeattxn_btn)
    void repeatTxn(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragement = new AEPSYESBANKTXNFrag();
        // The Bundle is changed in place and handed on, so the new fragment receives every receipt
        // key plus repeatTxn=true. Pressing Back undoes the replace and brings this receipt back.
        bundle.putBoolean("repeatTxn", true);
        fragement.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, fragement).addToBackStack(HomeFrag.class.getName());
        fragmentTransaction.commit();
    }


    /**
     * The "Status" and "txnType_id" arguments must be present, because both are dereferenced with
     * equals().
     */
    private void bindViews() {

        // "F" or an empty string is shown as red "Failed". Exactly "Success" is shown as it is, in
        // the accent colour. Any other value, for example "P", is shown unchanged in yellow. The
        // tag and the value always share the same colour.
        if(bundle.getString("Status").equals("F") || bundle.getString("Status").equals("")){
            aepsreceipt_status_tag.setTextColor(getActivity().getResources().getColor(R.color.red));
            aepsreceipt_status_value.setTextColor(getActivity().getResources().getColor(R.color.red));
            aepsreceipt_status_value.setText("Failed");
        }else if(bundle.getString("Status").equals("Success")){
            aepsreceipt_status_tag.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            aepsreceipt_status_value.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            aepsreceipt_status_value.setText(bundle.getString("Status"));
        }else{
            aepsreceipt_status_tag.setTextColor(getActivity().getResources().getColor(R.color.yellow));
            aepsreceipt_status_value.setTextColor(getActivity().getResources().getColor(R.color.yellow));
            aepsreceipt_status_value.setText(bundle.getString("Status"));
        }

        // Combines AppGlobal.userData's code and name; for example, code AB12 and name Test give
        // "AB12 [ Test ]". userData must be set before this screen appears.
        aepsreceipt_csp_value.setText(AppGlobal.userData.UserCode  +" [ "+ AppGlobal.userData.UserName+" ]");
        aepsreceipt_txntype_value.setText(bundle.getString("txntype"));
        aepsreceipt_bankname_value.setText(bundle.getString("bank"));
        aepsreceipt_txndescr_value.setText(bundle.getString("descr"));
        aepsreceipt_txnid_value.setText(bundle.getString("txnid"));
        aepsreceipt_acbal_value.setText(bundle.getString("accbalance"));
        aepsreceipt_rrno_value.setText(bundle.getString("rrnumber"));
        Log.e("txnType_id", bundle.getString("txnType_id"));
        // The amount row is hidden only when txnType_id is exactly the string "31". Any other id
        // shows the row with the txnamount argument.
        if(bundle.getString("txnType_id").equals("31")){
            aepsreceipt_txnamount_lay.setVisibility(View.GONE);
        }else{
            aepsreceipt_txnamount_lay.setVisibility(View.VISIBLE);
            aepsreceipt_txnamount_value.setText(bundle.getString("txnamount"));
        }

    }

}
