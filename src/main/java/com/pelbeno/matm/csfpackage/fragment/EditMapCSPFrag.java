/*
 * Shows a sub-CSF and a CSP's details taken from the fragment arguments, loads a CSP list into a
 * searchable spinner, and sends a request to map the chosen CSP to the sub-CSF. Both requests
 * answer through getResponse. The shared api_tag field records which request was sent last, so the
 * reply is parsed the right way. Choosing a spinner entry sets cSPID and copies that CSP's details
 * into the text views. A successful mapping replaces the fragment with MPSubCSFList.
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

public class EditMapCSPFrag extends Fragment implements ApiDataInterface {
    private  View Mroot;
    private Bundle bundle;
    /**
     * Zero means "none": cspMap refuses to send a mapping while either ID is 0.
     */
    private int cSPID=0,subCSFID=0;
    /**
     * Holds the parsed CSPs in spinner order, shifted by one. CSPData index k is spinner position
     * k+1.
     */
    private ArrayList<AuditCSPData> CSPData=new ArrayList<>();
    private ApiDataInterface apiDataInterface;
    /**
     * Either "getCSP" or "mapsubcsf". It must be set before each request, because getResponse
     * branches on it.
     */
    private String api_tag="";

    @BindView(R.id.edtmap_process_screen)
    LinearLayout edtmap_process_screen;
    @BindView(R.id.edtmapcsp_action_btn)
    Button edtmapcsp_action_btn;
    @BindView(R.id.edtmapcsp_csp_selector)
    SearchableSpinner edtmapcsp_csp_selector;

    @BindView(R.id.edtmapcsp_cspname)
    TextView edtmapcsp_cspname;

    @BindView(R.id.edtmapcsp_subcsf)
    TextView edtmapcsp_subcsf;
    @BindView(R.id.edtmapcsp_cspnumber)
    TextView edtmapcsp_cspnumber;
    @BindView(R.id.edtmapcsp_cspemail)
    TextView edtmapcsp_cspemail;

    @BindView(R.id.edtmapcsp_cspdist)
    TextView edtmapcsp_cspdist;

    @BindView(R.id.edtmapcsp_cspadd)
    TextView edtmapcsp_cspadd;
    @BindView(R.id.edtmapcsp_cspstate)
    TextView edtmapcsp_cspstate;

    @BindView(R.id.edtmapcsp_csppincode)
    TextView edtmapcsp_csppincode;


    @BindView(R.id.edtmapcsp_remarks_input)
    EditText edtmapcsp_remarks_input;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
