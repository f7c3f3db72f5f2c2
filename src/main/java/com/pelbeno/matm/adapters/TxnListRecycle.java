/*
 * Shows transaction records as expandable rows, one per TxnListData entry, each with a status line
 * and indicator coloured by the status text, labelled detail lines, an optional reference line and
 * three buttons. The details in wrapper_layout are hidden each time a row is bound, and the
 * view-more button toggles them, keeping the state in its tag. The refund and raise-issue buttons
 * report to the TaskEventInteface as "refund" and "addComp" with the row position. Refund appears
 * only on "Refund Pending" rows when AppGlobal.userData.UserType is 3.
 */
package com.pelbeno.matm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.TxnListData;

import java.util.ArrayList;

public class TxnListRecycle extends RecyclerView.Adapter<TxnListRecycle.MyViewHolder> {

    ArrayList<TxnListData> dataList = new ArrayList<>();
    Context context;
    /**
     * Receives the "refund" and "addComp" events with the position of the row that was tapped.
     */
    TaskEventInteface taskEventInteface;

    /**
     * Holds every view of one row, so rebinding a recycled row needs no further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txnlist_item_user_namewithcode;
        TextView txnlist_item_transid;
        TextView txnlist_item_status;
        TextView txnlist_item_sertype_name;
        TextView txnlist_item_ser_name;
        TextView txnlist_item_date;
        TextView txnlist_item_amount;
        TextView txnlist_item_info1;
        TextView txnlist_item_ref;
        TextView txnlist_item_fee;
        ImageView txnlist_item_status_indicator;
        ImageView txnlist_item_divider;

        Button viewmore_btn, raiseissue_btn, refund_btn;
        LinearLayout txnlist_mainlay;
        LinearLayout wrapper_layout;

        public MyViewHolder(View view) {
            super(view);

            txnlist_item_status_indicator = (ImageView) view.findViewById(R.id.txnlist_item_status_indicator);
            txnlist_item_divider = (ImageView) view.findViewById(R.id.txnlist_item_divider);
            txnlist_item_user_namewithcode = (TextView) view.findViewById(R.id.txnlist_item_user_namewithcode);
            txnlist_item_transid = (TextView) view.findViewById(R.id.txnlist_item_transid);
            txnlist_item_status = (TextView) view.findViewById(R.id.txnlist_item_status);
            txnlist_item_sertype_name = (TextView) view.findViewById(R.id.txnlist_item_sertype_name);
            txnlist_item_ser_name = (TextView) view.findViewById(R.id.txnlist_item_ser_name);
            txnlist_item_date = (TextView) view.findViewById(R.id.txnlist_item_date);
            txnlist_item_amount = (TextView) view.findViewById(R.id.txnlist_item_amount);
            txnlist_item_info1 = (TextView) view.findViewById(R.id.txnlist_item_info1);
            txnlist_item_ref = (TextView) view.findViewById(R.id.txnlist_item_ref);
            txnlist_item_fee = (TextView) view.findViewById(R.id.txnlist_item_fee);

            txnlist_mainlay = (LinearLayout) view.findViewById(R.id.txnlist_mainlay);
            wrapper_layout = (LinearLayout) view.findViewById(R.id.wrapper_layout);

            viewmore_btn = (Button) view.findViewById(R.id.viewmore_btn);
            raiseissue_btn = (Button) view.findViewById(R.id.raiseissue_btn);
            refund_btn = (Button) view.findViewById(R.id.refund_btn);

            // Both tags start at 0, the collapsed value that the view-more listener checks.
            viewmore_btn.setTag(0);
            txnlist_mainlay.setTag(0);
        }
    }

    public TxnListRecycle(ArrayList<TxnListData> dataList, Context context, TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_list_item, parent, false);
        // Rows span the parent's full width, and each height wraps its content.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.txnlist_item_transid.setText("Trans Id : " + dataList.get(position).getTrans_id());

        // The status is matched exactly and case-sensitively. "Success" uses colorAccent, while
        // "Pending" and "Refund Pending" use yellow. Any other value, for example "Failed", is
        // shown as given in red.
        if (dataList.get(position).getTxn_status().equals("Success")) {

            holder.txnlist_item_status.setText("Status : Success");
            holder.txnlist_item_status.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.txnlist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));

        } else if (dataList.get(position).getTxn_status().equals("Pending")) {
            holder.txnlist_item_status.setText("Status : Pending");
            holder.txnlist_item_status.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.txnlist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));

        } else if (dataList.get(position).getTxn_status().equals("Refund Pending")) {
            holder.txnlist_item_status.setText("Status : " + dataList.get(position).getTxn_status());
            holder.txnlist_item_status.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.txnlist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));

        } else {
            holder.txnlist_item_status.setText("Status : " + dataList.get(position).getTxn_status());
            holder.txnlist_item_status.setTextColor(context.getResources().getColor(R.color.red));
            holder.txnlist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.red));

        }

        holder.txnlist_item_user_namewithcode.setText("CSP Name : " + dataList.get(position).getUsercodewithname());
        holder.txnlist_item_sertype_name.setText("Service Type : " + dataList.get(position).getTxn_serType());
        holder.txnlist_item_ser_name.setText("Service Name : " + dataList.get(position).getTxn_serName());
        holder.txnlist_item_date.setText("Date : " + dataList.get(position).getTxn_date());
        // An empty amount leaves the line blank; otherwise the rupee sign is appended, so "120"
        // shows as "120 ₹".
        holder.txnlist_item_amount.setText(dataList.get(position).getTxn_amount().equals("") ? "" : dataList.get(position).getTxn_amount() + " \u20B9");
        holder.txnlist_item_info1.setText("Info1 : " + dataList.get(position).getTxn_info1());

        // An empty reference hides the line with GONE so it takes no space. The VISIBLE branch is
        // needed because a recycled holder may arrive hidden from an earlier row.
        if (dataList.get(position).getTxn_referance().equals("")) {
            holder.txnlist_item_ref.setVisibility(View.GONE);
        } else {
            holder.txnlist_item_ref.setVisibility(View.VISIBLE);
            holder.txnlist_item_ref.setText("Reference : " + dataList.get(position).getTxn_referance());
        }

        holder.txnlist_item_fee.setText("Txn fee : " + dataList.get(position).getTxn_fee());

        // Refund is shown only when the status is "Refund Pending" and the user type is also 3.
        // Every other case sets GONE explicitly, so a recycled row never keeps a visible button.
        if (dataList.get(position).getTxn_status().equals("Refund Pending")) {

            if (AppGlobal.userData.UserType == 3) {
                holder.refund_btn.setVisibility(View.VISIBLE);
            } else {
                holder.refund_btn.setVisibility(View.GONE);
            }
        } else {
            holder.refund_btn.setVisibility(View.GONE);

        }
        holder.refund_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again from the list when the button is clicked, so the event
                // is sent only if the entry at that position still has refund status.
                if (dataList.get(position).getTxn_status().equals("Refund Pending")) {
                    taskEventInteface.getEvent("refund", position);
                }
            }
        });
        // Details start collapsed on every bind and the tag is set back to 0 to match, because a
        // recycled holder may still be expanded from the item it showed before.
        holder.wrapper_layout.setVisibility(View.GONE);
        holder.viewmore_btn.setTag(0);
        // The click compares the tag with a boxed 0 by reference. This matches because setTag(0)
        // and setTag(1) autobox through Integer.valueOf, which returns shared cached instances for
        // small values.
        holder.viewmore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 0 means collapsed, 1 means expanded
                if (v.getTag() == (Integer) 0) {

                    holder.wrapper_layout.setVisibility(View.VISIBLE);
                    v.setTag(1);

                } else {
                    holder.wrapper_layout.setVisibility(View.GONE);
                    v.setTag(0);
                }
            }
        });

        // Raise-issue works on every row whatever its status, and it sends "addComp" with the
        // position bound here.
        holder.raiseissue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskEventInteface.getEvent("addComp", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, and an empty list shows no rows.
        return dataList.size();
    }
}
