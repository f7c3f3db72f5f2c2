/*
 * Lists service types as tappable labels. The selected one is drawn in the primary colour with
 * white text, and the rest the other way round. A tap moves the selection to that item in the list
 * given by the host and redraws every row. It then tells the host through TaskEventInteface with
 * the tag "sertypelist" and the position.
 */
package com.pelbeno.matm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.MarginIndexSetTypeData;

import java.util.ArrayList;

public class MarginindexSerTypeAdap extends RecyclerView.Adapter<MarginindexSerTypeAdap.MyViewHolder> {

    ArrayList<MarginIndexSetTypeData> dataList = new ArrayList<>();
    Context context;
    TaskEventInteface taskEventInteface;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sertype_item_name;

        public MyViewHolder(View view) {
            super(view);
            sertype_item_name = (TextView) view.findViewById(R.id.sertype_item_name);
        }
    }

    public MarginindexSerTypeAdap(ArrayList<MarginIndexSetTypeData> dataList, Context context, TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sertype_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.sertype_item_name.setText(dataList.get(position).getSertype_name());
        // Colours come only from each item's enabled flag, so the list decides which row looks
        // selected.
        if (dataList.get(position).isSertype_enable()) {
            holder.sertype_item_name.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.sertype_item_name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.sertype_item_name.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.sertype_item_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // The listener is set again on every bind, replacing the one left from an earlier item
        // when the view is reused, so position always refers to this row's item.
        holder.sertype_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the tapped type becomes the selected one; the host lists its services
                for (int i = 0; i < dataList.size(); i++)
                    dataList.get(i).setSertype_enable(i == position);
                // A full refresh is needed because the row selected before, which may be anywhere
                // in the list, must lose its colours too.
                notifyDataSetChanged();
                // The host is told after the flags are updated, so it sees the new selection when
                // it handles the event.
                taskEventInteface.getEvent("sertypelist", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
