/*
 * Shows a list of AepsICICIMSData records in a RecyclerView, one row per record with narration,
 * transaction type, date and amount. The adapter keeps the caller's list reference, so later
 * changes to that list are shown once the adapter is notified. Row views are looked up once per
 * holder and refilled on every bind.
 */
package com.pelbeno.matm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.models.AepsICICIMSData;

import java.util.ArrayList;

public class AEPSICICIMSAdap  extends RecyclerView.Adapter<AEPSICICIMSAdap.MyViewHolder> {
    /**
     * Row source: getItemCount and onBindViewHolder both read it, so its size sets the number of
     * rows.
     */
    ArrayList<AepsICICIMSData> dataList = new ArrayList<>();
    Context context;

    public AEPSICICIMSAdap(ArrayList<AepsICICIMSData> datalist, Context context) {
        this.dataList = datalist;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.aepsicicimsdatalistitem, parent, false);
        // Replaces the params from inflate with full width and content height, so every row spans
        // the list whatever the item layout's root declares.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Getter results are appended to fixed labels, so a null value is shown as the text null.
        holder.aepsicicitxnlist_item_narration.setText("Narration : "+dataList.get(position).getNarration());
        holder.aepsicicitxnlist_item_txnType.setText("Txn Type : "+dataList.get(position).getTxnType());
        holder.aepsicicitxnlist_item_date.setText("Date : "+dataList.get(position).getDate());
        // Amount gets the rupee sign as a suffix, e.g. 250 becomes 250 ₹.
        holder.aepsicicitxnlist_item_amount.setText(dataList.get(position).getAmount()+" ₹");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView aepsicicitxnlist_item_narration,aepsicicitxnlist_item_txnType,aepsicicitxnlist_item_date,aepsicicitxnlist_item_amount;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Lookups happen once here and are reused every time this holder is rebound.
            aepsicicitxnlist_item_narration = itemView.findViewById(R.id.aepsicicitxnlist_item_narration);
            aepsicicitxnlist_item_txnType = itemView.findViewById(R.id.aepsicicitxnlist_item_txnType);
            aepsicicitxnlist_item_date = itemView.findViewById(R.id.aepsicicitxnlist_item_date);
            aepsicicitxnlist_item_amount = itemView.findViewById(R.id.aepsicicitxnlist_item_amount);

        }
    }
}
