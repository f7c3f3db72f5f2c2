/*
 * Lets the user pick a user from a searchable spinner and post a top-in amount with remarks for
 * that user. onCreateView inflates and binds the layout, wires the spinner listener and requests
 * the user list. The button handler csfTopin validates the form and posts the top-in. Both
 * requests deliver their reply to getResponse through this fragment's ApiDataInterface. The shared
 * api_tag field, set just before each request, tells getResponse whether to parse a user list or a
 * top-in result. subUserData is kept index-aligned with the spinner adapter, so a spinner position
 * maps straight to a user id.
 */
package com.pelbeno.matm.cmfpackage.fragments;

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
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CSFTopInFrag extends Fragment implements ApiDataInterface {

    /**
     * Overlay shown while a request is in flight; it is hidden again when the reply or an error is
     * handled.
     */
    @BindView(R.id.csptopin_process_screen)
    LinearLayout csptopin_process_screen;
    @BindView(R.id.csftopin_user_selector)
    SearchableSpinner csftopin_user_selector;
    @BindView(R.id.csftopin_topinamount_input)
    EditText csftopin_topinamount_input;
    @BindView(R.id.csftopin_topinremarks_input)
    EditText csftopin_topinremarks_input;
    @BindView(R.id.csftopin_action_btn)
    Button csftopin_action_btn;

    private View Mroot;
    private ApiDataInterface apiDataInterface;
    /**
     * Names the request in flight, either "getUsers" or "post". It must be assigned before the
     * matching UserAPIMethod call, because getResponse branches on it to choose how to parse the
     * reply.
     */
    private String api_tag = "";
    /**
     * Id of the user chosen in the spinner; 0 means nothing is chosen and makes csfTopin refuse to
     * submit.
     */
    private int UserId = 0;
    /**
     * Backing list for the spinner. Index 0 holds the placeholder entry, so a list index equals
     * the spinner position.
     */
    private ArrayList<SubUserData> subUserData = new ArrayList<SubUserData>();

    public CSFTopInFrag() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_cmf_csftopin, null);
        ButterKnife.bind(this, Mroot);
        // Callback target handed to UserAPIMethod, so replies come back to getResponse on this
        // fragment.
        apiDataInterface = this;
        // Loading continues only when AppUtilities.isUserSessionExpire returns true; otherwise the
        // bound but empty layout is returned.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                bindEvent();
                csptopin_process_screen.setVisibility(View.VISIBLE);
                api_tag = "getUsers";
                // Requests the user list for the logged-in user's id with arguments 0.0 and 2; the
                // reply is parsed in getResponse under the "getUsers" tag.
                UserAPIMethod.ListUser(0.0, AppGlobal.userData.UserId,2,apiDataInterface);
            } catch (Exception ex) {
                csptopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
        return Mroot;
    }

    private void bindEvent()
    {
        csftopin_user_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // position 0 is the "----Select----" placeholder
                if (position!=0) {
                    // Position indexes subUserData directly because the placeholder occupies index
                    // 0 of the list and position 0 of the adapter.
                    UserId = subUserData.get(position).getUserid();
                }
                else
                    UserId = 0;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }


    /**
     * Checks run in order and stop at the first failure: a user must be chosen, the amount must be
     * non-blank, and parseAmount must not return 0, so "0.00" is rejected. When isNetworkConnected
     * returns false, nothing is sent and no message is shown here.
     */
    @OnClick(R.id.csftopin_action_btn)
    void csfTopin()
    {
        if (UserId==0)
        {
            AppUtilities.showMessageDialog(getActivity(),"Kindly select CSF !!!");
        }
        else if (csftopin_topinamount_input.getText().toString().trim().equals(""))
        {
            AppUtilities.showMessageDialog(getActivity(),"Top IN amount cannot blank!!!");
        }
        else if (AppUtilities.parseAmount(csftopin_topinamount_input.getText().toString().trim())==0)
        {
            AppUtilities.showMessageDialog(getActivity(),"Top IN amount should be more than 0.!!!");
        }
        else if (AppUtilities.isNetworkConnected(getActivity()))
        {
            try {
                api_tag = "post";
                csptopin_process_screen.setVisibility(View.VISIBLE);
                // Posts the top-in. The amount is parsed again from the trimmed text, while the
                // remarks are sent untrimmed.
                UserAPIMethod.ChannelTopIn(UserId,AppUtilities.parseAmount(csftopin_topinamount_input.getText().toString().trim()),csftopin_topinremarks_input.getText().toString(),this);

            } catch (Exception ex) {
                csptopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }


    /**
     * Maps each user to its display label in the same order, so label i belongs to
     * userData.get(i); an empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<SubUserData> userData)
    {
        String[] array = new String[userData.size()];
        for (int i =0 ;i<userData.size();i++)
        {
            array[i] = userData.get(i).getUsernamewithcode();
        }
        return array;
    }


    /**
     * A reply containing "Error: " is shown as-is. Any other reply is parsed as a JSON array, and
     * only its first object is read. The top-in reply is read with capitalised keys (Status,
     * Description, Availbal), and the user list with lower-case keys (status, description, list).
     */
    @Override
    public void getResponse(String response) {
        if (response.contains("Error: "))
        {
            csptopin_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(),response);
        }
        else
        {
            try
            {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length()!=0)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_tag.equals("post"))
                    {
                        // Status "F" reports a failed top-in; the message is shown and the
                        // selection and inputs are kept.
                        if (jsonObject.get("Status").toString().equals("F"))
                        {
                            csptopin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),jsonObject.get("Description").toString());
                        }
                        else
                        {
                            // On success the message names the selected user label and the balance
                            // returned, then the form is reset. Moving the spinner to position 0
                            // makes its listener set UserId back to 0, so the same user is not
                            // resubmitted without being chosen again.
                            AppUtilities.showMessageDialog(getActivity(),jsonObject.get("Description").toString()+"\n"+csftopin_user_selector.getSelectedItem()+" - Available Balance : "+jsonObject.get("Availbal").toString());
                            csftopin_user_selector.setSelection(0);
                            csftopin_topinamount_input.setText("");
                            csftopin_topinremarks_input.setText("");
                        }
                        csptopin_process_screen.setVisibility(View.GONE);
                    }
                    else if (api_tag.equals("getUsers"))
                    {
                        // Status "0" means the list could not be loaded; its description is shown
                        // and the spinner keeps its previous adapter.
                        if (jsonObject.get("status").toString().equals("0"))
                        {
                            csptopin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),jsonObject.get("description").toString());
                        }
                        else
                        {
                            JSONArray jsonArray_level = jsonObject.getJSONArray("list");
                            // The list is rebuilt from scratch with the placeholder first, so a
                            // repeated load adds no duplicates and positions stay aligned. For
                            // example, two users from the server give three entries, and those
                            // users sit at positions 1 and 2.
                            subUserData.clear();
                            subUserData.add(new SubUserData(0,0,"----Select----"));
                            for (int i=0;i<jsonArray_level.length();i++)
                            {
                                JSONObject jsonObject_Data = jsonArray_level.getJSONObject(i);
                                subUserData.add(new SubUserData(jsonObject_Data.getInt("userid"),jsonObject_Data.getInt("usertype"),jsonObject_Data.getString("usernamewithcode")));
                            }
                            ArrayAdapter<String> aa_level = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(subUserData));
                            aa_level.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            csftopin_user_selector.setAdapter(aa_level);
                            // Label for the confirm button of the SearchableSpinner's search
                            // dialog.
                            csftopin_user_selector.setPositiveButton("OK");
                            csptopin_process_screen.setVisibility(View.GONE);
                        }
                    }
                }
                else
                {
                    // An empty JSON array is treated as no data.
                    csptopin_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(),"Data Couldn't found!!!");
                }
            }
            catch (JSONException ex)
            {
                // Raised when the body is not a JSON array or an expected key is missing.
                csptopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),ex);
            }
            catch (Exception ex)
            {
                csptopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),ex);
            }
        }
    }
}
