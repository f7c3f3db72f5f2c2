/*
 * Looks up a money-transfer sender by mobile number, then routes either to enrolment or to the
 * beneficiary list. searchSender checks the input and the network, shows the progress panel and
 * calls DmtEkoAPI.GetCustomer with this fragment as the callback. getResponse parses the reply,
 * fills the sender card, sets isEnroll and builds one of two bundles. enroll is bound to the same
 * button, whose label changes, and reads isEnroll to pick the next screen.
 */
package com.pelbeno.matm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.DmtEkoAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DmtV1SerachSenderFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    @BindView(R.id.dmtv1_searchsender_process_screen)
    LinearLayout dmtv1_searchsender_process_screen;
    @BindView(R.id.dmtv1_searchsender_mobile_input)
    EditText dmtv1_searchsender_mobile_input;
    @BindView(R.id.dmtv1_searchsender_action_btn)
    Button dmtv1_searchsender_action_btn;
    @BindView(R.id.dmtv1_searchsender_lay)
    CardView dmtv1_searchsender_lay;
    @BindView(R.id.dmtv1_searchsender_prftag)
    TextView dmtv1_searchsender_prftag;
    @BindView(R.id.dmtv1_searchsender_hiddenlay)
    LinearLayout dmtv1_searchsender_hiddenlay;
    @BindView(R.id.dmtv1_searchsender_number)
    TextView dmtv1_searchsender_number;
    @BindView(R.id.dmtv1_searchsender_name)
    TextView dmtv1_searchsender_name;
    @BindView(R.id.dmtv1_searchsender_pin)
    TextView dmtv1_searchsender_pin;
    @BindView(R.id.dmtv1_searchsender_enroll_btn)
    Button dmtv1_searchsender_enroll_btn;

    private ApiDataInterface apiDataInterface;
    /**
     * enrollbundle carries the typed number for enrolment, and bundle carries the found sender's
     * details for the beneficiary list. getResponse builds a new one on each matching reply.
     */
    private Bundle enrollbundle,bundle;
    /**
     * Set to true by a reply with status "0", which means a sender was found. Reset to false by
     * status "1".
     */
    private boolean isEnroll=false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_dmtv1_searchsender, null);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        AppUtilities.isUserSessionExpire(getActivity());
        return Mroot;
    }

    @OnClick(R.id.dmtv1_searchsender_action_btn)
    void searchSender() {
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard before any dialog appears, so it does not cover the message.
        inputManager.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);
        // Length is counted after trimming, and any characters count. A blank entry gets one
        // message and fewer than 10 characters another: "98765" is rejected, while "9876543210"
        // goes on.
        if (dmtv1_searchsender_mobile_input.getText().toString().trim().equals("") || dmtv1_searchsender_mobile_input.getText().toString().trim().length() == 0) {
            dmtv1_searchsender_mobile_input.requestFocus();
            AppUtilities.showMessageDialog(getActivity(), "Sender Number cannot be blank!!!");
        } else if (dmtv1_searchsender_mobile_input.getText().toString().trim().length() < 10) {
            AppUtilities.showMessageDialog(getActivity(), "Sender Number is not valid!!!");
        } else {
            try {

                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(),getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {

                    // The progress panel stays visible until getResponse hides it again.
                    dmtv1_searchsender_process_screen.setVisibility(View.VISIBLE);
                    // The trimmed number is sent, and the reply comes back through getResponse.
                    DmtEkoAPI.GetCustomer(dmtv1_searchsender_mobile_input.getText().toString().trim(), this);

                }
            } catch (Exception e) {
                // Only exceptions thrown while starting the request are caught here.
                dmtv1_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @OnClick(R.id.dmtv1_searchsender_enroll_btn)
    void enroll() {
        // Before any search, isEnroll is false and enrollbundle is null, so the enrolment screen
        // opens with no arguments.
        if(!isEnroll) {
            Fragment enrollSenderFrag = new Dmtv1EnrollSenderFrag();
            enrollSenderFrag.setArguments(enrollbundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, enrollSenderFrag).addToBackStack(HomeFrag.class.getName());
            transaction.commit();
        }
        else {
            // remitter_id holds "0" when the reply's mobile field was the text "null".
            if (bundle.getString("remitter_id").equals("0")) {
                AppUtilities.showMessageDialog(getActivity(),"Sender ID could not fetched!!!. Kindly search Sender number first.");
            } else {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment benifFrag = new DMTV1BenefList();
                benifFrag.setArguments(bundle);
                transaction.replace(R.id.container, benifFrag).addToBackStack(HomeFrag.class.getName());
                transaction.commit();
            }
        }
    }

    @Override
    public void getResponse(String result) {
        // A reply containing "Error: " anywhere is treated as a failure text and shown as it is.
        if (result.contains("Error: ")) {
            dmtv1_searchsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), result);
        } else {

            try {

                JSONArray jsonArray = new JSONArray(result);
                // An empty array falls through without changing the screen.
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    // Only the first element is read. Status "1" means the number is not enrolled,
                    // "0" means a sender was found, and any other value shows the server's
                    // message.
                    if (jsonObject.get("response_status_id").toString().equals("1")) {
                        dmtv1_searchsender_process_screen.setVisibility(View.GONE);
                        dmtv1_searchsender_prftag.setText(jsonObject.get("message").toString());
                        isEnroll=false;
                        enrollbundle = new Bundle();
                        // The number is stored as the input text stands, without trimming.
                        enrollbundle.putString("mob", dmtv1_searchsender_mobile_input.getText().toString());
                        dmtv1_searchsender_lay.setVisibility(View.VISIBLE);
                        dmtv1_searchsender_hiddenlay.setVisibility(View.GONE);
                        dmtv1_searchsender_enroll_btn.setVisibility(View.VISIBLE);
                        dmtv1_searchsender_enroll_btn.setText("Enroll");
                    } else if (jsonObject.get("response_status_id").toString().equals("0")) {
                        JSONObject jdata = jsonObject.getJSONObject("data");
                        isEnroll=true;
                        bundle = new Bundle();
                        // The JSON text "null" stands for a missing value, so remitter_id falls
                        // back to "0" and name and number fall back to "". Both remitter_id and
                        // remitter_number are taken from the mobile field.
                        bundle.putString("remitter_id", !jdata.getString("mobile").equals("null") ? jdata.getString("mobile") : "0");
                        bundle.putString("remitter_name", jdata.getString("name").equals("null") ? "" : jdata.getString("name"));
                        bundle.putString("remitter_number", !jdata.getString("mobile").equals("null") ? jdata.getString("mobile") : "");
                        dmtv1_searchsender_prftag.setText("Sender Profile");
                        dmtv1_searchsender_name.setText(bundle.getString("remitter_name"));
                        dmtv1_searchsender_number.setText(bundle.getString("remitter_number"));
                        // The available limit is shown followed by the rupee sign.
                        dmtv1_searchsender_pin.setText(jdata.getString("available_limit")+" \u20B9");
                        dmtv1_searchsender_lay.setVisibility(View.VISIBLE);
                        dmtv1_searchsender_hiddenlay.setVisibility(View.VISIBLE);
                        dmtv1_searchsender_enroll_btn.setText("Choose Beneficiary");
                        dmtv1_searchsender_enroll_btn.setVisibility(View.VISIBLE);
                       dmtv1_searchsender_process_screen.setVisibility(View.GONE);
                    } else {
                        dmtv1_searchsender_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                    }

                }
            } catch (JSONException e) {
                dmtv1_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                dmtv1_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

}
