/*
 * A help desk search screen that loads complaint statuses from the server, fills two spinners, and
 * lets the user pick a date range, complaint type, incident id and user code before opening a
 * complaint list. onCreateView asks HelpDeskAPIMethods.ListStatus for statuses, and the answer
 * comes back through getResponse. getResponse fills AppGlobal.helpdesk_status_array and calls
 * bindData, which sets up both adapters and then bindEvent, which attaches listeners and seeds the
 * dates. The date listeners and setDefaultValues share the from and to day, month and year fields.
 * viewComplaint packs all of this state into a Bundle for ComplaintListFrag, and the call button
 * dials a fixed help desk number after a runtime permission check.
 */
package com.pelbeno.matm.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.HelpDeskAPIMethods;
import com.pelbeno.matm.models.ComplaintStatusData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiDataInterface so the status request started in onCreateView can hand its raw reply
 * back to getResponse on this instance.
 */
public class HelpdeskFragment extends Fragment implements ApiDataInterface {
    private View rootView;
    @BindView(R.id.helpdesk_status_selector)
    Spinner helpdesk_status_selector;
    @BindView(R.id.helpdesk_records_selector)
    Spinner helpdesk_records_selector;
    @BindView(R.id.helpdesk_process_screen)
    LinearLayout helpdesk_process_screen;
    @BindView(R.id.helpdesk_comp_frmdate_btn)
    RelativeLayout helpdesk_comp_frmdate_btn;
    @BindView(R.id.helpdesk_comp_todate_btn)
    RelativeLayout helpdesk_comp_todate_btn;
    @BindView(R.id.helpdesk_comp_add_btn)
    RelativeLayout helpdesk_comp_add_btn;
    @BindView(R.id.helpdesk_call_btn)
    RelativeLayout helpdesk_call_btn;
    @BindView(R.id.helpdesk_comp_frmdate_value)
    TextView helpdesk_comp_frmdate_value;
    @BindView(R.id.helpdesk_comp_todate_value)
    TextView helpdesk_comp_todate_value;
    @BindView(R.id.helpdesk_comp_id_input)
    EditText helpdesk_comp_id_input;
    @BindView(R.id.helpdesk_csp_name_input)
    EditText helpdesk_csp_name_input;
    @BindView(R.id.helpdesk_comp_type_radiogrp)
    RadioGroup helpdesk_comp_type_radiogrp;
    @BindView(R.id.helpdesk_complaint_view_action_btn)
    Button helpdesk_complaint_view_action_btn;
    /**
     * Chooses the label of the placeholder first status entry: "--ALL--" when true, "--Select--"
     * otherwise. The shown code never changes it.
     */
    private boolean allSelected = true;
    /**
     * Status id of the selected status spinner entry. It is 0 for the placeholder entry and also
     * drives how far back setDefaultValues moves the from date.
     */
    private int statusId;
    /**
     * Page size taken from the records spinner, one of 25, 50, 75 or 100 once bindData has run.
     */
    private int recordsPerPage;
    /**
     * Date parts for both pickers, with months zero-based as DatePicker and Calendar give them.
     * They seed the dialogs and are formatted through AppUtilities.GetDateFormat into the two text
     * views.
     */
    private int fromDay, fromMonth, fromYear, toDay, toMonth, toYear;
    /**
     * Stores the picked from date and writes it to the view, but only after checking it against a
     * to date that is already set. The to view still showing the text_todate_tag placeholder means
     * no to date yet, so the check is skipped. The fields are updated even when the range is
     * rejected.
     */
    private DatePickerDialog.OnDateSetListener fromDatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
           try{
               fromYear = year;
               fromMonth = monthOfYear;
               fromDay = dayOfMonth;
               if (!helpdesk_comp_todate_value.getText().toString().equals(getString(R.string.text_todate_tag))) {
                   SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                   // Both sides are parsed with "dd/MM/yyyy", so this comparison works only while
                   // GetDateFormat and the to view text use that pattern. A parse failure lands in
                   // the catch and shows an error dialog.
                   Date frmDate = formatter.parse(AppUtilities.GetDateFormat(fromDay, fromMonth, fromYear));
                   Date toDate = formatter.parse(helpdesk_comp_todate_value.getText().
                           toString());
                   // reject a from date later than the chosen to date
                   if (frmDate.after(toDate) && !frmDate.equals(toDate))
                   {
                       AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                   } else {
                       helpdesk_comp_frmdate_value.setText(AppUtilities.GetDateFormat(fromDay, fromMonth, fromYear));
                   }
               }
               else {
                   helpdesk_comp_frmdate_value.setText(AppUtilities.GetDateFormat(fromDay, fromMonth, fromYear));
               }
           }catch (Exception ex){
               AppUtilities.showErrorDialog(getActivity(), ex);
           }
        }
    };

    /**
     * Mirror of the from listener: it stores the picked to date and validates it against a from
     * date that is already set. The from view still showing text_frmdate_tag means none is set, so
     * the date is accepted unchecked.
     */
    private DatePickerDialog.OnDateSetListener toDatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            try{
                toYear = year;
                toMonth = monthOfYear;
                toDay = dayOfMonth;
                // The from view text is parsed back with "dd/MM/yyyy", so it must hold a
                // GetDateFormat result or the placeholder.
                if (!helpdesk_comp_frmdate_value.getText().toString().equals(getString(R.string.text_frmdate_tag))) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    Date frmDate = formatter.parse(helpdesk_comp_frmdate_value.getText().toString());
                    Date toDate = formatter.parse(AppUtilities.GetDateFormat(toDay, toMonth, toYear));
                    // reject a to date earlier than the chosen from date
                    if ((frmDate.after(toDate) && !frmDate.equals(toDate)) && (toDate.before(frmDate)))
                    {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                    } else {
                        helpdesk_comp_todate_value.setText(AppUtilities.GetDateFormat(toDay, toMonth, toYear));
                    }
                }
                else {
                    helpdesk_comp_todate_value.setText(AppUtilities.GetDateFormat(toDay, toMonth, toYear));
                }
            }catch (Exception ex){
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    };

    /**
     * Binds the views first so that every later callback can use them. It starts the status
     * request only when AppUtilities.isUserSessionExpire returns true and the network is up.
     * Otherwise it shows a message, or it returns the bare layout with no request made.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_helpdesk, null);
        ButterKnife.bind(this, rootView);
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    helpdesk_process_screen.setVisibility(View.VISIBLE);
                    // Shows the progress overlay while the request runs. getResponse or bindEvent
                    // hides it again, and a thrown exception here hides it at once.
                    HelpDeskAPIMethods.ListStatus(0, HelpdeskFragment.this);
                }
            } catch (Exception ex) {
                helpdesk_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
        return rootView;
    }
    /**
     * Opens AddComplainFrag with transID 0 and frm "def". The target container depends on user
     * type: 3 uses container, 2 uses csf_container and 1 uses cmf_container. Any other type opens
     * nothing. The back stack entry lets back navigation return here.
     */
    @OnClick(R.id.helpdesk_comp_add_btn)
    void goToAdd()
    {
        Bundle bundle=new Bundle();
        bundle.putInt("transID",0);
        bundle.putString("frm","def");
        Fragment frag=new AddComplainFrag();
        frag.setArguments(bundle);
        if (AppGlobal.userData.UserType == 3) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, frag).addToBackStack(HelpdeskFragment.class.getName());
            fragmentTransaction.commit();
        }

        else if (AppGlobal.userData.UserType == 2) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.csf_container, frag).addToBackStack(HelpdeskFragment.class.getName());
            fragmentTransaction.commit();
        }
        else if (AppGlobal.userData.UserType == 1) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.cmf_container, frag).addToBackStack(HelpdeskFragment.class.getName());
            fragmentTransaction.commit();
        }
    }
    /**
     * Handles the status list reply in one of three ways. Text containing "Error: " is shown as a
     * message. A JSON array whose first object has status "0" shows its description. Any other
     * reply rebuilds the status list from that object's "list" array and binds the screen.
     */
    @Override
    public void getResponse(String response) {
        // This check runs before any JSON parsing, so an error text that is not valid JSON never
        // reaches the parser.
        if (response.contains("Error: ")) {
            helpdesk_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray array = new JSONArray(response);
                if (array.length() != 0) {
                    JSONObject jsnobj = array.getJSONObject(0);
                    if (jsnobj.get("status").toString().equals("0")) {
                        helpdesk_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), jsnobj.get("description").toString());
                    } else {
                        // A fresh list replaces the global one on every reply, so spinner
                        // positions always match indexes into the current list.
                        AppGlobal.helpdesk_status_array = new ArrayList<>();
                        // The placeholder at index 0 has status id 0. viewComplaint sends 0 when
                        // it is selected, and setDefaultValues does not move the from date for it.
                        AppGlobal.helpdesk_status_array.add(new ComplaintStatusData(allSelected ? "--ALL--" : "--Select--", 0, ""));
                        JSONArray ary = jsnobj.getJSONArray("list");
                        JSONObject jsnobject;
                        for (int i = 0; i < ary.length(); i++) {
                            jsnobject = ary.getJSONObject(i);
                            // statusid arrives as a string and is parsed to int. A non-numeric
                            // value throws NumberFormatException, which only the generic catch
                            // below handles.
                            AppGlobal.helpdesk_status_array.add(new ComplaintStatusData(jsnobject.getString("statusdesc"), Integer.parseInt(jsnobject.getString("statusid")), jsnobject.getString("seqstatusids")));
                        }
                        // Runs only after the list is fully built, because the adapters and
                        // listeners read AppGlobal.helpdesk_status_array by position.
                        bindData();
                    }

                }
            } catch (JSONException ex) {
                helpdesk_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the status spinner from the global status list, then builds the fixed page size list
     * and its spinner. It finishes through bindEvent, so the listeners are attached only once both
     * adapters exist.
     */
    private void bindData() throws Exception {
        ArrayAdapter<String> custAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.helpdesk_status_array));
        custAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        helpdesk_status_selector.setAdapter(custAdapter);

        // Each page size entry uses its number as both label and id, so the records listener can
        // read the size straight from getStatusid.
        AppGlobal.helpdesk_order_array = new ArrayList<>();
        AppGlobal.helpdesk_order_array.add(new ComplaintStatusData("25", 25, ""));
        AppGlobal.helpdesk_order_array.add(new ComplaintStatusData("50", 50, ""));
        AppGlobal.helpdesk_order_array.add(new ComplaintStatusData("75", 75, ""));
        AppGlobal.helpdesk_order_array.add(new ComplaintStatusData("100", 100, ""));

        ArrayAdapter<String> orderAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.helpdesk_order_array));
        orderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        helpdesk_records_selector.setAdapter(orderAdapter);
        bindEvent();
    }

    /**
     * Attaches the two spinner listeners and then sets the default dates. Both the to date and the
     * from date are set to today through setDefaultValues(0). It ends by hiding the progress
     * overlay that onCreateView showed.
     */
    private void bindEvent() throws Exception {
        helpdesk_status_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The spinner position is used directly as the list index. This works because
                    // changeArray keeps the list order when it builds the adapter labels.
                    ComplaintStatusData data = AppGlobal.helpdesk_status_array.get(position);
                    statusId = data.getStatusid();
                    // Picking a status keeps the to date and resets the from date to today, or to
                    // three months back for status ids 1, 3 and 5.
                    setDefaultValues(1);
                }catch (Exception ex){
                    AppUtilities.showErrorDialog(getActivity(),ex);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        helpdesk_records_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position 0 to 3 maps to 25, 50, 75 or 100, read back as the entry's id.
                    ComplaintStatusData data = AppGlobal.helpdesk_order_array.get(position);
                    recordsPerPage = data.getStatusid();
                }catch (Exception ex){
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Seeds both dates only after the listeners exist, so the to date and from date start as
        // today.
        setDefaultValues(0);
        helpdesk_process_screen.setVisibility(View.GONE);
    }

    /**
     * Turns status entries into their description labels, one for one and in the same order. An
     * empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<ComplaintStatusData> obj) {
        String[] arr = new String[obj.size()];
        for (int i = 0; i < obj.size(); i++) {
            ComplaintStatusData statusData = obj.get(i);
            arr[i] = statusData.getStatusdesc();
        }
        return arr;
    }

    void addComplaint(){
        Bundle bundle=new Bundle();
        bundle.putInt("transID",0);
        Fragment frag=new AddComplainFrag();
        frag.setArguments(bundle);
        if (AppGlobal.userData.UserType == 3) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, frag).addToBackStack(HelpdeskFragment.class.getName());
            fragmentTransaction.commit();
        }

        else if (AppGlobal.userData.UserType == 2) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.csf_container, frag).addToBackStack(HelpdeskFragment.class.getName());
            fragmentTransaction.commit();
        }
    }
    /**
     * Opens the picker on the stored from date parts, which are today's date once setDefaultValues
     * has run. The chosen value comes back through fromDatePickerListener.
     */
    @OnClick(R.id.helpdesk_comp_frmdate_btn)
    void frmDate() {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), fromDatePickerListener, fromYear, fromMonth, fromDay);
        dialog.show();
    }

    /**
     * Same as frmDate for the to date, with toDatePickerListener validating the result.
     */
    @OnClick(R.id.helpdesk_comp_todate_btn)
    void toDate() {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), toDatePickerListener, toYear, toMonth, toDay);
        dialog.show();
    }

    /**
     * Checks the form and then maps the screen state into ComplaintListFrag arguments. As an
     * example, a type 2 user choosing the assign option gets lodgeforme 1, userid "0", assignid
     * equal to their UserId and mgrid 0, and the list opens in csf_container.
     */
    @OnClick(R.id.helpdesk_complaint_view_action_btn)
    void viewComplaint(){
        try {
           if(isValidate()) {
                // isValidate has already ensured that one of the two radio buttons is checked, so
                // the else branch here means the assign option.
                int lodgeforme=0;
                if(helpdesk_comp_type_radiogrp.getCheckedRadioButtonId() == R.id.helpdesk_comp_type_forbyme) {
                    lodgeforme = 0;
                } else {
                    lodgeforme = 1;
                }

                int userid = 0;
                int assignid;
                int mgrid = 0;

                // User types 1 to 3 send their own id as userid only for the by-me search, and
                // otherwise send 0. Types 4 to 6 send their id as mgrid instead. Any other type
                // sends 0 for both.
                if (AppGlobal.userData.UserType == 1 || AppGlobal.userData.UserType == 2 || AppGlobal.userData.UserType == 3) {
                    if (lodgeforme==0) {
                        userid = AppGlobal.userData.UserId;
                    }
                } else if (AppGlobal.userData.UserType == 4 || AppGlobal.userData.UserType == 5 || AppGlobal.userData.UserType == 6) {
                    mgrid = AppGlobal.userData.UserId;
                }
                String incidentId = helpdesk_comp_id_input.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("userid", userid + "");
                // assignid carries the user's id only for the assign search, the opposite of
                // userid.
                if (lodgeforme==0){
                    assignid = 0;
                }else{
                    assignid = AppGlobal.userData.UserId;
                }
                bundle.putInt("assignid", assignid);
                bundle.putInt("mgrid", mgrid);
                bundle.putString("fromdate", helpdesk_comp_frmdate_value.getText().toString());
                bundle.putString("todate", helpdesk_comp_todate_value.getText().toString());
                // An empty incident id is sent as "0".
                bundle.putString("incidentid", incidentId.length() == 0 ? "0" : incidentId);
                bundle.putDouble("transactionid", 0d);
                bundle.putString("usercode", helpdesk_csp_name_input.getText().toString());
                bundle.putInt("status", statusId == 0 ? 0 : statusId);
                bundle.putInt("noofrecords", recordsPerPage);
                bundle.putInt("lodgeforme",lodgeforme);
                // Type 2 uses csf_container, type 1 uses cmf_container and every other type uses
                // container. This is the same mapping goToAdd uses, except that goToAdd opens
                // nothing for other types.
                if (AppGlobal.userData.UserType == 2) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment frag = new ComplaintListFrag();
                    frag.setArguments(bundle);
                    fragmentTransaction.replace(R.id.csf_container, frag).addToBackStack(HelpdeskFragment.class.getName());
                    fragmentTransaction.commit();
                } else {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment frag = new ComplaintListFrag();
                    frag.setArguments(bundle);
                    fragmentTransaction.replace(AppGlobal.userData.UserType == 1 ? R.id.cmf_container : R.id.container, frag).addToBackStack(HelpdeskFragment.class.getName());
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception ex) {
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    /**
     * With type 0, both the to date and the from date are set to today. Any other type leaves the
     * to date alone and sets the from date to today, or three months back for status ids 1, 3 and
     * 5. Calendar.add handles month and year rollover, so month index 1 minus three becomes index
     * 10 of the previous year. A day past the new month's end is clamped to that month's last day.
     */
    private void setDefaultValues(int type) {
        final Calendar calendar = Calendar.getInstance();
        if (type==0){
            toYear = calendar.get(Calendar.YEAR);
            toMonth = calendar.get(Calendar.MONTH);
            toDay = calendar.get(Calendar.DAY_OF_MONTH);
            helpdesk_comp_todate_value.setText(AppUtilities.GetDateFormat(toDay, toMonth, toYear));
        }
        else{
            // These status ids get a three-month window. Every other id, including the placeholder
            // 0, gets a window that starts today.
            if (statusId==1 || statusId==3 || statusId==5){
                calendar.add(Calendar.MONTH,-3);
            }
        }
        // Both branches write the from fields from the same calendar, so for type 0 the from date
        // always equals the to date.
        fromYear = calendar.get(Calendar.YEAR);
        fromMonth = calendar.get(Calendar.MONTH);
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        helpdesk_comp_frmdate_value.setText(AppUtilities.GetDateFormat(fromDay, fromMonth, fromYear));
    }

    /**
     * Returns false and shows a message at the first missing input. It checks in order: the
     * complaint type radio, the from date placeholder, then the to date placeholder.
     */
    private boolean isValidate(){
        if (helpdesk_comp_type_radiogrp.getCheckedRadioButtonId()==R.id.helpdesk_comp_type_forbyme||
            helpdesk_comp_type_radiogrp.getCheckedRadioButtonId()==R.id.helpdesk_comp_type_assignme){
        } else {
            AppUtilities.showMessageDialog(getActivity(),"Please choose complaint type!!!");
            return false;
        }
        if (helpdesk_comp_frmdate_value.getText().toString().equals(getString(R.string.text_frmdate_tag))){
            AppUtilities.showMessageDialog(getActivity(),"Please choose From date!!!");
            return false;
        }
        if (helpdesk_comp_todate_value.getText().toString().equals(getString(R.string.text_todate_tag))){
            AppUtilities.showMessageDialog(getActivity(),"Please choose To date!!!");
            return false;
        }
        return true;
    }
    /**
     * On API 23 and above, a missing CALL_PHONE grant triggers a request and no call is made yet.
     * Request code 1 is what onRequestPermissionsResult matches before it dials.
     */
    @OnClick(R.id.helpdesk_call_btn)
    void callHelpDesk(){
        // Below API 23 the permission is granted at install, so the call intent starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            }else{
                Intent callIntent=new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+"5550-100100"));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        }else{
            Intent callIntent=new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:"+"5550-100100"));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        }
    }
    /**
     * Handles only request code 1 from callHelpDesk. If the grant arrives, it starts the same call
     * right away, so the user does not have to tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==1){
            // An empty result array is treated as a denial and shows the settings message.
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                Intent callIntent=new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+"5550-100100"));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
            else {
                AppUtilities.showMessageDialog(getActivity(),"User denied call Permission!!! kindly give permission from setting.");
            }
        }
    }
}
