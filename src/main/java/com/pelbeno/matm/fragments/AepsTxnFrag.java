/*
 * Runs one biometric payment transaction screen: the user picks a transaction type, a bank and a
 * scanner, enters mobile, name, an Aadhar number or virtual id and sometimes an amount, captures a
 * fingerprint, and submits. Bank and type lists are fetched once through AepsApiMethod and cached
 * in the AppGlobal lists. After that, bindEvent builds the spinners from the cache or starts the
 * fetch chain. Every server reply comes back through the single getResponse callback, so api_tag
 * must be set before each request to route the reply. Submission needs isValidate to pass first,
 * because it both checks the fields and fills encriptaadhar; the receipt fragment then replaces
 * this screen.
 */
package com.pelbeno.matm.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AepsApiMethod;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.AepsBankData;
import com.pelbeno.matm.models.AepsTxnType;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AepsTxnFrag extends Fragment implements ApiDataInterface {


    /**
     * Watches the mobile field. Reaching exactly 10 characters only triggers a network check. Any
     * other length clears an auto-filled name, so a name never stays paired with a number that was
     * edited afterwards.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The check runs once, at the moment the text becomes 10 characters long; typing an
            // 11th character falls into the clearing branch instead.
            if (s.length() == 10) {
                try {
                    if (!AppUtilities.isNetworkConnected(getActivity())) {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    }
                } catch (Exception x) {
                    aeps_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), x);
                }
            } else {
                // Clears only when the name is non-empty, because setText itself would otherwise
                // fire more change events for nothing.
                if (!aeps_name_input.getText().toString().equals("")) {
                    aeps_name_input.setText("");
                }
            }
        }

        public void afterTextChanged(Editable s) {

        }
    };
    @BindView(R.id.aeps_txntype_selector)
    SearchableSpinner aeps_txntype_selector;
    @BindView(R.id.aeps_bank_selector)
    SearchableSpinner aeps_bank_selector;
    @BindView(R.id.aeps_mobile_input)
    EditText aeps_mobile_input;
    @BindView(R.id.aeps_amount_input)
    EditText aeps_amount_input;
    @BindView(R.id.aeps_name_input)
    EditText aeps_name_input;
    @BindView(R.id.aeps_aadhar_input)
    EditText aeps_aadhar_input;
    @BindView(R.id.aeps_scan_indcator)
    ImageView aeps_scan_indcator;
    @BindView(R.id.aeps_scan_btn)
    Button aeps_scan_btn;
    @BindView(R.id.aeps_submit_btn)
    Button aeps_submit_btn;
    @BindView(R.id.aeps_process_screen)
    LinearLayout aeps_process_screen;
    @BindView(R.id.aeps_scroll)
    NestedScrollView aeps_scroll;
    @BindView(R.id.aeps_fid_selector)
    SearchableSpinner aeps_fid_selector;
    @BindView(R.id.aeps_aadhar_rgrp)
    RadioGroup aeps_aadhar_rgrp;
    @BindView(R.id.aeps_aadhar_rbtn)
    RadioButton aeps_aadhar_rbtn;
    @BindView(R.id.aeps_virtualid_rbtn)
    RadioButton aeps_virtualid_rbtn;
    /**
     * Fragment arguments. bindEvent and getResponse read the repeatTxn flag and the txnType_id,
     * bank, name, mob and txnamount keys from it to refill a previous transaction.
     */
    private Bundle bundle;
    /**
     * Selected scanner tag. It picks which capture package getScan targets and is saved to
     * preferences after a successful transaction.
     */
    private String fid_Tag = "Morpho";
    /**
     * Raw PID XML returned by the capture activity. It is sent with the transaction and reset to
     * empty whenever the scanner changes.
     */
    private String fid_data = "";
    private ApiDataInterface apiDataInterface;
    /**
     * Routes the next getResponse call to the matching branch. Each request must set it before the
     * call, because all replies arrive through the same method.
     */
    private String api_tag = "";
    /**
     * The dc attribute taken from the capture XML's DeviceInfo element. isValidate rejects
     * submission while it is empty.
     */
    private String fid_dc = "";
    private String bankid = "";
    private String txnType_id = "";
    /**
     * Uppercase hex of the AES-encrypted Aadhar or virtual id. It is filled by
     * changeByteFromOriginal during validation and sent instead of the plain number.
     */
    private String encriptaadhar="";
    private View Mroot;
    /**
     * Either "aadhar" or "virtual". It selects which minimum length and which messages isValidate
     * uses.
     */
    private String aadhar_tag="aadhar";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Inflates without a parent, so the layout root's own layout parameters are not applied
        // against the container.
        Mroot = inflater.inflate(R.layout.fragment_aeps_txn, null);

        // Binding must happen before bindEvent, because bindEvent reads and configures the bound
        // views immediately.
        ButterKnife.bind(this, Mroot);

        // Kept as a field so anonymous listeners can pass this fragment as the callback target to
        // AepsApiMethod.
        apiDataInterface = this;

        // Read before bindEvent, which dereferences it when the cached lists are already filled.
        bundle = getArguments();

        bindEvent();
        return Mroot;
    }

    /**
     * Asks for confirmation and only then sends the transaction. The dialog cannot be dismissed by
     * tapping outside, so one of its two buttons must be chosen.
     */
    private void showpayDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getActivity().getResources().getString(R.string.alert_title));

        builder.setMessage("Are you sure to continue ?");

        builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel_tag), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // Sends the transaction using the values validated and encrypted just before the dialog
        // opened.
        builder.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Set before the request so that getResponse takes the receipt-building branch.
                api_tag = "txn";
                // Disabled for the duration of the request to block a second submission.
                // getResponse and both error paths enable it again.
                aeps_submit_btn.setEnabled(false);
                try {
                    aeps_process_screen.setVisibility(View.VISIBLE);
                    // Balance enquiry and statement types carry no amount, so "0" is sent in place
                    // of the hidden amount field.
                    if (txnType_id.equals("BE") || txnType_id.equals("MS")) {
                        AepsApiMethod.AEPSTransaction(aeps_mobile_input.getText().toString(), encriptaadhar, txnType_id, bankid, "0", aeps_name_input.getText().toString(), fid_data, aeps_fid_selector.getSelectedItem().toString(), fid_dc, apiDataInterface);
                    } else {
                        AepsApiMethod.AEPSTransaction(aeps_mobile_input.getText().toString(), encriptaadhar, txnType_id, bankid, aeps_amount_input.getText().toString(), aeps_name_input.getText().toString(), fid_data, aeps_fid_selector.getSelectedItem().toString(), fid_dc, apiDataInterface);
                    }
                } catch (Exception xx) {
                    // On a failed send, the busy overlay and the button are restored so the user
                    // can retry.
                    aeps_process_screen.setVisibility(View.GONE);
                    aeps_submit_btn.setEnabled(true);
                    AppUtilities.showErrorDialog(getActivity(), xx);
                }
            }
        });


        AlertDialog alertDialog = builder.create();
        // Tapping outside or pressing back cannot dismiss the dialog.
        alertDialog.setCancelable(false);
        // Showing the dialog after the hosting window is gone throws BadTokenException; the dialog
        // is then silently not shown.
        try {
            alertDialog.show();
        } catch (WindowManager.BadTokenException x) {
        }
    }

    /**
     * Opens the confirmation only when every field check passes and the Aadhar value has been
     * encrypted.
     */
    @OnClick(R.id.aeps_submit_btn)
    void submit() {
        if (isValidate()) {
            showpayDialog();

        }
    }

    /**
     * Resets the form after a completed transaction so the next customer starts empty. bankid and
     * txnType_id go back to the first cached entries.
     */
    private void clearControl() {

        // Both cached lists must be non-empty, or get(0) would throw.
        if (AppGlobal.aepsicicibankData.size()>0 &&AppGlobal.aepsiciciTxnTypes.size()>0){
            bankid = AppGlobal.aepsicicibankData.get(0).getBankiin();
            txnType_id = AppGlobal.aepsiciciTxnTypes.get(0).getTxntypeid();

            // Type "31" has no amount field.
            if (txnType_id.equals("31")){
                aeps_amount_input.setVisibility(View.GONE);
            }

        }

        // Clearing fid_data and fid_dc forces a fresh fingerprint scan before the next submission
        // can validate.
        aeps_mobile_input.setText("");
        aeps_name_input.setText("");
        aeps_aadhar_input.setText("");
        fid_data = "";
        fid_dc = "";
        encriptaadhar="";
        aeps_amount_input.setText("");

    }

    /**
     * Checks the form in a fixed order and shows the first failing message only. On success it
     * also leaves encriptaadhar filled, which the payment dialog relies on.
     */
    private Boolean isValidate() {


        // Balance enquiry and statement types skip the amount checks; every other type goes
        // through the else branch, which also requires an amount.
        if (txnType_id.equals("BE") || txnType_id.equals("MS") ) {
            if (bankid.equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Kindly select bank");
                return false;
            } else if (aeps_mobile_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Mobile number is  mandatory");
                return false;
            } else if (aeps_mobile_input.getText().toString().length() < 10) {
                AppUtilities.showMessageDialog(getActivity(), "Mobile number is  invalid");
                return false;
            } else if (aeps_name_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Name is mandatory");
                return false;
            } else if (aeps_aadhar_input.getText().toString().equals("") && aadhar_tag.equals("aadhar")) {
                AppUtilities.showMessageDialog(getActivity(), "Aadhar number is mandatory");
                return false;
            } else if (aeps_aadhar_input.getText().toString().equals("") && aadhar_tag.equals("virtual")) {
                AppUtilities.showMessageDialog(getActivity(), "Virtual Id is mandatory");
                return false;
            } else if (aadhar_tag.equals("aadhar") && aeps_aadhar_input.getText().toString().length() < 12) {
                AppUtilities.showMessageDialog(getActivity(), "Aadhar number is invalid");
                return false;
            }  else if (aadhar_tag.equals("virtual") && aeps_aadhar_input.getText().toString().length() < 16) {
                AppUtilities.showMessageDialog(getActivity(), "Virtual Id is invalid");
                return false;
            }
            else if (fid_data.equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Kindly scan finger");
                return false;
            } else if (fid_dc.equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Fid data could not fetch");
                return false;
            } else {

                // Encrypts the entered number as a side effect. The result is written to
                // encriptaadhar rather than returned.
                changeByteFromOriginal(aeps_aadhar_input.getText().toString(), AppGlobal.strKey, AppGlobal.strIV);

                // An empty result means aesEncrypt returned null, for example when the key is not
                // 16, 24 or 32 bytes or the IV is not 16 bytes.
                if (encriptaadhar.equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Encryption failed...");
                    return false;
                } else {
                    return true;
                }

            }

        } else {
            // Same checks as above, plus amount checks placed before the fingerprint checks.
            if (bankid.equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Kindly select bank");
                return false;
            } else if (aeps_mobile_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Mobile number is  mandatory");
                return false;
            } else if (aeps_mobile_input.getText().toString().length() < 10) {
                AppUtilities.showMessageDialog(getActivity(), "Mobile number is  invalid");
                return false;
            } else if (aeps_name_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Name is mandatory");
                return false;
            } else if (aeps_aadhar_input.getText().toString().equals("") && aadhar_tag.equals("aadhar")) {
                AppUtilities.showMessageDialog(getActivity(), "Aadhar number is mandatory");
                return false;
            } else if (aeps_aadhar_input.getText().toString().equals("") && aadhar_tag.equals("virtual")) {
                AppUtilities.showMessageDialog(getActivity(), "Virtual Id is mandatory");
                return false;
            } else if (aadhar_tag.equals("aadhar") && aeps_aadhar_input.getText().toString().length() < 12) {
                AppUtilities.showMessageDialog(getActivity(), "Aadhar number is invalid");
                return false;
            } else if (aadhar_tag.equals("virtual") && aeps_aadhar_input.getText().toString().length() < 16) {
                AppUtilities.showMessageDialog(getActivity(), "Virtual Id is invalid");
                return false;
            } else if (aeps_amount_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Amount is mandatory");
                return false;
            } else if (Integer.parseInt(aeps_amount_input.getText().toString())<100) {
                AppUtilities.showMessageDialog(getActivity(), "Minimum Txn Amount is 100 Rs");
                return false;
            } else if (fid_data.equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Kindly scan finger");
                return false;
            } else if (fid_dc.equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Fid data could not fetch");
                return false;
            } else {
                changeByteFromOriginal(aeps_aadhar_input.getText().toString(), AppGlobal.strKey, AppGlobal.strIV);

                if (encriptaadhar.equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Encryption failed...");
                    return false;
                } else {
                    return true;
                }
            }
        }

    }

    /**
     * Encrypts pass with AES using the given key and IV, then stores the ciphertext as uppercase
     * hex in encriptaadhar. If encryption fails it stores an empty string.
     */
    private void changeByteFromOriginal(String pass, String key, String iv) {
        final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

        try {
            // All three strings are converted as UTF-8, so the key and IV byte lengths are what
            // aesEncrypt checks, not their character counts.
            byte[] out = aesEncrypt(pass.getBytes("UTF-8"),key.getBytes("UTF-8"), iv.getBytes("UTF-8"));
            // A null result is stored as an empty string, which isValidate treats as an encryption
            // failure.
            if (out == null) {
                encriptaadhar = "";
                return;
            }

            // Each byte becomes two hex characters. With PKCS7 padding, a 12-digit number becomes
            // one 16-byte block (32 hex chars), and a 16-digit id gets a full extra padding block
            // (32 bytes, 64 hex chars).
            char[] hexChars = new char[out.length * 2];
            for (int i = 0, count = out.length; i < count; i++) {
                // Masking makes negative bytes unsigned. For example, byte -1 becomes 255, which
                // gives HEX_CHARS[15] twice, "FF". Byte 0x3C gives 60, then high nibble 3 and low
                // nibble 12, "3C".
                int v = out[i] & 0xFF;
                hexChars[i * 2] = HEX_CHARS[v >>> 4];
                hexChars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
            }
            encriptaadhar= new String(hexChars);

        } catch (UnsupportedEncodingException x) {
            AppUtilities.showErrorDialog(getActivity(), x);
        }


    }


    /**
     * Static AES encryption helper. It returns the ciphertext, or null on bad key or IV sizes or
     * on any cipher error, so callers only need a null check.
     */
    public static byte[] aesEncrypt(byte[] clear, byte[] skey, byte[] IV) {
        // AES accepts only 128, 192 or 256-bit keys; any other length, or a null key, returns null
        // before a cipher is created.
        if (skey == null || (skey.length != 16 && skey.length != 24 && skey.length != 32)) {
            return null;
        }

        // A null IV is allowed and selects ECB mode below; a non-null IV must be exactly one
        // 16-byte AES block.
        if (IV != null) {
            if (IV.length != 16) {
                return null;
            }
        }

        try {
            SecretKeySpec key;
            Cipher cipher;

            // With an IV the cipher runs in CBC mode; without one it runs in ECB mode. Both use
            // PKCS7 padding, so any input length is accepted.
            if (IV != null) {
                key = new SecretKeySpec(skey, "AES/CBC/PKCS7Padding");
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                IvParameterSpec iv = new IvParameterSpec(IV);
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            } else {
                key = new SecretKeySpec(skey, "AES/ECB/PKCS7Padding");
                cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }

            // Encrypts the whole input in one call, including the final padding block.
            return cipher.doFinal(clear);
        } catch (Exception e) {
            // Every cipher or provider failure is turned into null, the same signal as bad sizes.
            return null;
        }
    }


    /**
     * Starts the fingerprint capture for the selected scanner. All four tags send the same capture
     * action and options and differ only in the target package. The result comes back to
     * onActivityResult under request code 123.
     */
    @OnClick(R.id.aeps_scan_btn)
    void getScan() {


        // A tag matching none of the four branches does nothing, so no capture starts.
        if (fid_Tag.equals("Morpho")) {

            try {
                // Setting the package sends the intent only to that scanner's service app, not to
                // any app handling the action.
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.scl.rdservice");
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>");
                // Request code 123 must match the check in onActivityResult, or the captured data
                // would be ignored.
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException e) {

                // When the service app is not installed, startActivityForResult throws
                // ActivityNotFoundException, and the user is sent to its store page instead.
                try {
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice"));
                    startActivity(viewIntent);
                } catch (Exception x) {
                    AppUtilities.showMessageDialog(getActivity(), x.getMessage());
                }
            }
        } else if (fid_Tag.equals("Mantra")) {
            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.mantra.rdservice");
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>");
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException e) {

                try {
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice"));
                    startActivity(viewIntent);
                } catch (Exception x) {
                    AppUtilities.showMessageDialog(getActivity(), x.getMessage());
                }
            }
        } else if (fid_Tag.equals("PB-510")) {
            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.precision.pb510.rdservice");
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>");
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException e) {

                try {
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.precision.pb510.rdservice"));
                    startActivity(viewIntent);
                } catch (Exception x) {
                    AppUtilities.showMessageDialog(getActivity(), x.getMessage());
                }
            }
        } else if (fid_Tag.equals("Startek")) {

            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.acpl.registersdk");
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>");
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException e) {

                try {
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk"));
                    startActivity(viewIntent);
                } catch (Exception x) {
                    AppUtilities.showMessageDialog(getActivity(), x.getMessage());
                }
            }
        }


    }


    /**
     * Wires all listeners and fills the spinners, either from the cached global lists or by
     * starting the type-then-bank fetch chain. It also restores the saved scanner and id-type
     * choices and, for a repeat transaction, refills the form from the arguments.
     */
    private void bindEvent() {

        aeps_aadhar_input.setHint(R.string.aeps_aadhar);

        // "def" is the default returned when nothing has been saved yet; in that case the layout's
        // initial radio state is kept.
        if (!AppGlobal.xpresso_data.getString("aadharselec", "def").equals("def")) {
            if (AppGlobal.xpresso_data.getString("aadharselec", "def").equals("aadhar")) {
                aeps_aadhar_rbtn.setChecked(true);

            }
            else if (AppGlobal.xpresso_data.getString("aadharselec", "def").equals("virtual")) {
               aeps_virtualid_rbtn.setChecked(true);
            }
        }

        // Switching between Aadhar and virtual id changes the allowed length, the hint and
        // aadhar_tag together, so validation and input stay consistent.
        aeps_aadhar_rgrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            // The flow will come here when
            // any of the radio buttons in the radioGroup
            // has been clicked

            // Check which radio button has been clicked
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                if (checkedId==R.id.aeps_aadhar_rbtn){
                    // Replaces any existing filters with a single 12-character cap, matching the
                    // minimum of 12 in isValidate.
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(12);
                    aeps_aadhar_input.setFilters(filterArray);
                    aeps_aadhar_input.setHint("");
                    aeps_aadhar_input.setHint(R.string.aeps_aadhar);
                    aadhar_tag="aadhar";
                }
                else if (checkedId==R.id.aeps_virtualid_rbtn){
                    // A 16-character cap for virtual ids, matching the minimum of 16 in
                    // isValidate.
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(16);
                    aeps_aadhar_input.setFilters(filterArray);
                    aeps_aadhar_input.setHint("");
                    aeps_aadhar_input.setHint(R.string.tag_virtualid);
                    aadhar_tag="virtual";

                }


            }
        });


        // Positions map straight into AppGlobal.aepsiciciTxnTypes, because the adapter labels are
        // built from that same list in the same order.
        aeps_txntype_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                txnType_id = AppGlobal.aepsiciciTxnTypes.get(position).getTxntypeid();

                // With the amount hidden, the Aadhar field is the last input, so its keyboard
                // action becomes Done instead of Next.
                if (txnType_id.equals("BE") || txnType_id.equals("MS")) {
                    aeps_amount_input.setVisibility(View.GONE);
                    aeps_aadhar_input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else {
                    aeps_aadhar_input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    aeps_amount_input.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Keeps bankid in step with the spinner; the index works because changeArrayBank keeps the
        // order of AppGlobal.aepsicicibankData.
        aeps_bank_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bankid = AppGlobal.aepsicicibankData.get(position).getBankiin();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores the scanner saved after the last successful transaction by moving the spinner
        // to position 0, 1, 2 or 3 for the four saved tags.
        if (!AppGlobal.xpresso_data.getString("fidselec", "def").equals("def")) {
            if (AppGlobal.xpresso_data.getString("fidselec", "def").equals("Morpho")) {
               aeps_fid_selector.setSelection(0);

            } else if (AppGlobal.xpresso_data.getString("fidselec", "def").equals("Mantra")) {
                aeps_fid_selector.setSelection(1);
            } else if (AppGlobal.xpresso_data.getString("fidselec", "def").equals("PB-510")) {
                aeps_fid_selector.setSelection(2);
            } else if (AppGlobal.xpresso_data.getString("fidselec", "def").equals("Startek")) {
                aeps_fid_selector.setSelection(3);
            }
        }

        // Resolves the scanner from the selected label text rather than the position, so only the
        // four known labels change fid_Tag.
        aeps_fid_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (aeps_fid_selector.getSelectedItem().toString().equals("Morpho")) {
                    fid_Tag = "Morpho";
                    // Clearing the capture forces a new scan with the newly chosen device before
                    // validation can pass.
                    fid_data = "";
                    fid_dc = "";
                } else if (aeps_fid_selector.getSelectedItem().toString().equals("Mantra")) {
                    fid_Tag = "Mantra";
                    fid_data = "";
                    fid_dc = "";
                } else if (aeps_fid_selector.getSelectedItem().toString().equals("PB-510")) {
                    fid_Tag = "PB-510";
                    fid_data = "";
                    fid_dc = "";
                } else if (aeps_fid_selector.getSelectedItem().toString().equals("Startek")) {
                    fid_Tag = "Startek";
                    fid_data = "";
                    fid_dc = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Attached after the restore steps above, so only later edits to the mobile field reach
        // the watcher.
        aeps_mobile_input.addTextChangedListener(mTextEditorWatcher);


        // An empty cache means the lists were never loaded. The fetch starts with transaction
        // types, and getResponse then chains the bank request.
        if (AppGlobal.aepsiciciTxnTypes.size() == 0) {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    aeps_process_screen.setVisibility(View.VISIBLE);
                    // Routes the reply to the getTxnType branch of getResponse.
                    api_tag = "getTxnType";
                    AepsApiMethod.ListTxnType_Bank("TXNTYPE", apiDataInterface);
                }
            } catch (Exception x) {
                aeps_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), x);
            }
        } else {

            // Cached path: builds both spinners immediately without a network call.
            int txnType_selectposition = 0;

            // For a repeat transaction, selects the cached type whose id matches the one passed
            // in; if several match, the last one wins.
            if (bundle.getBoolean("repeatTxn")) {
                for (int i = 0; i < AppGlobal.aepsiciciTxnTypes.size(); i++) {
                    if (bundle.getString("txnType_id").equals(AppGlobal.aepsiciciTxnTypes.get(i).getTxntypeid())) {
                        txnType_selectposition = i;
                    }
                }
            }

            // Labels come from changeArrayTxnType in list order, which keeps spinner positions
            // aligned with the cached list.
            ArrayAdapter<String> monthadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayTxnType(AppGlobal.aepsiciciTxnTypes));
            monthadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            aeps_txntype_selector.setAdapter(monthadapter);
            aeps_txntype_selector.setPositiveButton("OK");
            aeps_txntype_selector.setSelection(txnType_selectposition);

            int bank_selectposition = 0;

            // Banks are matched by display name, not by IIN, because the receipt bundle stores the
            // bank spinner's label.
            if (bundle.getBoolean("repeatTxn")) {
                for (int i = 0; i < AppGlobal.aepsicicibankData.size(); i++) {
                    if (bundle.getBoolean("repeatTxn") && bundle.getString("bank").equals(AppGlobal.aepsicicibankData.get(i).getBankname())) {
                        bank_selectposition = i;
                    }
                }
            }

            ArrayAdapter<String> bank_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayBank(AppGlobal.aepsicicibankData));
            bank_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            aeps_bank_selector.setAdapter(bank_adapter);
            aeps_bank_selector.setPositiveButton("OK");
            aeps_bank_selector.setSelection(bank_selectposition);


            // Refills the customer fields from the previous transaction; the amount is only
            // restored for types that show it.
            if (bundle.getBoolean("repeatTxn")) {
                aeps_name_input.setText(bundle.getString("name"));
                aeps_mobile_input.setText(bundle.getString("mob"));

                if (txnType_id.equals("31")){
                    aeps_amount_input.setVisibility(View.GONE);
                }
                else{
                    aeps_amount_input.setText(bundle.getString("txnamount"));
                }
            }


            // Reads the ids straight from the selected positions, so the fields match the
            // selection without waiting for the selection listeners.
            if (AppGlobal.aepsicicibankData.size()>0 &&AppGlobal.aepsiciciTxnTypes.size()>0){
                bankid = AppGlobal.aepsicicibankData.get(aeps_bank_selector.getSelectedItemPosition()).getBankiin();
                txnType_id = AppGlobal.aepsiciciTxnTypes.get(aeps_txntype_selector.getSelectedItemPosition()).getTxntypeid();

                if (txnType_id.equals("31")){
                    aeps_amount_input.setVisibility(View.GONE);
                }

            }

        }


    }


    /**
     * Handles every server reply, branching on api_tag: the type list, then the bank list, then
     * the transaction result. Any parsing failure restores the busy overlay and the submit button.
     */
    @Override
    public void getResponse(String res) {
        // Logs the raw reply under the current api_tag as the log tag.
        Log.e(api_tag, res);
        // This reply is a single object; wrapping it in brackets lets the shared JSONArray parsing
        // below handle it.
        if (api_tag.equals("GetCustAadharInfo")) {
            res = "[" + res + "]";

        }


        // Replies containing "Error: " are shown as-is, and the UI is unlocked without attempting
        // to parse them.
        if (res.contains("Error: ")) {
            aeps_process_screen.setVisibility(View.GONE);
            aeps_submit_btn.setEnabled(true);
            AppUtilities.showMessageDialog(getActivity(), res);
        } else {
            try {

                // Only the first array element is read in every branch; an empty array is ignored
                // without any message.
                JSONArray ja = new JSONArray(res);
                if (ja.length() != 0) {
                    JSONObject jo = ja.getJSONObject(0);
                    // Both list branches append to the global caches, so later visits take the
                    // cached path in bindEvent instead of fetching again.
                    if (api_tag.equals("getTxnType")) {
                        if (jo.get("status").toString().equals("F")) {
                            aeps_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jo.get("description").toString());
                        } else {
                            aeps_process_screen.setVisibility(View.GONE);
                            // "Y" loads the types and continues with the bank request; "N" shows
                            // the description and leaves the screen.
                            if (jo.getString("isiciciactive").equals("Y")) {
                                JSONArray jo_data = jo.getJSONArray("data");
                                int selectposition=0;
                                for (int i = 0; i < jo_data.length(); i++) {
                                    // Appends to the shared cache while remembering the index of
                                    // the type to preselect for a repeat transaction.
                                    AppGlobal.aepsiciciTxnTypes.add(new AepsTxnType(jo_data.getJSONObject(i).getString("txntypeid"), jo_data.getJSONObject(i).getString("txntype")));
                                    if (bundle.getBoolean("repeatTxn")){
                                        if (bundle.getString("txnType_id").equals(jo_data.getJSONObject(i).getString("txntypeid"))){
                                            selectposition=i;
                                        }
                                    }
                                }

                                ArrayAdapter<String> monthadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayTxnType(AppGlobal.aepsiciciTxnTypes));

                                monthadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                aeps_txntype_selector.setAdapter(monthadapter);
                                aeps_txntype_selector.setPositiveButton("OK");
                                aeps_txntype_selector.setSelection(selectposition);

                                // api_tag changes before the bank request, so its reply lands in
                                // the BANK branch.
                                api_tag = "BANK";
                                AepsApiMethod.ListTxnType_Bank("BANK", this);


                            } else if (jo.getString("isiciciactive").equals("N")) {
                                // The service is reported inactive: the description is shown and
                                // this fragment is popped off the back stack.
                                AppUtilities.showMessageDialog(getActivity(), jo.getString("description"));
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        }


                    } else if (api_tag.equals("GetCustAadharInfo")) {
                        // This reply uses capitalised keys (Status, Description, CustName), unlike
                        // the other replies.
                        if (jo.get("Status").toString().equals("F")) {
                            aeps_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jo.get("Description").toString());
                        } else {
                            aeps_process_screen.setVisibility(View.GONE);
                            aeps_name_input.setText(jo.getString("CustName"));
                        }
                    } else if (api_tag.equals("BANK")) {
                        // Once the bank list loads, the form setup matches the cached path in
                        // bindEvent: fill the spinner, preselect, refill repeat fields, and sync
                        // the ids.
                        if (jo.get("status").toString().equals("F")) {
                            aeps_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jo.get("description").toString());
                        } else {
                            aeps_process_screen.setVisibility(View.GONE);
                            JSONArray jo_data = jo.getJSONArray("data");

                            int bankselectposition=0;

                            for (int i = 0; i < jo_data.length(); i++) {
                                // Each bank is stored with its IIN, which becomes bankid, and its
                                // name, which is shown and matched for repeats.
                                AppGlobal.aepsicicibankData.add(new AepsBankData(jo_data.getJSONObject(i).getString("bankiin"), jo_data.getJSONObject(i).getString("bankname")));

                                if (bundle.getBoolean("repeatTxn")){
                                    if (bundle.getString("bank").equals(jo_data.getJSONObject(i).getString("bankname"))){
                                        bankselectposition=i;
                                    }
                                }
                            }

                            ArrayAdapter<String> bankadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayBank(AppGlobal.aepsicicibankData));
                            bankadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            aeps_bank_selector.setAdapter(bankadapter);
                            aeps_bank_selector.setPositiveButton("OK");
                            aeps_bank_selector.setSelection(bankselectposition);


                            // Refilling happens here rather than in bindEvent on a first visit,
                            // because the spinners only now have data.
                            if (bundle.getBoolean("repeatTxn")){
                                aeps_name_input.setText(bundle.getString("name"));
                                aeps_mobile_input.setText(bundle.getString("mob"));
                                if (txnType_id.equals("31")){
                                    aeps_amount_input.setVisibility(View.GONE);
                                }else{
                                    aeps_amount_input.setText(bundle.getString("txnamount"));
                                }
                            }

                            // Syncs bankid and txnType_id from the selected positions, in case the
                            // selection listeners have not run yet.
                            if (AppGlobal.aepsicicibankData.size()>0 &&AppGlobal.aepsiciciTxnTypes.size()>0){
                                bankid = AppGlobal.aepsicicibankData.get(aeps_bank_selector.getSelectedItemPosition()).getBankiin();
                                txnType_id = AppGlobal.aepsiciciTxnTypes.get(aeps_txntype_selector.getSelectedItemPosition()).getTxntypeid();

                                if (txnType_id.equals("31")){
                                    aeps_amount_input.setVisibility(View.GONE);
                                }
                            }

                        }
                    } else if (api_tag.equals("txn")) {

                        // The request has finished whatever its status, so the button is enabled
                        // again before the receipt is built.
                        aeps_submit_btn.setEnabled(true);

                        // Statement transactions go to a receipt fragment that also receives the
                        // statement rows; every other type goes to AepsTxnReceipt.
                        if (txnType_id.equals("MS")) {
                            Fragment fragment = new AepsICICICRecieptFrag();
                            // A status of "F" means the request itself failed, so status and
                            // description are read. On success, txnstatus and txndescription carry
                            // the outcome instead.
                            if (jo.get("status").toString().equals("F")) {
                                aeps_process_screen.setVisibility(View.GONE);
                                Bundle b = new Bundle();
                                b.putString("Status", jo.getString("status"));
                                b.putString("descr", jo.getString("description"));
                                b.putString("txnid", jo.getString("txnid"));
                                b.putString("accbalance", jo.getString("accbalance"));
                                b.putString("rrnumber", jo.getString("rrnumber"));
                                b.putString("bank", aeps_bank_selector.getSelectedItem().toString());
                                // The statement rows are passed on as a JSON array string for the
                                // receipt fragment to parse.
                                b.putString("miniStatementStructureModel", jo.getJSONArray("miniStatementStructureModel").toString());

                                fragment.setArguments(b);
                            } else {
                                aeps_process_screen.setVisibility(View.GONE);
                                Bundle b = new Bundle();
                                // Every value is copied into the bundle before clearControl runs,
                                // because clearControl empties the inputs that these values are
                                // read from.
                                b.putString("Status", jo.getString("txnstatus"));
                                b.putString("descr", jo.getString("txndescription"));
                                b.putString("txnid", jo.getString("txnid"));
                                b.putString("accbalance", jo.getString("accbalance"));
                                b.putString("rrnumber", jo.getString("rrnumber"));
                                b.putString("bank", aeps_bank_selector.getSelectedItem().toString());
                                b.putString("miniStatementStructureModel", jo.getJSONArray("miniStatementStructureModel").toString());

                                // After a successful call, the chosen scanner and id type are
                                // saved so bindEvent can restore them next time.
                                AppUtilities.initializeAppData(getActivity());

                                // commit writes synchronously, so the choice is saved before the
                                // fragment is replaced.
                                SharedPreferences.Editor ed = AppGlobal.xpresso_data.edit();
                                ed.putString("fidselec", fid_Tag);

                                if (aeps_aadhar_rgrp.getCheckedRadioButtonId()==R.id.aeps_aadhar_rbtn){
                                    ed.putString("aadharselec", "aadhar");

                                }
                                else{
                                    ed.putString("aadharselec", "virtual");
                                }
                                ed.commit();
                                // The form is cleared only when the server returned a transaction
                                // status.
                                if (!jo.getString("txnstatus").equals("")){
                                    clearControl();
                                }

                                // Arguments are attached before the transaction that shows the
                                // fragment.
                                fragment.setArguments(b);
                            }

                            // Replaces this screen with the receipt, and keeps the replaced screen
                            // on the back stack so Back returns to it.
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction
                                    .replace(R.id.container, fragment)
                                    .addToBackStack(HomeFrag.class.getName());
                            // Commit the transaction
                            fragmentTransaction.commit();
                        } else {
                            // Receipt for cash and other amount-bearing types. The bundle keys
                            // txnType_id, bank, name, mob and txnamount match the ones bindEvent
                            // reads for a repeat transaction.
                            Fragment fragment = new AepsTxnReceipt();
                            if (jo.get("status").toString().equals("F")) {
                                aeps_process_screen.setVisibility(View.GONE);
                                Bundle b = new Bundle();
                                b.putString("Status", jo.getString("status"));
                                b.putString("descr", jo.getString("description"));
                                b.putString("txnid", jo.getString("txnid"));
                                b.putString("accbalance", jo.getString("accbalance"));
                                b.putString("rrnumber", jo.getString("rrnumber"));
                                // The amount is read from the field before clearControl empties it
                                // further down.
                                b.putString("txnamount", aeps_amount_input.getText().toString());
                                b.putString("txntype", aeps_txntype_selector.getSelectedItem().toString());
                                b.putString("bank", aeps_bank_selector.getSelectedItem().toString());
                                b.putString("txnType_id", txnType_id);
                                b.putString("name", aeps_name_input.getText().toString());
                                b.putString("mob", aeps_mobile_input.getText().toString());

                                fragment.setArguments(b);
                            } else {
                                aeps_process_screen.setVisibility(View.GONE);
                                Bundle b = new Bundle();
                                // Success path: same fields, with the outcome read from txnstatus
                                // and txndescription.
                                b.putString("Status", jo.getString("txnstatus"));
                                b.putString("descr", jo.getString("txndescription"));
                                b.putString("txnid", jo.getString("txnid"));
                                b.putString("accbalance", jo.getString("accbalance"));
                                b.putString("rrnumber", jo.getString("rrnumber"));
                                b.putString("txnamount", aeps_amount_input.getText().toString());
                                b.putString("txntype", aeps_txntype_selector.getSelectedItem().toString());
                                b.putString("bank", aeps_bank_selector.getSelectedItem().toString());
                                b.putString("txnType_id", txnType_id);
                                b.putString("name", aeps_name_input.getText().toString());
                                b.putString("mob", aeps_mobile_input.getText().toString());
                                AppUtilities.initializeAppData(getActivity());

                                SharedPreferences.Editor ed = AppGlobal.xpresso_data.edit();
                                ed.putString("fidselec", fid_Tag);

                                if (aeps_aadhar_rgrp.getCheckedRadioButtonId()==R.id.aeps_aadhar_rbtn){
                                    ed.putString("aadharselec", "aadhar");

                                }
                                else{
                                    ed.putString("aadharselec", "virtual");
                                }
                                ed.commit();

                                // Cleared only after every field has been copied into the bundle
                                // above.
                                if (!jo.getString("txnstatus").equals("")){
                                    clearControl();
                                }

                                fragment.setArguments(b);

                            }

                            // Same replace-and-back-stack step as the statement receipt.
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction
                                    .replace(R.id.container, fragment)
                                    .addToBackStack(HomeFrag.class.getName());
                            // Commit the transaction
                            fragmentTransaction.commit();
                        }


                    }
                }

            } catch (JSONException e) {
                // A missing key or malformed JSON ends up here; the overlay is hidden and the
                // button enabled so the user is not left locked out.
                aeps_process_screen.setVisibility(View.GONE);
                aeps_submit_btn.setEnabled(true);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception x) {
                aeps_process_screen.setVisibility(View.GONE);
                aeps_submit_btn.setEnabled(true);
                AppUtilities.showErrorDialog(getActivity(), x);
            }
        }
    }

    /**
     * Builds spinner labels in list order, so a spinner position indexes the same entry in the
     * source list.
     */
    private String[] changeArrayTxnType(ArrayList<AepsTxnType> aepsTxnTypes) {
        String[] strings = new String[aepsTxnTypes.size()];
        for (int i = 0; i < aepsTxnTypes.size(); i++) {
            strings[i] = aepsTxnTypes.get(i).getTxntype();

        }

        return strings;
    }


    /**
     * Same as changeArrayTxnType, but with bank names.
     */
    private String[] changeArrayBank(ArrayList<AepsBankData> aepsTxnTypes) {
        String[] strings = new String[aepsTxnTypes.size()];
        for (int i = 0; i < aepsTxnTypes.size(); i++) {
            strings[i] = aepsTxnTypes.get(i).getBankname();

        }

        return strings;
    }


    /**
     * Receives the fingerprint capture started by getScan and extracts the device code needed for
     * submission.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 is the request code used by every capture intent in getScan.
        if (requestCode == 123) {


            if (resultCode == Activity.RESULT_OK) {

                // The capture XML comes back in the PID_DATA extra. Without extras, the earlier
                // fid_data and fid_dc are kept.
                Bundle extras = data.getExtras();
                if (extras != null) {

                    fid_data = extras.getString("PID_DATA");
                    // xmlParse also assigns fid_dc itself and shows the submit button when a dc
                    // value is found.
                    fid_dc = xmlParse(fid_data);

                }
            } else {
                // Any cancelled or failed capture shows a message and leaves the previous scan
                // data unchanged.
                AppUtilities.showMessageDialog(getActivity(), "Scan couldn't completed.");
            }

        }
    }

    /**
     * Parses the capture XML and returns the dc attribute of its DeviceInfo element, or an empty
     * string when the root is not PidData, no dc is present, or parsing fails. As a side effect it
     * sets fid_dc and reveals the submit button.
     */
    private String xmlParse(String fid_data) {
        String dcData = "";
        // DocumentBuilderFactory is needed to create the DocumentBuilder that parses the PID XML
        ByteArrayInputStream is = new ByteArrayInputStream(fid_data.getBytes(Charset.forName("UTF-8")));
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbFactory.newDocumentBuilder();

            // Parse the XML string
            Document doc = db.parse(is);

            // Read the XML content
            Element root = doc.getDocumentElement();
            // The root tag comparison ignores case, so "piddata" is accepted as well.
            if (root.getTagName().equalsIgnoreCase("PidData")) {
                NodeList niceList = root.getElementsByTagName("DeviceInfo");
                for (int i = 0; i < niceList.getLength(); i++) {

                    Node item = niceList.item(i);
                    // Elements without a dc attribute are skipped; if several carry one, the last
                    // one read is kept.
                    Node dcNode = item.getAttributes().getNamedItem("dc");
                    if (dcNode != null) {
                        dcData = (dcNode.getNodeValue());
                        fid_dc=dcData;
                    }
                }

                // A missing dc value means the scan cannot be submitted, so the user is asked to
                // scan again.
                if (fid_dc.equals("")){
                    AppUtilities.showMessageDialog(getActivity(),"Scan Data not found . Try again!");
                }else{
                    // The submit button is shown only once a usable scan exists.
                    aeps_submit_btn.setVisibility(View.VISIBLE);
                    // The scroll is posted so that it runs after the newly visible button has been
                    // laid out, letting fullScroll reach the real bottom.
                    aeps_scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            aeps_scroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }

            } else {
                AppUtilities.showMessageDialog(getActivity(),"Scan Data not found . Try again!");
            }

        } catch (ParserConfigurationException e) {
            // Parser failures show the error, and the method returns the empty dcData.
            AppUtilities.showErrorDialog(getActivity(), e);
        } catch (SAXException e) {
            AppUtilities.showErrorDialog(getActivity(), e);

        } catch (IOException e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }

        // The caller stores this as fid_dc; it is empty on every failure path.
        return dcData;
    }


}
