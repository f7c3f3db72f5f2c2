/*
 * Shows CompaintListData records in a RecyclerView. Each row carries an id, status, app name,
 * type, description, customer name, complaint date and an optional estimated TAT. The status
 * string picks the status colour and decides whether the row's wrapper section is visible. Tapping
 * anywhere on the row's main layout sends replyList with the row index to the TaskEventInteface
 * passed to the constructor. The adapter only reads dataList; filling and refreshing it is done by
 * the caller.
 */
package com.pelbeno.matm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.CompaintListData;

import java.util.ArrayList;

public class ComplaintListRecycle extends RecyclerView.Adapter<ComplaintListRecycle.MyViewHolder> {
    ArrayList<CompaintListData> dataList = new ArrayList<>();
    Context context;
    /**
     * Receives row taps; replyList is the only event this adapter sends.
     */
    TaskEventInteface taskEventInteface;
    public ComplaintListRecycle(ArrayList<CompaintListData> datalist, Context context, TaskEventInteface taskEventInteface) {
        this.dataList = datalist;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.compaint_list_item, parent, false);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.complist_item_id.setText("Complaint Id : "+dataList.get(position).getIncidentid());
        // Five status strings are matched exactly, case included. Open is red and hides the
        // wrapper; In Process and Assign To are yellow; Closed uses colorAccent; Reopen is red.
        // The last four all show the wrapper.
        if (dataList.get(position).getStatusdesc().equals("Open"))
        {
            holder.complist_item_status.setText("Status : "+dataList.get(position).getStatusdesc());
            holder.complist_item_status.setTextColor(context.getResources().getColor(R.color.red));
            holder.complist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.red));
            // Open is the only status that collapses the wrapper, and GONE also removes the space
            // it takes in the row.
            holder.complistwrapper_layout.setVisibility(View.GONE);
        }else if (dataList.get(position).getStatusdesc().equals("In Process"))
        {
            holder.complist_item_status.setText("Status : "+dataList.get(position).getStatusdesc());
            holder.complist_item_status.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.complist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            // The other branches set VISIBLE explicitly because a recycled holder may still have
            // the wrapper GONE from an earlier Open row.
            holder.complistwrapper_layout.setVisibility(View.VISIBLE);
        }else if (dataList.get(position).getStatusdesc().equals("Assign To"))
        {
            holder.complist_item_status.setText("Status : "+dataList.get(position).getStatusdesc());
            holder.complist_item_status.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.complist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            holder.complistwrapper_layout.setVisibility(View.VISIBLE);
        }else if (dataList.get(position).getStatusdesc().equals("Closed"))
        {
            holder.complist_item_status.setText("Status : "+dataList.get(position).getStatusdesc());
            holder.complist_item_status.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.complist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            holder.complistwrapper_layout.setVisibility(View.VISIBLE);
        }else if (dataList.get(position).getStatusdesc().equals("Reopen"))
        {
            holder.complist_item_status.setText("Status : "+dataList.get(position).getStatusdesc());
            holder.complist_item_status.setTextColor(context.getResources().getColor(R.color.red));
            holder.complist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.red));
            holder.complistwrapper_layout.setVisibility(View.VISIBLE);
        }

        // These labels are set on every bind regardless of status, with getter results
        // concatenated as is.
        holder.complist_item_appname.setText("App Name : "+dataList.get(position).getAppname());
        holder.complist_item_comptype_descr.setText("Type Descr : "+dataList.get(position).getIncidenttypedesc());
        holder.complist_item_comp_descr.setText("Descr : "+dataList.get(position).getIncidentdesc());
        holder.complist_item_cus_name.setText("Customer Name : "+dataList.get(position).getIncidentcustname());
        holder.complist_item_compdate.setText("Complaint Date : "+dataList.get(position).getIncidentdate());
       // A value equal to the literal text null clears the label; any other value, e.g. 3 days, is
       // shown as Estimate TAT : 3 days.
       if (!dataList.get(position).getEstimatedtat().equals("null"))
       {
           holder.complist_item_estimatedate.setText("Estimate TAT : "+dataList.get(position).getEstimatedtat());
       }
       else
       {
           // Cleared explicitly so a recycled row does not keep another complaint's estimate.
           holder.complist_item_estimatedate.setText("");
       }
        // The whole main layout is the tap target, not a separate button; each bind replaces the
        // listener with one holding this row's index.
        holder.complaintlist_mainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskEventInteface.getEvent("replyList",position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView complist_item_id,complist_item_status,complist_item_appname,complist_item_comptype_descr,complist_item_comp_descr,complist_item_cus_name,
                complist_item_compdate,complist_item_estimatedate;
        /**
         * complistwrapper_layout is the section toggled by status, and complaintlist_mainlay
         * receives the row tap.
         */
        LinearLayout complistwrapper_layout,complaintlist_mainlay;
        ImageView complist_item_status_indicator;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Lookups into compaint_list_item run once per holder and are reused on every rebind.
            complist_item_status_indicator = itemView.findViewById(R.id.complist_item_status_indicator);
            complist_item_id = itemView.findViewById(R.id.complist_item_id);
            complist_item_status = itemView.findViewById(R.id.complist_item_status);
            complist_item_appname = itemView.findViewById(R.id.complist_item_appname);
            complist_item_comptype_descr = itemView.findViewById(R.id.complist_item_comptype_descr);
            complist_item_comp_descr = itemView.findViewById(R.id.complist_item_comp_descr);
            complist_item_cus_name = itemView.findViewById(R.id.complist_item_cus_name);
            complist_item_compdate = itemView.findViewById(R.id.complist_item_compdate);
            complist_item_estimatedate = itemView.findViewById(R.id.complist_item_estimatedate);
            complistwrapper_layout = itemView.findViewById(R.id.complistwrapper_layout);
            complaintlist_mainlay = itemView.findViewById(R.id.complaintlist_mainlay);

        }
    }
}
