/*
 * Shows MTBenefData records in a RecyclerView, with two actions per row. Each bind writes the
 * name, account, IFSC, mobile and bank labels. It also installs click listeners that report
 * sendmoney or delete, together with the row index, to the TaskEventInteface given at
 * construction. The adapter never changes dataList or notifies the RecyclerView itself, so
 * anything that happens after a delete press happens outside this class.
 */
package com.pelbeno.matm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.MTBenefData;

import java.util.ArrayList;

public class BenefListAdapter extends RecyclerView.Adapter<BenefListAdapter.MyViewHolder> {
    ArrayList<MTBenefData> dataList = new ArrayList<>();
    Context context;
    /**
     * Single receiver for both row actions; the event string tells them apart.
     */
    TaskEventInteface taskEventInteface;
    public BenefListAdapter(ArrayList<MTBenefData> datalist, Context context, TaskEventInteface taskEventInteface) {
        this.dataList = datalist;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.benef_list_item, parent, false);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Values are concatenated after fixed labels, so a null getter result appears as the text
        // null.
        holder.beneflist_name.setText("Name : "+dataList.get(position).getBenef_name());
        holder.beneflist_ac.setText("A/C No : "+dataList.get(position).getBenef_account());
        holder.beneflist_ifsc.setText("IFSC : "+dataList.get(position).getBenef_ifsc());
        holder.beneflist_mob.setText("Mobile : "+dataList.get(position).getBenef_mobile());
        holder.beneflist_bank.setText("Bank : "+dataList.get(position).getBenef_bank());

        // Send and delete share one callback signature and differ only in the event string, here
        // sendmoney.
        holder.beneflist_sendmoney_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskEventInteface.getEvent("sendmoney",position);
            }
        });
         // Delete only raises the event with the bound index; nothing here removes the row or the
         // list entry.
         holder.beneflist_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskEventInteface.getEvent("delete",position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView beneflist_name,beneflist_ac,beneflist_ifsc,beneflist_mob,beneflist_bank;
        Button beneflist_sendmoney_btn,beneflist_delete_btn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            beneflist_name = itemView.findViewById(R.id.beneflist_name);
            beneflist_ac = itemView.findViewById(R.id.beneflist_ac);
            beneflist_ifsc = itemView.findViewById(R.id.beneflist_ifsc);
            beneflist_mob = itemView.findViewById(R.id.beneflist_mob);
            beneflist_bank = itemView.findViewById(R.id.beneflist_bank);
            // Both buttons come from benef_list_item and are rewired on every bind with the
            // current position.
            beneflist_sendmoney_btn = itemView.findViewById(R.id.beneflist_sendmoney_btn);
            beneflist_delete_btn = itemView.findViewById(R.id.beneflist_delete_btn);

        }
    }
}
