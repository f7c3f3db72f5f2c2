/*
 * First step of the top-in request pager. The user picks a top-in type with a radio group, then a
 * source (an Xpresso From entry or a kiosk), a mode, a deposit date and an amount. Valid input is
 * stored in static fields of TopInRequestFrag before the pager is asked for index 1. onCreateView
 * runs BindData, which restores earlier choices from those shared fields and only then attaches
 * listeners in BindEvents. The listeners keep the shared fields current, and changing the source
 * clears the beneficiary details used by TopInChildFragBeneficiery.
 */
package com.pelbeno.matm.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.ServicesProviderData;

import java.util.ArrayList;
import java.util.Calendar;

public class TopInChildFragOne extends Fragment {
    private View Mroot;
    @BindView(R.id.topin_amount_process_screen) LinearLayout topin_amount_process_screen;
    @BindView(R.id.topin_type_radiogrp) RadioGroup topin_type_radiogrp;
    @BindView(R.id.topin_from_tag) TextView topin_from_tag;
    @BindView(R.id.topin_from_selector) Spinner topin_from_selector;
    @BindView(R.id.topin_mode_selector) Spinner topin_mode_selector;
    @BindView(R.id.topin_from_datevalue) TextView topin_from_datevalue;
    @BindView(R.id.topin_from_datebtn) ImageView topin_from_datebtn;
    @BindView(R.id.topin_amount_input) EditText text_topin_amount;
    @BindView(R.id.topin_from_action_btn) Button topin_from_action_btn;
    /**
     * Current deposit date parts. month is zero-based like Calendar.MONTH, so 0 is January. They
     * are set by setDefDate, by parsing a saved deposit_date, or by the date dialog.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Fixed list of top-in modes with ids 1 to 4 in list order, so a mode id maps to spinner
     * position id - 1.
     */
    private ArrayList<ServicesProviderData> TopInMode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.topin_amount_childfragment, null);
        ButterKnife.bind(this, Mroot);
        try{
            topin_amount_process_screen.setVisibility(View.VISIBLE);
            BindData();
        }catch (Exception e){
            topin_amount_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(),e);
        }
        return Mroot;
    }

    @OnClick(R.id.topin_from_datebtn)
    void getDate(){
        // The icon and the date text both open the same dialog, starting at the stored year, month
        // and day.
        new DatePickerDialog(getActivity(), datePickerListener, year, month,day).show();
    }

    @OnClick(R.id.topin_from_datevalue)
    void getDatecv(){
        new DatePickerDialog(getActivity(), datePickerListener, year, month,day).show();
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            try{
                year = selectedYear;
                month = selectedMonth;
                day = selectedDay;
                // Builds day-month-year text by hand. Day 5 becomes 05. Month index 2 is not above
                // 8, so a 0 is added before month+1, giving 03; month index 9 gives 10. BindData
                // later splits this text on '-'.
                topin_from_datevalue.setText(new StringBuilder().append(day<=9?"0":"").append(day).append("-").append(month>8?"":"0")
                        .append(month + 1).append("-").append(year));
            }catch (Exception e){
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    };

    private void setDefDate(){
        // Uses today's date when no deposit date was saved.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        topin_from_datevalue.setText(new StringBuilder().append(day<=9?"0":"").append(day).append("-").append(month>8?"":"0")
                .append(month + 1).append("-").append(year));
    }

    private void BindData() throws Exception{
        // BindFromData runs first, so the radio group and From list reflect any saved choice
        // before listeners exist.
        BindFromData();
        TopInMode = new ArrayList<>();
        TopInMode.add(new ServicesProviderData("CASH", 1));
        TopInMode.add(new ServicesProviderData("CHEQUE", 2));
        TopInMode.add(new ServicesProviderData("ONLINE TRANSFER", 3));
        TopInMode.add(new ServicesProviderData("NEFT/RTGS", 4));
        ArrayAdapter TopInModeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, changeArray(TopInMode));
        TopInModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        topin_mode_selector.setAdapter(TopInModeAdapter);
        // An unset mode (0) defaults to CASH (id 1), and the switch selects position id - 1. An id
        // outside 1 to 4 leaves the spinner's selection unchanged.
        if(TopInRequestFrag.TopInMode==0) {TopInRequestFrag.TopInMode=1;}
        if(TopInRequestFrag.TopInMode!=0){
            switch (TopInRequestFrag.TopInMode){
                case 1: topin_mode_selector.setSelection(0); break;
                case 2: topin_mode_selector.setSelection(1); break;
                case 3: topin_mode_selector.setSelection(2); break;
                case 4: topin_mode_selector.setSelection(3); break;
            }
        }
        // An empty saved date means this step was never completed. Otherwise the text saved by
        // isValidate is split back into parts; for example day 05 and month 03 give day 5 and
        // month index 2. The amount is restored only here, because the two are saved together.
        if(TopInRequestFrag.deposit_date.equals("")){
            setDefDate();
        }else{
            topin_from_datevalue.setText(TopInRequestFrag.deposit_date);
            String[] dateParts = TopInRequestFrag.deposit_date.split("-");
            day = Integer.parseInt(dateParts[0]);
            month = Integer.parseInt(dateParts[1]) - 1;
            year = Integer.parseInt(dateParts[2]);
            text_topin_amount.setText(TopInRequestFrag.amount);
        }
        // Listeners are attached only after every restore step.
        BindEvents();
        topin_amount_process_screen.setVisibility(View.GONE);
    }

    private String[] changeArray(ArrayList<ServicesProviderData> local_data){
        String[] stringArray = new String[local_data.size()];
        for(int i=0; i<local_data.size();i++){
            stringArray[i] = local_data.get(i).getService_name();
        }
        return stringArray;
    }

    private void BindEvents() throws Exception{
        try{
            // If the first kiosk entry has service id 0, the radio group's second child is
            // disabled. That first kiosk entry's id is also what choosing the kiosk type stores as
            // KioskId.
            if(AppGlobal.topInFrom_kiosk_array.get(0).getService_id()==0) {
                topin_type_radiogrp.getChildAt(1).setEnabled(false);
            }
            topin_type_radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Choosing the kiosk type preselects the first kiosk's id; any other type
                    // clears KioskId. BindFromData then swaps the From list and label for the new
                    // type.
                    if(checkedId==R.id.topin_type__kiosk){
                        TopInRequestFrag.KioskId=AppGlobal.topInFrom_kiosk_array.get(0).getService_id();
                    }else{
                        TopInRequestFrag.KioskId=0;
                    }
                    TopInRequestFrag.selectedId=checkedId;
                    BindFromData();
                }
            });
            topin_from_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ServicesProviderData FromSel;
                    // Picks the list by the checked type, matching the adapter BindFromData set,
                    // so position indexes the right list.
                    if(topin_type_radiogrp.getCheckedRadioButtonId()==R.id.topin_type_Xpresso){
                        FromSel = AppGlobal.topInFrom_xpresso_array.get(position);
                    }else{
                        FromSel = AppGlobal.topInFrom_kiosk_array.get(position);
                    }
                    int topintype = topin_type_radiogrp.getCheckedRadioButtonId();
                    int prevKioskId = TopInRequestFrag.KioskId;
                    int prevFromId = TopInRequestFrag.TopInFromId;
                    // Both ids are reset, so only the one for the current type is non-zero.
                    TopInRequestFrag.KioskId=0;
                    TopInRequestFrag.TopInFromId=0;
                    if(topintype==R.id.topin_type_Xpresso){
                        TopInRequestFrag.TopInFromId = Integer.parseInt(String.valueOf(FromSel.getService_id()));
                    }else if(topintype==R.id.topin_type__kiosk){
                        TopInRequestFrag.KioskId = Integer.parseInt(String.valueOf(FromSel.getService_id()));
                    }
                    // Reporting the same source again keeps the beneficiary data. A real change
                    // clears it, and TopInChildFragBeneficiery then resets its selector and inputs
                    // because benef_BankId is 0.
                    if(prevKioskId==TopInRequestFrag.KioskId && prevFromId==TopInRequestFrag.TopInFromId){
                        return;
                    }
                    TopInRequestFrag.benef_BankId = 0;
                    TopInRequestFrag.BankName="";
                    TopInRequestFrag.AccNo="";
                    TopInRequestFrag.IfscCode="";
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
            topin_mode_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes TopInMode directly; for example position 3 is NEFT/RTGS, id
                    // 4. Any mode change also clears the remitter bank name and id.
                    TopInRequestFrag.TopInMode=Integer.parseInt(String.valueOf(TopInMode.get(position).getService_id()));
                    TopInRequestFrag.RemitterBankName="";
                    TopInRequestFrag.RemitterBankId=0;
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With nothing selected, falls back to the first mode's id, CASH (1).
                    if(TopInMode.size()!=0){
                        TopInRequestFrag.TopInMode = TopInMode.get(0).getService_id();
                    }
                }
            });
        }catch (Exception e){throw e;}
    }

    private void BindFromData(){
        // All four shared values at zero means nothing was chosen yet, so the radio group keeps
        // its layout default. Otherwise the saved type is re-checked if it is one of the two known
        // ids.
        if(!(TopInRequestFrag.KioskId==0 && TopInRequestFrag.TopInFromId==0 && TopInRequestFrag.TopInMode==0 && TopInRequestFrag.selectedId==0)){
            if(TopInRequestFrag.selectedId==R.id.topin_type_Xpresso){
                topin_type_radiogrp.check(TopInRequestFrag.selectedId);
            }else if(TopInRequestFrag.selectedId==R.id.topin_type__kiosk){
                topin_type_radiogrp.check(TopInRequestFrag.selectedId);
            }
        }
        int topintype = topin_type_radiogrp.getCheckedRadioButtonId();
        topin_from_tag.setText((topintype==R.id.topin_type_Xpresso) ? "Top In From" : "Kiosk");
        ArrayAdapter TopInRequestFromAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                (topintype==R.id.topin_type_Xpresso) ? changeArray(AppGlobal.topInFrom_xpresso_array) : changeArray(AppGlobal.topInFrom_kiosk_array));
        TopInRequestFromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        topin_from_selector.setAdapter(TopInRequestFromAdapter);
        ArrayList<ServicesProviderData> fromList = (topintype==R.id.topin_type_Xpresso) ? AppGlobal.topInFrom_xpresso_array : AppGlobal.topInFrom_kiosk_array;
        // Restores the saved source by searching the new list for its id; if no entry matches, the
        // spinner keeps its default position.
        int savedFromId = (topintype==R.id.topin_type_Xpresso) ? TopInRequestFrag.TopInFromId : TopInRequestFrag.KioskId;
        for(int i=0; i<fromList.size(); i++){
            if(fromList.get(i).getService_id()==savedFromId){
                topin_from_selector.setSelection(i);
                break;
            }
        }
    }

    @OnClick(R.id.topin_from_action_btn)
    void fromAction(){
        try{
            if(isValidate()){
                // The pager moves to index 1 only when every check passes.
                TopInRequestFrag.taskEventInteface.getEvent("changePagerIndex",1);
            }
        }catch (Exception e){
            AppUtilities.showErrorDialog(getActivity(),e);
        }
    }

    private boolean isValidate() throws Exception{
        int topintype = topin_type_radiogrp.getCheckedRadioButtonId();
        // Validation stops at the first failure and focuses the related view. The order is: type,
        // kiosk (kiosk type only), mode, empty amount, then an amount that
        // AppUtilities.parseAmount reads as zero.
        if(topintype!=R.id.topin_type__kiosk && topintype!=R.id.topin_type_Xpresso){
            AppUtilities.showMessageDialog(getActivity(),"Please select TopIn type");
            topin_from_selector.requestFocus();
            return false;
        }
        if(topintype==R.id.topin_type__kiosk && TopInRequestFrag.KioskId==0) {
            AppUtilities.showMessageDialog(getActivity(), "Please select Kiosk");
            topin_from_selector.requestFocus();
            return false;
        } else if(TopInRequestFrag.TopInMode==0){
            AppUtilities.showMessageDialog(getActivity(), "Please select TopIn Mode");
            topin_mode_selector.requestFocus();
            return false;
        } else if(text_topin_amount.getText().toString().equals("")){
            AppUtilities.showMessageDialog(getActivity(), "Please enter TopIn amount");
            text_topin_amount.requestFocus();
            return false;
        } else if(AppUtilities.parseAmount(text_topin_amount.getText().toString())==0){
            AppUtilities.showMessageDialog(getActivity(), "Please enter valid TopIn amount");
            text_topin_amount.requestFocus();
            return false;
        }
        // Type, amount and date are written only after every check passes, so a failed attempt
        // leaves the previously saved values in place.
        TopInRequestFrag.selectedId=topintype;
        TopInRequestFrag.amount=text_topin_amount.getText().toString();
        TopInRequestFrag.deposit_date=topin_from_datevalue.getText().toString();
        return true;
    }
}
