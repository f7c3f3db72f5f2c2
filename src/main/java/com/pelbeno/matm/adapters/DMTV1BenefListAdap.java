/*
 * Lists money-transfer beneficiaries in a RecyclerView and passes row taps to a TaskEventInteface
 * callback. Each row shows the beneficiary's name, account, IFSC code, mobile and bank, plus a
 * verified tag. A tap on send money, on delete, or on an unverified tag calls getEvent with an
 * event name and the row's position. The caller then looks the entry up by that index in the same
 * list it passed in.
 */
package com.pelbeno.matm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.DMTv1MTBenefData;

import java.util.ArrayList;

public class DMTV1BenefListAdap extends RecyclerView.Adapter<DMTV1BenefListAdap.MyViewHolder> {

    ArrayList<DMTv1MTBenefData> dataList = new ArrayList<>();
    Context context;
    /**
     * Receives every row action as an event name plus a list position.
     */
    TaskEventInteface taskEventInteface;

    public DMTV1BenefListAdap(ArrayList<DMTv1MTBenefData> dataList, Context context, TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView beneflist_name, beneflist_ac, beneflist_ifsc, beneflist_mob, beneflist_bank, beneflist_verfytag;
        Button beneflist_sendmoney_btn, beneflist_delete_btn;

        public MyViewHolder(View view) {
            super(view);
            beneflist_name = (TextView) view.findViewById(R.id.beneflist_name);
            beneflist_ac = (TextView) view.findViewById(R.id.beneflist_ac);
            beneflist_ifsc = (TextView) view.findViewById(R.id.beneflist_ifsc);
            beneflist_mob = (TextView) view.findViewById(R.id.beneflist_mob);
            beneflist_bank = (TextView) view.findViewById(R.id.beneflist_bank);
            beneflist_verfytag = view.findViewById(R.id.beneflist_verify_tag);
            beneflist_sendmoney_btn = view.findViewById(R.id.beneflist_sendmoney_btn);
            beneflist_delete_btn = view.findViewById(R.id.beneflist_delete_btn);
       }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dmtv1benef_list_item, parent, false);
        // Replaces the inflated row's layout params with full-width, content-height RelativeLayout
        // params.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.beneflist_name.setText("Name : " + dataList.get(position).getBenef_name());
        holder.beneflist_ac.setText("A/C No : " + dataList.get(position).getBenef_account());
        holder.beneflist_ifsc.setText("IFSC code : " + dataList.get(position).getBenef_ifsc());
        holder.beneflist_mob.setText("Mobile : " + dataList.get(position).getBenef_mobile());
        holder.beneflist_bank.setText("Bank : " + dataList.get(position).getBenef_bank());

        // Only the exact string 1 counts as verified; anything else, such as 0 or an empty string,
        // shows Not Verified with the other background. Both branches set the text and the
        // background, so a reused holder is fully overwritten.
        if(dataList.get(position).getIsverified().equals("1")){
            holder.beneflist_verfytag.setText("Verified");
            holder.beneflist_verfytag.setBackgroundResource(R.drawable.material_bg_four);
        }else{
            holder.beneflist_verfytag.setText("Not Verified");
            holder.beneflist_verfytag.setBackgroundResource(R.drawable.material_bg_three);
        }

        // Each bind sets new listeners, replacing those from the holder's previous row. Every
        // listener captures the position passed to this bind, so the callback gets the index the
        // row had when it was bound.
        holder.beneflist_sendmoney_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskEventInteface.getEvent("sendmoney", position);
            }
        });

        holder.beneflist_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskEventInteface.getEvent("delete", position);
            }
        });

        holder.beneflist_verfytag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a verified tag does nothing; only unverified rows raise the not
                // verified event.
                if(!dataList.get(position).getIsverified().equals("1")){
                    taskEventInteface.getEvent("not verified", position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return dataList.size();
    }
}
