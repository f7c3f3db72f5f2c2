/*
 * Runs a card transaction on an external card device and routes its outcome. onCreate reads the
 * device address, communication mode, payment type, amount and merchant reference from the
 * launching intent. onStart checks Bluetooth and asks the user to turn it on if needed, and
 * onResume starts the transaction through the payment SDK only when Bluetooth was already on. The
 * SDK reports back through the handler, which opens the receipt screen, shows a toast or alert, or
 * presents an application list to pick from. checkFlag is shared by the lifecycle methods and the
 * handler, and keeps them from starting a second transaction.
 */
package com.pelbeno.matm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.applibrary.AppUtilities;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.payment.PaymentInitialization;
import com.pnsol.sdk.vo.AcquirerEmiDetailsVO;
import com.pnsol.sdk.vo.TransactionVO;

import java.util.ArrayList;

public class PayswiffTXNInitiateActivity extends AppCompatActivity implements PaymentTransactionConstants {

    /**
     * Acquirer EMI details passed in by the caller. They are read only when the payment type is
     * EMI and are sent to the SDK only in the EMI-list path.
     */
    private AcquirerEmiDetailsVO emivo;
    private ListView emvList;
    private int deviceCommMode;
    private String merchantRefNo;
    /**
     * Read from the "paymentcode" extra for EMI. The value "emilist" (any case) selects the
     * EMI-details call; any other value is sent to the SDK as a payment option code.
     */
    String paymentoptioncode;
    private BluetoothAdapter mBtAdapter;
    /**
     * Becomes true once a connection is started or any SDK message arrives. While it is true,
     * onStart and onResume do nothing.
     */
    private boolean checkFlag;
    /**
     * True only when onStart found Bluetooth already enabled. onResume starts the transaction only
     * in that case.
     */
    private boolean bluetoothOnFlag;
    private String paymentType;
    /**
     * Overwritten in onCreate from the intent before it is sent to the SDK or the receipt screen.
     */
    private String amount = "11.00";
    private String deviceMACAddress;
    public static final String TRANSACTION_TYPE = "transactionType";
    /**
     * Intent extra keys for the communication mode and the device address.
     */
    private static String DEVICE_COMMUNICATION_MODE = "transactionmode";
    private static String MAC_ADDRESS="macAddress";
    /**
     * Created fresh for every transaction attempt. The list-click listener uses it to hand the
     * chosen application back to the SDK.
     */
    private PaymentInitialization initialization;

    @BindView(R.id.postxn_process_screen) LinearLayout postxn_process_screen;

    /**
     * Request to enable Bluetooth.
     */
    public static final int REQUEST_ENABLE_BT = 1;

