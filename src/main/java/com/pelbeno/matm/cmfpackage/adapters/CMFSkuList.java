/*
 * Turns a list of SKU records into RecyclerView rows, each showing type, available units, FID cost
 * and fee in rupees, with an add button and a setup button. The adapter handles no clicks itself:
 * each button passes an event name and the row position to the TaskEventInteface it was given, so
 * the host screen decides what adding or editing a SKU does. The constructor keeps the list
 * reference it is handed, so the row count follows whatever that list holds.
 */
package com.pelbeno.matm.cmfpackage.adapters;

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
import com.pelbeno.matm.csfpackage.modeldata.SKUListData;
import com.pelbeno.matm.models.UserData;

import java.util.ArrayList;

public class CMFSkuList extends RecyclerView.Adapter<CMFSkuList.MyViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, so this initial list is not read
     * when the adapter is built through that constructor.
     */
    ArrayList<SKUListData> dataList=new ArrayList<>();
    Context context;
    TaskEventInteface taskEventInteface;

    public CMFSkuList(ArrayList<SKUListData> dataList, Context context, TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context=context;
        this.taskEventInteface=taskEventInteface;
    }

    @Override
    public CMFSkuList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skulist_item, parent, false);
        // Sets the inflated row to full width and wrapped height, replacing whatever layout params
        // the inflater attached.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CMFSkuList.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CMFSkuList.MyViewHolder holder, final int position) {
        // The setup button is made visible on every bind, but its click only reaches the host for
        // user type 1; for any other type the tap does nothing.
        holder.skulist_setup_btn.setVisibility(View.VISIBLE);
        holder.skulist_item_type.setText("SKU Type : "+dataList.get(position).getSkutype());
        holder.skulist_item_availunit.setText("Avail Unit : "+dataList.get(position).getUnits());
        holder.skulist_item_fidcost.setText("FID Cost : "+dataList.get(position).getFidcost());
        // The fee gets the rupee sign appended, so a fee of 50 shows as "SKU Fee : 50 ₹".
        holder.skulist_item_fees.setText("SKU Fee : "+dataList.get(position).getSkufee()+" \u20B9");

        holder.skulist_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host receives the position captured when this row was bound, and uses it as
                // an index into the same list given to the constructor.
                taskEventInteface.getEvent("addSKU",position);
            }
        });
        holder.skulist_setup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserData.UserType==1){
                    taskEventInteface.getEvent("editSKU",position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView skulist_item_type,skulist_item_availunit,skulist_item_fidcost,skulist_item_fees;
        Button skulist_add_btn,skulist_setup_btn;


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
