/*
 * Second step of the top-in request pager. It shows a searchable list of beneficiary banks with
 * account and IFSC fields, and copies the chosen bank's details into static fields on
 * TopInRequestFrag that the other steps read. BindBeneBank picks one of three global lists using
 * TopInRequestFrag.selectedId and TopInFromId. getbenefdata and the selection callbacks must index
 * that same list, because spinner positions map one-to-one onto list order. The action button
 * re-reads the current position, checks bank, account and IFSC in that order, and asks the pager
 * for index 2; cancel asks for index 0.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.ServicesProviderData;
import com.pelbeno.matm.models.TopInBenefBankData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

/**
 * Keeps no request state of its own; every value it reads or writes lives in static fields of
 * TopInRequestFrag, so the user's choices outlive this fragment's views.
 */
public class TopInChildFragBeneficiery extends Fragment {
    private View Mroot;
    /**
     * Overlay shown while the bank list is being bound; it is hidden when a selection callback
     * runs or binding fails.
     */
    @BindView(R.id.topin_benef_process_screen) LinearLayout topin_benef_process_screen;
    @BindView(R.id.topin_benef_selector) SearchableSpinner topin_benef_selector;
    @BindView(R.id.topin_benef_ac_input) EditText topin_benef_ac_input;
    @BindView(R.id.topin_benef_ifsc_input) EditText topin_benef_ifsc_input;
    @BindView(R.id.topin_benef_action_btn) Button topin_benef_action_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.topin_beneficiery_childfragment, null);
        // Views must be bound before BindBeneBank runs, since it sets adapters, listeners and
        // enabled state on them.
        ButterKnife.bind(this, Mroot);
        try{
            topin_benef_process_screen.setVisibility(View.VISIBLE);
            BindBeneBank();
        }catch (Exception e){
            // Hides the overlay before reporting the error, so the screen can be used once the
            // dialog is dismissed.
            topin_benef_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(),e);
        }
        return Mroot;
    }

    @OnClick(R.id.topin_benef_cancel_btn)
    void goBack(){
        // Asks the host pager, through the shared event interface, to go back to index 0; nothing
        // chosen here is cleared.
        TopInRequestFrag.taskEventInteface.getEvent("changePagerIndex",0);
    }

    protected void BindBeneBank() throws Exception{
        try{
            ArrayAdapter BenefBankAdapter;
            // Kiosk type uses the kiosk bank list. Otherwise a non-zero TopInFromId selects the
            // remitter bank list (ServicesProviderData), and zero selects the beneficiary bank
            // list. getbenefdata and both listener methods branch in the same order, so the list
            // shown and the list indexed stay the same; change them together.
            if(TopInRequestFrag.selectedId==R.id.topin_type__kiosk){
                BenefBankAdapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, changeArray2(AppGlobal.topin_kiosk_bank_array));
            }else{
                if(TopInRequestFrag.TopInFromId>0){
                    BenefBankAdapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.topin_remitter_bank_array));
                }else{
                    BenefBankAdapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, changeArray2(AppGlobal.topin_benef_bank_array));
                }

            }
            BenefBankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            topin_benef_selector.setAdapter(BenefBankAdapter);
            topin_benef_selector.setPositiveButton("OK");
            topin_benef_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try{
                        // Kiosk and beneficiary entries carry their own account and IFSC, so all
                        // four shared fields come straight from the entry at the selected
                        // position.
                        if(TopInRequestFrag.selectedId==R.id.topin_type__kiosk){
                            TopInBenefBankData detailsval = AppGlobal.topin_kiosk_bank_array.get(position);
                            TopInRequestFrag.benef_BankId = Integer.parseInt(String.valueOf(detailsval.getBankid()));
                            TopInRequestFrag.BankName=String.valueOf(detailsval.getBank_name());
                            TopInRequestFrag.AccNo=String.valueOf(detailsval.getAccno());
                            TopInRequestFrag.IfscCode=String.valueOf(detailsval.getIfsccode());
                        }else if(TopInRequestFrag.TopInFromId>0){
                            // For a remitter bank only the id and name come from the list;
                            // getbenefdata takes account and IFSC from what is currently typed
                            // into the inputs.
                            getbenefdata(position);
                        }else{
                            TopInBenefBankData detailsval = AppGlobal.topin_benef_bank_array.get(position);
                            TopInRequestFrag.benef_BankId = Integer.parseInt(String.valueOf(detailsval.getBankid()));
                            TopInRequestFrag.BankName=String.valueOf(detailsval.getBank_name());
                            TopInRequestFrag.AccNo=String.valueOf(detailsval.getAccno());
                            TopInRequestFrag.IfscCode=String.valueOf(detailsval.getIfsccode());
                        }
                        // Writes the shared values back into the inputs, so the visible fields
                        // match what will be submitted.
                        topin_benef_ac_input.setText(TopInRequestFrag.AccNo);
                        topin_benef_ifsc_input.setText(TopInRequestFrag.IfscCode);
                        topin_benef_process_screen.setVisibility(View.GONE);
                    }catch (Exception e){throw e;}
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With nothing selected, falls back to position 0 of the list in use. For the
                    // kiosk and beneficiary lists, an empty list leaves the shared fields
                    // unchanged.
                    if(TopInRequestFrag.selectedId==R.id.topin_type__kiosk && AppGlobal.topin_kiosk_bank_array.size()!=0){
                        TopInBenefBankData detailsval = AppGlobal.topin_kiosk_bank_array.get(0);
                        TopInRequestFrag.benef_BankId = Integer.parseInt(String.valueOf(detailsval.getBankid()));
                        TopInRequestFrag.BankName=String.valueOf(detailsval.getBank_name());
                        TopInRequestFrag.AccNo=String.valueOf(detailsval.getAccno());
                        TopInRequestFrag.IfscCode=String.valueOf(detailsval.getIfsccode());
                    }else if(TopInRequestFrag.selectedId!=R.id.topin_type__kiosk && TopInRequestFrag.TopInFromId>0){
                        getbenefdata(0);
                    }else if(TopInRequestFrag.selectedId!=R.id.topin_type__kiosk && AppGlobal.topin_benef_bank_array.size()!=0) {
                        TopInBenefBankData detailsval = AppGlobal.topin_benef_bank_array.get(0);
                        TopInRequestFrag.benef_BankId = Integer.parseInt(String.valueOf(detailsval.getBankid()));
                        TopInRequestFrag.BankName=String.valueOf(detailsval.getBank_name());
                        TopInRequestFrag.AccNo=String.valueOf(detailsval.getAccno());
                        TopInRequestFrag.IfscCode=String.valueOf(detailsval.getIfsccode());
                    }
                    topin_benef_ac_input.setText(TopInRequestFrag.AccNo);
                    topin_benef_ifsc_input.setText(TopInRequestFrag.IfscCode);
                    topin_benef_process_screen.setVisibility(View.GONE);
                }
            });
            // Account and IFSC are editable only for remitter banks, where the user types them;
            // for the other lists they come from the bank entry.
            topin_benef_ac_input.setEnabled(TopInRequestFrag.TopInFromId>0);
            topin_benef_ifsc_input.setEnabled(TopInRequestFrag.TopInFromId>0);
            // A zero bank id means the beneficiary was cleared, for example by TopInChildFragOne
            // after the From choice changed. The selector then goes back to the first entry and
            // both inputs are emptied.
            if (TopInRequestFrag.benef_BankId == 0) {
                topin_benef_selector.setSelection(0);
                topin_benef_ac_input.setText("");
                topin_benef_ifsc_input.setText("");
            }
        }catch (Exception e){throw e;}
    }

    /**
     * Turns entries into their service names in list order, so spinner index i is list index i; an
     * empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<ServicesProviderData> local_data){
        String[] stringArray = new String[local_data.size()];
        for(int i=0; i<local_data.size();i++){
            stringArray[i] = local_data.get(i).getService_name();
        }
        return stringArray;
    }

    /**
     * Same mapping as changeArray, for bank entries, using bank names.
     */
    private String[] changeArray2(ArrayList<TopInBenefBankData> local_data){
        String[] stringArray = new String[local_data.size()];
        for(int i=0; i<local_data.size();i++){
            stringArray[i] = local_data.get(i).getBank_name();
        }
        return stringArray;
    }

    @OnClick(R.id.topin_benef_action_btn)
    void benef_action(){
        try{
            // getSelectedItemPosition returns -1 when nothing is selected. That case forces
            // benef_BankId to 0, so the first check below fails.
            int selectedPos = topin_benef_selector.getSelectedItemPosition();
            if(selectedPos>=0){
                // Re-reading the entry at click time captures account and IFSC typed in the
                // remitter case, which the selection callbacks alone would miss.
                getbenefdata(selectedPos);
            }else{
                TopInRequestFrag.benef_BankId = 0;
            }
            // The first failing check shows a message and focuses its field; only when all three
            // pass does the pager move to index 2.
            if(TopInRequestFrag.benef_BankId==0){
                AppUtilities.showMessageDialog(getActivity(), "Please select Beneficiary Bank");
                topin_benef_selector.requestFocus();
            }else if(TopInRequestFrag.AccNo.length()==0){
                AppUtilities.showMessageDialog(getActivity(), "Please enter Beneficiary Account Number");
                topin_benef_ac_input.requestFocus();
            }else if(TopInRequestFrag.IfscCode.length()==0){
                AppUtilities.showMessageDialog(getActivity(), "Please enter Beneficiary IFSC Code");
                topin_benef_ifsc_input.requestFocus();
            }else{
                TopInRequestFrag.taskEventInteface.getEvent("changePagerIndex",2);
            }
        }catch (Exception e){
            AppUtilities.showErrorDialog(getActivity(),e);
        }
    }

    /**
     * Writes the entry at pos into the shared bank id, name, account and IFSC. pos must be a valid
     * index into the list chosen by the same conditions as BindBeneBank.
     */
    private void getbenefdata(int pos){
        if(TopInRequestFrag.selectedId==R.id.topin_type__kiosk){
            TopInBenefBankData detailsval = AppGlobal.topin_kiosk_bank_array.get(pos);
            TopInRequestFrag.benef_BankId = Integer.parseInt(String.valueOf(detailsval.getBankid()));
            TopInRequestFrag.BankName=String.valueOf(detailsval.getBank_name());
            TopInRequestFrag.AccNo=String.valueOf(detailsval.getAccno());
            TopInRequestFrag.IfscCode=String.valueOf(detailsval.getIfsccode());
        }else if(TopInRequestFrag.TopInFromId>0){
            ServicesProviderData detailsval = AppGlobal.topin_remitter_bank_array.get(pos);
            TopInRequestFrag.benef_BankId = detailsval.getService_id();
            TopInRequestFrag.BankName=detailsval.getService_name();
            // Remitter entries hold no account data, so the typed text is taken as is, even when
            // empty; benef_action rejects empty values.
            TopInRequestFrag.AccNo=topin_benef_ac_input.getText().toString();
            TopInRequestFrag.IfscCode=topin_benef_ifsc_input.getText().toString();
        }else{
            TopInBenefBankData detailsval = AppGlobal.topin_benef_bank_array.get(pos);
            TopInRequestFrag.benef_BankId = Integer.parseInt(String.valueOf(detailsval.getBankid()));
            TopInRequestFrag.BankName=String.valueOf(detailsval.getBank_name());
            TopInRequestFrag.AccNo=String.valueOf(detailsval.getAccno());
            TopInRequestFrag.IfscCode=String.valueOf(detailsval.getIfsccode());
        }
    }
}
