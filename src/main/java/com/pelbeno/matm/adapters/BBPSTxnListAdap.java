/*
 * Lists BBPSTxnData transactions in a RecyclerView and reports a button press on each row to a
 * callback. onBindViewHolder fills the reference id, biller, agent, date and amount labels and
 * picks the status text and colour from the status string. The row's button sends the event name
 * add with the row index to the TaskEventInteface given to the constructor. The adapter only reads
 * dataList and never changes it.
 */
package com.pelbeno.matm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.BBPSTxnData;

import java.util.ArrayList;

public class BBPSTxnListAdap extends RecyclerView.Adapter<BBPSTxnListAdap.MyViewHolder> {
    ArrayList<BBPSTxnData> dataList = new ArrayList<>();
    Context context;
    /**
     * Receives every row button press through getEvent, always with the fixed name add and the
     * bound index.
     */
    private TaskEventInteface taskEventInteface;

    public BBPSTxnListAdap(ArrayList<BBPSTxnData> datalist, Context context,TaskEventInteface callBackInterface) {
        this.dataList = datalist;
        this.context = context;
        this.taskEventInteface = callBackInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.content_txnenqlist_item, parent, false);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.bbpstxn_item_refid.setText("Txn Ref Id : "+dataList.get(position).getTxnReferenceId());
        // Status matching is exact and case sensitive. Only SUCCESS and REVERSAL get their own
        // wording; any other value, e.g. FAILED, is shown raw as Status : FAILED in red.
        if(dataList.get(position).getTxnStatus().equals("SUCCESS"))
        {
            // Each branch sets text, text colour and indicator colour together, so a recycled row
            // never keeps the previous row's colour.
            holder.bbpstxn_item_status.setText("Status : Success");
            holder.bbpstxn_item_status.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.bbpstxn_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }else if(dataList.get(position).getTxnStatus().equals("REVERSAL"))
        {
            holder.bbpstxn_item_status.setText("Status : Reversal");
            holder.bbpstxn_item_status.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.bbpstxn_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        }
        else {
            holder.bbpstxn_item_status.setText("Status : "+dataList.get(position).getTxnStatus());
            holder.bbpstxn_item_status.setTextColor(context.getResources().getColor(R.color.red));
            holder.bbpstxn_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.red));
        }
        holder.bbpstxn_item_billeridtag.setText("Biller ID : "+dataList.get(position).getBillerId());
        holder.bbpstxn_item_agentid.setText("Agent ID : "+dataList.get(position).getAgentId());
        holder.bbpstxn_item_date.setText("Date : "+dataList.get(position).getTxnDate());
        // An empty amount leaves the label blank instead of showing a lone ₹; otherwise 100
        // becomes 100 ₹.
        holder.bbpstxn_item_amount.setText(!dataList.get(position).getAmount().equals("") ? dataList.get(position).getAmount()+" ₹":"");

        // A new listener replaces the old one on every bind, so the holder reports the position it
        // was last bound with.
        holder.bbpstxn_compbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The index refers to dataList as bound; the receiver needs the same list to
                    // look up the matching record.
                    taskEventInteface.getEvent("add",position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bbpstxn_item_refid,bbpstxn_item_status,bbpstxn_item_billeridtag,bbpstxn_item_agentid,bbpstxn_item_date,bbpstxn_item_amount;
        Button bbpstxn_compbtn;
        ImageView bbpstxn_item_status_indicator;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Ids come from content_txnenqlist_item, the layout inflated in onCreateViewHolder.
            bbpstxn_item_status_indicator = itemView.findViewById(R.id.bbpstxn_item_status_indicator);
            bbpstxn_compbtn = itemView.findViewById(R.id.bbpstxn_compbtn);
            bbpstxn_item_refid = itemView.findViewById(R.id.bbpstxn_item_refid);
            bbpstxn_item_status = itemView.findViewById(R.id.bbpstxn_item_status);
            bbpstxn_item_billeridtag = itemView.findViewById(R.id.bbpstxn_item_billeridtag);
            bbpstxn_item_agentid = itemView.findViewById(R.id.bbpstxn_item_agentid);
            bbpstxn_item_date = itemView.findViewById(R.id.bbpstxn_item_date);
            bbpstxn_item_amount = itemView.findViewById(R.id.bbpstxn_item_amount);

        }
    }
}
