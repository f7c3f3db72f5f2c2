/*
 * Looks up a money-transfer sender by mobile number and then offers one of two next steps: picking
 * a beneficiary or enrolling the sender. searchSender validates the number and starts the request
 * through MoneyTransferAPIMethod, with this fragment as the callback. getResponse parses the
 * reply, fills the profile card, and sets isEnroll together with one of two argument bundles.
 * enroll then reads isEnroll to choose the next screen and passes it the matching bundle, so it
 * relies on getResponse having run first. A progress overlay is shown before each request, and
 * every outcome getResponse handles hides it again.
 */
package com.pelbeno.matm.fragments;

import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTSearchSenderFrag extends Fragment implements ApiDataInterface {
    @BindView(R.id.mt_searchsender_process_screen)
    LinearLayout mt_searchsender_process_screen;
    @BindView(R.id.mt_searchsender_mobile_input)
    EditText mt_searchsender_mobile_input;
    @BindView(R.id.mt_searchsender_action_btn)
    Button mt_searchsender_action_btn;
    @BindView(R.id.mt_searchsender_lay)
    CardView mt_searchsender_lay;
    @BindView(R.id.mt_searchsender_prftag)
    TextView mt_searchsender_prftag;
    @BindView(R.id.mt_searchsender_hiddenlay)
    LinearLayout mt_searchsender_hiddenlay;
    @BindView(R.id.mt_searchsender_number)
    TextView mt_searchsender_number;
    @BindView(R.id.mt_searchsender_name)
    TextView mt_searchsender_name;
    @BindView(R.id.mt_searchsender_pin)
    TextView mt_searchsender_pin;
    @BindView(R.id.mt_searchsender_enroll_btn)
    Button mt_searchsender_enroll_btn;
    private View Mroot;
    /**
     * bundle carries the found sender's name, number and beneficiary list to BenefListFrag.
     * enrollbundle carries only the typed number to EnrollSenderFrag. Both stay null until
     * getResponse fills them.
     */
    private Bundle bundle, enrollbundle;
    /**
     * getResponse sets this to true after errorCode "00" and to false after "V0002". Any other
     * reply leaves it unchanged, so it keeps the result of the last successful lookup.
     */
    private boolean isEnroll = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_mt_sender_search, null);
        ButterKnife.bind(this, Mroot);
        // The boolean result is ignored, so the view is returned whether or not this check passes.
        AppUtilities.isUserSessionExpire(getActivity());
        return Mroot;
    }

    @OnClick(R.id.mt_searchsender_action_btn)
    void searchSender() {
        // Hides the keyboard before any dialog appears. It uses the root view's window token, so
        // Mroot must already be set by onCreateView.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);
        // Checks run on the trimmed text in order: empty first, then shorter than 10 characters.
        // For example, " 98765 " trims to 5 characters and gets the 'not valid' dialog, while 10
        // or more characters go on to the network check. Length is the only rule applied here.
        if (mt_searchsender_mobile_input.getText().toString().trim().equals("") || mt_searchsender_mobile_input.getText().toString().trim().length() == 0) {
            mt_searchsender_mobile_input.requestFocus();
            AppUtilities.showMessageDialog(getActivity(), "Sender Number cannot be blank!!!");
        } else if (mt_searchsender_mobile_input.getText().toString().trim().length() < 10)
            AppUtilities.showMessageDialog(getActivity(), "Sender Number is not valid!!!");
        else
            try {
                // Network state is checked only after the number passes, so an offline user still
                // sees the validation messages first.
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    // The overlay goes up before the call. getResponse hides it again, and the
                    // catch below hides it if the request call itself throws.
                    mt_searchsender_process_screen.setVisibility(View.VISIBLE);
                    MoneyTransferAPIMethod.SerachSender(mt_searchsender_mobile_input.getText().toString().trim(), this);
                }
            } catch (Exception e) {
                mt_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
    }

    /**
     * Opens the screen chosen by the last search result: EnrollSenderFrag with enrollbundle when
     * the sender was not found, otherwise BenefListFrag with bundle. Both replace the contents of
     * R.id.container and push a back-stack entry named after HomeFrag, so popping it brings this
     * search screen back.
     */
    @OnClick(R.id.mt_searchsender_enroll_btn)
    void enroll() {
        if (!isEnroll) {
            Fragment enrollSenderFrag = new EnrollSenderFrag();
            enrollSenderFrag.setArguments(enrollbundle);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.container, enrollSenderFrag).addToBackStack(HomeFrag.class.getName());
            fragmentTransaction.commit();
        } else {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Fragment beneofListFrag = new BenefListFrag();
            beneofListFrag.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, beneofListFrag).addToBackStack(HomeFrag.class.getName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void getResponse(String data) {
        JSONArray jsonArray;
        JSONObject jb, recepientObj;
        JSONObject valueObj;
        // The whole raw reply is logged at error level on every response.
        Log.e("response", data);
        // Any reply containing the text "Error: " counts as a failure and is shown to the user as
        // is, without JSON parsing.
        if (data.contains("Error: ")) {
            mt_searchsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                jsonArray = new JSONArray(data);
                // Only the first element of the array is read. An empty array gets the 'No data
                // found' dialog.
                if (jsonArray.length() != 0) {
                    jb = jsonArray.getJSONObject(0);
                    // Status "F" marks a failed lookup, and Description holds the message to show.
                    if (jb.get("Status").toString().equals("F")) {
                        mt_searchsender_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), jb.get("Description").toString());
                    } else {
                        // Otherwise the nested Data object's errorCode picks one of three
                        // outcomes: "00" means found, "V0002" means not found, and anything else
                        // is an error whose errorMsg is shown.
                        valueObj = jb.getJSONObject("Data");
                        if (valueObj.getString("errorCode").equals("00")) {
                            //available
                            isEnroll = true;
                            recepientObj = valueObj.getJSONObject("data");
                            bundle = new Bundle();
                            // A literal "null" string from the server is shown as empty, e.g.
                            // CustomerName "null" gives remitter_name "". A missing key throws
                            // JSONException instead and lands in the catch below.
                            bundle.putString("remitter_name", jb.getString("CustomerName").equals("null") ? "" : jb.getString("CustomerName"));
                            bundle.putString("remitter_number", jb.getString("RemitterMobile").equals("null") ? "" : jb.getString("RemitterMobile"));
                            // The beneficiary list travels as a JSON string because a Bundle
                            // cannot hold a JSONArray directly.
                            bundle.putString("remitter_benef", recepientObj.getJSONArray("recipientList").toString());
                            mt_searchsender_prftag.setText("Sender Profile");
                            mt_searchsender_name.setText(bundle.getString("remitter_name"));
                            mt_searchsender_number.setText(bundle.getString("remitter_number"));
                            // AvailLimit is shown with a trailing rupee sign, e.g. 25000 becomes
                            // "25000" followed by the sign.
                            mt_searchsender_pin.setText(jb.getString("AvailLimit") + " \u20B9");
                            mt_searchsender_lay.setVisibility(View.VISIBLE);
                            mt_searchsender_hiddenlay.setVisibility(View.VISIBLE);
                            mt_searchsender_enroll_btn.setText("Choose Beneficiary");
                            mt_searchsender_enroll_btn.setVisibility(View.VISIBLE);
                        } else if (valueObj.getString("errorCode").equals("V0002")) {
                            //not found
                            mt_searchsender_prftag.setText(jb.get("Description").toString());
                            // Not-found path. The heading has just been replaced by Description,
                            // and the button now switches to enrolment.
                            isEnroll = false;
                            enrollbundle = new Bundle();
                            // Stores the input as typed, without the trim that was applied when
                            // searching.
                            enrollbundle.putString("mob", mt_searchsender_mobile_input.getText().toString());
                            mt_searchsender_lay.setVisibility(View.VISIBLE);
                            // The profile details stay hidden because there is no sender to show.
                            mt_searchsender_hiddenlay.setVisibility(View.GONE);
                            mt_searchsender_enroll_btn.setVisibility(View.VISIBLE);
                            mt_searchsender_enroll_btn.setText("Enroll");
                        } else {
                            // Any other errorCode hides the whole card, so details from an earlier
                            // search do not stay on screen.
                            mt_searchsender_lay.setVisibility(View.GONE);
                            mt_searchsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), valueObj.getString("errorMsg"));
                        }
                        // Runs after each of the three errorCode branches.
                        mt_searchsender_process_screen.setVisibility(View.GONE);
                    }
                } else {
                    mt_searchsender_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "No data found!!!");
                }
            } catch (JSONException e) {
                // JSONException covers malformed text and missing keys, and the broader catch
                // covers anything else. Both hide the overlay and report the exception.
                mt_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                mt_searchsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
