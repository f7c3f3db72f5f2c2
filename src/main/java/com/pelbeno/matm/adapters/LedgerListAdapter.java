/*
 * Shows ledger entries in a RecyclerView, one row per LedgerData. Each field is labelled, and the
 * debit, credit and balance amounts are followed by the rupee sign. The list given to the
 * constructor is kept by reference, not copied, so the caller changes that list and then notifies
 * the adapter to update the rows.
 */
package com.pelbeno.matm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.models.LedgerData;

import java.util.ArrayList;

public class LedgerListAdapter extends RecyclerView.Adapter<LedgerListAdapter.MyViewHolder> {

    /**
     * The only constructor replaces this empty list with its argument.
     */
    ArrayList<LedgerData> dataList = new ArrayList<>();
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView ledgerlist_item_date;
        TextView ledgerlist_item_type;
        TextView ledgerlist_item_refid;
        TextView ledgerlist_item_remarks;
        TextView ledgerlist_item_debit;
        TextView ledgerlist_item_credit;
        TextView ledgerlist_item_limit;

        public MyViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, so binding only sets text.
            ledgerlist_item_date = (TextView) view.findViewById(R.id.ledgerlist_item_date);
            ledgerlist_item_type = (TextView) view.findViewById(R.id.ledgerlist_item_type);
            ledgerlist_item_refid = (TextView) view.findViewById(R.id.ledgerlist_item_refid);
            ledgerlist_item_remarks = (TextView) view.findViewById(R.id.ledgerlist_item_remarks);
            ledgerlist_item_debit = (TextView) view.findViewById(R.id.ledgerlist_item_debit);
            ledgerlist_item_credit = (TextView) view.findViewById(R.id.ledgerlist_item_credit);
            ledgerlist_item_limit = (TextView) view.findViewById(R.id.ledgerlist_item_limit);
        }
    }

    public LedgerListAdapter(ArrayList<LedgerData> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ledgerlist_item, parent, false);
        // Replaces the inflated layout params so each row fills the list's width and is only as
        // tall as its content.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position must be inside the list. getItemCount keeps this true as long as the caller
        // notifies the adapter after changing the list.
        LedgerData data = dataList.get(position);
        holder.ledgerlist_item_date.setText("Date : " + data.getLedgerdate());
        holder.ledgerlist_item_type.setText("Type : " + data.getLedgertype());
        holder.ledgerlist_item_refid.setText("Ref Id : " + data.getReferenceid());
        holder.ledgerlist_item_remarks.setText("Remarks : " + data.getRemarks());
        holder.ledgerlist_item_debit.setText("Debit : " + data.getDebitAmount() + " \u20B9");
        holder.ledgerlist_item_credit.setText("Credit : " + data.getCreditAmount() + " \u20B9");
        // The row labelled Balance shows the entry's limit value.
        holder.ledgerlist_item_limit.setText("Balance : " + data.getLimit() + " \u20B9");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
