/*
 * Shows added sub-CSF records as rows of name, mobile, email, Aadhar number and remarks, each with
 * an attachment image loaded from the record's attachment string. Tapping a row's image sends the
 * "showpic" event, with that row's position, to the TaskEventInteface given to the constructor.
 */
package com.pelbeno.matm.csfpackage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.csfpackage.modeldata.SubCSfData;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class SubCSFListAdap extends RecyclerView.Adapter<SubCSFListAdap.MyViewHolder> {

    /**
     * The constructor swaps this list for the caller's own list object, so both share the same
     * items.
     */
    ArrayList<SubCSfData> dataList=new ArrayList<>();
    Context context;
    TaskEventInteface taskEventInteface;

    public SubCSFListAdap(ArrayList<SubCSfData> dataList, Context context,TaskEventInteface taskEventInteface) {
        this.dataList = dataList;
        this.context = context;
        this.taskEventInteface=taskEventInteface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.content_addedsubcsflist, parent, false);
        // Each row fills the parent's width and is only as tall as its content.
        v.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder( MyViewHolder adcsf,final int position) {

        SubCSfData subCSfData=dataList.get(position);
        adcsf.adcsflist_name.setText("SUB-CSF : "+subCSfData.getUsernamewithcode());
        adcsf.adcsflist_number.setText("MOBILE : "+subCSfData.getMobilenumber());
        adcsf.adcsflist_email.setText("EMAIL : "+subCSfData.getEmailId());
        adcsf.adcsflist_aadharno.setText("AADHAR : "+subCSfData.getAadharNumber());
        adcsf.adcsflist_remarks.setText("REMARKS : "+subCSfData.getRemarks());
        // UrlImageViewHelper loads the image from the trimmed attachment string into the ImageView
        // and shows ic_menu_gallery until it arrives. getAttachememt must not return null, or trim
        // throws here.
        UrlImageViewHelper.setUrlDrawable(adcsf.adcsflist_attachimg,subCSfData.getAttachememt().trim(),R.drawable.ic_menu_gallery);


        // Only the image is clickable. The event carries the position from this bind, so the
        // receiver can find the tapped record.
        adcsf.adcsflist_attachimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskEventInteface.getEvent("showpic",position);
            }
        });

    }



    @Override
    public int getItemCount() {
        // The row count tracks the shared list's current size.
        return dataList.size();
    }

    /**
     * Caches the five text views and the attachment image of one inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView adcsflist_name;
        TextView adcsflist_number;
        TextView adcsflist_email;
        TextView adcsflist_aadharno;
        TextView adcsflist_remarks;
        ImageView adcsflist_attachimg;
        public MyViewHolder(View itemView) {
            super(itemView);
            adcsflist_name=itemView.findViewById(R.id.adcsflist_name);
            adcsflist_number=itemView.findViewById(R.id.adcsflist_number);
            adcsflist_email=itemView.findViewById(R.id.adcsflist_email);
            adcsflist_aadharno=itemView.findViewById(R.id.adcsflist_aadharno);
            adcsflist_remarks=itemView.findViewById(R.id.adcsflist_remarks);
            adcsflist_attachimg=itemView.findViewById(R.id.adcsflist_attachimg);
        }
    }
}
