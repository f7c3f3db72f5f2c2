/*
 * Shows one RecyclerView row per service margin entry, with the service name and its margin
 * description. Each holder looks up its two text views once when it is created. Binding then reads
 * the list item at the row's position and sets both texts.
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
import com.pelbeno.matm.models.SerMarginIndexData;

import java.util.ArrayList;

public class SerMarginIndexAdap extends RecyclerView.Adapter<SerMarginIndexAdap.MyViewHolder> {

    /**
     * This initial list is replaced by the constructor's list, and that reference is kept, so rows
     * and getItemCount follow whatever the caller's list holds.
     */
    ArrayList<SerMarginIndexData> dataList = new ArrayList<>();
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sermarindex_item_servicename;
        TextView sermarindex_item_margin;

        public MyViewHolder(View view) {
            super(view);
            sermarindex_item_servicename = (TextView) view.findViewById(R.id.sermarindex_item_servicename);
            sermarindex_item_margin = (TextView) view.findViewById(R.id.sermarindex_item_margin);
        }
    }

    public SerMarginIndexAdap(ArrayList<SerMarginIndexData> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sermarginindex_list_item, parent, false);
        // Overrides the inflated params with full width and content height, whatever the layout
        // root declared.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.sermarindex_item_servicename.setText(dataList.get(position).getServicename());
        // The description is shown after a fixed label; a description of 2% reads "Margin : 2%".
        holder.sermarindex_item_margin.setText("Margin : " + dataList.get(position).getCspmargindesc());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
