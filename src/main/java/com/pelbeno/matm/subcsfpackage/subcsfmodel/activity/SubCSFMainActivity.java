/*
 * Opens the audit screen. It shows the user from UserData, loads a DemoHomeFrag into the
 * container, and at start-up passes any saved audit_backdata string to
 * AuditAPIMethods.AuditResponseAdd. Tapping the user name reloads a fresh DemoHomeFrag, a click
 * that SubCSFMainActivity_ViewBinding wires up.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.AuditAPIMethods;
import com.pelbeno.matm.models.UserData;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment.DemoHomeFrag;

public class SubCSFMainActivity extends AppCompatActivity
{

    /**
     * Static, so it points at the most recently created instance and other code can reach it
     * without being handed the activity; each onCreate overwrites it.
     */
    public static Activity subacActivity;
    public static String startTime = "";
    public static String startLat = "0.0";
    public static String startLong = "0.0";
    public static String endTime = "";
    public static String endLat = "0.0";
    public static String endLong = "";

    @BindView(R.id.mainsubcsf_process_screen)
    LinearLayout mainsubcsf_process_screen;
    @BindView(R.id.mainsubcsf_usernametag)
    TextView mainsubcsf_usernametag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcsf_mainscreen);
        // Must run after setContentView, because binding looks the views up in the layout just
        // set; the setText below would otherwise hit null fields.
        ButterKnife.bind(this);
        subacActivity = this;

        mainsubcsf_usernametag.setText(UserData.UserName+" - "+UserData.UserCode);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainsubcsf_container, new DemoHomeFrag());
        transaction.commit();

        AppUtilities.initializeAppData(this);

        // A missing key and an empty stored value both read as empty and skip the call. Any
        // exception from the call is shown in an error dialog instead of ending onCreate.
        if (!AppGlobal.xpresso_data.getString("audit_backdata", "").equals("")) {
            try {
                AuditAPIMethods.AuditResponseAdd(AppGlobal.xpresso_data.getString("audit_backdata", ""));
            }
            catch (Exception e) {
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }

    @OnClick(R.id.mainsubcsf_usernametag)
    void refreshhome(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainsubcsf_container, new DemoHomeFrag());
        transaction.commit();
    }

}
