/*
 * Builds the reply form only when AppUtilities.isUserSessionExpire returns true. The status
 * spinner offers the statuses allowed after the current one, and the assign-type spinner holds a
 * fixed role list. Picking a role asks HelpDeskAPIMethods for that role's users to fill the
 * assign-user spinner. Spinner listeners keep StatusId and AssignUserId in step with the
 * selection, and postReply sends them with the trimmed response and today's date. Both calls
 * answer through getResponse, where api_name, set before each call, chooses between refilling the
 * user spinner and, once a reply is saved, showing its description and popping the back stack.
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
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.HelpDeskAPIMethods;
import com.pelbeno.matm.models.ComplaintStatusData;
import com.pelbeno.matm.models.ServicesProviderData;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Replies to a complaint (args: incidentID, statusid, usertype, userid): response text, next status
// and, optionally, a new assignee.
public class ReplyBoxFrag extends Fragment implements ApiDataInterface {

    @BindView(R.id.replybox_process_screen)
    LinearLayout replybox_process_screen;
    @BindView(R.id.replybox_status_selector)
    Spinner replybox_status_selector;
    @BindView(R.id.replybox_assigntype_selector)
    Spinner replybox_assigntype_selector;
    @BindView(R.id.replybox_assignuser_selector)
    Spinner replybox_assignuser_selector;
    @BindView(R.id.replybox_response_input)
    EditText replybox_response_input;
    @BindView(R.id.replybox_action_btn)
    Button replybox_action_btn;

    private View Mroot;
    private Bundle bundle;
    private String api_name = "";
    /**
     * Index i matches spinner position i. Entry 0 is a placeholder with id 0.
     */
    private ArrayList<ComplaintStatusData> statusList = new ArrayList<>();
    /**
     * service_id holds the role code. The placeholder uses -1 because 0 is a real code (OPS).
     */
    private ArrayList<ServicesProviderData> lstAssignTo = new ArrayList<>();
    /**
     * service_id holds the user id. The placeholder's 0 is what AssignUserId becomes when no user
     * is picked.
     */
    private ArrayList<ServicesProviderData> assignUsers = new ArrayList<>();
    /**
     * StatusId 0 means no status is chosen and blocks postReply. AssignUserId 0 is sent unchanged
     * when nobody is picked.
     */
    private int StatusId, AssignUserId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_replybox, null);
        ButterKnife.bind(this, Mroot);
        bundle = getArguments();
        // When this returns false, the spinners get no adapters or listeners and the layout is
        // returned as inflated.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            bindStatus();
            bindAssignTo();
        }
        return Mroot;
    }

    // The statuses the complaint may move to: those in the current status's seqstatusids (all if none).
    private void bindStatus() {
        // If several entries share the current statusid, the last one's list wins. Spaces are
        // stripped, so "3, 5" becomes "3,5".
        String seq = "";
        for (ComplaintStatusData data : AppGlobal.helpdesk_status_array)
            if (data.getStatusid() == bundle.getInt("statusid"))
                seq = data.getSeqstatusids().replace(" ", "");
        statusList.clear();
        statusList.add(new ComplaintStatusData("--Select--", 0, ""));
        for (ComplaintStatusData data : AppGlobal.helpdesk_status_array)
            if (data.getStatusid() != 0 && (seq.equals("") || ("," + seq + ",").contains("," + data.getStatusid() + ",")))
                statusList.add(data);
        // Names are copied in statusList order, so the selected position indexes straight back
        // into statusList.
        String[] names = new String[statusList.size()];
        for (int i = 0; i < statusList.size(); i++)
            names[i] = statusList.get(i).getStatusdesc();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        replybox_status_selector.setAdapter(adapter);
        replybox_status_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder sets StatusId back to 0.
                StatusId = statusList.get(position).getStatusid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void bindAssignTo() {
        lstAssignTo.clear();
        lstAssignTo.add(new ServicesProviderData("--Select--", -1));
        lstAssignTo.add(new ServicesProviderData("CSP", 3));
        lstAssignTo.add(new ServicesProviderData("CSF", 2));
        lstAssignTo.add(new ServicesProviderData("CMF", 1));
        lstAssignTo.add(new ServicesProviderData("ASM", 4));
        lstAssignTo.add(new ServicesProviderData("Technical Executive", 8));
        lstAssignTo.add(new ServicesProviderData("Txn Executive", 9));
        lstAssignTo.add(new ServicesProviderData("RH", 6));
        lstAssignTo.add(new ServicesProviderData("OPS", 0));
        lstAssignTo.add(new ServicesProviderData("CNF", 7));
        replybox_assigntype_selector.setAdapter(spinnerAdapter(lstAssignTo));
        assignUsers.clear();
        assignUsers.add(new ServicesProviderData("--Select--", 0));
        replybox_assignuser_selector.setAdapter(spinnerAdapter(assignUsers));

        replybox_assigntype_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first so that a user picked under a previous role is not sent. The user
                // spinner keeps its old list until the new one arrives.
                AssignUserId = 0;
                int assignUserType = lstAssignTo.get(position).getService_id();
                // The placeholder sends no request, leaving AssignUserId at 0 and the user list
                // unchanged.
                if (assignUserType != -1) bindAssignUsers(assignUserType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        replybox_assignuser_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AssignUserId = assignUsers.get(position).getService_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Copies the service names into a new array in list order, so spinner positions line up with
     * the list the listeners read.
     */
    private ArrayAdapter<String> spinnerAdapter(ArrayList<ServicesProviderData> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++)
            names[i] = list.get(i).getService_name();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void bindAssignUsers(int assignUserType) {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                replybox_process_screen.setVisibility(View.VISIBLE);
                api_name = "ListAssignUsers";
                // userid and usertype arrive as strings and are parsed here. A missing or
                // non-numeric value throws into the catch below before any request is sent.
                HelpDeskAPIMethods.ListAssignUsers(Double.parseDouble(bundle.getString("userid")), Integer.parseInt(bundle.getString("usertype")), assignUserType, this);
            }
        } catch (Exception ex) {
            replybox_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    @OnClick(R.id.replybox_action_btn)
    void postReply() {
        // Checks run in order, response text first and then status; the assignee is optional.
        if (replybox_response_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Please enter response.");
        } else if (StatusId == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please select status.");
        } else {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    // Calendar.MONTH is zero-based, so in March GetDateFormat receives 2 alongside
                    // the day and year.
                    Calendar cal = Calendar.getInstance();
                    replybox_process_screen.setVisibility(View.VISIBLE);
                    api_name = "AddResponse";
                    // incidentID is read with getInt, which yields 0 when the argument is absent.
                    HelpDeskAPIMethods.AddResponse(bundle.getInt("incidentID"), replybox_response_input.getText().toString().trim(), AssignUserId,
                            AppUtilities.GetDateFormat(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR)),
                            StatusId, "", "", this);
                }
            } catch (Exception ex) {
                replybox_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    @Override
    public void getResponse(String response) {
        replybox_process_screen.setVisibility(View.GONE);
        // Text containing "Error: " is shown unchanged and not parsed as JSON.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray array = new JSONArray(response);
                if (array.length() != 0) {
                    JSONObject jsonObj = array.getJSONObject(0);
                    // A status of "0" is handled the same way for both requests: only the
                    // description is shown and nothing else changes.
                    if (jsonObj.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                    } else if (api_name.equals("ListAssignUsers")) {
                        assignUsers.clear();
                        assignUsers.add(new ServicesProviderData("--Select--", 0));
                        JSONArray list = jsonObj.getJSONArray("list");
                        // The list is rebuilt from scratch with the placeholder first. Each entry
                        // shows usernamewithcode and carries userid parsed as an int.
                        for (int i = 0; i < list.length(); i++)
                            assignUsers.add(new ServicesProviderData(list.getJSONObject(i).getString("usernamewithcode"),
                                    Integer.parseInt(list.getJSONObject(i).getString("userid"))));
                        // A new adapter is how the spinner picks up the new names, since the old
                        // adapter holds its own copied array.
                        replybox_assignuser_selector.setAdapter(spinnerAdapter(assignUsers));
                    } else if (api_name.equals("AddResponse")) {
                        AppUtilities.showMessageDialog(getActivity(), jsonObj.get("description").toString());
                        // After the message the fragment is popped, returning to whatever sits
                        // below it on the back stack.
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            } catch (JSONException ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }
}
