/*
 * Looks up a sender by mobile number and, depending on the reply, either shows the sender's
 * profile with a button to the beneficiary list or offers a button to enroll. searchSender
 * validates the typed number, shows the progress overlay and calls PtmDMTAPI.RemitterDetails with
 * this fragment as the callback. getResponse parses the reply, fills the views, and sets isEnroll
 * together with one of two argument bundles. enroll reads that state to pick the next fragment, so
 * what it does depends on the last reply handled. Every failure path hides the progress overlay
 * before it shows a dialog.
 */
package com.pelbeno.matm.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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
import com.pelbeno.matm.applibrary.PtmDMTAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtmSearchSenderFrag extends Fragment implements ApiDataInterface {

    @BindView(R.id.ptm_searchsender_process_screen)
    LinearLayout ptm_searchsender_process_screen;
    @BindView(R.id.ptm_searchsender_mobile_input)
    EditText ptm_searchsender_mobile_input;
    @BindView(R.id.ptm_searchsender_action_btn)
    Button ptm_searchsender_action_btn;
    @BindView(R.id.ptm_searchsender_lay)
    CardView ptm_searchsender_lay;
    @BindView(R.id.ptm_searchsender_prftag)
    TextView ptm_searchsender_prftag;
    @BindView(R.id.ptm_searchsender_hiddenlay)
    LinearLayout ptm_searchsender_hiddenlay;
    @BindView(R.id.ptm_searchsender_number)
    TextView ptm_searchsender_number;
    @BindView(R.id.ptm_searchsender_name)
    TextView ptm_searchsender_name;
    @BindView(R.id.ptm_searchsender_pin)
    TextView ptm_searchsender_pin;
    @BindView(R.id.ptm_searchsender_enroll_btn)
    Button ptm_searchsender_enroll_btn;
    /**
     * Holds this fragment itself, set in onCreateView, and is passed to the API call so that
     * replies arrive in getResponse.
     */
    private ApiDataInterface apiDataInterface;
    private View Mroot;
    /**
     * Set to true only when a registered sender's lookup succeeds, and set to false when the
     * sender is not registered. enroll uses it to choose between the beneficiary list and
     * enrollment.
     */
    private boolean isEnroll = false;
    /**
     * Arguments for the beneficiary list (remitter_id, remitter_name, remitter_number), filled
     * only on the registered-sender path.
     */
    private Bundle bundle;
    /**
     * Arguments for the enrollment screen (the typed number under "mob" and the reply's "State"),
     * filled only on the not-registered path.
     */
    private Bundle enrollbundle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Mroot is kept because searchSender later uses its window token to hide the keyboard.
        Mroot = inflater.inflate(R.layout.fragment_ptm_searchsender, null);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        AppUtilities.isUserSessionExpire(getActivity());
        return Mroot;
    }


    @OnClick(R.id.ptm_searchsender_action_btn)
    void searchSender() {
        // The keyboard is hidden on every tap, before validation, whether or not the number is
        // accepted.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);
        // Only the trimmed length is checked. An empty value gives the blank message and returns
        // focus, and fewer than 10 characters is rejected. For example, "98765" (5) fails, while
        // "9876543210" (10) or longer goes on to the network check.
        if (ptm_searchsender_mobile_input.getText().toString().trim().equals("") || ptm_searchsender_mobile_input.getText().toString().trim().length() == 0) {
            ptm_searchsender_mobile_input.requestFocus();
            AppUtilities.showMessageDialog(getActivity(), "Sender Number cannot be blank!!!");
        } else if (ptm_searchsender_mobile_input.getText().toString().trim().length() < 10) {
            AppUtilities.showMessageDialog(getActivity(), "Sender Number is not valid!!!");
        } else {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    // The overlay shown here stays up until getResponse or the catch below hides
                    // it.
                    ptm_searchsender_process_screen.setVisibility(View.VISIBLE);
                    PtmDMTAPI.RemitterDetails(ptm_searchsender_mobile_input.getText().toString().trim(), apiDataInterface);
                }
            } catch (Exception e) {
                ptm_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @OnClick(R.id.ptm_searchsender_enroll_btn)
    void enroll() {
        FragmentTransaction fragmentTransaction;
        // isEnroll is false both before any search and after a not-registered reply. If no reply
        // has set enrollbundle, the enrollment fragment receives null arguments.
        if (!isEnroll) {
            Fragment fragment = new PtmEnrollSenderFrag();
            fragment.setArguments(enrollbundle);
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment).addToBackStack(HomeFrag.class.getName());
            fragmentTransaction.commit();
        } else {
            // "0" is the value getResponse stores when customerMobile came back as the text
            // "null", so a search that returned no usable number cannot open the beneficiary list.
            if (bundle.getString("remitter_id").equals("0")) {
                AppUtilities.showMessageDialog(getActivity(), "Sender ID could not fetched!!!. Kindly search Sender number first.");
            } else {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment fragment = new PtmBenefList();
                fragment.setArguments(bundle);
                // Replacing the container and adding a back-stack entry lets Back return to this
                // search screen.
                fragmentTransaction.replace(R.id.container, fragment).addToBackStack(HomeFrag.class.getName());
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void getResponse(String response) {
        Log.e("response", response);
        // Any reply containing "Error: " is treated as a failure message and shown as it is,
        // without JSON parsing.
        if (response.contains("Error: ")) {
            ptm_searchsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                // The reply must be a JSON array, and only its first element is read. An empty
                // array gets its own message below.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject responseobj = jsonArray.getJSONObject(0);
                    // A Status other than "S" shows the reply's Data value as the message.
                    if (responseobj.getString("Status").equals("S")) {
                        if (responseobj.getBoolean("isSenderExist")) {

                            JSONObject datas = responseobj.getJSONObject("Data");
                            // A response_code other than "0" inside Data shows the whole Data
                            // object as text.
                            if (datas.getString("response_code").equals("0")) {
                                isEnroll = true;
                                bundle = new Bundle();
                                // Both remitter_id and remitter_number come from customerMobile.
                                // The literal text "null" maps to "0" for the id and "" for the
                                // number, so customerMobile "null" gives remitter_id "0", which
                                // enroll then refuses.
                                bundle.putString("remitter_id", !datas.getString("customerMobile").equals("null") ? datas.getString("customerMobile") : "0");
                                bundle.putString("remitter_name", responseobj.getString("SenderName").equals("null") ? "" : responseobj.getString("SenderName"));
                                bundle.putString("remitter_number", !datas.getString("customerMobile").equals("null") ? datas.getString("customerMobile") : "");
                                ptm_searchsender_prftag.setText("Sender Profile");
                                ptm_searchsender_name.setText(responseobj.getString("SenderName"));
                                ptm_searchsender_number.setText(datas.getString("customerMobile"));
                                // AvailLimit is displayed with a rupee sign appended, so "25000"
                                // is shown as "25000 ₹".
                                ptm_searchsender_pin.setText(responseobj.getString("AvailLimit") + " \u20b9");
                                ptm_searchsender_lay.setVisibility(View.VISIBLE);
                                // Both the card and the detail area are shown here. The
                                // not-registered branch below shows the card but hides the detail
                                // area.
                                ptm_searchsender_hiddenlay.setVisibility(View.VISIBLE);
                                ptm_searchsender_enroll_btn.setText("Choose Beneficiary");
                                ptm_searchsender_enroll_btn.setVisibility(View.VISIBLE);
                                ptm_searchsender_process_screen.setVisibility(View.GONE);
                            } else {
                                ptm_searchsender_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), responseobj.get("Data").toString());
                            }


                        } else {
                            // Sender not registered: offer enrollment
                            ptm_searchsender_prftag.setText(responseobj.get("Data").toString());
                            isEnroll = false;
                            enrollbundle = new Bundle();
                            // "mob" stores the untrimmed input text, while the search call sent
                            // the trimmed text.
                            enrollbundle.putString("mob", ptm_searchsender_mobile_input.getText().toString());
                            // getString throws if "State" is missing. The JSONException catch
                            // below then hides the overlay and shows the error.
                            enrollbundle.putString("State", responseobj.getString("State"));
                            ptm_searchsender_lay.setVisibility(View.VISIBLE);
                            ptm_searchsender_hiddenlay.setVisibility(View.GONE);
                            ptm_searchsender_enroll_btn.setVisibility(View.VISIBLE);
                            ptm_searchsender_enroll_btn.setText("Enroll");
                            ptm_searchsender_process_screen.setVisibility(View.GONE);
                        }
                    } else {
                        ptm_searchsender_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), responseobj.get("Data").toString());
                    }
                } else {
                    ptm_searchsender_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "No response received. Kindly try again!!!");
                }
            } catch (JSONException m) {
                ptm_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), m);
            } catch (Exception e) {
                ptm_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
