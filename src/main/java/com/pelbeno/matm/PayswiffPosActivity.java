/*
 * Lets the user pick a card reader, either a paired Bluetooth device or an attached USB device,
 * and then hands the payment to PayswiffTXNInitiateActivity. onCreate registers USB broadcast
 * receivers and wires the radio group and spinner, onStart asks to turn Bluetooth on, and onResume
 * checks SDK account activation and fills the Bluetooth list. The spinner's selection stores
 * deviceCommMode, deviceMACAddress or selectedUSBDevice, and serial_number, which initiateTxn
 * reads when Pay is pressed. initiateTxn checks a Bluetooth reader's serial against
 * AppGlobal.serialNoMpos (a USB reader's serial is checked through the SDK when it is picked) and
 * applies the cash amount limits. The receivers are unregistered in onDestroy.
 */
package com.pelbeno.matm;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pnsol.sdk.auth.AccountValidator;
import com.pnsol.sdk.payment.PaymentInitialization;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PayswiffPosActivity extends AppCompatActivity  {
    @BindView(R.id.pos_user_name) TextView pos_user_name;
    @BindView(R.id.pos_amt_value) TextView pos_amt_value;
    @BindView(R.id.pos_maintag) TextView pos_maintag;
    @BindView(R.id.pos_pay) Button pos_pay;
    @BindView(R.id.pos_paired_provider_selector) SearchableSpinner pos_paired_provider_selector;
    @BindView(R.id.pos_process_screen) LinearLayout pos_process_screen;
    @BindView(R.id.pos_radioBluetooth) RadioButton pos_radioBluetooth;
    @BindView(R.id.pos_radioComm) RadioGroup pos_radioComml;
    @BindView(R.id.pos_radioUSB) RadioButton pos_radioUSB;
    @BindView(R.id.pos_ser_name) TextView pos_ser_name;

    private Bundle bundle;

    /**
     * The same action string is used for the permission PendingIntent and the mUsbReceiver filter,
     * so both must stay equal or permission results are never received.
     */
    private static final String ACTION_USB_PERMISSION = "com.pnsol.sdkdemo.USB_PERMISSION";

    private PendingIntent mPermissionIntent;
    private UsbManager mUsbManager;

    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Set to 1 when a Bluetooth item is chosen and 2 for a USB item. It stays 0 until a real
     * selection, and initiateTxn treats any value other than 1 as USB.
     */
    private int deviceCommMode;

    private Set<BluetoothDevice> pairedDevices;
    private ArrayList<String> list;
    private BluetoothAdapter mBluetoothAdapter;
    private String device_MAC_Add;
    private String deviceName;
    private String deviceMACAddress;
    private String selectedUSBDevice;
    private int devicePosition;

    /**
     * Extra keys under which the selected device and mode are passed to
     * PayswiffTXNInitiateActivity.
     */
    private static String MAC_ADDRESS = "macAddress";
    private static String DEVICE_COMMUNICATION_MODE = "transactionmode";

    /**
     * Updated only when a Bluetooth device is picked; a USB pick leaves the previous value in
     * place.
     */
    private String serial_number="";

    private boolean serialMatch = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payswiffpos);
        ButterKnife.bind(this);
        // The extras must carry "TxnType" and "amount", which are read both in bindEvent and again
        // in initiateTxn.
        bundle = getIntent().getExtras();

        // Must be set before bindEvent, because a USB radio change or attach event calls
        // getUSBPermission, which uses mUsbManager.
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        try
        {
            // Any exception here, such as missing extras, is shown in a dialog instead of ending
            // the activity.
            bindEvent();
        }
        catch (Exception ex)
        {
            AppUtilities.showErrorDialog(PayswiffPosActivity.this,ex);
        }
    }

    private void bindEvent() throws Exception
    {
        initUSBReceiver();

        pos_radioComml.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pos_radioBluetooth) {
                    // The isChecked guard ignores the callback fired for a button being unchecked.
                    if (pos_radioBluetooth.isChecked()) {
                        getBlueToothSpinnerList();
                    }
                } else if (checkedId == R.id.pos_radioUSB) {
                    if (pos_radioUSB.isChecked()) {
                        getUSBPermission();
                    }
                }
            }
        });

        pos_paired_provider_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                devicePosition = position;
                // Position 0 is always the "Select Device" placeholder, so choosing it changes
                // none of the stored device fields.
                if (devicePosition != 0) {
                    if (pos_radioComml
                            .getCheckedRadioButtonId() == R.id.pos_radioBluetooth) {
                        device_MAC_Add = (String) pos_paired_provider_selector.getItemAtPosition(devicePosition);
                        // deviceMACAddress gets the address of the paired device whose name
                        // matches the chosen text, ignoring case. deviceCommMode becomes 1 as soon
                        // as the set holds at least one device.
                        for (BluetoothDevice bt : pairedDevices) {
                            if (device_MAC_Add.equalsIgnoreCase(bt.getName()))
                                deviceMACAddress = bt.getAddress();
                            deviceCommMode = 1;
                        }
                        // The serial is the device name minus the "C-ME30S-" prefix; for example,
                        // "C-ME30S-12345" gives "12345". Names without that prefix are kept whole.
                        serial_number = device_MAC_Add.replace("C-ME30S-","");
                    } else {
                        // For USB, the chosen list entry itself is stored and later sent under the
                        // MAC_ADDRESS key.
                        selectedUSBDevice = (String) pos_paired_provider_selector.getItemAtPosition(devicePosition);
                        deviceCommMode = 2;
                        // The USB reader's serial is read from the reader itself; a match sets serialMatch.
                        serialMatch = false;
                        getDeviceeserialNumber(AppGlobal.serialNoMpos);
                        Toast.makeText(PayswiffPosActivity.this, ""+selectedUSBDevice, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Any TxnType other than "SALE" is labelled CASH@POS. initiateTxn, however, acts only on
        // "SALE" or "CASH".
        if(bundle.getString("TxnType").equals("SALE"))
            pos_ser_name.setText("Txn Type : SALE");
        else
            pos_ser_name.setText("Txn Type : CASH@POS");

        pos_user_name.setText("CSP Name : "+ AppGlobal.userData.UserCode+" ["+AppGlobal.userData.UserName+" ]");
        pos_amt_value.setText("Amount : "+bundle.getString("amount"));
    }

    @Override
    protected void onStart() {

        super.onStart();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A null default adapter means the device has no Bluetooth hardware. Otherwise, if
        // Bluetooth is off, the system enable dialog is started with request code
        // REQUEST_ENABLE_BT.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not supported in this device", Toast.LENGTH_LONG).show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onResume() {
        final AccountValidator accountValidator = new AccountValidator(getApplicationContext());
        // If the SDK account is not activated, the activation screen is opened on top of this one.
        // Once activated, the Bluetooth list is rebuilt on every resume, so devices paired
        // meanwhile appear.
        if (!accountValidator.isAccountActivated()) {
            startActivity(new Intent(PayswiffPosActivity.this, PaySwiffPosActivationActivity.class).putExtras(bundle));
        } else {
            if (pos_radioComml.getCheckedRadioButtonId() == R.id.pos_radioBluetooth) {
                getBlueToothSpinnerList();
            }
        }
        super.onResume();
    }

    private void initUSBReceiver() {

        IntentFilter usbDeviceStateFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // One receiver is registered twice, once per filter, so it receives both attach and detach
        // broadcasts. A single unregisterReceiver in onDestroy removes both.
        registerReceiver(mUSBAttachDeattachReceiver, usbDeviceStateFilter);
        usbDeviceStateFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(mUSBAttachDeattachReceiver, usbDeviceStateFilter);
        // UsbManager.requestPermission answers by broadcasting this intent with the device and a
        // granted flag, which mUsbReceiver reads.
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        registerReceiver(mUsbReceiver, filter);
    }

    BroadcastReceiver mUSBAttachDeattachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice usbDevice = intent
                        .getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice != null) {
                    // USB reader removed: fall back to Bluetooth
                    pos_radioUSB.setChecked(false);
                    // Checking a button inside the RadioGroup also fires the group's change
                    // listener, which starts loading the list for the newly checked mode.
                    pos_radioBluetooth.setChecked(true);
                    if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                    } else {
                        getBlueToothSpinnerList();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // A newly attached USB device switches the screen to USB mode and asks permission
                // for every connected device.
                pos_radioUSB.setChecked(true);
                pos_radioBluetooth.setChecked(false);
                getUSBPermission();
            }
        }
    };

    private void getBlueToothSpinnerList() {

        // The list is rebuilt from scratch, with the placeholder always at index 0.
        list = new ArrayList<>();
        list.add("Select Device");
        pairedDevices = mBluetoothAdapter != null ? mBluetoothAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();
        // getBondedDevices(): Get a set of currently paired devices;
        for (Iterator<BluetoothDevice> iterator = pairedDevices.iterator(); iterator.hasNext(); ) {
            BluetoothDevice bt = iterator.next();
            deviceName = bt.getName();
            // Only bonded devices whose names start with "Paynear", "MPOS" or "C-ME" are offered.
            // If none match, the spinner shows only the placeholder.
            if (deviceName != null && (deviceName.startsWith("Paynear") || deviceName.startsWith("MPOS") || deviceName.startsWith("C-ME"))) {
                list.add(deviceName);
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, list);
        pos_paired_provider_selector.setAdapter(dataAdapter);
        // With exactly one matching reader (the placeholder plus one), it is preselected.
        // This fires onItemSelected and stores that device without a tap.
        if (list.size() == 2) {
            pos_paired_provider_selector.setSelection(1);
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are dispatched on msg.what: 1018 sets serialMatch, 1008 shows msg.obj as a
            // dialog and resets serialMatch, while 2050 toasts msg.obj and closes the screen.
            if (msg.what == 1018) {
                serialMatch = true;
            }
            if (msg.what == 1008) {
                AppUtilities.showMessageDialog(PayswiffPosActivity.this,(String)msg.obj);
                serialMatch = false;
            }
            if (msg.what == 2050) {
                Toast.makeText(PayswiffPosActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    };

    private void getUSBSpinnerList() {
        PaymentInitialization paymentInitialization = new PaymentInitialization(this);
        // The SDK supplies the USB device names. A null or empty result leaves the spinner as it
        // was and only shows a toast.
        ArrayList<String> USBlist = paymentInitialization.getUSBDeviceList();
        if (USBlist != null && USBlist.size() > 0) {
            list = new ArrayList<>();
            list.add("Select Device");
            list.addAll(USBlist);

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_dropdown_item_1line, list);
            pos_paired_provider_selector.setAdapter(dataAdapter);
        } else {
            Toast.makeText(PayswiffPosActivity.this,
                    "No device found", Toast.LENGTH_SHORT).show();
        }

    }

    private void getUSBPermission() {
        try {
            HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            // With no USB devices attached, the code still falls through to getUSBSpinnerList,
            // which shows its own "No device found" toast after this one.
            if (deviceList.isEmpty()) {
                Toast.makeText(PayswiffPosActivity.this, "USB OTG not detected", Toast.LENGTH_LONG).show();
                getUSBSpinnerList();
            } else {
                while (deviceIterator.hasNext()) {
                    UsbDevice usbDevice = deviceIterator.next();
                    // One permission request is made per attached device, so mUsbReceiver may be
                    // called several times.
                    mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                }
            }
        } catch (Exception ex) {
            AppUtilities.showErrorDialog(PayswiffPosActivity.this,ex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // If permission was granted and the device extra is present, the USB list is
                // loaded. A refusal switches back to Bluetooth mode and reloads the paired list.
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {
                            getUSBSpinnerList();
                        }
                    } else {
                        pos_radioUSB.setChecked(false);
                        pos_radioBluetooth.setChecked(true);
                        getBlueToothSpinnerList();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls must match the registrations made in initUSBReceiver during onCreate.
        unregisterReceiver(mUSBAttachDeattachReceiver);
        unregisterReceiver(mUsbReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    private void getDeviceeserialNumber(String serialNo) {
        try {
            PaymentInitialization paymentInitialization = new PaymentInitialization(this);

            // The shared handler receives the SDK's replies for this request, and the current
            // deviceCommMode selects the transport.
            paymentInitialization.getDeviceeserialNumber(handler, 2, deviceCommMode, serialNo);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.pos_pay) void initiateTxn()
    {
        // Payment proceeds only if the selected Bluetooth reader's serial_number is found in
        // AppGlobal.serialNoMpos, or the USB reader's serial matched; otherwise the not-assigned
        // message is shown.
        if(deviceCommMode == 2 ? serialMatch : AppGlobal.serialNoMpos.contains(serial_number))
        {
            if(bundle.getString("TxnType").equals("SALE")) {
                Intent intent = new Intent(PayswiffPosActivity.this, PayswiffTXNInitiateActivity.class);
                // Mode 1 sends the Bluetooth MAC address. Any other mode sends the chosen USB
                // entry under the same key.
                if (deviceCommMode == 1) {
                    intent.putExtra(MAC_ADDRESS, deviceMACAddress);
                } else {
                    intent.putExtra(MAC_ADDRESS, selectedUSBDevice);
                }
                intent.putExtra("paymentType", "Sale");
                intent.putExtra(DEVICE_COMMUNICATION_MODE, deviceCommMode);
                intent.putExtra("amount",bundle.getString("amount"));
                // An empty reference number is passed for a new transaction.
                intent.putExtra("referanceno", "");
                startActivity(intent);
                // Finishing removes this selection screen, so Back from the transaction screen
                // does not return here.
                finish();
            }
            else if(bundle.getString("TxnType").equals("CASH"))
            {
                // Double.valueOf throws NumberFormatException for a non-numeric amount. Nothing in
                // this method catches it.
                double value = Double.valueOf(bundle.getString("amount"));
                // Cash amounts must be between 300 and 2000 inclusive and a multiple of 100. For
                // example, 1500 passes, 1550 fails because 1550 % 100 = 50, and 2100 fails the
                // range check; both failures show the same message.
                if(value>=300 && value<=2000)
                {
                    if((value%100)==0) {
                        Intent intent = new Intent(PayswiffPosActivity.this, PayswiffTXNInitiateActivity.class);
                        if (deviceCommMode == 1) {
                            intent.putExtra(MAC_ADDRESS, deviceMACAddress);
                        } else {
                            intent.putExtra(MAC_ADDRESS, selectedUSBDevice);
                        }
                        intent.putExtra(DEVICE_COMMUNICATION_MODE, deviceCommMode);
                        intent.putExtra("paymentType", "Cash @ POS");
                        intent.putExtra("amount",bundle.getString("amount"));
                        intent.putExtra("referanceno", "");
                        startActivity(intent);
                        finish();
                    }
                    else
                        AppUtilities.showMessageDialog(PayswiffPosActivity.this,"Minimum Value is Rs.300 and Maximum value is Rs.2000.\nIt should be multiple of 100");
                }
                else
                    AppUtilities.showMessageDialog(PayswiffPosActivity.this,"Minimum Value is Rs.300 and Maximum value is Rs.2000.\nIt should be multiple of 100");
            }
        }
        else
        {
            AppUtilities.showMessageDialog(PayswiffPosActivity.this,"Selected MPOS device is not assigned with "+ AppGlobal.userData.UserCode);
        }
    }
}
