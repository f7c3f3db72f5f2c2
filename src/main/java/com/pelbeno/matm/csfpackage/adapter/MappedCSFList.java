/*
 * Shows mapped sub-CSF records as list rows, one per item in the list passed to the constructor.
 * Each row shows the record's codes and CSP contact and address fields, each behind a fixed
 * caption. Tapping a row's EDIT button sends the "edit" event, with that row's position, to the
 * TaskEventInteface given to the constructor.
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
import com.pelbeno.matm.csfpackage.modeldata.MappedSubCSfData;

import java.util.ArrayList;

public class MappedCSFList extends RecyclerView.Adapter<MappedCSFList.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's own list object, not a copy. Rows
     * read that shared list at bind time, and a null argument makes getItemCount throw.
     */
    ArrayList<MappedSubCSfData> dataList=new ArrayList<>();
    Context context;
    TaskEventInteface taskEventInteface;

    public MappedCSFList(ArrayList<MappedSubCSfData> dataList, Context context,TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface=taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.mpsubcsflist, parent, false);
        // Replaces the inflated root's layout params so the row fills the parent's width and wraps
        // its height. The FrameLayout constants are the shared ViewGroup MATCH_PARENT and
        // WRAP_CONTENT values, so they work inside RelativeLayout params too.
        v.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder mpsubcsf, final int position) {
        // A getter that returns null shows as the text "null" after its caption, because of string
        // concatenation.
        MappedSubCSfData mappedSubCSfData=dataList.get(position);
        // The button text is set on every bind, so it overrides whatever text the layout gives the
        // button.
        mpsubcsf.mpcsflist_edit_btn.setText("EDIT");
        mpsubcsf.mpcsflist_subcsf.setText("SUB-CSF : "+mappedSubCSfData.getSubcsfcode());
        mpsubcsf.mpcsflist_cspname.setText("CSP : "+mappedSubCSfData.getCspname());
        mpsubcsf.mpcsflist_cspemail.setText("CSP EMAIL : "+mappedSubCSfData.getCspemail());
        mpsubcsf.mpcsflist_mob.setText("CSP MOB : "+mappedSubCSfData.getCspmobile());
        mpsubcsf.mpcsflist_dist.setText("CSP DIST : "+mappedSubCSfData.getCspdist());
        mpsubcsf.mpcsflist_state.setText("CSP STATE : "+mappedSubCSfData.getCspstate());
        mpsubcsf.mpcsflist_add.setText("CSP ADD : "+mappedSubCSfData.getCspadd());
        mpsubcsf.mpcsflist_pincode.setText("CSP PINCODE : "+mappedSubCSfData.getCsppincode());
        // A new listener replaces the old one on each bind, so a recycled holder always reports
        // the position of its latest bind.
        mpsubcsf.mpcsflist_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskEventInteface.getEvent("edit",position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list directly, so an empty list shows no rows.
        return dataList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets text and
     * listeners.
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
        public MyViewHolder(View itemView) {
            super(itemView);
            mpcsflist_subcsf=itemView.findViewById(R.id.mpcsflist_subcsf);
            mpcsflist_cspname=itemView.findViewById(R.id.mpcsflist_cspname);
            mpcsflist_cspemail=itemView.findViewById(R.id.mpcsflist_cspemail);
            mpcsflist_mob=itemView.findViewById(R.id.mpcsflist_mob);
            mpcsflist_dist=itemView.findViewById(R.id.mpcsflist_dist);
            mpcsflist_state=itemView.findViewById(R.id.mpcsflist_state);
            mpcsflist_add=itemView.findViewById(R.id.mpcsflist_add);
            mpcsflist_pincode=itemView.findViewById(R.id.mpcsflist_pincode);
            mpcsflist_edit_btn=itemView.findViewById(R.id.mpcsflist_edit_btn);

        }
    }
}
