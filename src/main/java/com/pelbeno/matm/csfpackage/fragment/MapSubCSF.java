/*
 * Lets a user pair a sub CSF with a CSP. The fragment loads the sub CSF list into one searchable
 * spinner, then loads the unmapped CSPs for the chosen sub CSF into a second spinner. It shows the
 * chosen CSP's details and submits the pair. Every request goes through AuditAPIMethods with this
 * fragment as the ApiDataInterface callback, and getResponse picks how to parse the reply from
 * api_tag, which each caller sets just before its request. subCSFID and cSPID hold the current
 * selections, with 0 meaning none, and the process screen is shown during a request and hidden
 * when its reply is handled.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.AuditAPIMethods;
import com.pelbeno.matm.csfpackage.modeldata.AuditCSPData;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.pelbeno.matm.fragments.HomeFrag;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapSubCSF extends Fragment implements ApiDataInterface {
    @BindView(R.id.mapsubcsf_process_screen)
    LinearLayout mapsubcsf_process_screen;
    @BindView(R.id.mapcsp_subcsf_selector)
    SearchableSpinner mapcsp_subcsf_selector;
    @BindView(R.id.mapcsp_csp_selector)
    SearchableSpinner mapcsp_csp_selector;

    @BindView(R.id.mapcsp_cspnumber)
    TextView mapcsp_cspnumber;
    @BindView(R.id.mapcsp_cspemail)
    TextView mapcsp_cspemail;
    @BindView(R.id.mapcsp_cspdist)
    TextView mapcsp_cspdist;
    @BindView(R.id.mapcsp_cspstate)
    TextView mapcsp_cspstate;
    @BindView(R.id.mapcsp_cspadd)
    TextView mapcsp_cspadd;
    @BindView(R.id.mapcsp_csppincode)
    TextView mapcsp_csppincode;
    @BindView(R.id.mapcsp_remarks_input)
    EditText mapcsp_remarks_input;
    @BindView(R.id.mapcsp_action_btn)
    Button mapcsp_action_btn;

    private View Mroot;
    private Unbinder unbinder;
    private ApiDataInterface apiDataInterface;
    /**
     * Current selections; 0 means nothing chosen, and cspMap refuses to submit while either one is
     * 0.
     */
    private int subCSFID = 0, cSPID = 0;
    /**
     * subCSFData keeps a placeholder at index 0, so its indices equal the spinner positions.
     */
    private ArrayList<SubUserData> subCSFData = new ArrayList<>();
    /**
     * CSPData holds no placeholder, so CSP spinner position p maps to CSPData index p - 1.
     */
    private ArrayList<AuditCSPData> CSPData = new ArrayList<>();
    /**
     * Names the request in flight (getsubcsf, getCSP or mapsubcsf) so getResponse knows which JSON
     * shape to parse.
     */
    private String api_tag = "";


    public MapSubCSF() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Mroot = inflater.inflate(R.layout.fragment_mapcspwithsubcsf, null);
        // Binding fills the @BindView fields through MapSubCSF_ViewBinding; hitAPI and getResponse
        // use those fields, so this must come before both.
        unbinder = ButterKnife.bind(MapSubCSF.this, Mroot);
        apiDataInterface = this;
        // The listeners and the first request are set up only when
        // AppUtilities.isUserSessionExpire returns true; otherwise both spinners stay empty.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                hitAPI();
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }

        return Mroot;
    }

    /**
     * Installs both spinner listeners, then asks for the sub CSF list with filter "A" for the
     * logged-in user; the reply is parsed in getResponse under the getsubcsf tag.
     */
    private void hitAPI() throws Exception {
        mapcsp_subcsf_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder row. For a real choice, e.g. position 2,
                // subCSFData.get(2) is read directly because that list also has its placeholder at
                // index 0, and the unmapped CSPs for that sub CSF are then requested.
                if (position != 0) {
                    subCSFID = subCSFData.get(position).getUserid();
                    try {
                        mapsubcsf_process_screen.setVisibility(View.VISIBLE);
                        api_tag = "getCSP";
                        AuditAPIMethods.ListUnMappedCspToSubCsf(AppGlobal.userData.UserId, subCSFID, apiDataInterface);
                    } catch (Exception e) {
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                } else {
                    // Going back to the placeholder clears the sub CSF and replaces the CSP
                    // spinner's items with an empty adapter.
                    subCSFID = 0;
                    ArrayAdapter<String> cspSpinner = new ArrayAdapter<String>(
                            getActivity(), android.R.layout.simple_spinner_dropdown_item, new String[]{});
                    cspSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mapcsp_csp_selector.setAdapter(cspSpinner);
                    mapcsp_csp_selector.setPositiveButton("OK");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mapcsp_csp_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The CSP label array built in getResponse has "---Select----" at position 0, so
                // position 3 reads CSPData.get(2). Picking the placeholder resets cSPID and blanks
                // every detail field.
                if (position != 0) {
                    cSPID = CSPData.get(position - 1).getCspId();
                    mapcsp_cspnumber.setText(CSPData.get(position - 1).getMobile());
                    mapcsp_cspemail.setText(CSPData.get(position - 1).getEmail());
                    mapcsp_cspdist.setText(CSPData.get(position - 1).getDist());
                    mapcsp_cspstate.setText(CSPData.get(position - 1).getState());
                    mapcsp_cspadd.setText(CSPData.get(position - 1).getAddress());
                    mapcsp_csppincode.setText(CSPData.get(position - 1).getPincode());
                } else {
                    cSPID = 0;
                    mapcsp_cspnumber.setText("");
                    mapcsp_cspemail.setText("");
                    mapcsp_cspdist.setText("");
                    mapcsp_cspstate.setText("");
                    mapcsp_cspadd.setText("");
                    mapcsp_csppincode.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //not implemented
            }
        });
        try {
            mapsubcsf_process_screen.setVisibility(View.VISIBLE);
            // api_tag has to be set before the call, because getResponse reads it to choose the
            // parser.
            api_tag = "getsubcsf";
            AuditAPIMethods.ListSubCsf(AppGlobal.userData.UserId, "A", this);
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @OnClick(R.id.mapcsp_action_btn)
    void cspMap() {
        // Checks the sub CSF first and then the CSP, and submits the mapping only when both are
        // chosen.
        if (subCSFID == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Kindly choose Sub CSF!!!");
        } else if (cSPID == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Kindly choose CSP!!!");
        } else {
            api_tag = "mapsubcsf";
            try {
                mapsubcsf_process_screen.setVisibility(View.VISIBLE);
                AuditAPIMethods.SubCsfCspMapping(subCSFID, cSPID, this);
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }


    /**
     * Handles the replies to all three requests. A reply containing "Error: " is shown as it is.
     * Any other reply must be a JSON array whose first object has status and description, plus
     * list for the list requests. A status of "0" means failure, and its description is shown.
     */
    @Override
    public void getResponse(String response) {
        // After onDestroyView the unbinder nulls the bound fields, so a reply that arrives later
        // is dropped here instead of touching cleared views.
        if (mapsubcsf_process_screen == null) {
            return;
        }
        if (response.contains("Error: ")) {
            mapsubcsf_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_tag.equals("getCSP")) {
                        // A failed CSP lookup clears the previous CSP list and selection, so a CSP
                        // from an earlier sub CSF cannot stay selected.
                        if (jsonObject.get("status").toString().equals("0")) {
                            CSPData.clear();
                            cSPID = 0;
                            mapcsp_csp_selector.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, new String[]{}));
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            CSPData.clear();
                            JSONArray cspArray = jsonObject.getJSONArray("list");
                            // One extra slot is for the placeholder: 3 CSPs give a 4-element label
                            // array filled at 1..3, while CSPData gets indices 0..2.
                            String[] cspData = new String[cspArray.length() + 1];
                            cspData[0] = "---Select----";
                            for (int cspInc = 0; cspInc < cspArray.length(); cspInc++) {
                                JSONObject cSPObject = cspArray.getJSONObject(cspInc);
                                // userid becomes the CSP id, the label is the name with the code
                                // in brackets, and the two address lines are joined with " , ". A
                                // non-numeric userid throws here and is caught by the general
                                // handler below.
                                CSPData.add(new AuditCSPData(Integer.parseInt(cSPObject.getString("userid")), cSPObject.getString("cspname") + " [" + cSPObject.getString("cspcode") + "]", cSPObject.getString("cspmobile"), cSPObject.getString("cspemail"), cSPObject.getString("districtname"), cSPObject.getString("statename"), cSPObject.getString("companyaddress1") + " , " + cSPObject.getString("companyaddress2"), cSPObject.getString("companypincode")));
                                cspData[cspInc + 1] = cSPObject.getString("cspname") + " [" + cSPObject.getString("cspcode") + "]";
                            }

                            ArrayAdapter<String> cspSpinner = new ArrayAdapter<String>(
                                    getActivity(), android.R.layout.simple_spinner_dropdown_item, cspData);
                            cspSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mapcsp_csp_selector.setAdapter(cspSpinner);
                            mapsubcsf_process_screen.setVisibility(View.GONE);
                        }
                        mapsubcsf_process_screen.setVisibility(View.GONE);

                    } else if (api_tag.equals("getsubcsf")) {
                        if (jsonObject.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            JSONArray list = jsonObject.getJSONArray("list");
                            subCSFData.clear();
                            // The placeholder is stored in the list itself with id 0, which keeps
                            // list indices equal to spinner positions.
                            subCSFData.add(new SubUserData(0, 0, "----Select----"));

                            for (int counter = 0; counter < list.length(); counter++) {
                                JSONObject jobjlist = list.getJSONObject(counter);
                                subCSFData.add(new SubUserData(jobjlist.getInt("subchannelid"), jobjlist.getInt("usertype"), jobjlist.getString("subcsfusernamewithcode")));
                            }
                            ArrayAdapter<String> subCSFSpinner = new ArrayAdapter<String>(
                                    getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(subCSFData));
                            subCSFSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mapcsp_subcsf_selector.setAdapter(subCSFSpinner);
                            mapcsp_subcsf_selector.setPositiveButton("OK");
                        }
                        mapsubcsf_process_screen.setVisibility(View.GONE);

                    } else if (api_tag.equals("mapsubcsf")) {
                        if (jsonObject.get("status").toString().equals("0")) {
                            mapsubcsf_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // On success the description is shown and MPSubCSFList replaces this
                            // fragment in csf_container. The transaction goes on the back stack
                            // under HomeFrag's class name, so pressing back returns here.
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                            FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            mFragmentTransaction.replace(R.id.csf_container, new MPSubCSFList()).addToBackStack(HomeFrag.class.getName());
                            mFragmentTransaction.commit();
                        }
                    }
                } else {
                    // An empty array is reported as no data, whatever the tag.
                    mapsubcsf_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException e) {
                // Both handlers hide the process screen so a failed parse does not leave it
                // showing.
                mapsubcsf_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                mapsubcsf_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields, and a second unbind would throw, so the unbinder is
        // dropped after its first use.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Turns the sub CSF list, placeholder included, into the label array the spinner adapter
     * shows, keeping the same order so positions still match subCSFData.
     */
    private String[] changeArray(ArrayList<SubUserData> values) {
        String[] newArray = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            newArray[i] = values.get(i).getUsernamewithcode();
        }
        return newArray;
    }
}
