/*
 * Fills a RecyclerView with pending top-in records, one row per TopInPendingData entry, made of
 * seven labelled text lines. The RecyclerView asks getItemCount for the number of rows, inflates
 * each row in onCreateViewHolder and fills it in onBindViewHolder from the entry at that position.
 * Rows have no click handling, so the adapter only reads the list it was given.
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
import com.pelbeno.matm.models.TopInPendingData;

import java.util.ArrayList;

public class TopInPendingAdap extends RecyclerView.Adapter<TopInPendingAdap.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, and the caller must notify
     * the adapter after it changes that list.
     */
    ArrayList<TopInPendingData> dataList = new ArrayList<>();
    Context context;

    /**
     * Keeps the seven TextViews of one row, so a rebind reuses them and does not look them up
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView topinpendlist_item_username;
        TextView topinpendlist_item_paymode;
        /**
         * onBindViewHolder fills this view with the record's reason text.
         */
        TextView topinpendlist_item_region;
        TextView topinpendlist_item_approvedate;
        TextView topinpendlist_item_status;
        TextView topinpendlist_item_createddate;
        TextView topinpendlist_item_amount;

        public MyViewHolder(View view) {
            super(view);

            topinpendlist_item_username = (TextView) view.findViewById(R.id.topinpendlist_item_username);
            topinpendlist_item_paymode = (TextView) view.findViewById(R.id.topinpendlist_item_paymode);
            topinpendlist_item_region = (TextView) view.findViewById(R.id.topinpendlist_item_region);
            topinpendlist_item_approvedate = (TextView) view.findViewById(R.id.topinpendlist_item_approvedate);
            topinpendlist_item_status = (TextView) view.findViewById(R.id.topinpendlist_item_status);
            topinpendlist_item_createddate = (TextView) view.findViewById(R.id.topinpendlist_item_createddate);
            topinpendlist_item_amount = (TextView) view.findViewById(R.id.topinpendlist_item_amount);

        }
    }

    public TopInPendingAdap(ArrayList<TopInPendingData> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topinpending_listitem, parent, false);
        // Rows span the full width of the parent, and each row's height follows its text.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Each line is a fixed label joined to the raw field text with no formatting; for example,
        // a status of "Open" shows as "Status : Open", and through string concatenation a null
        // field shows as the text null.
        holder.topinpendlist_item_username.setText("UserName : " + dataList.get(position).getUsernamewithcode());
        holder.topinpendlist_item_paymode.setText("Pay Mode : " + dataList.get(position).getPaymodedesc());
        holder.topinpendlist_item_region.setText("Reason : " + dataList.get(position).getReason());
        holder.topinpendlist_item_approvedate.setText("Approve Date : " + dataList.get(position).getApproveddate());
        holder.topinpendlist_item_status.setText("Status : " + dataList.get(position).getStatus());
        holder.topinpendlist_item_createddate.setText("Created Date : " + dataList.get(position).getCreateddate());
        // The amount is shown as raw text with no currency sign, unlike the amount line in
        // TopinListAdapter.
        holder.topinpendlist_item_amount.setText("Top-IN Amount : " + dataList.get(position).getTopinamount());

    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, and an empty list shows no rows.
        return dataList.size();
    }
}
