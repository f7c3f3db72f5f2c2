/*
 * Lets a user send a top-in amount with remarks to a chosen CSP. When UserType is 2, the fragment
 * requests a CSP list through UserAPIMethod.ListCsp and fills a searchable spinner with it.
 * Choosing an entry sets UserId from the matching lstUser element, and submit validates the form
 * and sends ChannelTopIn. Both replies reach getResponse, which uses api_tag to decide how to
 * parse them. A successful top-in shows the available balance and resets the form.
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
import com.pelbeno.matm.models.ServicesProviderData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentChannelTopIn extends Fragment implements ApiDataInterface {
    private View Mroot;
    private ApiDataInterface apiDataInterface;
    private String api_tag="";

    @BindView(R.id.channeltopin_serachlay)
    LinearLayout channeltopin_serachlay;
    @BindView(R.id.channeltopin_process_screen)
    LinearLayout channeltopin_process_screen;
    @BindView(R.id.channeltopin_action_btn)
    Button channeltopin_action_btn;
    @BindView(R.id.channeltopin_topinamount_input)
    EditText channeltopin_topinamount_input;
    @BindView(R.id.channeltopin_topinremarks_input)
    EditText channeltopin_topinremarks_input;
    @BindView(R.id.channeltopin_user_selector)
    SearchableSpinner channeltopin_user_selector;
    /**
     * Same order as the spinner entries. When the list is non-empty, index 0 is the "Select CSP"
     * placeholder with ID 0.
     */
    private ArrayList<ServicesProviderData> lstUser;
    /**
     * Zero means no CSP is chosen. The placeholder also carries 0, so choosing it blocks submit.
     */
    private int UserId=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_channeltopin, null);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        // The listener and the list request are set up only when isUserSessionExpire returns true.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            channeltopin_user_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The spinner position is used directly as the lstUser index. For example,
                    // position 0 gives the placeholder and UserId 0, and position 2 gives the
                    // second CSP from the list.
                    ServicesProviderData ser = lstUser.get(i);
                    UserId = ser.getService_id();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            try {
                // Without a network connection, only a message is shown and no request is sent.
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    channeltopin_process_screen.setVisibility(View.VISIBLE);
                    // The search layout is shown and the list is requested only for UserType 2.
                    if (AppGlobal.userData.UserType == 2) {
                        channeltopin_serachlay.setVisibility(View.VISIBLE);
                        api_tag = "getCSP";
                        UserAPIMethod.ListCsp(0,"", AppGlobal.userData.UserId,0,"",apiDataInterface);
                    }
                }
            }catch (Exception ex){
                channeltopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),ex);
            }
        }
            return Mroot;
    }
    @OnClick(R.id.channeltopin_action_btn)
    void submit(){
        // Checks run in order: a chosen CSP, a non-blank amount, then a parsed amount other than
        // 0. The first failure shows its message.
        if(UserId==0){
            AppUtilities.showMessageDialog(getActivity(),"Kindly select CSP !!!");
        }else if(channeltopin_topinamount_input.getText().toString().trim().equals("")){
            AppUtilities.showMessageDialog(getActivity(),"Top IN amount cannot blank!!!");
        }else  if(AppUtilities.parseAmount(channeltopin_topinamount_input.getText().toString().trim())==0){
            AppUtilities.showMessageDialog(getActivity(), "Top IN amount should be more than 0.!!!");
        }else{if (AppUtilities.isNetworkConnected(getActivity())) {
            try {
                api_tag = "request";
                channeltopin_process_screen.setVisibility(View.VISIBLE);
                UserAPIMethod.ChannelTopIn(UserId,
                        AppUtilities.parseAmount(channeltopin_topinamount_input.getText().toString().trim()),
                        channeltopin_topinremarks_input.getText().toString(),
                        FragmentChannelTopIn.this);
            } catch (Exception ex) {
                channeltopin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }}
    }

    @Override
    public void getResponse(String result) {
        // The overlay is hidden first, for every reply, including error replies.
        channeltopin_process_screen.setVisibility(View.GONE);
        if (result.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), result);
        } else {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(result);
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_tag.equals("getCSP")) {
                        // This reply uses lowercase "status" and "description", while the top-in
                        // reply below reads "Status", "Description" and "Availbal".
                        if (jsonObject.get("status").toString().equals("0")) {
                            channeltopin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // A new list is built with the placeholder at index 0, so spinner
                            // position i matches lstUser index i.
                            lstUser = new ArrayList<ServicesProviderData>();
                            lstUser.add(new ServicesProviderData("Select CSP", 0, ""));
                            if (jsonObject.getJSONArray("list").length() > 0) {
                                for (int i = 0; i < jsonObject.getJSONArray("list").length(); i++) {
                                    JSONObject listdata = jsonObject.getJSONArray("list").getJSONObject(i);
                                    lstUser.add(new ServicesProviderData(listdata.getString("usernamewithcode"), Integer.parseInt(listdata.getString("userid")), listdata.getString("usertype")));
                                }
                            } else {
                                // An empty server list replaces lstUser with an empty list,
                                // without the placeholder, so the spinner shows no entries.
                                lstUser = new ArrayList<>();
                            }
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item, changeArray(lstUser));
                            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            channeltopin_user_selector.setAdapter(spinnerArrayAdapter);
                            channeltopin_user_selector.setPositiveButton("OK");
                            channeltopin_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("request")) {
                        // "F" means failure: only the description is shown and the form is kept.
                        if (jsonObject.get("Status").toString().equals("F")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString() + "\n" +
                                    channeltopin_user_selector.getSelectedItem() + " - Available Balance : " + jsonObject.get("Availbal").toString());
                            // Resetting to position 0 makes the listener set UserId back to the
                            // placeholder's 0 once it runs, so another top-in needs a fresh
                            // choice.
                            channeltopin_user_selector.setSelection(0);
                            channeltopin_topinamount_input.setText("");
                            channeltopin_topinremarks_input.setText("");
                        }
                    }
                }
            } catch (JSONException je) {
                AppUtilities.showErrorDialog(getActivity(), je);
            }
        }
    }
    /**
     * Builds one label per entry from getService_name, keeping list order. This order is what lets
     * spinner positions index lstUser.
     */
    private String[] changeArray(ArrayList<ServicesProviderData> d){
        String[] data=new String[d.size()];
        for(int i=0;i<d.size();i++){
            data[i]=d.get(i).getService_name();
        }
        return data;
    }
}
