/*
 * Builds and submits a help-desk complaint form whose choices depend on the logged-in user's type
 * in AppGlobal.userData. Fixed spinner lists are filled locally. User, application, category and
 * assignee lists come from asynchronous API calls that report back through getResponse, which
 * decides how to read each reply from the shared api_name field set just before the request.
 * Choosing a "log for" entry sets hitincident and starts a chain: user list, then categories, then
 * user details, then applications, then assignable users, each reply issuing the next request. The
 * transaction id starts in the arguments bundle, can be replaced by a lookup, and is read again
 * when the complaint is validated and sent.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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
import com.pelbeno.matm.applibrary.TransactionAPIMethod;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.ServicesProviderData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every API reply through the ApiDataInterface callback getResponse; each request names
 * this fragment as the listener.
 */
public class AddComplainFrag extends Fragment implements ApiDataInterface {

    @BindView(R.id.userlay)
    LinearLayout userlay;
    @BindView(R.id.usertypelay)
    LinearLayout usertypelay;
    @BindView(R.id.add_complaint_usrtypselector)
    Spinner add_complaint_usrtypselector;
    @BindView(R.id.add_complaint_assign_usrselector)
    Spinner add_complaint_assign_usrselector;
    @BindView(R.id.addcomp_transitem_sertype_name)
    TextView addcomp_transitem_sertype_name;
    @BindView(R.id.addcomp_transmobile_sertype_name)
    TextView addcomp_transmobile_sertype_name;
    @BindView(R.id.addcomp_transitem_date)
    TextView addcomp_transitem_date;
    @BindView(R.id.addcomp_transitem_transid)
    TextView addcomp_transitem_transid;
    @BindView(R.id.addcomp_transitem_status)
    TextView addcomp_transitem_status;
    /**
     * Card that shows the selected transaction's id, status, service, reference and date; it is
     * hidden when a lookup finds no transaction.
     */
    @BindView(R.id.transcardlay)
    CardView transcardlay;
    @BindView(R.id.add_complaint_tranid_searchbtn)
    ImageView add_complaint_tranid_searchbtn;
    @BindView(R.id.add_complaint_esttat_value)
    TextView add_complaint_esttat_value;
    @BindView(R.id.add_complaint_esttat_btn)
    RelativeLayout add_complaint_esttat_btn;
    /**
     * Busy overlay shown before most requests and hidden when a reply or an error arrives.
     */
    @BindView(R.id.addcompl_process_screen)
    LinearLayout addcompl_process_screen;
    @BindView(R.id.add_complaint_modeselector)
    Spinner add_complaint_modeselector;
    @BindView(R.id.add_complaint_logforselector)
    Spinner add_complaint_logforselector;
    /**
     * Row holding the transaction id input and search button; it is hidden when no transaction id
     * was passed in, and shown or hidden again by the category flag.
     */
    @BindView(R.id.add_complaint_transid_lay)
    LinearLayout add_complaint_transid_lay;
    /**
     * Searchable spinners: setPositiveButton sets the text of the button on their search dialog.
     */
    @BindView(R.id.add_complaint_userselector)
    SearchableSpinner add_complaint_userselector;
    @BindView(R.id.add_complaint_apptypeselector)
    SearchableSpinner add_complaint_apptypeselector;
    @BindView(R.id.add_complaint_ctgselector)
    SearchableSpinner add_complaint_ctgselector;
    @BindView(R.id.add_complaint_transid_input)
    EditText add_complaint_transid_input;
    @BindView(R.id.add_complaint_name_input)
    EditText add_complaint_name_input;
    @BindView(R.id.add_complaint_email_input)
    EditText add_complaint_email_input;
    @BindView(R.id.add_complaint_descr_input)
    EditText add_complaint_descr_input;
    @BindView(R.id.add_complaint_mobile_input)
    EditText add_complaint_mobile_input;
    @BindView(R.id.add_complaint_action_btn)
    Button add_complaint_action_btn;

    /**
     * Entries behind the assign-to-user spinner; position i in the spinner is index i here, and
     * index 0 is always "--Select--" with id 0.
     */
    ArrayList<ServicesProviderData> arrData;

    /**
     * Inflated root view, bound by ButterKnife and returned from onCreateView.
     */
    private View Mroot;
    /**
     * Fragment arguments, read for transID, status, service, mobile, date and frm; transID is
     * overwritten by transaction lookups and read at validation and submission.
     */
    Bundle bundle;
    /**
     * Ids taken from the spinner listeners; 0 means "nothing chosen" to isValidate, while
     * AssignUserType uses -1 for the "--Select--" entry.
     */
    private int ApplicationId, ComplaintMode, UserId, IncidentTypeId, UserType, AssignUserType, AssignUserId;

