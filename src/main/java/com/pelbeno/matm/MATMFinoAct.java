/*
 * Runs one micro-ATM or AEPS transaction through the partner SDK, then reports it to the backend.
 * proceed() checks the form, fills the SDK's MerchantConfig and starts the matching SDK step: a
 * card reader connection followed by a card transaction, a fingerprint capture followed by an AEPS
 * call, or a status task. Each SDK task reports to finoHandler, which turns the result bean into
 * resultText and calls notifyBackend; getResponse then shows resultText together with the
 * backend's reply. serviceId, amount and resultText carry one transaction across these callbacks,
 * and api_tag tells getResponse whether a reply is for the bank list or the transaction report.
 */
package com.pelbeno.matm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.applibrary.AepsApiMethod;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.AepsBankData;
import com.ralvario.finosdk.controller.BTConnectController;
import com.ralvario.finosdk.controller.aeps.AEPSBalanceEnquiryController;
import com.ralvario.finosdk.controller.aeps.AEPSCashWithdrawalController;
import com.ralvario.finosdk.controller.aeps.AEPSTransactionStatusController;
import com.ralvario.finosdk.controller.aeps.CreditDebitTransactionTask;
import com.ralvario.finosdk.controller.aeps.TransactionStatusTask;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.models.AEPSBean;
import com.ralvario.finosdk.models.MerchantConfig;
import com.ralvario.finosdk.models.MicroAtmBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Set;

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
    @BindView(R.id.et_aadhaar)
    EditText etAadhaar;
    @BindView(R.id.sp_bank)
    Spinner spBank;

    /**
     * Request code for the fingerprint capture; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int CAPTURE = 123;
    /**
     * proceed() builds serviceId as service plus type, such as "MATMCW" or "AEPSBE", and it later
     * picks the AEPS call and the wording in describe(). api_tag is set just before each backend
     * request.
     */
    private String serviceId = "", amount = "0", resultText = "", api_tag = "";
    // the banks an AEPS customer's account may be in, loaded when AEPS is first ticked
    private final ArrayList<AepsBankData> banks = new ArrayList<>();

    // The card reader's connection: once connected, the card it read goes to the card transaction.
    private final Handler readerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // arg1 1 means the reader connected. The card transaction then reports through
            // finoHandler, not back here.
            if (msg.arg1 == 1)
                new CreditDebitTransactionTask(MATMFinoAct.this, finoHandler, MicroAtmBean.getInstance()).execute();
            else
                AppUtilities.showMessageDialog(MATMFinoAct.this, "Card reader is not connected");
        }
    };

    // The SDK tasks report here: arg1 1 carries the filled bean, 0 the failure text.
    private final Handler finoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                // The bean's text is kept in resultText before the backend call, so it can still
                // be shown if that call fails or returns an error.
                resultText = describe(msg.obj);
                notifyBackend();
            } else {
                // On failure nothing goes to the backend; only the SDK's text is shown.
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
                // Setting the other box to the opposite value makes its listener set this box to
                // the value it already holds. That changes nothing and fires no further callback,
                // so the two boxes stay opposite without looping.
                cbAEPS.setChecked(!isChecked);
            }
        });
        cbAEPS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbMicroATM.setChecked(!isChecked);
                showCustomer();
                // Banks are fetched only while the list is empty, so a load that failed is tried
                // again the next time AEPS is ticked.
                if (isChecked && banks.isEmpty())
                    loadBanks();
            }
        });
        rgTransactionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a cash withdrawal takes an amount. Clearing the field on every change keeps
                // an earlier amount from carrying into the next withdrawal.
                etAmount.setText("");
                etAmount.setVisibility(checkedId == R.id.rb_cw ? View.VISIBLE : View.GONE);
                showCustomer();
            }
        });
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed();
            }
        });
        // These run after the listeners are attached, so when they change a box or button, the
        // starting screen gets the same side effects as a user's tap.
        cbMicroATM.setChecked(true);
        rbCashWithdrawal.setChecked(true);
    }

    // an AEPS withdrawal or balance enquiry is for the customer whose Aadhaar and bank are entered
    private void showCustomer() {
        // The Aadhaar and bank fields show only for an AEPS withdrawal or balance enquiry; the
        // status enquiry needs no customer.
        int visibility = cbAEPS.isChecked() && !rbLts.isChecked() ? View.VISIBLE : View.GONE;
        etAadhaar.setVisibility(visibility);
        spBank.setVisibility(visibility);
    }

    private void loadBanks() {
        try {
            mfio_process_screen.setVisibility(View.VISIBLE);
            // api_tag "BANK" makes getResponse route the reply to showBanks.
            api_tag = "BANK";
            AepsApiMethod.ListTxnType_Bank("BANK", this);
        } catch (Exception e) {
            mfio_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(this, e);
        }
    }

    // checks the customer's Aadhaar and bank as the AEPS screens do, and puts them in a fresh bean
    private boolean customer() {
        String aadhaar = etAadhaar.getText().toString().trim();
        if (aadhaar.equals("")) {
            AppUtilities.showMessageDialog(this, "Aadhar number is mandatory");
            return false;
        } else if (aadhaar.length() < 12) {
            AppUtilities.showMessageDialog(this, "Aadhar number is invalid");
            return false;
        } else if (banks.isEmpty()) {
            AppUtilities.showMessageDialog(this, "Kindly select bank");
            return false;
        }
        // The spinner's position indexes banks directly. This holds because showBanks fills the
        // spinner names and banks from the same array in the same order.
        AepsBankData bank = banks.get(spBank.getSelectedItemPosition());
        // getFreshInstance starts a new bean for each customer before the Aadhaar number and the
        // bank's IIN and name are set on it.
        AEPSBean bean = AEPSBean.getFreshInstance();
        bean.setAepsUid(aadhaar);
        bean.setAepsBankNBIN(bank.getBankiin());
        bean.setAepsBankName(bank.getBankname());
        return true;
    }

    private void proceed() {
        boolean withdrawal = rbCashWithdrawal.isChecked();
        if (withdrawal && etAmount.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(this, "Amount is mandatory");
            return;
        } else if (withdrawal && belowMinimum(etAmount.getText().toString().trim())) {
            AppUtilities.showMessageDialog(this, "Minimum Txn Amount is 100 Rs");
            return;
        }
        // Anything other than a withdrawal sends "0", e.g. a balance enquiry sends amount "0".
        amount = withdrawal ? etAmount.getText().toString().trim() : "0";
        // e.g. AEPS ticked with balance enquiry chosen gives txnType "BE" and serviceId "AEPSBE".
        String txnType = withdrawal ? "CW" : rbBalanceEnquiry.isChecked() ? "BE" : "LTS";
        serviceId = (cbMicroATM.isChecked() ? "MATM" : "AEPS") + txnType;
        // The customer check runs only for an AEPS withdrawal or balance enquiry; a status enquiry
        // or any micro-ATM transaction skips it.
        if (cbAEPS.isChecked() && !txnType.equals("LTS") && !customer())
            return;

        MerchantConfig merchantConfig = MerchantConfig.getInstance();
        merchantConfig.setMerchantId(AppGlobal.MERCHANT_ID);
        merchantConfig.setAmount(amount);
        try {
            // The app's own version name goes to the SDK; if the package lookup fails, an empty
            // version is sent and the flow goes on.
            merchantConfig.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            merchantConfig.setVersion("");
        }
        // the status enquiry asks after the last transaction's reference, so only a new transaction gets a new one
        if (!txnType.equals("LTS"))
            merchantConfig.setClientRefId(AppUtilities.getCurrentDatetimeRefNo());

        if (cbMicroATM.isChecked()) {
            if (txnType.equals("LTS"))
                new TransactionStatusTask(this, finoHandler).execute();
            else {
                // the paired card reader: the only paired device, or the one the user picks among several
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // No Bluetooth adapter and no bonded set both lead to the empty array below.
                Set<BluetoothDevice> paired = adapter == null ? null : adapter.getBondedDevices();
                final BluetoothDevice[] devices = paired == null ? new BluetoothDevice[0] : paired.toArray(new BluetoothDevice[0]);
                // With several paired devices the user picks one. The dialog's item index maps to
                // devices because names is built in the same order.
                if (devices.length > 1) {
                    String[] names = new String[devices.length];
                    for (int i = 0; i < devices.length; i++)
                        names[i] = devices[i].getName() == null ? devices[i].getAddress() : devices[i].getName();
                    new AlertDialog.Builder(this).setTitle("Card reader").setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppConstants.BT_DEVICE = devices[which];
                            new BTConnectController(MATMFinoAct.this, readerHandler, true).execute();
                        }
                    }).show();
                } else {
                    // With no device paired, BT_DEVICE is set to null and the connection is still
                    // started; its outcome comes back to readerHandler.
                    AppConstants.BT_DEVICE = devices.length == 0 ? null : devices[0];
                    new BTConnectController(this, readerHandler, true).execute();
                }
            }
        } else {
            if (txnType.equals("LTS"))
                new AEPSTransactionStatusController(this, finoHandler).execute();
            else {
                // the customer's fingerprint, from the RD service of the SDK's MFS100 scanner
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.mantra.rdservice");
                // The PidOptions ask the RD service for one fingerprint with a 10000 ms timeout;
                // the captured PID XML comes back in onActivityResult.
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"1\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>");
                try {
                    startActivityForResult(intent, CAPTURE);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the capture intent for that package, the user gets a
                    // message instead of a crash.
                    AppUtilities.showMessageDialog(this, "RD service is not installed");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE)
            return;
        // A cancelled capture, a missing result intent or a missing PID_DATA extra ends the flow
        // here, with no SDK call.
        if (resultCode != RESULT_OK || data == null || data.getStringExtra("PID_DATA") == null) {
            AppUtilities.showMessageDialog(this, "Fingerprint not captured");
            return;
        }
        AEPSBean bean = AEPSBean.getInstance();
        bean.setPidData(data.getStringExtra("PID_DATA"));
        // Only "AEPSCW" goes to cash withdrawal; proceed() sends only "AEPSCW" or "AEPSBE" to the
        // capture, so the other case runs a balance enquiry.
        if (serviceId.equals("AEPSCW"))
            new AEPSCashWithdrawalController(this, finoHandler, bean).execute();
        else
            new AEPSBalanceEnquiryController(this, finoHandler, bean).execute();
    }

    // an amount that is not a number counts as below the minimum
    private static boolean belowMinimum(String amount) {
        try {
            // e.g. "99.5" gives true and "100" gives false, while "" or "abc" throws and also
            // gives true.
            return Double.valueOf(amount) < 100;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    // the fields each SDK task fills in
    private String describe(Object bean) {
        // A serviceId ending in "LTS" marks a status enquiry, which shows the transaction type and
        // leaves out the card and the balance.
        boolean status = serviceId.endsWith("LTS");
        if (bean instanceof MicroAtmBean) {
            MicroAtmBean mab = (MicroAtmBean) bean;
            return "Status : " + mab.getStatus() + (status ? "\nTransaction : " + mab.getTransactionType() : "")
                    + "\nAmount : " + mab.getAmount() + (status ? "" : "\nCard : " + mab.getCardNumber())
                    + "\nRRN : " + mab.getTransactionRefID() + (status ? "" : "\nAvailable Balance : " + mab.getAvalaibleBal())
                    + "\nDate : " + mab.getTxnDateTime();
        }
        // Any bean that is not a MicroAtmBean is cast to AEPSBean, so the AEPS tasks must report
        // one.
        AEPSBean aeps = (AEPSBean) bean;
        if (status)
            return "Status : " + aeps.getStatus() + "\nTransaction : " + aeps.getTransactionType() + "\nAmount : " + aeps.getAepsAmount()
                    + "\nReference No : " + aeps.getAepsTxnNo() + "\nDate : " + aeps.getLocalDate();
        // For an AEPS withdrawal or balance enquiry, the customer's Aadhaar number and available
        // balance are shown with the reference.
        return "Aadhaar : " + aeps.getAepsUid() + "\nAmount : " + aeps.getAepsAmount() + "\nReference No : " + aeps.getRefrenceNo()
                + "\nAvailable Balance : " + aeps.getAepsAvailableBal();
    }

    private void notifyBackend() {
        try {
            mfio_process_screen.setVisibility(View.VISIBLE);
            // The backend gets only serviceId and amount; the SDK's details stay in resultText for
            // display.
            api_tag = "FinoMATMTxn";
            UserAPIMethod.FinoMATMTxn(serviceId, amount, this);
        } catch (Exception e) {
            mfio_process_screen.setVisibility(View.GONE);
            // If the request cannot be sent, the user still sees the SDK result alone.
            AppUtilities.showMessageDialog(this, resultText);
        }
    }

    @Override
    public void getResponse(String response) {
        mfio_process_screen.setVisibility(View.GONE);
        if (response.contains("Error: ")) {
            // For the bank list the error is shown alone; for a transaction it is appended to
            // resultText so the SDK result is not lost.
            AppUtilities.showMessageDialog(this, api_tag.equals("BANK") ? response : resultText + "\n" + response);
        } else {
            try {
                JSONArray array = new JSONArray(response);
                // An empty array shows nothing and leaves the banks list as it was.
                if (array.length() != 0) {
                    JSONObject json = array.getJSONObject(0);
                    if (api_tag.equals("BANK"))
                        showBanks(json);
                    else
                        AppUtilities.showMessageDialog(this, resultText + "\n" + json.get("description").toString());
                }
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(this, e);
            }
        }
    }

    private void showBanks(JSONObject json) throws JSONException {
        // A status of "F" shows the description and leaves banks empty, so the next AEPS tick
        // loads the list again.
        if (json.get("status").toString().equals("F")) {
            AppUtilities.showMessageDialog(this, json.get("description").toString());
            return;
        }
        JSONArray data = json.getJSONArray("data");
        String[] names = new String[data.length()];
        for (int i = 0; i < data.length(); i++) {
            banks.add(new AepsBankData(data.getJSONObject(i).getString("bankiin"), data.getJSONObject(i).getString("bankname")));
            names[i] = data.getJSONObject(i).getString("bankname");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names);
        spBank.setAdapter(adapter);
    }
}