Mroot=inflater.inflate(R.layout.fragment_editmapsubcsf,null);
ButterKnife.bind(this,Mroot);
// The fragment passes itself as the callback, so the list request's reply arrives in getResponse.
apiDataInterface=this;
// Arguments are read and the list is requested only when isUserSessionExpire returns true.
// Otherwise the views keep their layout defaults.
if(AppUtilities.isUserSessionExpire(getActivity())){
    try {
      // Any exception here, such as a missing arguments bundle, is caught and shown as an error
      // dialog.
      hitAPI();
    }
    catch (Exception ex){
        AppUtilities.showErrorDialog(getActivity(),ex);
    }
}
        return Mroot;
    }

    private void hitAPI() throws Exception{
        bundle=getArguments();
        // Bundle.getInt returns 0 when the key is absent, and cspMap then reports that the sub-CSF
        // ID was not found.
        subCSFID=bundle.getInt("subcsfid");
        // Initial display comes from the arguments. Choosing a spinner entry later overwrites
        // every field except the sub-CSF code and the CSP name.
        edtmapcsp_subcsf.setText(bundle.getString("subcsfcode"));
        edtmapcsp_cspname.setText(bundle.getString("cspname" ));
        edtmapcsp_cspnumber.setText(bundle.getString("cspmobile" ));
        edtmapcsp_cspemail.setText(bundle.getString("cspemail" ));
        edtmapcsp_cspdist.setText(bundle.getString("cspdist" ));
        edtmapcsp_cspstate.setText(bundle.getString("cspstate" ));
        edtmapcsp_cspadd.setText(bundle.getString("cspadd" ));
        edtmapcsp_csppincode.setText(bundle.getString("csppincode" ));
        edtmapcsp_csp_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "---Select----" placeholder, so list entries are shifted by one
                if(position!=0)
                {cSPID=CSPData.get(position-1).getCspId();
                    // For example, position 3 reads CSPData index 2. Note that edtmapcsp_cspname
                    // is not updated by a selection.
                    edtmapcsp_cspnumber.setText(CSPData.get(position-1).getMobile());
                    edtmapcsp_cspemail.setText(CSPData.get(position-1).getEmail());
                    edtmapcsp_cspdist.setText(CSPData.get(position-1).getDist());
                    edtmapcsp_cspstate.setText(CSPData.get(position-1).getState());
                    edtmapcsp_cspadd.setText(CSPData.get(position-1).getAddress());
                    edtmapcsp_csppincode.setText(CSPData.get(position-1).getPincode());
                }
                else {
                    {
                        // Choosing the placeholder clears cSPID and the detail fields, so a later
                        // click on the action button asks the user to choose a CSP.
                        cSPID=0;
                        edtmapcsp_cspnumber.setText("");
                        edtmapcsp_cspemail.setText("");
                        edtmapcsp_cspdist.setText("");
                        edtmapcsp_cspstate.setText("");
                        edtmapcsp_cspadd.setText("");
                        edtmapcsp_csppincode.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        api_tag="getCSP";
        // The processing overlay stays visible until getResponse hides it.
        try{edtmap_process_screen.setVisibility(View.VISIBLE);

        AuditAPIMethods.ListUnMappedCspToSubCsf(AppGlobal.userData.UserId,subCSFID,apiDataInterface);
        }catch (Exception ex){
            AppUtilities.showErrorDialog(getActivity(),ex);
        }
    }
    @OnClick(R.id.edtmapcsp_action_btn)
    void cspMap(){
        // Checks run in order: the sub-CSF ID first, then the chosen CSP. Only when both are
        // non-zero is the request sent.
        if(subCSFID==0){
            AppUtilities.showMessageDialog(getActivity(),"Sub CSF ID not found!!!");
        }else if(cSPID==0){
            AppUtilities.showMessageDialog(getActivity(),"Kindly choose CSP!!!");
        }else {
            // Tagging the request first makes getResponse read the reply as a mapping result
            // rather than as a list.
            api_tag="mapsubcsf";
       try{edtmap_process_screen.setVisibility(View.VISIBLE);

            AuditAPIMethods.SubCsfCspMapping(subCSFID,cSPID,EditMapCSPFrag.this);
            }catch (Exception ex){
                AppUtilities.showErrorDialog(getActivity(),ex);
            }
        }
    }

    @Override
    public void getResponse(String result) {

        // Replies carrying "Error: " are shown as they are and never parsed as JSON.
        if (result.contains("Error: ")) {
            edtmap_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), result);
        } else {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(result);
                if (jsonArray.length() != 0) {
                    // Only the first element of the reply array is used.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_tag.equals("getCSP")) {
                        // A status of "0" shows the server's description and leaves the spinner as
                        // it was.
                        if (jsonObject.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // The list is cleared so a reload does not append to old entries,
                            // which would break the position-minus-one lookup.
                            CSPData.clear();
                            JSONArray list = jsonObject.getJSONArray("list");
                            // One extra slot holds the placeholder. For example, a list of 2 gives
                            // cspName of size 3: [0] is the placeholder, [1] and [2] are the CSPs,
                            // and they match CSPData[0] and [1].
                            String[] cspName = new String[list.length() + 1];
                            cspName[0] = "---Select----";
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject listdata = list.getJSONObject(i);
                                    // userid must be numeric, or parseInt throws and the generic
                                    // catch below shows an error dialog. The two address lines are
                                    // joined with " , ".
                                    CSPData.add(new AuditCSPData(Integer.parseInt(listdata.getString("userid")),
                                            listdata.getString("cspname") + " [" + listdata.getString("cspcode") + "]",
                                            listdata.getString("cspmobile"),
                                            listdata.getString("cspemail"),
                                            listdata.getString("districtname"),
                                            listdata.getString("statename"),
                                            listdata.getString("companyaddress1") + " , " + listdata.getString("companyaddress2"),
                                            listdata.getString("companypincode")
                                    ));
                                    cspName[i + 1] = listdata.getString("cspname") + " [" + listdata.getString("cspcode") + "]";
                                }
                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, cspName);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                edtmapcsp_csp_selector.setAdapter(spinnerArrayAdapter);
                                // Sets the label of the searchable spinner's dialog button.
                                edtmapcsp_csp_selector.setPositiveButton("OK");
                                edtmap_process_screen.setVisibility(View.GONE);
                            }
                             // The overlay is hidden after a list reply whatever its status.
                             edtmap_process_screen.setVisibility(View.GONE);
                    }else if (api_tag.equals("mapsubcsf")) {
                        if (jsonObject.get("status").toString().equals("0")) {
                            edtmap_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // On success the description is shown, then the fragment is replaced
                            // by MPSubCSFList in R.id.csf_container, with a back-stack entry named
                            // after HomeFrag.
                            AppUtilities.showMessageDialog(getActivity(),jsonObject.get("description").toString());
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.csf_container, new MPSubCSFList()).addToBackStack(HomeFrag.class.getName());
                            fragmentTransaction.commit();

                        }
                    }
                }else {
                    // An empty reply array hides the overlay and reports that no data was found.
                    edtmap_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException je){
                // Both catch blocks hide the overlay before showing the error, so a parse failure
                // does not leave the screen blocked.
                edtmap_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),je);
            }catch (Exception ex){
                edtmap_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),ex);
            }
            }

        }
        /**
         * Builds one label per SubUserData from getUsernamewithcode, keeping list order. An empty
         * list gives an empty array.
         */
        private String[] changeArray(ArrayList<SubUserData> d){
        String[] data=new String[d.size()];
        for(int i=0;i<d.size();i++){
            data[i]=d.get(i).getUsernamewithcode();
        }
        return data;
        }

    }
