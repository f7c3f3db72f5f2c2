/*
 * Binds money-transfer receipts to a RecyclerView using the dmttxnreciept_listitem layout, each
 * row with a collapsible details section. The holder finds its views once. onBindViewHolder copies
 * an entry's transaction id, mode, account, date, amount, info and fee into them, colours the
 * status, and adds the agent name and code from static UserData fields. The view more button keeps
 * its open state in its own Integer tag, and every bind resets that tag to 0 and hides the
 * section, so expansion never carries over to a reused row.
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
import com.pelbeno.matm.models.DmtTxnRecipetList;
import com.pelbeno.matm.models.UserData;

import java.util.ArrayList;

public class DmtTxnRecipetListAdap extends RecyclerView.Adapter<DmtTxnRecipetListAdap.MyViewHolder> {

    ArrayList<DmtTxnRecipetList> dataList = new ArrayList<>();
    Context context;
    TaskEventInteface taskEventInteface;

    public DmtTxnRecipetListAdap(ArrayList<DmtTxnRecipetList> dataList, Context context, TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView dmttxnlist_item_status_indicator;
        TextView dmttxnlist_item_user_namewithcode, dmttxnlist_item_transid, dmttxnlist_item_status, dmttxnlist_item_sertype_name, dmttxnlist_item_ac_no,
                dmttxnlist_item_date, dmttxnlist_item_amount, dmttxnlist_item_info2,
                dmttxnlist_item_info1, dmttxnlist_item_fee;
        LinearLayout dmtwrapper_layout;
        Button dmtviewmore_btn;


        public MyViewHolder(View view) {
            super(view);
            dmttxnlist_item_status_indicator = view.findViewById(R.id.dmttxnlist_item_status_indicator);
            dmttxnlist_item_user_namewithcode = (TextView) view.findViewById(R.id.dmttxnlist_item_user_namewithcode);
            dmttxnlist_item_transid = (TextView) view.findViewById(R.id.dmttxnlist_item_transid);
            dmttxnlist_item_status = (TextView) view.findViewById(R.id.dmttxnlist_item_status);
            dmttxnlist_item_sertype_name = (TextView) view.findViewById(R.id.dmttxnlist_item_sertype_name);
            dmttxnlist_item_ac_no = (TextView) view.findViewById(R.id.dmttxnlist_item_ac_no);
            dmttxnlist_item_date = (TextView) view.findViewById(R.id.dmttxnlist_item_date);
            dmttxnlist_item_amount = (TextView) view.findViewById(R.id.dmttxnlist_item_amount);
            dmttxnlist_item_info2 = (TextView) view.findViewById(R.id.dmttxnlist_item_info2);
            dmttxnlist_item_info1 = (TextView) view.findViewById(R.id.dmttxnlist_item_info1);
            dmttxnlist_item_fee = (TextView) view.findViewById(R.id.dmttxnlist_item_fee);

            dmtwrapper_layout = view.findViewById(R.id.dmtwrapper_layout);
            dmtviewmore_btn = view.findViewById(R.id.dmtviewmore_btn);

            // Starts the button in the collapsed state (0); 1 marks it expanded once tapped.
            dmtviewmore_btn.setTag(0);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dmttxnreciept_listitem, parent, false);
        // Replaces the inflated row's layout params with full-width, content-height RelativeLayout
        // params.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.dmttxnlist_item_transid.setText("Trans Id : " + dataList.get(position).getTransactionid());
        // Success uses the accent colour and Pending yellow. Every other status, including Failed,
        // shows its own text in red through the last branch. getStatusname must return a non-null
        // string.
        if(dataList.get(position).getStatusname().equals("Success")) {
            holder.dmttxnlist_item_status.setText("Status : Success");
            holder.dmttxnlist_item_status.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.dmttxnlist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }else if(dataList.get(position).getStatusname().equals("Pending")) {
            holder.dmttxnlist_item_status.setText("Status : Pending");
            holder.dmttxnlist_item_status.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.dmttxnlist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        }else{
            holder.dmttxnlist_item_status.setText("Status : " + dataList.get(position).getStatusname());
            holder.dmttxnlist_item_status.setTextColor(context.getResources().getColor(R.color.red));
            holder.dmttxnlist_item_status_indicator.setBackgroundColor(context.getResources().getColor(R.color.red));
        }
        // The agent name and code are the same on every row, read from the UserData statics at
        // bind time.
        holder.dmttxnlist_item_user_namewithcode.setText("CSP Name : " + UserData.UserName + " [ " + UserData.UserCode + " ]");
        holder.dmttxnlist_item_sertype_name.setText("Txn Mode : " + dataList.get(position).getSertype());
        holder.dmttxnlist_item_ac_no.setText("A/C No : " + dataList.get(position).getInfo5());
        holder.dmttxnlist_item_date.setText("Date : " + dataList.get(position).getTxndate());
        // An empty amount leaves the field blank; any other value gets the rupee sign appended, so
        // 250 shows as 250 ₹.
        holder.dmttxnlist_item_amount.setText(!dataList.get(position).getTxnamount().equals("") ? dataList.get(position).getTxnamount() + " \u20B9" : "");
        // Both info views display getInfo1, under the labels Info1 and Sender Name.
        holder.dmttxnlist_item_info2.setText("Info1 : " + dataList.get(position).getInfo1());
        holder.dmttxnlist_item_info1.setText("Sender Name : " + dataList.get(position).getInfo1());
        holder.dmttxnlist_item_fee.setText("Txn fee : " + dataList.get(position).getTxnfee());

        // Reset on every bind because holders are reused; otherwise a recycled row could appear
        // expanded, and its first tap would collapse it.
        holder.dmtviewmore_btn.setTag(0);
        holder.dmtwrapper_layout.setVisibility(View.GONE);
        holder.dmtviewmore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Any tag other than a boxed 0 is treated as expanded. On a fresh row, the first
                 // tap finds 0, shows the wrapper and stores 1; the second tap finds 1, hides it
                 // and stores 0.
                 if(Integer.valueOf(0).equals(v.getTag())){
                     holder.dmtwrapper_layout.setVisibility(View.VISIBLE);
                     v.setTag(1);
                 }else{
                     holder.dmtwrapper_layout.setVisibility(View.GONE);
                     v.setTag(0);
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
