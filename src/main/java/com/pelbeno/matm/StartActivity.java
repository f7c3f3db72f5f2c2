/*
 * A launch screen that hands off to login as soon as it is created. It also holds a version check.
 * validateandHit checks the network, shows the progress layout, and requests the app version
 * through UserAPIMethod with this activity as the callback. getResponse reads the reply and either
 * asks the user to update or continues to login.
 */
package com.pelbeno.matm;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity implements ApiDataInterface {

    @BindView(R.id.splash_process_screen)
    LinearLayout splash_process_screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        // Login receives an empty "message" extra. Finishing removes this screen, so Back from
        // login does not return here.
        startActivity(new Intent(this, LoginActivity.class).putExtra("message", ""));
        finish();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void getResponse(String result) {
        // The progress layout is hidden before any branch, so every outcome clears it.
        splash_process_screen.setVisibility(View.GONE);
        // A reply containing "Error: " is treated as failure text and shown as is.
        if (result.contains("Error: ")) {
            AppUtilities.showMessageDialog(this, result);
        } else {
            try {
                JSONArray arraylst = new JSONArray(result);
                // An empty array means no data came back.
                if (arraylst.length() == 0) {
                    AppUtilities.showMessageDialog(this, "Data Couldn't found!!!");
                } else {

                    JSONObject data = arraylst.getJSONObject(0);
                    // A "status" of "0" in the first element marks a server-side failure, with the
                    // reason given in "description".
                    if (data.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(this, data.get("description").toString());
                    } else {
                        try {
                            PackageManager manager = getPackageManager();
                            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                            // Compares the installed versionCode with the server's value. For
                            // example, installed 12 with server "13" shows the update dialog,
                            // while an installed 13 or higher continues to login.
                            if (info.versionCode < Integer.parseInt(data.get("versionCode").toString())) {
                                AppUtilities.showVersionUpdateDialog(this, "There is newer version of this application available !!! , please click update to upgrade now.");
                            } else {
                                startActivity(new Intent(this, LoginActivity.class).putExtra("message", ""));
                                finish();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            AppUtilities.showErrorDialog(this, e);
                        }
                    }
                }
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }

    private void validateandHit(){
        if (!AppUtilities.isNetworkConnected(this)) {
            AppUtilities.showMessageDialog(this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
        } else {
            try {
                // The progress layout is shown before the request. It is hidden again only in
                // getResponse, or here if starting the request throws.
                splash_process_screen.setVisibility(View.VISIBLE);
                UserAPIMethod.GetAppVersion(this);
            } catch (Exception e) {
                splash_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }
}
