/*
 * Shows product cards in a RecyclerView, each filled with the picture, title and price of the
 * SolarPrdListData entry at the same position. A tap on a card's picture is passed to the
 * TaskEventInteface given to the constructor, as the event "solarpos" with that card's position,
 * and the listener decides what happens next.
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
import com.pelbeno.matm.models.SolarPrdListData;

import java.util.ArrayList;

public class SolarPrdGridList extends RecyclerView.Adapter<SolarPrdGridList.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's own list, so later changes the
     * caller makes to it appear here once the adapter is notified.
     */
    ArrayList<SolarPrdListData> horizontalList = new ArrayList<>();
    Context context;
    /**
     * Receives every click event this adapter raises, so it must be non-null before any picture is
     * tapped.
     */
    TaskEventInteface taskEventInteface;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtview, price;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.solarprd_item_icn);
            txtview = (TextView) view.findViewById(R.id.solarprd_item_title);
            price = (TextView) view.findViewById(R.id.solarprd_item_price);
        }
    }

    public SolarPrdGridList(ArrayList<SolarPrdListData> horizontalList, Context context, TaskEventInteface taskEventInteface) {
        this.horizontalList = horizontalList;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.solarprd_list_child, parent, false);
        // Each card gets a fixed width of 400 pixels while its height wraps its content, so every
        // card has the same width whatever size the parent has.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // getPrdPic must return a drawable resource id, because setImageResource takes one.
        holder.imageView.setImageResource(horizontalList.get(position).getPrdPic());
        holder.txtview.setText(horizontalList.get(position).getPrdTitle());
        holder.price.setText(horizontalList.get(position).getPrdPrice());

        // A new listener is set on each bind so that a recycled holder reports the item it shows
        // now; for example, a holder first bound to position 0 and then rebound to 5 sends 5.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskEventInteface.getEvent("solarpos", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list size sets how many cards exist, and an empty list shows none.
        return horizontalList.size();
    }
}
