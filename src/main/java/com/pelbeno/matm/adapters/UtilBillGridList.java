/*
 * Shows utility-bill cards in a RecyclerView, each with the icon and title of the UtilBillListData
 * entry at the same position. A tap anywhere on a card's layout is passed to the TaskEventInteface
 * given to the constructor, as "utilbill_event" with that card's position, and the listener
 * decides what follows.
 */
package com.pelbeno.matm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.UtilBillListData;

import java.util.ArrayList;

public class UtilBillGridList extends RecyclerView.Adapter<UtilBillGridList.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, and the caller must notify
     * the adapter after changing it.
     */
    ArrayList<UtilBillListData> horizontalList = new ArrayList<>();
    Context context;
    /**
     * Receives every click event raised here, so it must be non-null before any card is tapped.
     */
    TaskEventInteface taskEventInteface;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtview;
        ImageView imageView;
        /**
         * The card's whole layout is the click target, so a tap on its icon or its title both
         * count.
         */
        RelativeLayout utilbill_item_layout;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.utilbill_item_icn);
            txtview = (TextView) view.findViewById(R.id.utilbill_item_title);
            utilbill_item_layout = (RelativeLayout)view.findViewById(R.id.utilbill_item_layout);
        }
    }


    public UtilBillGridList(ArrayList<UtilBillListData> horizontalList, Context context,TaskEventInteface taskEventInteface) {
        this.horizontalList = horizontalList;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.utilbill_list_child, parent, false);
        // Each card gets a fixed width of 400 pixels while its height wraps its content, so every
        // card has the same width.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // getImg_id must return a drawable resource id, because setImageResource takes one.
        holder.imageView.setImageResource(horizontalList.get(position).getImg_id());
        holder.txtview.setText(horizontalList.get(position).getTitle());

        // A new listener is set on each bind so a recycled holder reports the position it shows
        // now; for example, a holder moved from position 2 to 7 then sends 7.
        holder.utilbill_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskEventInteface.getEvent("utilbill_event",position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Card count follows the list size, and an empty list shows no cards.
        return horizontalList.size();
    }
}
