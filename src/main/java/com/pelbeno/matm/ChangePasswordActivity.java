/*
 * Lets a user set a new password. The form is checked locally, sent through
 * UserAPIMethod.ChangePassword, and the server's reply comes back to getResponse through
 * ApiDataInterface. The user code is filled in from UserData, and a message handed in by the
 * caller is shown on open. On success the server's description goes to the login screen. The
 * progress panel shows while a request is out and is hidden when the reply or a failure arrives.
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

import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Sets a new password for the user ForgotPasswordActivity identified (its session is in UserData),
// then returns to login.
public class ChangePasswordActivity extends AppCompatActivity implements ApiDataInterface {

    @BindView(R.id.changePWD_process_screen)
    LinearLayout changePWD_process_screen;
    @BindView(R.id.cp_usercode_input)
    AutoCompleteTextView cp_usercode_input;
    @BindView(R.id.fp_oldpass_input)
    EditText fp_oldpass_input;
    @BindView(R.id.fp_newpass_input)
    EditText fp_newpass_input;
    @BindView(R.id.fp_cnfpass_input)
    EditText fp_cnfpass_input;
    @BindView(R.id.fp_action_btn)
    Button fp_action_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);

        cp_usercode_input.setText(UserData.UserCode);
        // A caller can pass a "message" extra to show on arrival; a null or empty extra shows
        // nothing.
        String message = getIntent().getStringExtra("message");
        if (message != null && !message.equals(""))
            AppUtilities.showMessageDialog(this, message);
    }

    @OnClick(R.id.fp_action_btn)
    void changePWD() {
        if (isValidate()) {
            try {
                // The network check comes before the progress panel is shown, so an offline device
                // never leaves the panel on screen.
                if (!AppUtilities.isNetworkConnected(this)) {
                    AppUtilities.showMessageDialog(this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    changePWD_process_screen.setVisibility(View.VISIBLE);
                    // Only the user code is trimmed; the passwords go as typed, so leading or
                    // trailing spaces are part of them.
                    UserAPIMethod.ChangePassword(cp_usercode_input.getText().toString().trim(), fp_oldpass_input.getText().toString(),
                            fp_newpass_input.getText().toString(), fp_cnfpass_input.getText().toString(), this);
                }
            } catch (Exception e) {
                // If the call throws before any reply, getResponse will not run, so the panel has
                // to be hidden here.
                changePWD_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so the user sees one message at a time.
     * The confirm field is only compared for equality with the new password and is never checked
     * for being blank on its own.
     */
    private boolean isValidate() {
        if (cp_usercode_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(this, "UserCode cannot be blank!!!");
            return false;
        } else if (fp_oldpass_input.getText().toString().equals("")) {
            AppUtilities.showMessageDialog(this, "Old password cannot be blank!!!");
            return false;
        } else if (fp_newpass_input.getText().toString().equals("")) {
            AppUtilities.showMessageDialog(this, "New password cannot be blank!!!");
            return false;
        } else if (!fp_newpass_input.getText().toString().equals(fp_cnfpass_input.getText().toString())) {
            AppUtilities.showMessageDialog(this, "New password and confirm password do not match!!!");
            return false;
        }
        return true;
    }

    @Override
    public void getResponse(String response) {
        changePWD_process_screen.setVisibility(View.GONE);
        // Any reply containing "Error: " is treated as failure text and shown as it is, without
        // parsing.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(this, response);
        } else {
            try {
                JSONArray obj = new JSONArray(response);
                if (obj.length() == 0) {
                    AppUtilities.showMessageDialog(this, "Data Couldn't found!!!");
                } else {
                    JSONObject json = obj.getJSONObject(0);
                    // Only status "S" counts as success; any other status keeps the user on this
                    // screen and shows the server's description.
                    if (json.get("Status").toString().equals("S")) {
                        startActivity(new Intent(this, LoginActivity.class).putExtra("message", json.get("Description").toString()));
                        // finish() removes this screen, so Back from the login screen does not
                        // return to the password form.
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
