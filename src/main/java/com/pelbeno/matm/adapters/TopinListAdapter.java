/*
 * Fills a RecyclerView with top-in records, one row per TopinListData entry, showing its
 * reference, user, beneficiary account, remitter, remarks, date and amount. The RecyclerView
 * inflates full-width rows in onCreateViewHolder, and onBindViewHolder writes the entry at each
 * position into that row's seven TextViews. No clicks are handled, so the list given to the
 * constructor is only read.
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
import com.pelbeno.matm.models.TopinListData;

import java.util.ArrayList;

public class TopinListAdapter extends RecyclerView.Adapter<TopinListAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, and the caller must notify
     * the adapter after changing it.
     */
    ArrayList<TopinListData> dataList = new ArrayList<>();
    Context context;

    /**
     * Keeps the row's TextViews, so a recycled row is filled again without looking the views up.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView topinlist_item_instrumentref;
        TextView topinlist_item_user_name;
        TextView topinlist_item_benef_ac;
        TextView topinlist_item_remitter_name;
        TextView topinlist_item_remarks;
        TextView topinlist_item_date;
        TextView topinlist_item_amount;

        public MyViewHolder(View view) {
            super(view);

            topinlist_item_instrumentref = (TextView) view.findViewById(R.id.topinlist_item_instrumentref);
            topinlist_item_user_name = (TextView) view.findViewById(R.id.topinlist_item_user_name);
            topinlist_item_benef_ac = (TextView) view.findViewById(R.id.topinlist_item_benef_ac);
            topinlist_item_remitter_name = (TextView) view.findViewById(R.id.topinlist_item_remitter_name);
            topinlist_item_remarks = (TextView) view.findViewById(R.id.topinlist_item_remarks);
            topinlist_item_date = (TextView) view.findViewById(R.id.topinlist_item_date);
            topinlist_item_amount = (TextView) view.findViewById(R.id.topinlist_item_amount);

        }
    }

    public TopinListAdapter(ArrayList<TopinListData> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topinlist_item, parent, false);
        // Rows span the parent's full width, and each height wraps its content.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Every line except the amount is a fixed label followed by the raw field text; for
        // example, a reference "R77" shows as "Ref Id : R77".
        holder.topinlist_item_instrumentref.setText("Ref Id : " + dataList.get(position).getInstrumentref());
        holder.topinlist_item_user_name.setText("UserName : " + dataList.get(position).getUsernamewithcode());
        holder.topinlist_item_benef_ac.setText("Benef A/c : " + dataList.get(position).getBeneaccount());
        holder.topinlist_item_remitter_name.setText("Remitter Name : " + dataList.get(position).getRemittername());
        holder.topinlist_item_remarks.setText("Remarks : " + dataList.get(position).getRemarks());
        holder.topinlist_item_date.setText("Date : " + dataList.get(position).getTopindate());
        // An empty amount leaves the line blank, with no label or sign; otherwise a space and the
        // Indian rupee sign are appended, so "250" shows as "250 ₹".
        holder.topinlist_item_amount.setText(dataList.get(position).getTopinamount().equals("") ? "" : dataList.get(position).getTopinamount() + " \u20B9");

    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, and an empty list shows no rows.
        return dataList.size();
    }
}
