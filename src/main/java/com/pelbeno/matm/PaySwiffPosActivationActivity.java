/*
 * Activates the merchant account and POS device, then opens PayswiffPosActivity. On creation it
 * shows the progress screen and runs permissionCheck. If READ_PHONE_STATE is granted,
 * permissionCheck starts AccountValidator.accountActivation. Otherwise it asks for the permission,
 * and onRequestPermissionsResult starts activation once the user grants it. Activation reports
 * back through the handler field: success forwards the transaction type and amount from the
 * launching intent, and failure shows the message and hides the progress screen.
 */
package com.pelbeno.matm;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pnsol.sdk.auth.AccountValidator;

/**
 * Merchant account and device activation for POS.
 */

public class PaySwiffPosActivationActivity extends AppCompatActivity {
    @BindView(R.id.posactivation_process_screen)
    LinearLayout posactivation_process_screen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posactivation);

        ButterKnife.bind(this);

        // Shown from the start; only the failure message hides it again.
        posactivation_process_screen.setVisibility(View.VISIBLE);
        permissionCheck();
    }

    protected void permissionCheck() {
        // Activation starts only once READ_PHONE_STATE is granted; request code 1 routes the
        // user's answer to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            try {

                AccountValidator accountValidator = new AccountValidator(getApplicationContext());
                // The outcome arrives later as a Message to handler, not as a return value.
                accountValidator.accountActivation(handler, AppGlobal.usermposApiKey,"YOUR_ACTIVATION_ID");
            } catch (RuntimeException e) {
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }

    // 1018: activation succeeded, 1019: activation failed with a message in obj.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1018) {
                Intent intent = new Intent(PaySwiffPosActivationActivity.this, PayswiffPosActivity.class);
                // Both extras are copied unchanged from the intent that opened this screen, so
                // that intent must carry extras.
                intent.putExtra("TxnType", getIntent().getExtras().getString("TxnType"));
                intent.putExtra("amount", getIntent().getExtras().getString("amount"));
                startActivity(intent);
            }
            if (msg.what == 1019) {
                Toast.makeText(PaySwiffPosActivationActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                posactivation_process_screen.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults array, as when the request is cancelled, is treated as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        AccountValidator accountValidator = new AccountValidator(getApplicationContext());
                        accountValidator.accountActivation(handler, AppGlobal.usermposApiKey,"YOUR_ACTIVATION_ID");
                    } catch (RuntimeException e) {
                        AppUtilities.showErrorDialog(this, e);
                    }
                }
                else {
                    AppUtilities.showMessageDialog(this, "Permission denied by user!!! Kindly give permission from setting.");
                }
                return;
            }
        }
    }
}
