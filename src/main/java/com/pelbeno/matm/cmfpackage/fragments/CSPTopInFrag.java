/*
 * Two-level top-in screen: the user first picks a CSF, then the CSPs for that CSF are fetched into
 * a second spinner, and a top-in amount with remarks is posted for the chosen CSP. onCreateView
 * loads the CSF list, the CSF listener loads or clears the CSP list, and cspTopin validates and
 * posts. All three requests answer through getResponse. It uses the api_tag field, set just before
 * each request, to decide whether the reply is the CSF list, the CSP list or the top-in result.
 * csfData and cspData each start with a placeholder so spinner positions index them directly, and
 * CSPId carries the chosen CSP's id from its listener to cspTopin.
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

public class CSPTopInFrag extends Fragment implements  ApiDataInterface {
    private View Mroot;

    /**
     * Overlay shown while a request is in flight and hidden when its reply or error is handled.
     */
    @BindView(R.id.cmf_csptopin_process_screen)
    LinearLayout cmf_csptopin_process_screen;
    @BindView(R.id.cmf_csptopin_csf_selector)
    SearchableSpinner cmf_csptopin_csf_selector;
    @BindView(R.id.cmf_csptopin_csp_selector)
    SearchableSpinner cmf_csptopin_csp_selector;
    @BindView(R.id.cmf_csptopin_topinamount_input)
    EditText cmf_csptopin_topinamount_input;
    @BindView(R.id.cmf_csptopin_topinremarks_input)
    EditText cmf_csptopin_topinremarks_input;
    @BindView(R.id.cmf_csptopin_action_btn)
    Button cmf_csptopin_action_btn;

    private ApiDataInterface apiDataInterface;
    /**
     * Names the request in flight: "getCSF", "getCSP" or "post". It is set before each
     * UserAPIMethod call because getResponse branches on it.
     */
    private String api_tag = "";
    /**
     * Id of the CSP chosen in the second spinner; 0 means none is chosen and blocks cspTopin.
     */
    private int CSPId = 0;
    /**
     * Backing list for the CSP spinner, with the placeholder at index 0 after a successful load.
     */
    private ArrayList<SubUserData> cspData = new ArrayList<SubUserData>();
    /**
     * Backing list for the CSF spinner, with the placeholder at index 0 so positions index it
     * directly.
     */
    private ArrayList<SubUserData> csfData = new ArrayList<SubUserData>();

    public CSPTopInFrag() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_cmf_csp_topin, null);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        // Loading continues only when AppUtilities.isUserSessionExpire returns true; otherwise the
        // empty layout is returned.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                bindEvent();
                cmf_csptopin_process_screen.setVisibility(View.VISIBLE);
                api_tag = "getCSF";
                // Requests the CSF list for the logged-in user's id with arguments 0.0 and 2; the
                // reply is handled under the "getCSF" tag.
                UserAPIMethod.ListUser(0.0, AppGlobal.userData.UserId,2,apiDataInterface);
            } catch (Exception ex) {
                cmf_csptopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }

        }
        return Mroot;
    }

    private void bindEvent()
    {
        cmf_csptopin_csf_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // a CSF was picked: load its CSPs; otherwise empty the CSP list
                if (position != 0)
                {
                    try {
                        cmf_csptopin_process_screen.setVisibility(View.VISIBLE);
                        api_tag = "getCSP";
                        // Fetches the CSPs of the chosen CSF by its userid with argument 3; the
                        // reply is handled under the "getCSP" tag.
                        UserAPIMethod.ListUser(0.0, csfData.get(position).getUserid(), 3, apiDataInterface);
                    } catch (Exception ex) {
                        cmf_csptopin_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), ex);
                    }
                }

                else {
                    // Choosing the placeholder clears CSPId and gives the CSP spinner an empty
                    // list with no placeholder entry, so cspTopin refuses until a CSF and then a
                    // CSP are chosen again.
                    CSPId = 0;
                    cspData.clear();
                    ArrayAdapter<String> aa_level = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(cspData));
                    aa_level.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cmf_csptopin_csp_selector.setAdapter(aa_level);
                    cmf_csptopin_csp_selector.setPositiveButton("OK");
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        cmf_csptopin_csp_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position!=0) {
                    // Position indexes cspData directly because both start with the placeholder at
                    // 0.
                    CSPId = cspData.get(position).getUserid();
                }
                else
                    CSPId = 0;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    /**
     * Checks run in order and stop at the first failure: a CSP must be chosen, the amount must be
     * non-blank, and parseAmount must not return 0. When isNetworkConnected returns false, nothing
     * is sent and no message is shown here.
     */
    @OnClick(R.id.cmf_csptopin_action_btn)
    void cspTopin()
    {
        if (CSPId==0)
        {
            AppUtilities.showMessageDialog(getActivity(),"Kindly select CSP !!!");
        }
        else if (cmf_csptopin_topinamount_input.getText().toString().trim().equals(""))
        {
            AppUtilities.showMessageDialog(getActivity(),"Top IN amount cannot blank!!!");
        }
        else if (AppUtilities.parseAmount(cmf_csptopin_topinamount_input.getText().toString().trim())==0)
        {
            AppUtilities.showMessageDialog(getActivity(),"Top IN amount should be more than 0.!!!");
        }
        else if (AppUtilities.isNetworkConnected(getActivity()))
        {
            try {
                api_tag = "post";
                cmf_csptopin_process_screen.setVisibility(View.VISIBLE);
                // Posts the top-in for CSPId, with the amount parsed from the trimmed text and the
                // remarks untrimmed.
                UserAPIMethod.ChannelTopIn(CSPId,AppUtilities.parseAmount(cmf_csptopin_topinamount_input.getText().toString().trim()),cmf_csptopin_topinremarks_input.getText().toString(),this);

            } catch (Exception ex) {
                cmf_csptopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    /**
     * A reply containing "Error: " is shown as-is; any other reply is parsed as a JSON array, and
     * only its first object is read. The top-in reply uses capitalised keys, and both list replies
     * use lower-case keys.
     */
    @Override
    public void getResponse(String response) {
        if (response.contains("Error: "))
        {
            cmf_csptopin_process_screen.setVisibility(View.GONE);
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
                        // Status "F" shows the failure description and keeps both selections and
                        // the inputs.
                        if (jsonObject.get("Status").toString().equals("F"))
                        {
                            AppUtilities.showMessageDialog(getActivity(),jsonObject.get("Description").toString());
                        }
                        else
                        {
                            // On success the message names the selected CSP label and the balance
                            // returned. Resetting the CSF spinner to position 0 runs its listener,
                            // which clears CSPId and empties the CSP spinner. The amount and
                            // remarks fields keep their text.
                            AppUtilities.showMessageDialog(getActivity(),jsonObject.get("Description").toString()+"\n"+cmf_csptopin_csp_selector.getSelectedItem()+" - Available Balance : "+jsonObject.get("Availbal").toString());
                            cmf_csptopin_csf_selector.setSelection(0);
                        }
                        cmf_csptopin_process_screen.setVisibility(View.GONE);
                    }
                    else if (api_tag.equals("getCSF"))
                    {
                        // Status "0" shows the description, and the CSF spinner keeps its previous
                        // adapter.
                        if (jsonObject.get("status").toString().equals("0"))
                        {
                            cmf_csptopin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),jsonObject.get("description").toString());
                        }
                        else
                        {
                            JSONArray jsonArray_level = jsonObject.getJSONArray("list");
                            // The list is rebuilt with the placeholder first, so a repeated load
                            // adds no duplicates and positions stay aligned with the adapter.
                            csfData.clear();
                            csfData.add(new SubUserData(0,0,"----Select----"));
                            for (int i=0;i<jsonArray_level.length();i++)
                            {
                                JSONObject jsonObject_Data = jsonArray_level.getJSONObject(i);
                                csfData.add(new SubUserData(jsonObject_Data.getInt("userid"),jsonObject_Data.getInt("usertype"),jsonObject_Data.getString("usernamewithcode")));
                            }
                            ArrayAdapter<String> aa_level = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(csfData));
                            aa_level.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            cmf_csptopin_csf_selector.setAdapter(aa_level);
                            cmf_csptopin_csf_selector.setPositiveButton("OK");
                            cmf_csptopin_process_screen.setVisibility(View.GONE);
                        }
                    }
                    else if (api_tag.equals("getCSP"))
                    {
                        // When the CSP load fails, cspData and CSPId are cleared. The adapter code
                        // after this if-else still runs, so the CSP spinner ends up with an empty
                        // list and no placeholder.
                        if (jsonObject.get("status").toString().equals("0"))
                        {
                            cspData.clear();
                            CSPId = 0;
                            cmf_csptopin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),jsonObject.get("description").toString());
                        }
                        else
                        {
                            JSONArray jsonArray_level = jsonObject.getJSONArray("list");
                            cspData.clear();
                            // For example, three CSPs returned give four entries, and choosing
                            // position 2 sets CSPId to the second CSP's userid.
                            cspData.add(new SubUserData(0,0,"----Select----"));
                            for (int i=0;i<jsonArray_level.length();i++)
                            {
                                JSONObject jsonObject_Data = jsonArray_level.getJSONObject(i);
                                cspData.add(new SubUserData(jsonObject_Data.getInt("userid"),jsonObject_Data.getInt("usertype"),jsonObject_Data.getString("usernamewithcode")));
                            }
                        }
                        // Runs for both outcomes, so the CSP spinner always matches cspData after
                        // a CSP reply.
                        ArrayAdapter<String> aa_level = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(cspData));
                        aa_level.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cmf_csptopin_csp_selector.setAdapter(aa_level);
                        cmf_csptopin_csp_selector.setPositiveButton("OK");
                        cmf_csptopin_process_screen.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // An empty JSON array is treated as no data.
                    cmf_csptopin_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(),"Data Couldn't found!!!");
                }
            }
            catch (JSONException ex)
            {
                // Raised when the body is not a JSON array or an expected key is missing.
                cmf_csptopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),ex);
            }
            catch (Exception ex)
            {
                cmf_csptopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),ex);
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
}