    /**
     * Estimated TAT date parts, with a zero-based month as in Calendar; GetTAT sets them, the date
     * picker opens on them and its listener overwrites them.
     */
    private int tatyear, tatmonth, tatday;
    /**
     * Lists behind the spinners; changeArray keeps their order, so each listener finds the chosen
     * item by spinner position.
     */
    ArrayList<ServicesProviderData> lstUser, lstAssignTo, lstCtgType, applicationType, assignuserdata,lstComplaintMode,
            lstLodgeFor;
    /**
     * Name of the most recent request; getResponse reads each reply according to this value, so it
     * is set just before every call.
     */
    private String api_name = "";
    /**
     * Per-category "tran_yn" flags, kept at the same positions as lstCtgType; index 0 is blank for
     * the "--Select--" entry.
     */
    private String[] yn_array;
    /**
     * "Y" or "N" from the chosen category's flag, empty until a category is picked; isValidate
     * asks for a transaction id only for "Y".
     */
    private String selectedincidenttype = "";

    /**
     * Inflates the form and binds views; the rest runs only when AppUtilities.isUserSessionExpire
     * returns true. A transID of 0 hides the transaction row; any other value fills the card from
     * the arguments. Listeners are attached before the spinners get their first adapters. Any
     * exception, including a missing arguments bundle, ends in an error dialog.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Mroot = inflater.inflate(R.layout.fragment_addcomplaint, null);
        ButterKnife.bind(this, Mroot);

        if (AppUtilities.isUserSessionExpire(getActivity())) {
            bundle = getArguments();
            try {

                if (bundle.getInt("transID") == 0) {
                    add_complaint_transid_lay.setVisibility(View.GONE);
                } else {
                    transcardlay.setVisibility(View.VISIBLE);
                    // Appending "" turns the int id into text for the input.
                    add_complaint_transid_input.setText(bundle.getInt("transID") + "");
                    addcomp_transitem_transid.setText("Trans Id : " + bundle.getInt("transID"));
                    addcomp_transitem_status.setText(bundle.getString("status"));
                    addcomp_transitem_sertype_name.setText("Service : " + bundle.getString("service"));
                    addcomp_transmobile_sertype_name.setText("Referance : " + bundle.getString("mobile"));
                    addcomp_transitem_date.setText("Date & Time : " + bundle.getString("date"));
                }
                // Listeners go on first, so the adapters set in the next call already have
                // handlers.
                BindEvents();
                setComplaintModeLogLoad();

            } catch (Exception ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
        return Mroot;
    }

    /**
     * Checks the typed id, then requests the transaction with the argument date as both the from
     * and the to date; the reply is handled in the "gettransidinfo" branch of getResponse.
     */
    @OnClick(R.id.add_complaint_tranid_searchbtn)
    void searchTrans() {
        // The checks use trimmed text, but parseInt below uses the raw text. An id with spaces or
        // non-digits throws, and the catch hides the overlay and shows the error.
        if (add_complaint_transid_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Transaction Id cannot be blank.");
        } else if (add_complaint_transid_input.getText().toString().trim().equals("0")) {
            AppUtilities.showMessageDialog(getActivity(), "Transaction Id cannot be 0.");
        } else {
            try {
                if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    api_name = "gettransidinfo";
                    addcompl_process_screen.setVisibility(View.VISIBLE);
                    TransactionAPIMethod.ListTransaction(bundle.getString("date"), bundle.getString("date"),
                            0, Integer.parseInt(add_complaint_transid_input.getText().toString()), AddComplainFrag.this);
                }
            } catch (Exception ex) {
                addcompl_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    /**
     * Fills the complaint-mode and log-for spinners from the user type, sets the default TAT,
     * shows the TAT button and user rows only for type 0, and loads the user spinner for the
     * user's own type.
     */
    protected void setComplaintModeLogLoad() throws Exception {

        lstComplaintMode = new ArrayList<ServicesProviderData>();
        lstLodgeFor = new ArrayList<ServicesProviderData>();

        // Any non-zero user type gets the single mode "Mobile" (id 4); type 0 chooses between
        // Phone/Call (3) and Email (2).
        if (AppGlobal.userData.UserType != 0) {
            lstComplaintMode.add(new ServicesProviderData("Mobile", 4));
        } else {
            lstComplaintMode.add(new ServicesProviderData("Phone/Call", 3));
            lstComplaintMode.add(new ServicesProviderData("Email", 2));
        }

        ArrayAdapter<String> sureveyAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, changeArray(lstComplaintMode));
        sureveyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_complaint_modeselector.setAdapter(sureveyAdapter);

        // The id of each log-for entry becomes UserType in the listener. For example, a type 2
        // user sees SELF (2) and CSP (3).
        switch (AppGlobal.userData.UserType) {
            case 0:
                // Only type 0 gets a "--Select--" entry with id 0, which isValidate rejects as
                // "Please select log for."
                lstLodgeFor.add(new ServicesProviderData("--Select--", 0));
                lstLodgeFor.add(new ServicesProviderData("CMF", 1));
                lstLodgeFor.add(new ServicesProviderData("CSF", 2));
                lstLodgeFor.add(new ServicesProviderData("CSP", 3));
                lstLodgeFor.add(new ServicesProviderData("CNF", 7));
                lstLodgeFor.add(new ServicesProviderData("Others", 99));
                break;
            case 1: //For CMF
                lstLodgeFor.add(new ServicesProviderData("SELF", 1));
                lstLodgeFor.add(new ServicesProviderData("CSF", 2));
                lstLodgeFor.add(new ServicesProviderData("CSP", 3));
                break;
            case 2: //For CSF
                lstLodgeFor.add(new ServicesProviderData("SELF", 2));
                lstLodgeFor.add(new ServicesProviderData("CSP", 3));
                break;
            case 3: //for CSP
            // Types 3 and 7 share the SELF entry with id 3, so for a type 7 user the selected
            // UserType is 3, not 7.
            case 7:
                lstLodgeFor.add(new ServicesProviderData("SELF", 3));
                break;
            // Any other type, for example 4, can only log for CSP (id 3).
            default:
                lstLodgeFor.add(new ServicesProviderData("CSP", 3));
                break;
        }


        ArrayAdapter<String> usertypeAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, changeArray(lstLodgeFor));
        usertypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_complaint_logforselector.setAdapter(usertypeAdapter);
        // GetTAT also seeds tatyear, tatmonth and tatday, which the date picker opens on.
        add_complaint_esttat_value.setText(GetTAT());

        if (AppGlobal.userData.UserType == 0) {
            add_complaint_esttat_btn.setVisibility(View.VISIBLE);
            usertypelay.setVisibility(View.VISIBLE);
            userlay.setVisibility(View.VISIBLE);
        } else {
            add_complaint_esttat_btn.setVisibility(View.GONE);
            usertypelay.setVisibility(View.GONE);
            userlay.setVisibility(View.GONE);
        }

        try {
            // Passing 0 for both ids: for type 0 this just places a lone "--Select--"; for types
            // 1, 2, 3 and 7 it adds the user's own entry.
            this.BindUserDropdown(AppGlobal.userData.UserType, 0, 0);
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }

    }