    /**
     * Transaction status handler
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message from the SDK, including errors, marks the transaction as under way, so
            // returning to this screen does not start another one.
            checkFlag = true;
            switch (msg.what) {
                case ERROR_MESSAGE:
                    // The alert's only button finishes the activity.
                    alertMessage((String) msg.obj);
                    break;
                // Shows the alert and at once opens the category selection screen with "selec" set
                // to "CASH". The alert belongs to this activity, which finishes when the alert is
                // acknowledged.
                case INVALID_REQUEST:
                    alertMessage((String) msg.obj);
                    startActivity(new Intent(PayswiffTXNInitiateActivity.this, PayswiffPosCTGSelectionActivity.class).putExtra("selec", "CASH"));
                    break;
                // These codes carry a TransactionVO. Its status is toasted, and the object is
                // passed to the receipt screen along with the amount and payment type. Finishing
                // removes this screen from the back stack, so Back from the receipt does not
                // return to it.
                case TRANSACTION_DECLINED:
                case 1002:
                case 1004:
                    TransactionVO vo2 = (TransactionVO) msg.obj;
                    Intent i2 = new Intent(PayswiffTXNInitiateActivity.this, PayswiffReceiptActicity.class);
                    i2.putExtra("vo",vo2);
                    i2.putExtra("amount",amount);
                    i2.putExtra("paymentType",paymentType);
                    Toast.makeText(PayswiffTXNInitiateActivity.this, "Transaction Status : " + vo2.getStatus(), Toast.LENGTH_LONG).show();
                    finish();
                    startActivity(i2);
                    break;
                // A pending result toasts the message with "Pending status" appended and closes
                // the screen; no receipt is shown.
                case TRANSACTION_PENDING:
                    Toast.makeText(PayswiffTXNInitiateActivity.this, (String) msg.obj + "Pending status", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                // Same receipt hand-off as above, but the toast also appends the host response's
                // TDR percentage and incentive amount. These codes therefore need a non-null host
                // response.
                case CHIP_TRANSACTION_APPROVED:
                case TRANSACTION_APPROVED:
                    TransactionVO vo = (TransactionVO) msg.obj;
                    Intent i = new Intent(PayswiffTXNInitiateActivity.this, PayswiffReceiptActicity.class);
                    i.putExtra("vo",vo);
                    i.putExtra("amount",amount);
                    i.putExtra("paymentType",paymentType);
                    Toast.makeText(PayswiffTXNInitiateActivity.this, "TRANSACTION APPROVED"+vo.getHostResponse().getTdrPercentage()+vo.getHostResponse().getIncentiveAmount(), Toast.LENGTH_LONG).show();
                    finish();
                    startActivity(i);
                    break;

                // Informational message. It is toasted, the screen stays open, and checkFlag stays
                // set.
                case DISPLAY_STATUS_MESSAGE:
                    Toast.makeText(PayswiffTXNInitiateActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;

                // The SDK asks the user to choose among card applications. The list is shown, and
                // a tap sends the row position, which is the index into appList as received, back
                // to the SDK's listener.
                case EMV_APPLICATION_SELECTION:
                    ArrayList<String> appList = (ArrayList<String>) msg.obj;
                    emvList = PayswiffTXNInitiateActivity.this.findViewById(R.id.application_list);
                    emvList.setVisibility(View.VISIBLE);
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(PayswiffTXNInitiateActivity.this, android.R.layout.simple_list_item_1, appList);
                    emvList.setAdapter(arrayAdapter);
                    emvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                            // If a tap arrives with no initialization object, nothing happens and
                            // the list stays visible.
                            if (initialization != null) {
                                initialization.getQposListener().executeSelectedEMVApplication(position);
                                emvList.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payswiffpos_txninitiate);
        ButterKnife.bind(this);
        postxn_process_screen.setVisibility(View.VISIBLE);
        // A missing mode extra defaults to 0.
        deviceCommMode=getIntent().getIntExtra(DEVICE_COMMUNICATION_MODE,0);
        deviceMACAddress=getIntent().getStringExtra(MAC_ADDRESS);
        paymentType= getIntent().getStringExtra("paymentType");
        // An "amount" string extra is required. For example, "250" becomes "250.00".
        amount=getAmountFormat(getIntent().getExtras().getString("amount"));
        merchantRefNo=getIntent().getStringExtra("referanceno");
        // A null, empty or literal "null" (any case) reference falls back to one that AppUtilities
        // builds from the current date and time.
        if(merchantRefNo==null || merchantRefNo.equalsIgnoreCase("null") || merchantRefNo.equalsIgnoreCase(""))
            merchantRefNo=AppUtilities.getCurrentDatetimeRefNo();
        // paymentType must be present in the intent, because it is dereferenced here and again in
        // deviceConnection.
        if(paymentType.equalsIgnoreCase("EMI")) {
            emivo = (AcquirerEmiDetailsVO) getIntent().getSerializableExtra("vo");
            paymentoptioncode=getIntent().getStringExtra("paymentcode");
        }
        // This may be null on devices without Bluetooth. onStart then skips the Bluetooth check,
        // and bluetoothOnFlag stays false.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    protected static String getAmountFormat(String amount) {
        // Appends ".00" to whatever string it is given, so a whole number is expected. For
        // example, "500" gives "500.00".
        StringBuilder amountInPaise = new StringBuilder(amount).append(".00");
        return amountInPaise.toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If BT is not on, request that it be enabled.
        if (!checkFlag && mBtAdapter != null) {
            // Any ongoing Bluetooth discovery is stopped, because discovery competes with
            // connection setup.
            mBtAdapter.cancelDiscovery();
            if (!mBtAdapter.isEnabled()) {
                bluetoothOnFlag = false;
                // The system prompt to enable Bluetooth is launched with REQUEST_ENABLE_BT as the
                // request code. bluetoothOnFlag stays false, so onResume does not start the
                // transaction on this pass.
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            } else {
                bluetoothOnFlag = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onStart on every resume. The transaction starts only when no earlier attempt
        // or SDK message has set checkFlag.
        if (!checkFlag) {
            if (bluetoothOnFlag) {
                initiateConnection();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            bluetoothOnFlag = true;
        }
    }

    private void initiateConnection() {
        deviceConnection(deviceMACAddress);
    }

    public void deviceConnection(String bluetoothAddress) {
        // Set first, so a resume while the SDK is working does not start a second transaction.
        checkFlag = true;
        // The EMI branches send deviceMACAddress from the intent, while the other branch uses the
        // address argument. Every branch gives the SDK this handler for results, plus the amount,
        // payment type, merchant reference and communication mode.
        if (paymentType.equalsIgnoreCase("EMI")) {
            // paymentoptioncode must be non-null here.
            if(paymentoptioncode.equalsIgnoreCase("emilist")) {
                initialization = new PaymentInitialization(PayswiffTXNInitiateActivity.this);
                initialization.initiateTransaction(handler, 3, deviceMACAddress, amount, paymentType,
                        "Credit", "9000000000", 71.000001, 17.000001, merchantRefNo, null, emivo,
                        deviceCommMode);
            } else {
                initialization = new PaymentInitialization(PayswiffTXNInitiateActivity.this);
                initialization.initiateEMITransactionWithPaymentOptionCode(handler, 3, deviceMACAddress, amount, paymentType,
                        "Credit", "9000000000", 71.000001, 17.000001, merchantRefNo, null, paymentoptioncode,
                        deviceCommMode);
            }
        } else {
            try {
                initialization = new PaymentInitialization(PayswiffTXNInitiateActivity.this);
                initialization.initiateTransaction(handler, 3, bluetoothAddress, amount,
                        paymentType, null, "9000000000", 71.000001, 17.000001, merchantRefNo, null,
                        deviceCommMode);
            }catch (RuntimeException e){
                alertMessage(e.getMessage());
            }
        }
    }

    /**
     * On Lollipop and later the Material alert theme is used. The positive button finishes the
     * activity, so every alert shown through here ends the transaction screen.
     */
    public void alertMessage(String error) {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Alert").setMessage(error)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
