/*
 * Feeds a RecyclerView with one small tile per audit question, and each string in dataList becomes
 * the tile's label. Binding reads the answer and the mandatory flag of the question at the same
 * position in AppGlobal.auditQuestionArrayList to choose the tile's look and whether it is
 * enabled. A tap on an enabled tile reports "changequestion" with that position through
 * TaskEventInteface, so the host decides which question to show next.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.TaskEventInteface;

import java.util.ArrayList;

public class AuditQueNumberList extends RecyclerView.Adapter<AuditQueNumberList.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's own list reference, so the
     * adapter shows whatever the caller later puts in it once the caller notifies the adapter.
     */
    ArrayList<String> dataList = new ArrayList<>();
    Context context;
    TaskEventInteface taskEventInteface;

    public AuditQueNumberList(ArrayList<String> dataList, Context context,
                              TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface = taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.content_auditques_number, parent, false);

        // The layout params are replaced after inflation, so each tile wraps its content in both
        // directions whatever size the root element of the layout file asks for.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Position indexes both dataList and the global question list, so the two lists must have
        // the same length and order. A shorter global list throws IndexOutOfBoundsException here.
        String data = dataList.get(position);

        holder.auditque_listitem_tag.setText(data);

        // An empty answer string marks an unanswered question. Its tile gets a grey background and
        // yellow text and is disabled, and a disabled view does not fire its click listener.
        if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().equals("")) {
            holder.auditque_listitem_action.setBackgroundResource(R.drawable.grey_bg_round);
            holder.auditque_listitem_tag.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.auditque_listitem_action.setEnabled(false);
        } else {
            // An answered question gets the white rounded background and white text and is
            // enabled. Both branches of the mandatory check apply this same styling.
            if (AppGlobal.auditQuestionArrayList.get(position).isMandYN()) {
                holder.auditque_listitem_action.setBackgroundResource(R.drawable.round_shadow_whitebg);
                holder.auditque_listitem_tag.setTextColor(context.getResources().getColor(R.color.white));
                holder.auditque_listitem_action.setEnabled(true);
            } else {
                holder.auditque_listitem_action.setBackgroundResource(R.drawable.round_shadow_whitebg);
                holder.auditque_listitem_tag.setTextColor(context.getResources().getColor(R.color.white));
                holder.auditque_listitem_action.setEnabled(true);
            }
        }

        // The listener captures the position passed to this bind, so it reports that index until
        // the row is bound again.
        holder.auditque_listitem_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                taskEventInteface.getEvent("changequestion", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Caches the label and the tappable container, looked up once when each row is inflated and
     * reused on every rebind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView auditque_listitem_tagcopy;
        TextView auditque_listitem_tag;
        RelativeLayout auditque_listitem_action;

        public MyViewHolder(View view) {
            super(view);

            auditque_listitem_tag = view.findViewById(R.id.auditque_listitem_tag);
            auditque_listitem_action = view.findViewById(R.id.auditque_listitem_action);
        }
    }


}
