package com.pelbeno.matm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.ralvario.finosdk.controller.aeps.AEPSBalanceEnquiryController;
import com.ralvario.finosdk.controller.aeps.AEPSCashWithdrawalController;
import com.ralvario.finosdk.controller.aeps.AEPSTransactionStatusController;
import com.ralvario.finosdk.controller.aeps.CreditDebitTransactionTask;
import com.ralvario.finosdk.controller.aeps.TransactionStatusTask;
import com.ralvario.finosdk.models.AEPSBean;
import com.ralvario.finosdk.models.MerchantConfig;
import com.ralvario.finosdk.models.MicroAtmBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Fino micro-ATM / AEPS on the CSP's terminal (AppGlobal.MERCHANT_ID): cash withdrawal, balance
// enquiry or last-transaction status through the partner SDK, then the result goes to the backend.
public class MATMFinoAct extends AppCompatActivity implements ApiDataInterface {

    @BindView(R.id.cb_micro_atm)
    CheckBox cbMicroATM;
    @BindView(R.id.cb_aeps)
    CheckBox cbAEPS;
    @BindView(R.id.rg_trans_type)
    RadioGroup rgTransactionType;
    @BindView(R.id.rb_cw)
    RadioButton rbCashWithdrawal;
    @BindView(R.id.rb_lts)
    RadioButton rbLts;
    @BindView(R.id.rb_be)
    RadioButton rbBalanceEnquiry;
    @BindView(R.id.btn_proceed)
    Button btnProceed;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.mfio_process_screen)
    LinearLayout mfio_process_screen;

    private String serviceId = "", amount = "0", resultText = "";

    // The SDK tasks report here: arg1 1 carries the filled bean, 0 the failure text.
    private final Handler finoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                resultText = describe(msg.obj);
                notifyBackend();
            } else {
                AppUtilities.showMessageDialog(MATMFinoAct.this, String.valueOf(msg.obj));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matmfino);
        ButterKnife.bind(this);

        // the two checkboxes pick one service
        cbMicroATM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbAEPS.setChecked(!isChecked);
            }
        });
        cbAEPS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbMicroATM.setChecked(!isChecked);
            }
        });
        rgTransactionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                etAmount.setText("");
                etAmount.setVisibility(checkedId == R.id.rb_cw ? View.VISIBLE : View.GONE);
            }
        });
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed();
            }
        });
        cbMicroATM.setChecked(true);
        rbCashWithdrawal.setChecked(true);
    }

    private void proceed() {
        boolean withdrawal = rbCashWithdrawal.isChecked();
        if (withdrawal && etAmount.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(this, "Amount is mandatory");
            return;
        } else if (withdrawal && Double.valueOf(etAmount.getText().toString().trim()) < 100) {
            AppUtilities.showMessageDialog(this, "Minimum Txn Amount is 100 Rs");
            return;
        }
        amount = withdrawal ? etAmount.getText().toString().trim() : "0";
        String txnType = withdrawal ? "CW" : rbBalanceEnquiry.isChecked() ? "BE" : "LTS";
        serviceId = (cbMicroATM.isChecked() ? "MATM" : "AEPS") + txnType;

        MerchantConfig merchantConfig = MerchantConfig.getInstance();
        merchantConfig.setMerchantId(AppGlobal.MERCHANT_ID);
        merchantConfig.setAmount(amount);
        merchantConfig.setClientRefId(AppUtilities.getCurrentDatetimeRefNo());

        if (cbMicroATM.isChecked()) {
            if (txnType.equals("LTS"))
                new TransactionStatusTask(this, finoHandler).execute();
            else
                new CreditDebitTransactionTask(this, finoHandler, MicroAtmBean.getInstance()).execute();
        } else {
            if (txnType.equals("CW"))
                new AEPSCashWithdrawalController(this, finoHandler, AEPSBean.getInstance()).execute();
            else if (txnType.equals("BE"))
                new AEPSBalanceEnquiryController(this, finoHandler, AEPSBean.getInstance()).execute();
            else
                new AEPSTransactionStatusController(this, finoHandler).execute();
        }
    }

    private String describe(Object bean) {
        if (bean instanceof MicroAtmBean) {
            MicroAtmBean mab = (MicroAtmBean) bean;
            return "Status : " + mab.getStatus() + "\nAmount : " + mab.getAmount() + "\nCard : " + mab.getCardNumber()
                    + "\nRRN : " + mab.getTransactionRefID() + "\nAvailable Balance : " + mab.getAvalaibleBal()
                    + "\nDate : " + mab.getTxnDateTime();
        }
        AEPSBean aeps = (AEPSBean) bean;
        return "Status : " + aeps.getStatus() + "\nAmount : " + aeps.getAepsAmount() + "\nReference No : " + aeps.getRefrenceNo()
                + "\nAvailable Balance : " + aeps.getAepsAvailableBal();
    }

    private void notifyBackend() {
        try {
            mfio_process_screen.setVisibility(View.VISIBLE);
            UserAPIMethod.FinoMATMTxn(serviceId, amount, this);
        } catch (Exception e) {
            mfio_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(this, resultText);
        }
    }

    @Override
    public void getResponse(String response) {
        mfio_process_screen.setVisibility(View.GONE);
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(this, resultText + "\n" + response);
        } else {
            try {
                JSONArray array = new JSONArray(response);
                if (array.length() != 0) {
                    JSONObject json = array.getJSONObject(0);
                    AppUtilities.showMessageDialog(this, resultText + "\n" + json.get("description").toString());
                }
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }
}
