/*
 * Lists SKU entries as rows showing type, available units, FID cost and fee, read from the
 * SKUListData list passed to the constructor. Each row's add button sends the "addSKU" event, with
 * that row's position, to the TaskEventInteface given to the constructor.
 */
package com.pelbeno.matm.csfpackage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.csfpackage.modeldata.SKUListData;

import java.util.ArrayList;

public class SKUListAdapter extends RecyclerView.Adapter<SKUListAdapter.MyViewHolder> {

    /**
     * Replaced in the constructor by the caller's list object itself. Items added to that list
     * appear here once the adapter rebinds.
     */
    ArrayList<SKUListData> dataList=new ArrayList<>();
    Context context;
    TaskEventInteface taskEventInteface;

    public SKUListAdapter(ArrayList<SKUListData> dataList, Context context,TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface=taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.skulist_item, parent, false);
        // Row width matches the parent and height wraps content, whatever the inflated root
        // declared.
        v.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The setup button is hidden on every bind, so no row ever shows it, recycled rows
        // included.
        holder.skulist_setup_btn.setVisibility(View.GONE);
        SKUListData skuListData=dataList.get(position);
        holder.skulist_item_type.setText("SKU Type : "+skuListData.getSkutype());
        holder.skulist_item_availunit.setText("Avail Unit : "+skuListData.getUnits());
        holder.skulist_item_fidcost.setText("FID Cost : "+skuListData.getFidcost());
        // The fee is followed by the rupee sign. For example, a fee of 50 shows "SKU Fee : 50 ₹".
        holder.skulist_item_fees.setText("SKU Fee : "+skuListData.getSkufee()+" ₹");

        // The listener captures the position of this bind and is replaced at the next bind of the
        // same holder.
        holder.skulist_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskEventInteface.getEvent("addSKU",position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for an empty list, so nothing is drawn.
        return dataList.size();
    }

    /**
     * Holds the row's views, found once at creation. The setup button reference is kept so that
     * each bind can hide it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView skulist_item_type;
        TextView skulist_item_availunit;
        TextView skulist_item_fidcost;
        TextView skulist_item_fees;
        Button skulist_add_btn;
        Button skulist_setup_btn;
        public MyViewHolder(View itemView) {
            super(itemView);
            skulist_item_type=itemView.findViewById(R.id.skulist_item_type);
            skulist_item_availunit=itemView.findViewById(R.id.skulist_item_availunit);
            skulist_item_fidcost=itemView.findViewById(R.id.skulist_item_fidcost);
            skulist_item_fees=itemView.findViewById(R.id.skulist_item_fees);
            skulist_add_btn=itemView.findViewById(R.id.skulist_add_btn);
            skulist_setup_btn=itemView.findViewById(R.id.skulist_setup_btn);
        }
    }
}
