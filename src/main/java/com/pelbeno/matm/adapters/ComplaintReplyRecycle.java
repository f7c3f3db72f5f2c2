/*
 * Shows a list of complaint replies in a RecyclerView, one row per ComplaintResponseData entry.
 * onCreateViewHolder inflates a row, and the holder looks up its views once and saves the status
 * text colours and indicator background the layout starts with. onBindViewHolder then fills each
 * row from the entry at its position and colours the status by its exact text, falling back to
 * those saved defaults for any status it does not recognise. The list is the caller's own list and
 * is read on every bind and count.
 */
package com.pelbeno.matm.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.models.ComplaintResponseData;

import java.util.ArrayList;

public class ComplaintReplyRecycle extends RecyclerView.Adapter<ComplaintReplyRecycle.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so
     * getItemCount and each bind see the list as it stands at that moment.
     */
    ArrayList<ComplaintResponseData> dataList = new ArrayList<>();
    /**
     * Used only to resolve colour resources while binding.
     */
    Context context;

    public ComplaintReplyRecycle(ArrayList<ComplaintResponseData> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView compreplylist_item_userby, compreplylist_item_status, compreplylist_item_username, compreplylist_item_comptype_descr, compreplylist_item_date, compreplylist_item_estimatedate;
        ImageView compreplylist_item_status_indicator;
        ColorStateList defaultStatusColors;
        Drawable defaultIndicatorBackground;

        public MyViewHolder(View view) {
            super(view);
            compreplylist_item_userby = view.findViewById(R.id.compreplylist_item_userby);
            compreplylist_item_status = view.findViewById(R.id.compreplylist_item_status);
            compreplylist_item_username = view.findViewById(R.id.compreplylist_item_username);
            compreplylist_item_comptype_descr = view.findViewById(R.id.compreplylist_item_comptype_descr);
            compreplylist_item_date = view.findViewById(R.id.compreplylist_item_date);
            compreplylist_item_estimatedate = view.findViewById(R.id.compreplylist_item_estimatedate);

            compreplylist_item_status_indicator = view.findViewById(R.id.compreplylist_item_status_indicator);
            // Captured before any bind changes them, so the fallback branch in onBindViewHolder
            // can return a reused row to the layout's own look after an earlier entry painted it
            // red or yellow.
            defaultStatusColors = compreplylist_item_status.getTextColors();
            defaultIndicatorBackground = compreplylist_item_status_indicator.getBackground();



        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_reply_list_item, parent, false);
        // Replaces the inflated row's layout params with full-width, content-height RelativeLayout
        // params.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.compreplylist_item_userby.setText("Userby : " + dataList.get(position).getUserby());
        // Status is matched by exact, case-sensitive text: Open and Reopen turn red, In Process
        // and Assign To yellow, Closed the accent colour. getStatus must return a non-null string,
        // since equals is called on it. Every branch sets both the text colour and the indicator,
        // so nothing from a reused holder's previous row survives.
        if(dataList.get(position).getStatus().equals("Open")){
            holder.compreplylist_item_status.setText("Status : "+dataList.get(position).getStatus());
            holder.compreplylist_item_status.setTextColor(context.getResources().getColor(R.color.red));
            holder.compreplylist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.red));
        }else if(dataList.get(position).getStatus().equals("In Process")){
            holder.compreplylist_item_status.setText("Status : "+dataList.get(position).getStatus());
            holder.compreplylist_item_status.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.compreplylist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        }else if(dataList.get(position).getStatus().equals("Assign To")){
            holder.compreplylist_item_status.setText("Status : "+dataList.get(position).getStatus());
            holder.compreplylist_item_status.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.compreplylist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        }else if(dataList.get(position).getStatus().equals("Closed")){
            holder.compreplylist_item_status.setText("Status : "+dataList.get(position).getStatus());
            holder.compreplylist_item_status.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.compreplylist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }else if(dataList.get(position).getStatus().equals("Reopen")){
            holder.compreplylist_item_status.setText("Status : "+dataList.get(position).getStatus());
            holder.compreplylist_item_status.setTextColor(context.getResources().getColor(R.color.red));
            holder.compreplylist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.red));
        }else{
            // Any other status, for example Resolved, still shows its text but takes the colours
            // saved in the holder.
            holder.compreplylist_item_status.setText("Status : "+dataList.get(position).getStatus());
            holder.compreplylist_item_status.setTextColor(holder.defaultStatusColors);
            holder.compreplylist_item_status_indicator.setBackground(holder.defaultIndicatorBackground);
        }
        holder.compreplylist_item_username.setText("App Name : " + dataList.get(position).getUsername());
        holder.compreplylist_item_comptype_descr.setText("Descr : " + dataList.get(position).getResponsedescr());
        holder.compreplylist_item_date.setText("Date : " + dataList.get(position).getResponseDate());
        // The estimate line is blanked only when the value is the literal four-letter text null.
        // It is cleared rather than left alone so a reused row never shows the previous entry's
        // estimate. getEstimateTat must return a non-null string.
        if(!dataList.get(position).getEstimateTat().equals("null")){
            holder.compreplylist_item_estimatedate.setText("Estimate TAT : "+dataList.get(position).getEstimateTat());
        }else{
            holder.compreplylist_item_estimatedate.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return dataList.size();
    }
}
