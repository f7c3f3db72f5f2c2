package com.pelbeno.matm.adapters;

import android.content.Context;
import android.view.View;

import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.DMTv1MTBenefData;

import java.util.ArrayList;

// The DMT v1 beneficiary list for Paytm senders: Paytm has no beneficiary delete or verified flag,
// so only "sendmoney" is offered.
public class PtmBenefListAdap extends DMTV1BenefListAdap {

    public PtmBenefListAdap(ArrayList<DMTv1MTBenefData> dataList, Context context, TaskEventInteface taskEventInteface) {
        super(dataList, context, taskEventInteface);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.beneflist_verfytag.setVisibility(View.GONE);
        holder.beneflist_delete_btn.setVisibility(View.GONE);
    }
}
