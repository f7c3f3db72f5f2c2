/*
 * Shows the CSPs mapped to sub-CSFs as full-width cards in a RecyclerView, with one card per
 * MappedSubCSfData entry. Each bind writes eight captioned text lines from the entry's getters.
 * Tapping the card's button sends an "Audit" event with the row position through
 * TaskEventInteface, and the host finds the entry from that position in its own list.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.adapter;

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
import com.pelbeno.matm.csfpackage.modeldata.MappedSubCSfData;

import java.util.ArrayList;

public class MappedCSPList extends RecyclerView.Adapter<MappedCSPList.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference. The host and the
     * adapter therefore share one list, and getItemCount always reflects its current size.
     */
    ArrayList<MappedSubCSfData> dataList = new ArrayList<>();
    Context context;
    TaskEventInteface taskEventInteface;

    public MappedCSPList(ArrayList<MappedSubCSfData> dataList, Context context,
                         TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.mpsubcsflist, parent, false);

        // Width matches the parent and height wraps the content, overriding the root size given in
        // the inflated layout.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Position comes from RecyclerView and stays within 0 to dataList.size() minus 1 only
        // while the list has not changed size without a notify call.
        MappedSubCSfData data = dataList.get(position);

        // Each line joins a fixed caption to a getter value. String concatenation turns a null
        // value into the word null, so a missing mobile number shows as "CSP MOB : null".
        holder.mpcsflist_subcsf.setText("SUB-CSF : " + data.getSubcsfcode());

        holder.mpcsflist_cspname.setText("CSP : " + data.getCspname());
        holder.mpcsflist_cspemail.setText("CSP EMAIL : " + data.getCspemail());
        holder.mpcsflist_mob.setText("CSP MOB : " + data.getCspmobile());

        holder.mpcsflist_dist.setText("CSP DIST : " + data.getCspdist());
        holder.mpcsflist_state.setText("CSP STATE : " + data.getCspstate());

        holder.mpcsflist_add.setText("CSP ADD : " + data.getCspadd());
        holder.mpcsflist_pincode.setText("CSP PINCODE : " + data.getCsppincode());

        // The position is fixed at bind time. The host must index the same list it passed to the
        // constructor for the "Audit" event to point at the right entry.
        holder.mpcsflist_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                taskEventInteface.getEvent("Audit", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the nine views of one card, eight TextViews and one Button, each found by id once per
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mpcsflist_subcsf;

        TextView mpcsflist_cspname;
        TextView mpcsflist_cspemail;
        TextView mpcsflist_mob;

        TextView mpcsflist_dist;
        TextView mpcsflist_state;

        TextView mpcsflist_add;
        TextView mpcsflist_pincode;

        Button mpcsflist_edit_btn;

        public MyViewHolder(View view) {
            super(view);

            mpcsflist_subcsf = view.findViewById(R.id.mpcsflist_subcsf);
            mpcsflist_cspname = view.findViewById(R.id.mpcsflist_cspname);
            mpcsflist_cspemail = view.findViewById(R.id.mpcsflist_cspemail);

            mpcsflist_mob = view.findViewById(R.id.mpcsflist_mob);
            mpcsflist_dist = view.findViewById(R.id.mpcsflist_dist);
            mpcsflist_state = view.findViewById(R.id.mpcsflist_state);
            mpcsflist_add = view.findViewById(R.id.mpcsflist_add);

            mpcsflist_pincode = view.findViewById(R.id.mpcsflist_pincode);
            mpcsflist_edit_btn = view.findViewById(R.id.mpcsflist_edit_btn);
        }
    }


}