    /**
     * Copies service names in list order into a string array for an ArrayAdapter, so spinner
     * position equals list index. An empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<ServicesProviderData> array_data) {
        String[] data = new String[array_data.size()];
        for (int i = 0; i < array_data.size(); i++) {
            data[i] = array_data.get(i).getService_name();
        }
        return data;
    }

    /**
     * True while the chain started by a log-for choice runs. The user-list reply then requests
     * categories, and the category reply clears the flag and loads user details.
     */
    boolean hitincident = false;

    /**
     * Rebuilds lstUser for log-for type UsrType, starting from "--Select--" (id 0). Types 0 and
     * 99, and the user's own type among 1, 2, 3 and 7, are filled locally. Other types start a
     * request whose reply fills the spinner in getResponse. The log-for listener passes the user's
     * id as the second argument when the logged-in type is 1 and as the third when it is 2.
     */
    protected void BindUserDropdown(int UsrType, double CspId, double csfId) throws Exception {

        lstUser = new ArrayList<ServicesProviderData>();
        lstUser.add(new ServicesProviderData("--Select--", 0));
        // Type 0 leaves only "--Select--", so UserId stays 0 until another log-for is picked.
        if (UsrType == 0) {
            ArrayAdapter<String> temAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, changeArray(lstUser));
            temAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            add_complaint_userselector.setAdapter(temAdapter);
            add_complaint_userselector.setPositiveButton("OK");
        } else if (UsrType == 99) {

            // "Others" uses id -1, so GetUserInfo, which tests only UserType 99 and UserId 0, does
            // not treat its selection as empty.
            lstUser.add(new ServicesProviderData("Others", -1));
            ArrayAdapter<String> temAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, changeArray(lstUser));
            temAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            add_complaint_userselector.setAdapter(temAdapter);
            add_complaint_userselector.setPositiveButton("OK");

        } else if (AppGlobal.userData.UserType == UsrType
                && (UsrType == 1 || UsrType == 2 || UsrType == 3 || UsrType == 7)) {
            lstUser.add(new ServicesProviderData(AppGlobal.userData.UserName + " [" +
                    AppGlobal.userData.UserCode + "]", AppGlobal.userData.UserId));
            ArrayAdapter<String> temAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, changeArray(lstUser));
            temAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            add_complaint_userselector.setAdapter(temAdapter);
            add_complaint_userselector.setPositiveButton("OK");
        } else if (UsrType == 1 || UsrType == 7) {
            try {
                if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    api_name = "ListChannel";
                    UserAPIMethod.ListChannel(0, "", UsrType, AddComplainFrag.this);
                }
            } catch (Exception ex) {
                addcompl_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        } else if (UsrType == 2) {
            try {
                if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    api_name = "ListCSF";
                    UserAPIMethod.ListCSF(0, "", CspId, "", AddComplainFrag.this);
                }
            } catch (Exception ex) {
                addcompl_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        } else if (UsrType == 3) {
            try {
                if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    addcompl_process_screen.setVisibility(View.VISIBLE);
                    api_name = "ListCsp";
                    UserAPIMethod.ListCsp(0, "", csfId, CspId, "", AddComplainFrag.this);
                }
            } catch (Exception ex) {
                addcompl_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        } else {
            // Log-for type 9 makes no request.
            if (UsrType == 9) return;
            try {
                if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    api_name = "CspRepForMgr";
                    double channelId = 0, distriId = 0;
                    // For the logged-in type 4 the id goes to channelId; for any type above 4 it
                    // goes to distriId. For example, type 5 sends (0, 0, UserId).
                    channelId = AppGlobal.userData.UserType == 4 ? AppGlobal.userData.UserId : 0;
                    distriId = AppGlobal.userData.UserType > 4 ? AppGlobal.userData.UserId : 0;

                    UserAPIMethod.CspRepForMgr(0, channelId, distriId, AddComplainFrag.this);
                }
            } catch (Exception ex) {
                addcompl_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    /**
     * Computes the default estimated TAT: today, or tomorrow from 17:00 on, moved one more day
     * when that day is a Sunday. The result is stored in the tat fields and formatted by
     * AppUtilities.GetDateFormat. The day is not normalised to the month length here: 31 plus one
     * gives 32, which goes to GetDateFormat as is.
     */
    protected String GetTAT() {
        final Calendar cldr = Calendar.getInstance();
        try {

            int DayOfWeek;
            tatyear = cldr.get(Calendar.YEAR);
            tatmonth = cldr.get(Calendar.MONTH);
            tatday = cldr.get(Calendar.DAY_OF_MONTH);
            DayOfWeek = cldr.get(Calendar.DAY_OF_WEEK);
            // From 17:00 on the TAT moves to the next day; landing on a Sunday adds one more day
            if (cldr.get(Calendar.HOUR_OF_DAY) >= 17) {
                tatday++;
                DayOfWeek++;
            }
            // Calendar numbers Sunday as 1 and Saturday as 7. A Saturday at 18:00 becomes 8, and 8
            // % 7 is 1, so the TAT moves two days, to Monday. A Sunday morning moves one day.
            if (DayOfWeek % 7 == 1) tatday += 1;

        } catch (Exception ex) {
            // If anything above throws, the TAT falls back to today's date.
            tatyear = cldr.get(Calendar.YEAR);
            tatmonth = cldr.get(Calendar.MONTH);
            tatday = cldr.get(Calendar.DAY_OF_MONTH);
        }
        return AppUtilities.GetDateFormat(tatday, tatmonth, tatyear);
    }

    /**
     * Attaches a selection listener to each spinner. Each listener reads the id from its backing
     * list at the selected position and, where needed, starts the next load.
     */
    protected void BindEvents() throws Exception {
        add_complaint_modeselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ServicesProviderData modedata = lstComplaintMode.get(position);
                // Only stores the mode id; it is sent with the complaint.
                ComplaintMode = modedata.getService_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        add_complaint_logforselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sets UserType, then rebuilds both the user list and the assign-to lists for it.
                ServicesProviderData modedata = lstLodgeFor.get(position);
                UserType = modedata.getService_id();
                try {
                    // Set before the call, so the user-list reply carries on to load categories.
                    // It is cleared again if building fails.
                    hitincident = true;
                    BindUserDropdown(UserType, AppGlobal.userData.UserType == 1 ? AppGlobal.userData.UserId : 0,
                            AppGlobal.userData.UserType == 2 ? AppGlobal.userData.UserId : 0);
                    // Rebuilt on every log-for change, because the assign-to choices depend on
                    // UserType.
                    BindAssignTo();
                } catch (Exception ex) {
                    hitincident = false;
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        add_complaint_userselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ServicesProviderData modedata = lstUser.get(position);
                // Any user choice, including "--Select--" with id 0, goes to GetUserInfo, which
                // decides between manual entry and a lookup.
                UserId = modedata.getService_id();
                GetUserInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        add_complaint_apptypeselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ServicesProviderData modedata = applicationType.get(position);
                ApplicationId = modedata.getService_id();
                // Each application change reloads the categories for the new ApplicationId.
                BindIncidentType(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        add_complaint_ctgselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ServicesProviderData modedata = lstCtgType.get(position);
                IncidentTypeId = modedata.getService_id();
                // yn_array has the same positions as lstCtgType, since its index 0 is the blank
                // for "--Select--". This holds while both come from the same category reply.
                if (yn_array[position].equals("Y")) {
                    selectedincidenttype = "Y";
                    add_complaint_transid_lay.setVisibility(View.VISIBLE);
                    // When the form was opened from a transaction ("frm" is "txn"), the id field
                    // and search button are disabled so the passed-in transaction stays. Calling
                    // equals on the literal avoids a null error when "frm" is absent.
                    if ("txn".equals(bundle.getString("frm"))) {
                        add_complaint_transid_input.setEnabled(false);
                        add_complaint_tranid_searchbtn.setEnabled(false);
                    }
                } else {
                    selectedincidenttype = "N";
                    add_complaint_transid_lay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        add_complaint_usrtypselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ServicesProviderData modedata = lstAssignTo.get(position);
                AssignUserType = modedata.getService_id();
                // -1 is the "--Select--" entry; any other type, including OPS with id 0, requests
                // its users.
                if (AssignUserType != -1) BindAssignToUsers();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        add_complaint_assign_usrselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // AssignUserId stays 0 when "--Select--" is chosen; isValidate does not check it.
                ServicesProviderData modedata = arrData.get(position);
                AssignUserId = modedata.getService_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Stores the picked date, then compares it with today at day precision. An earlier date is
     * refused with a message, though the tat fields keep the picked values. Today or later is
     * shown as the new TAT. The formatted date has its dashes turned into slashes so it parses as
     * dd/MM/yyyy; a ParseException shows an error dialog.
     */
    private DatePickerDialog.OnDateSetListener tatdatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            tatyear = selectedYear;
            tatmonth = selectedMonth;
            tatday = selectedDay;

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date dteFrom = sdf.parse(AppUtilities.GetDateFormat(tatday, tatmonth, tatyear).replace(
                        "-", "/"));
                Calendar c = Calendar.getInstance();
                int Year = c.get(Calendar.YEAR);
                int Month = c.get(Calendar.MONTH);
                int DayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                // Builds today's date as text with the zero-based month plus one. For example, 5
                // March is built as "05/03/" plus the year. Parsing gives midnight on both sides,
                // so choosing today is allowed.
                Date cdt = sdf
                        .parse((DayOfMonth < 9 ? "0" : "") + DayOfMonth + "/"
                                + (Month >= 9 ? "" : "0") + (Month + 1) + "/"
                                + Year);
                if (dteFrom.before(cdt)) {
                    AppUtilities.showMessageDialog(getActivity(),
                            "Estimated TAT cannot be less than current date.");
                } else {
                    add_complaint_esttat_value.setText(AppUtilities.GetDateFormat(tatday, tatmonth, tatyear));
                }
            } catch (ParseException ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    };

    /**
     * Opens the picker on the current TAT parts; both Calendar and DatePickerDialog use zero-based
     * months.
     */
    @OnClick(R.id.add_complaint_esttat_btn)
    void tat() {
        new DatePickerDialog(getActivity(), tatdatePickerListener,
                tatyear, tatmonth,
                tatday).show();
    }

    /**
     * Sets up the customer name, mobile and email fields for the chosen user. For log-for "Others"
     * (99) or no user (id 0), the fields are cleared and left editable, and applications load at
     * once. Otherwise the fields are locked and a ListUser lookup starts; its reply fills them and
     * then calls BindApplication.
     */
    protected void GetUserInfo() {
        try {
            if (UserType == 99 || UserId == 0) {
                ClearCustomerControls();
                add_complaint_name_input.setEnabled(true);
                add_complaint_mobile_input.setEnabled(true);
                add_complaint_email_input.setEnabled(true);
                BindApplication();
            } else {
                add_complaint_name_input.setEnabled(false);
                add_complaint_mobile_input.setEnabled(false);
                add_complaint_email_input.setEnabled(false);
                try {
                    if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    } else {
                        addcompl_process_screen.setVisibility(View.VISIBLE);
                        api_name = "ListUser";
                        UserAPIMethod.ListUser(UserId, 0, 0, AddComplainFrag.this);
                    }
                } catch (Exception ex) {
                    addcompl_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }
        } catch (Exception ex) {
            addcompl_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    /**
     * Rebuilds the assign-to-type list for UserType and resets the assignee list to a single
     * "--Select--" (id 0). RH (6) and OPS (0) are always added, and "--Select--" (-1) is inserted
     * at the front. For UserType 2 the list is --Select--, CMF, RH, OPS with ids -1, 1, 6, 0.
     */
    protected void BindAssignTo() {
        try {
            lstAssignTo = new ArrayList<ServicesProviderData>();
            // Any log-for type without a case here, such as 0 or 1, gets only RH and OPS.
            switch (UserType) {
                case 3:
                    lstAssignTo.add(new ServicesProviderData("CSF", 2));
                    lstAssignTo.add(new ServicesProviderData("CMF", 1));
                    lstAssignTo.add(new ServicesProviderData("ASM", 4));
                    lstAssignTo.add(new ServicesProviderData("Technical Executive", 8));
                    lstAssignTo.add(new ServicesProviderData("Txn Executive", 9));
                    break;
                case 2:
                    lstAssignTo.add(new ServicesProviderData("CMF", 1));
                    break;
                case 99:
                    lstAssignTo.add(new ServicesProviderData("CSP", 3));
                    lstAssignTo.add(new ServicesProviderData("CSF", 2));
                    lstAssignTo.add(new ServicesProviderData("CMF", 1));
                    lstAssignTo.add(new ServicesProviderData("CNF", 7));
                    break;
            }
            lstAssignTo.add(new ServicesProviderData("RH", 6));
            lstAssignTo.add(new ServicesProviderData("OPS", 0));
            lstAssignTo.add(0, new ServicesProviderData("--Select--", -1));

            ArrayAdapter<String> temAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, changeArray(lstAssignTo));
            temAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            add_complaint_usrtypselector.setAdapter(temAdapter);

            arrData = new ArrayList<ServicesProviderData>();
            arrData.add(new ServicesProviderData("--Select--", 0));
            ArrayAdapter<String> temdtypeAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, changeArray(arrData));
            temdtypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            add_complaint_assign_usrselector.setAdapter(temdtypeAdapter);
        } catch (Exception ex) {
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    /**
     * Used after a successful submission: empties the description, returns both assign spinners to
     * their first entry and recomputes the default TAT.
     */
    protected void ClearControls() {
        add_complaint_descr_input.setText("");
        add_complaint_usrtypselector.setSelection(0);
        add_complaint_assign_usrselector.setSelection(0);
        // GetTAT also resets tatyear, tatmonth and tatday, so a later date pick starts from the
        // default again.
        add_complaint_esttat_value.setText(GetTAT());

    }

    protected void ClearCustomerControls() {
        add_complaint_name_input.setText("");
        add_complaint_mobile_input.setText("");
        add_complaint_email_input.setText("");
    }

    /**
     * Requests the applications for UserId, which is 0 on the manual-entry path; the reply fills
     * the application spinner and then loads assignable users.
     */
    protected void BindApplication() {
        try {
            if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                addcompl_process_screen.setVisibility(View.VISIBLE);
                api_name = "ListUserApp";
                UserAPIMethod.ListUserApp(UserId, AddComplainFrag.this);
            }
        } catch (Exception ex) {
            addcompl_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    /**
     * Requests the users that can take the complaint for the current user, log-for type and
     * assign-to type. It is called from the assign-to-type listener and after each application
     * reply.
     */
    protected void BindAssignToUsers() {
        try {
            if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                addcompl_process_screen.setVisibility(View.VISIBLE);
                api_name = "ListAssignUsers";
                HelpDeskAPIMethods.ListAssignUsers(UserId, UserType, AssignUserType, AddComplainFrag.this);
            }
        } catch (Exception ex) {
            addcompl_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    /**
     * Only a parent id of 0 triggers a request; every call here passes 0. An ApplicationId of 0 is
     * sent as -1.
     */
    protected void BindIncidentType(int parentIncidentTypeId) {
        if (parentIncidentTypeId == 0) {
            try {
                if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    addcompl_process_screen.setVisibility(View.VISIBLE);
                    api_name = "ListIncidentType";
                    HelpDeskAPIMethods.ListIncidentType(ApplicationId == 0 ? -1 : ApplicationId, 0, 0, AddComplainFrag.this);
                }
            } catch (Exception ex) {
                addcompl_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    /**
     * Validates the form, then sends the complaint with the collected ids, the trimmed text
     * fields, the transaction id from the arguments bundle, the assignee and the shown TAT text.
     */
    @OnClick(R.id.add_complaint_action_btn)
    void addComplaint() {
        try {
            if (isValidate()) {
                try {
                    if (AppUtilities.isNetworkConnected(getActivity()) == false) {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    } else {
                        addcompl_process_screen.setVisibility(View.VISIBLE);
                        api_name = "AddComp";
                        // The transaction id is the current bundle value, which a successful
                        // lookup updates and a failed one resets to 0; it goes through text to
                        // become a double.
                        HelpDeskAPIMethods.Add(IncidentTypeId,
                                add_complaint_descr_input.getText().toString().trim(),
                                ComplaintMode, UserId, add_complaint_name_input.getText().toString().trim(),
                                add_complaint_email_input.getText().toString().trim(),
                                add_complaint_mobile_input.getText().toString().trim(),
                                Double.parseDouble(String.valueOf(bundle.getInt("transID"))),
                                AssignUserId,
                                add_complaint_esttat_value.getText().toString(), "", "",
                                AddComplainFrag.this);
                    }
                } catch (Exception ex) {
                    addcompl_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }
        } catch (Exception ex) {
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    /**
     * Checks the form in order and stops at the first problem, focusing that field and showing a
     * message. Email is never required. For a category flagged "Y", the bundle's transaction id
     * must be non-zero; it is non-zero only when it was passed in or found by a lookup. Every path
     * also requires a description.
     */
    private boolean isValidate() throws Exception {
        if (UserType == 0) {
            add_complaint_logforselector.requestFocus();
            AppUtilities.showMessageDialog(getActivity(),
                    "Please select log for.");
            return false;
        }
        // UserId is -1 for "Others", so that choice passes this check.
        if (UserId == 0) {
            add_complaint_userselector.requestFocus();
            AppUtilities.showMessageDialog(getActivity(),
                    "Please select user.");
            return false;
        }

        if (add_complaint_name_input.getText().toString().trim().length() == 0) {
            add_complaint_name_input.requestFocus();
            AppUtilities.showMessageDialog(getActivity(),
                    "Please enter customer name.");
            return false;
        }

        if (add_complaint_mobile_input.getText().toString().trim().length() == 0) {
            add_complaint_mobile_input.requestFocus();
            AppUtilities.showMessageDialog(getActivity(),
                    "Please enter customer mobile.");
            return false;
        }

        if (ApplicationId == 0) {
            add_complaint_apptypeselector.requestFocus();
            AppUtilities.showMessageDialog(getActivity(),
                    "Please select application name.");
            return false;
        }
        if (IncidentTypeId == 0) {
            add_complaint_ctgselector.requestFocus();
            AppUtilities.showMessageDialog(getActivity(),
                    "Please select category.");
            return false;
        } else {
            if (selectedincidenttype.equals("Y")) {
                if (bundle.getInt("transID") == 0) {
                    AppUtilities.showMessageDialog(getActivity(),
                            "Trans Id cannot blank .");
                    return false;
                }else if (add_complaint_descr_input.getText().toString().trim().length() == 0) {
                    add_complaint_descr_input.requestFocus();
                    AppUtilities.showMessageDialog(getActivity(),
                            "Description can not be blank.");
                    return false;
                }
                return true;

            } else {
                if (add_complaint_descr_input.getText().toString().trim().length() == 0) {
                    add_complaint_descr_input.requestFocus();
                    AppUtilities.showMessageDialog(getActivity(),
                            "Description can not be blank.");
                    return false;
                }else return true;
            }
        }
    }

    /**
     * Handles every API reply. Text containing "Error: " is shown as is. Otherwise the JSON
     * array's first object gives a status and a "list"; status "0" shows its description. An empty
     * array changes nothing. Each branch reads the reply according to api_name and often starts
     * the next request in the chain.
     */
    @Override
    public void getResponse(String response) {
        if (response.contains("Error: ")) {
            addcompl_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray json_array = new JSONArray(response);
                if (json_array.length() != 0) {
                    JSONArray json_array_dtls;
                    JSONObject jsonObj = json_array.getJSONObject(0);
                    // All four user-list requests share this reply handling.
                    if (api_name.equals("ListChannel") || api_name.equals("ListCSF")
                            || api_name.equals("ListCsp") || api_name.equals("CspRepForMgr")) {
                        if (jsonObj.get("status").toString().equals("0")) {
                            addcompl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                        } else {
                            if (jsonObj.getJSONArray("list").length() > 0) {
                                // Users of types 1, 2, 3 and 7 see entries labelled with
                                // "usernamewithcode"; other types see "usercodewithname".
                                lstUser = UserAPIMethod.GetSpinnerAdapter(jsonObj.getJSONArray("list").toString(),
                                        AppGlobal.userData.UserType == 1 || AppGlobal.userData.UserType == 2
                                                || AppGlobal.userData.UserType == 3 || AppGlobal.userData.UserType == 7? "usernamewithcode":"usercodewithname",
                                        "userid", "", "", "--Select--");
                            } else lstUser = new ArrayList<ServicesProviderData>();

                            ArrayAdapter<String> temAdapter = new ArrayAdapter<String>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    changeArray(lstUser));
                            temAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            add_complaint_userselector.setAdapter(temAdapter);
                            add_complaint_userselector.setPositiveButton("OK");
                            addcompl_process_screen.setVisibility(View.GONE);
                        }
                        // Carries on the log-for chain to categories, even after a status "0"
                        // reply.
                        if (hitincident) {
                            BindIncidentType(0);
                        }
                    }  else if (api_name.equals("ListUser")) {
                        if (jsonObj.get("status").toString().equals("0")) {
                            addcompl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                        } else {
                            // Fills the customer fields from the first record; an empty list
                            // clears them. In both cases applications load next.
                            json_array_dtls = jsonObj.getJSONArray("list");
                            if (json_array_dtls.length() > 0) {
                                jsonObj = json_array_dtls.getJSONObject(0);
                                add_complaint_name_input.setText(jsonObj.getString("username"));
                                add_complaint_mobile_input.setText(jsonObj.getString("mobile"));
                                add_complaint_email_input.setText(jsonObj.getString("emailid"));
                            } else {
                                ClearCustomerControls();
                            }
                            BindApplication();
                        }
                    } else if (api_name.equals("ListUserApp")) {
                        if (jsonObj.get("status").toString().equals("0")) {
                            addcompl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                        } else {
                            if (jsonObj.getJSONArray("list").length() > 0) {
                                applicationType = UserAPIMethod.GetSpinnerAdapter(jsonObj.getJSONArray("list").toString(), "appname", "appid", "", "", "--Select--");
                            } else applicationType = new ArrayList<ServicesProviderData>();

                            ArrayAdapter<String> temAdapter = new ArrayAdapter<String>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    changeArray(applicationType));
                            temAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            add_complaint_apptypeselector.setAdapter(temAdapter);
                            add_complaint_apptypeselector.setPositiveButton("OK");
                            // After applications are listed, assignable users are requested with
                            // the current ids.
                            BindAssignToUsers();
                        }
                    } else if (api_name.equals("ListAssignUsers")) {
                        if (jsonObj.get("status").toString().equals("0")) {
                            addcompl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                        } else {

                            // Built here with a leading "--Select--" (id 0), so spinner positions
                            // match arrData. A "userid" that is not a number is caught by the
                            // general handler below.
                            arrData = new ArrayList<ServicesProviderData>();
                            arrData.add(new ServicesProviderData("--Select--", 0));

                            json_array_dtls = jsonObj.getJSONArray("list");

                            for (int i = 0; i < json_array_dtls.length(); i++) {
                                jsonObj = json_array_dtls.getJSONObject(i);

                                arrData.add(new ServicesProviderData(jsonObj.getString(
                                        "usernamewithcode"), Integer.parseInt(jsonObj.getString("userid"))));
                            }
                            ArrayAdapter<String> cdtypeAdapter = new ArrayAdapter<String>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    changeArray(arrData));
                            cdtypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            add_complaint_assign_usrselector.setAdapter(cdtypeAdapter);
                            addcompl_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_name.equals("ListIncidentType")) {
                        if (jsonObj.get("status").toString().equals("0")) {
                            addcompl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                        } else {
                            if (jsonObj.getJSONArray("list").length() > 0) {

                                // Index 0 belongs to the "--Select--" entry of the category spinner
                                yn_array=new String[jsonObj.getJSONArray("list").length()+1];
                                yn_array[0]="";
                                try {
                                    for (int j = 0; j < jsonObj.getJSONArray("list").length(); j++) {
                                        yn_array[j+1] = jsonObj.getJSONArray("list").getJSONObject(j).getString("tran_yn");
                                    }
                                } catch (Exception e) {
                                }

                                lstCtgType = UserAPIMethod.GetSpinnerAdapter(jsonObj.getJSONArray("list").toString(), "incidenttypedesc", "incidenttypeid", "", "", "--Select--");
                            } else
                                lstCtgType = new ArrayList<ServicesProviderData>();

                            ArrayAdapter<String> temAdapter = new ArrayAdapter<String>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    changeArray(lstCtgType));
                            temAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            add_complaint_ctgselector.setAdapter(temAdapter);
                            add_complaint_ctgselector.setPositiveButton("OK");
                            addcompl_process_screen.setVisibility(View.GONE);
                        }
                        // Last step of the log-for chain: clearing the flag stops repeats, and
                        // GetUserInfo starts the user-detail, application and assignee loads.
                        if (hitincident) {
                            hitincident = false;
                            GetUserInfo();
                        }
                    } else if (api_name.equals("AddComp")) {
                        // The description is shown on both failure and success.
                        if (jsonObj.get("status").toString().equals("0")) {
                            addcompl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                        } else {
                            AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                            ClearControls();
                            addcompl_process_screen.setVisibility(View.GONE);
                            // On success a fresh form with transID 0 replaces the current one, in
                            // R.id.container for type 3 and R.id.csf_container for type 2. Other
                            // types keep the cleared form. This local bundle hides the field of
                            // the same name.
                            Bundle bundle = new Bundle();
                            bundle.putInt("transID", 0);
                            Fragment frg = new AddComplainFrag();
                            frg.setArguments(bundle);
                            if (AppGlobal.userData.UserType == 3) {

                                FragmentTransaction ft = getActivity().getSupportFragmentManager()
                                        .beginTransaction();

                                ft.replace(R.id.container,
                                        frg).addToBackStack(HelpdeskFragment.class.getName());
                                ft.commit();

                            } else if (AppGlobal.userData.UserType == 2) {

                                FragmentTransaction ft = getActivity().getSupportFragmentManager()
                                        .beginTransaction();
                                ft.replace(R.id.csf_container,
                                        frg).addToBackStack(HelpdeskFragment.class.getName());
                                ft.commit();

                            }
                        }
                    } else if (api_name.equals("gettransidinfo")) {
                        // A status of "0", or status "1" with an empty list, counts as an unknown
                        // id. The card is hidden and transID set to 0, so a "Y" category then
                        // fails validation.
                        if (jsonObj.get("status").toString().equals("0")) {
                            transcardlay.setVisibility(View.GONE);
                            bundle.putInt("transID", 0);
                            addcompl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), "Invalid Transaction Id.");
                        } else if (jsonObj.getString("status").equals("1")
                                && jsonObj.getJSONArray("list").length() == 0) {
                            transcardlay.setVisibility(View.GONE);
                            bundle.putInt("transID", 0);
                            addcompl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), "Invalid Transaction Id.");
                        } else {
                            json_array_dtls = jsonObj.getJSONArray("list");
                            if (json_array_dtls.length() != 0) {
                                jsonObj = json_array_dtls.getJSONObject(0);
                                addcomp_transitem_transid.setText("Trans Id : " + jsonObj.getString("transactionid"));
                                addcomp_transitem_status.setText(jsonObj.getString("status"));
                                addcomp_transitem_sertype_name.setText("Service : " +
                                        jsonObj.getString("servicetypename"));
                                addcomp_transmobile_sertype_name.setText("Referance : " +
                                        jsonObj.getString("reference"));
                                addcomp_transitem_date.setText("Date & Time : " +
                                        jsonObj.getString("txndate"));
                                // The found id replaces transID in the bundle, and validation and
                                // submission use it.
                                bundle.putInt("transID", Integer.parseInt(jsonObj.getString("transactionid")));
                                transcardlay.setVisibility(View.VISIBLE);
                            }
                            addcompl_process_screen.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException ex) {
                // JSON errors and any other failure both hide the overlay and show an error
                // dialog.
                addcompl_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            } catch (Exception ex) {
                addcompl_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }
}
