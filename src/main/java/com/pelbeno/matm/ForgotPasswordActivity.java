/*
 * Lets a user ask for a password reset by entering a user code and an email address. On creation
 * the user-code box is filled with suggestions read from a stored JSON list. A button click
 * validates the two fields, checks the network, shows the progress screen and calls
 * UserAPIMethod.ForgotPassword, with this activity as the ApiDataInterface that receives the
 * reply. getResponse hides the progress screen and parses the reply. On status "S" it stores the
 * user code and session key in UserData, then opens ChangePasswordActivity with the returned
 * message and closes itself.
 */
package com.pelbeno.matm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.adapters.UserCodeAutocomplete;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.UserData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity  extends AppCompatActivity implements ApiDataInterface {

    @BindView(R.id.fp_usercode_input)
    AutoCompleteTextView fp_usercode_input;

    @BindView(R.id.fp_email_input)
    EditText fp_email_input;

    @BindView(R.id.fp_mob_input)
    EditText fp_mob_input;

    @BindView(R.id.fp_action_btn)
    Button fp_action_btn;

    @BindView(R.id.fp_process_screen)
    LinearLayout fp_process_screen;

    /**
     * Suggestion list for the user-code box; bindAutocomplete builds a new list each time it finds
     * stored data.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpwd);

        // Must follow setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);

        bindAutocomplete();
    }

    //Used for forgotPWD.
    @OnClick(R.id.fp_action_btn)
    void forgotPWD() {

        // isValidate shows its own dialog and returns false at the first failing field, so nothing
        // is sent on bad input.
        if(isValidate()) {
            try {
                if (!AppUtilities.isNetworkConnected(this)) {
                    AppUtilities.showMessageDialog(this, getResources().getString(R.string.app_name)+" app needs network connection ! Kindly switch on device network.");
                }
                else {
                    // Shown before the request so the user sees work in progress; getResponse or
                    // the catch below hides it again.
                    fp_process_screen.setVisibility(View.VISIBLE);
                    UserAPIMethod.ForgotPassword(fp_usercode_input.getText().toString().trim(), fp_email_input.getText().toString().trim(),this);
                }
            } catch (Exception e) {
                // A thrown exception means no response will arrive, so the progress screen is
                // hidden here instead.
                fp_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }

    private boolean isValidate() {
        // Fields are checked in order: blank user code, blank email, then email format. Input of
        // only spaces trims to nothing and counts as blank.
        if(fp_usercode_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(this, "UserCode cannot be blank!!!");
            return false;
        }
        else if(fp_email_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(this, "Email Id cannot be blank!!!");
            return false;
        }
        else if(!AppGlobal.validate(fp_email_input.getText().toString().trim())) {
            AppUtilities.showMessageDialog(this, "Email Id is not valid!!!");
            return false;
        }

        return true;
    }

    //To bind data with autocomplete usercode.
    private void bindAutocomplete() {
        // "no" is the default returned when nothing is stored, so without saved codes the box gets
        // no adapter.
        if(!AppGlobal.xpresso_data.getString("suggested_usercode", "no").equals("no")) {
            arrayList = new ArrayList<String>();

            try {
                // Expects an array of objects with a "usercode" key;
                // [{"usercode":"A1"},{"usercode":"B2"}] yields the suggestions A1 and B2.
                // Malformed JSON ends in the error dialog with no adapter set.
                JSONArray jsonArray = new JSONArray(AppGlobal.xpresso_data.getString("suggested_usercode", "no"));
                JSONObject obj;
                for(int i=0;i<jsonArray.length();i++) {
                    obj = jsonArray.getJSONObject(i);
                    arrayList.add(obj.getString("usercode"));
                }

                UserCodeAutocomplete usercodeAdapter = new UserCodeAutocomplete(this, arrayList);
                fp_usercode_input.setAdapter(usercodeAdapter);
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }

    @Override
    public void getResponse(String response) {
        // Hidden first so the screen clears whatever the outcome.
        fp_process_screen.setVisibility(View.GONE);

        // Any reply containing "Error: " is shown as is, without JSON parsing.
        if(response.contains("Error: ")) {
            AppUtilities.showMessageDialog(this, response);
        }
        else {
            try {
                // The reply must be a JSON array; only its first element is read.
                JSONArray obj = new JSONArray(response);
                if(obj.length() == 0) {
                    AppUtilities.showMessageDialog(this, "Data Couldn't found!!!");
                }
                else {
                    JSONObject json = obj.getJSONObject(0);
                    // Only status "S" counts as success; any other status shows the reply's
                    // Description text.
                    if (json.get("Status").toString().equals("S")) {
                        UserData.UserCode = fp_usercode_input.getText().toString();
                        // Read from the first entry of the SessionKey array; a missing key throws
                        // JSONException and shows the error dialog.
                        UserData.SessionKey = json.getJSONArray("SessionKey").getJSONObject(0).getString("sessionkey");

                        startActivity(new Intent(this, ChangePasswordActivity.class).putExtra("message", json.get("Data").toString()));
                        // Finishing removes this screen, so Back from the next screen does not
                        // return here.
                        finish();
                    } else {
                        AppUtilities.showMessageDialog(this, json.get("Description").toString());
                    }
                }
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }
}
