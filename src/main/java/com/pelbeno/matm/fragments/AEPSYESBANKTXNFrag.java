/*
 * Runs a single fingerprint-authenticated transaction screen. The user picks a transaction type
 * and a bank, then enters a mobile number, a name, an Aadhaar number or virtual id and, for most
 * types, an amount, and captures a fingerprint through an external capture app. The type and bank
 * lists come from static lists in AppGlobal, or are fetched by two chained requests; every reply
 * arrives in getResponse, which uses the api_tag field to tell them apart. Submitting runs
 * isValidate, which also encrypts the id into a hex string, and then a confirm dialog sends the
 * transaction. The reply opens a receipt fragment, and scan results arrive in onActivityResult and
 * are parsed by xmlParse.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.pelbeno.matm.applibrary.AepsYesBankAPIMethod;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.AepsBankData;
import com.pelbeno.matm.models.AepsTxnType;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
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

/**
 * Acts as its own API callback: each AepsYesBankAPIMethod call is handed this fragment and answers
 * through getResponse, so only one request at a time can be told apart through api_tag.
 */
public class AEPSYESBANKTXNFrag extends Fragment implements ApiDataInterface {
    /**
     * Holds this same fragment, set in onCreateView, and is passed to the API calls as the
     * receiver of their replies.
     */
    private ApiDataInterface apiDataInterface;
    private View Mroot;
    @BindView(R.id.aeps_aadhar_rbtn)
    RadioButton aeps_aadhar_rbtn;
    @BindView(R.id.aeps_virtualid_rbtn)
    RadioButton aeps_virtualid_rbtn;
    @BindView(R.id.aeps_aadhar_rgrp)
    RadioGroup aeps_aadhar_rgrp;
    @BindView(R.id.aeps_name_input)
    EditText aeps_name_input;
    @BindView(R.id.aeps_aadhar_input)
    EditText aeps_aadhar_input;
    @BindView(R.id.aeps_amount_input)
    EditText aeps_amount_input;
    @BindView(R.id.aeps_scan_indcator)
    ImageView aeps_scan_indcator;
    @BindView(R.id.aeps_bank_selector)
    SearchableSpinner aeps_bank_selector;
    @BindView(R.id.aeps_txntype_selector)
    SearchableSpinner aeps_txntype_selector;
    @BindView(R.id.aeps_fid_selector)
    SearchableSpinner aeps_fid_selector;
    @BindView(R.id.aeps_scan_btn)
    Button aeps_scan_btn;
    @BindView(R.id.aeps_submit_btn)
    Button aeps_submit_btn;
    @BindView(R.id.aeps_mobile_input)
    EditText aeps_mobile_input;
    @BindView(R.id.aepsyes_process_screen)
    LinearLayout aepsyes_process_screen;
    @BindView(R.id.aeps_scroll)
    NestedScrollView aeps_scroll;

    /**
     * Names the request whose reply getResponse will get next: "getTxnType", then "BANK", or
     * "txn"; it must be set before each API call, because getResponse branches only on it.
     */
    private String api_tag = "";
    /**
     * Selected capture device label; getScan picks the capture app package from it, and the
     * default matches the first label that bindEvent restores to position 0.
     */
    private String fid_Tag = "Morpho";
    /**
     * Raw PID XML returned by the capture app; an empty value means no usable scan, and isValidate
     * rejects the form.
     */
    private String fid_data = "";
    /**
     * The dc attribute of the scan's DeviceInfo element, taken out by xmlParse; an empty value
     * also blocks submission.
     */
    private String fid_dc = "";
    /**
     * Bank IIN of the selected bank, read from AppGlobal.aepsyesbankData at the spinner position.
     */
    private String bankid = "";
    /**
     * Id of the selected transaction type; ids "31" and "07" hide the amount field and send an
     * amount of "0".
     */
    private String txnType_id = "";
    /**
     * Upper-case hex form of the encrypted id number, filled in only by isValidate through
     * changeByteFromOriginal; an empty value means encryption failed.
     */
    private String encriptaadhar = "";
    /**
     * Either "aadhar" or "virtual"; it picks the required length in isValidate, which is 12 or 16
     * characters.
     */
    private String aadhar_tag = "aadhar";
    /**
     * Fragment arguments; bindEvent and getResponse read repeatTxn, txnType_id, bank, name, mob
     * and txnamount from it to prefill a repeated transaction.
     */
    private Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The view is inflated with no parent, so layout params from the container are not
        // applied.
        Mroot = inflater.inflate(R.layout.fragment_aepsyesbank_txn, null);
        // Views must be bound before bindEvent runs, because bindEvent sets listeners, hints and
        // adapters on them.
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        //set bundle argument
        this.bundle = getArguments();
        bindEvent();
        return Mroot;
    }

    /**
     * Asks for confirmation and then sends the transaction; the submit button stays disabled from
     * here until the user cancels, the call throws, or getResponse handles an error or a "txn"
     * reply, which blocks a second send.
     */
    private void showpayDialog() {
        aeps_submit_btn.setEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
        builder.setMessage("Are you sure to continue ?");
        builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel_tag), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                aeps_submit_btn.setEnabled(true);
            }
        });
        builder.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set before the call, so the reply is routed to the receipt branch of
                // getResponse.
                api_tag = "txn";
                try {
                    aepsyes_process_screen.setVisibility(View.VISIBLE);

                    // Types "31" and "07" send the literal amount "0", because their amount field
                    // is hidden and may hold nothing; every other type sends the typed amount.
                    if (txnType_id.equals("31")) {
                        AepsYesBankAPIMethod.AEPSTransaction(
                                aeps_mobile_input.getText().toString(), encriptaadhar, txnType_id.toString(), bankid.toString(),
                                "0", aeps_name_input.getText().toString(), fid_data,
                                aeps_fid_selector.getSelectedItem().toString(), fid_dc, apiDataInterface);
                    } else if (txnType_id.equals("07")) {

                        AepsYesBankAPIMethod.AEPSTransaction(
                                aeps_mobile_input.getText().toString(), encriptaadhar, txnType_id.toString(), bankid.toString(),
                                "0", aeps_name_input.getText().toString(), fid_data,
                                aeps_fid_selector.getSelectedItem().toString(), fid_dc, apiDataInterface);
                    } else {

                        AepsYesBankAPIMethod.AEPSTransaction(
                                aeps_mobile_input.getText().toString(), encriptaadhar, txnType_id.toString(), bankid.toString(),
                                aeps_amount_input.getText().toString(), aeps_name_input.getText().toString(), fid_data,
                                aeps_fid_selector.getSelectedItem().toString(), fid_dc, apiDataInterface);
                    }

                } catch (Exception e) {
                    aepsyes_process_screen.setVisibility(View.GONE);
                    aeps_submit_btn.setEnabled(true);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }

            }
        });
        AlertDialog dialog = builder.create();
        // The dialog cannot be dismissed with back or an outside touch, so the user must choose
        // one of the two buttons, and cancel is the path that re-enables submit.
        dialog.setCancelable(false);
        try {
            // show() throws BadTokenException when the activity window is already gone; the dialog
            // is then skipped.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }

    }

    /**
     * Nothing is sent unless every check in isValidate passes, and that includes encrypting the id
     * number.
     */
    @OnClick(R.id.aeps_submit_btn)
    void submit() {
        if (isValidate()) {
            showpayDialog();
        }
    }

    /**
     * Resets the form after a transaction that has a status: ids go back to the first cached bank
     * and type, all text and scan data are cleared, and a new fingerprint scan is needed before
     * the next submit.
     */
    private void clearControl() {
        // Both cached lists must be non-empty, because get(0) would throw on an empty list; if
        // either is empty, the ids keep their old values.
        if (AppGlobal.aepsyesbankData.size() > 0 && AppGlobal.aepsyesTxnTypes.size() > 0) {
            bankid = AppGlobal.aepsyesbankData.get(0).getBankiin();
            txnType_id = AppGlobal.aepsyesTxnTypes.get(0).getTxntypeid();
            if (txnType_id.equals("31")) {
                aeps_amount_input.setVisibility(View.GONE);
            }
        }
        aeps_mobile_input.setText("");
        aeps_name_input.setText("");
        aeps_aadhar_input.setText("");
        fid_data = "";
        fid_dc = "";
        encriptaadhar = "";
        aeps_amount_input.setText("");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown in a dialog, so
     * the user sees one message at a time. The last step encrypts the id, so the method has a side
     * effect and must run before every send.
     */
    private Boolean isValidate() {
        // For types "31" and "07" the amount is not checked, because those types send "0".
        if (txnType_id.equals("31") || txnType_id.equals("07")) {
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
            }else if (aeps_aadhar_input.getText().toString().equals("") && aadhar_tag.equals("virtual")) {
                AppUtilities.showMessageDialog(getActivity(), "Virtual Id is mandatory");
                return false;
            }
            else if (aadhar_tag.equals("aadhar")&&aeps_aadhar_input.getText().toString().length() < 12) {
                AppUtilities.showMessageDialog(getActivity(), "Aadhar number is invalid");
                return false;
            }else if (aadhar_tag.equals("virtual")&&aeps_aadhar_input.getText().toString().length() < 16) {
                AppUtilities.showMessageDialog(getActivity(), "Virtual Id is invalid");
                return false;
            } else if (fid_data.equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Kindly scan finger");
                return false;
            } else if (fid_dc.equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Fid data could not fetch");
                return false;
            }
            else {
                // Encrypts the entered id with the shared key and IV from AppGlobal; the result
                // lands in encriptaadhar, and an empty result means failure.
                changeByteFromOriginal(aeps_aadhar_input.getText().toString(), AppGlobal.strKey, AppGlobal.strIV);
                if (encriptaadhar.equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Encryption failed...");
                    return false;
                }
            }


        } else {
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
            }else if (aeps_aadhar_input.getText().toString().equals("") && aadhar_tag.equals("virtual")) {
                AppUtilities.showMessageDialog(getActivity(), "Virtual Id is mandatory");
                return false;
            }
            else if (aadhar_tag.equals("aadhar")&&aeps_aadhar_input.getText().toString().length() < 12) {
                AppUtilities.showMessageDialog(getActivity(), "Aadhar number is invalid");
                return false;
            }else if (aadhar_tag.equals("virtual")&&aeps_aadhar_input.getText().toString().length() < 16) {
                AppUtilities.showMessageDialog(getActivity(), "Virtual Id is invalid");
                return false;
            }
            else if (aeps_amount_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Amount is mandatory");
                return false;
            } else if (Integer.parseInt(aeps_amount_input.getText().toString()) < 100) {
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
                }
            }


        }
        // Reached only when every check passed and encriptaadhar holds a non-empty hex string.
        return true;


    }

    /**
     * Encrypts input with the UTF-8 bytes of key and iv, then writes the ciphertext as upper-case
     * hex into encriptaadhar. On any encryption failure it leaves encriptaadhar empty so the
     * caller can detect it.
     */
    private void changeByteFromOriginal(String input, String key, String iv) {
        try {
            String plainText = input;
            byte[] plainMessage = plainText.getBytes("UTF-8");

            // The key and IV are used as their raw UTF-8 bytes, so their byte lengths must pass
            // the length checks in aesEncrypt, or the result is null.
            byte[] key0 = key.getBytes("UTF-8");
            byte[] iv0 = iv.getBytes("UTF-8");

            byte[] cipherText = aesEncrypt(plainMessage, key0, iv0);
            // aesEncrypt returns null for a bad key or IV length and for any cipher exception, and
            // all of these show up as an empty string.
            if (cipherText == null) {
                encriptaadhar = "";
                return;
            }
            final char[] hexArray = "0123456789ABCDEF".toCharArray();
            char[] hexChars = new char[cipherText.length * 2];
            for (int j = 0; j < cipherText.length; j++) {
                // Masking with 0xFF turns a signed byte into 0 to 255. For example, byte -85
                // becomes 171 (0xAB); 171 >>> 4 is 10, giving 'A', and 171 & 0x0F is 11, giving
                // 'B', so the pair is "AB".
                int v = cipherText[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            // Each byte becomes two characters. With block padding, a 12-character id encrypts to
            // 16 bytes, which gives 32 hex characters, and a 16-character id encrypts to 32 bytes,
            // which gives 64.
            encriptaadhar = new String(hexChars);

        } catch (UnsupportedEncodingException e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Encrypts with AES and block padding, in CBC mode when an IV is given and in ECB mode when iv
     * is null. It returns null, never throwing, on an invalid key or IV length and on any
     * exception from the cipher.
     */
    public static byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv) {
        // AES takes only 16-, 24- or 32-byte keys, which are AES-128, AES-192 and AES-256.
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            return null;
        }

        // A CBC IV must be one AES block, which is 16 bytes.
        if (iv != null && iv.length != 16) {
            return null;
        }
        try {
            Cipher cipher;
            SecretKeySpec sKeySpec;
            if (iv != null) {
                sKeySpec = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, new IvParameterSpec(iv));
            } else {
                sKeySpec = new SecretKeySpec(key, "AES/ECB/PKCS7Padding");
                cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
            }
            // doFinal encrypts and pads in a single step, so the output is always a whole number
            // of 16-byte blocks and is one block longer when the input fills a block exactly.
            byte[] encrypted = cipher.doFinal(data);
            return encrypted;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Starts a fingerprint capture in the external app chosen by fid_Tag, using the standard
     * capture intent action, a single-finger PID request and a 10-second timeout. The reply comes
     * back to onActivityResult with request code 123. If a label matches none of the four
     * branches, nothing happens.
     */
    @OnClick(R.id.aeps_scan_btn)
    void getScan() {
        if (fid_Tag.equals("Morpho")) {
            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                // Setting the package sends the intent only to this device's capture app, so
                // several installed capture apps do not clash.
                intent.setPackage("com.scl.rdservice");
                String pidOptions = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"1\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>";
                intent.putExtra("PID_OPTIONS", pidOptions);
                // Request code 123 must match the case in onActivityResult, or the scan result is
                // ignored.
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice"));
                    startActivity(intent);
                } catch (Exception eu) {
                    AppUtilities.showMessageDialog(getActivity(), eu.getMessage());

                }

            }
        } else if (fid_Tag.equals("Mantra")) {

            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.mantra.rdservice");
                String pidOptions1 = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"1\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>";
                intent.putExtra("PID_OPTIONS", pidOptions1);
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice"));
                    startActivity(intent);
                } catch (Exception eu) {
                    AppUtilities.showMessageDialog(getActivity(), eu.getMessage());
                }
            }
        } else if (fid_Tag.equals("PB-510")) {

            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.precision.pb510.rdservice");
                String pidOptions1 = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"1\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>";
                intent.putExtra("PID_OPTIONS", pidOptions1);
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.precision.pb510.rdservice"));
                    startActivity(intent);
                } catch (Exception eu) {
                    AppUtilities.showMessageDialog(getActivity(), eu.getMessage());
                }
            }
        } else if (fid_Tag.equals("Startek")) {

            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.acpl.registersdk");
                String pidOptions1 = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"1\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>";
                intent.putExtra("PID_OPTIONS", pidOptions1);
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk"));
                    startActivity(intent);
                } catch (Exception eu) {
                    AppUtilities.showMessageDialog(getActivity(), eu.getMessage());
                }
            }
        }
    }

    /**
     * Wires the form once per view creation. It restores the saved id kind and capture device,
     * attaches listeners, and then either starts the type-then-bank download when the type cache
     * is empty, or fills both spinners from the cache and applies any repeat-transaction prefill.
     */
    private void bindEvent() {

        aeps_aadhar_input.setHint(R.string.aeps_aadhar);

        // Saved by getResponse after a transaction with a non-F status; "def" means nothing has
        // been saved yet, so the layout's default check stays.
        if (!AppGlobal.xpresso_data.getString("aadharselec", "def").equals("def")) {
            if (AppGlobal.xpresso_data.getString("aadharselec", "def").equals("aadhar")) {
                aeps_aadhar_rbtn.setChecked(true);
            } else if (AppGlobal.xpresso_data.getString("aadharselec", "def").equals("virtual")) {
                aeps_virtualid_rbtn.setChecked(true);
            }
        }

        aeps_aadhar_rgrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching the id kind swaps the length limit and the hint. Existing text longer
                // than the new limit is not cut by setFilters, and isValidate still checks the
                // length.
                if (checkedId == R.id.aeps_aadhar_rbtn) {
                    // limit the input to the aadhar number length
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(12);

                    // setting the filter to edittext widget
                    aeps_aadhar_input.setFilters(FilterArray);
                    // The hint is cleared before it is set again.
                    aeps_aadhar_input.setHint("");
                    aeps_aadhar_input.setHint(R.string.aeps_aadhar);
                    aadhar_tag = "aadhar";

                } else if (checkedId == R.id.aeps_virtualid_rbtn) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(16);
                    // setting the filter to edittext widget
                    aeps_aadhar_input.setFilters(FilterArray);
                    aeps_aadhar_input.setHint("");
                    aeps_aadhar_input.setHint(R.string.tag_virtualid);
                    aadhar_tag = "virtual";
                }

            }
        });
        aeps_txntype_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Spinner position i maps to AppGlobal.aepsyesTxnTypes index i, because the
                // adapter is built from that list in the same order by changeArrayTxnType.
                txnType_id = AppGlobal.aepsyesTxnTypes.get(position).getTxntypeid();
                if (txnType_id.equals("31") || txnType_id.equals("07")) {
                    aeps_amount_input.setVisibility(View.GONE);
                    // IME option 6 is the Done action and 5 is Next, so the keyboard ends at the
                    // id field when the amount is hidden and moves on to the amount otherwise.
                    aeps_aadhar_input.setImeOptions(6);
                } else {
                    aeps_aadhar_input.setImeOptions(5);
                    aeps_amount_input.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        aeps_bank_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Bank spinner positions line up with AppGlobal.aepsyesbankData in the same way,
                // through changeArrayBank.
                bankid = AppGlobal.aepsyesbankData.get(position).getBankiin();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores the saved device by spinner index: 0 to 3 in the order of the four labels that
        // getScan handles; an unknown saved label leaves the selection as it is.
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
        // A change of capture device discards any earlier scan, so fingerprint data always comes
        // from the device currently selected.
        aeps_fid_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (aeps_fid_selector.getSelectedItem().toString().equals("Morpho")) {
                    fid_Tag = "Morpho";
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

        // The watcher checks the network at exactly 10 digits and clears the name at any other
        // length.
        aeps_mobile_input.addTextChangedListener(mTextEditorWatcher);

        // An empty type cache means nothing has been loaded in this process yet. The types are
        // fetched first, and getResponse then chains the bank request, so the bank cache is filled
        // only after the types.
        if (AppGlobal.aepsyesTxnTypes.size() == 0) {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    aepsyes_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "getTxnType";
                    AepsYesBankAPIMethod.ListTxnType_Bank("TXNTYPE", apiDataInterface);
                }
            } catch (Exception e) {
                aepsyes_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        } else {
            // With cached lists, a repeat transaction selects the type whose id matches the
            // argument; if several match, the last one wins, and if none matches, position 0 is
            // used.
            int txnpos = 0;
            if (bundle.getBoolean("repeatTxn")) {
                for (int i = 0; i < AppGlobal.aepsyesTxnTypes.size(); i++) {
                    if (bundle.getString("txnType_id").equals(AppGlobal.aepsyesTxnTypes.get(i).getTxntypeid())) {
                        txnpos = i;
                    }
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayTxnType(AppGlobal.aepsyesTxnTypes));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            aeps_txntype_selector.setAdapter(adapter);
            aeps_txntype_selector.setPositiveButton("OK");
            aeps_txntype_selector.setSelection(txnpos);


            int bankpos = 0;
            if (bundle.getBoolean("repeatTxn")) {
                for (int i = 0; i < AppGlobal.aepsyesbankData.size(); i++) {
                    // Banks are matched by display name, not by IIN, because the arguments carry
                    // the bank name shown on the earlier receipt.
                    if (bundle.getBoolean("repeatTxn") && bundle.getString("bank").equals(AppGlobal.aepsyesbankData.get(i).getBankname())) {
                        bankpos = i;
                    }
                }
            }

            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayBank(AppGlobal.aepsyesbankData));
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            aeps_bank_selector.setAdapter(adapter1);
            aeps_bank_selector.setPositiveButton("OK");
            aeps_bank_selector.setSelection(bankpos);

            if (bundle.getBoolean("repeatTxn")) {
                aeps_name_input.setText(bundle.getString("name"));
                aeps_mobile_input.setText(bundle.getString("mob"));
                // The repeat amount is prefilled only for types that show the amount field.
                if (txnType_id.equals("31") || txnType_id.equals("07")) {
                    aeps_amount_input.setVisibility(View.GONE);
                } else {
                    aeps_amount_input.setText(bundle.getString("txnamount"));
                }
            }
            // Reads the ids straight from the selected positions right after setSelection, so
            // bankid and txnType_id are correct before any selection callback fires.
            if (AppGlobal.aepsyesbankData.size() > 0 && AppGlobal.aepsyesTxnTypes.size() > 0) {
                bankid = AppGlobal.aepsyesbankData.get(aeps_bank_selector.getSelectedItemPosition()).getBankiin();
                txnType_id = AppGlobal.aepsyesTxnTypes.get(aeps_txntype_selector.getSelectedItemPosition()).getTxntypeid();
                if (txnType_id.equals("31") || txnType_id.equals("07")) {
                    aeps_amount_input.setVisibility(View.GONE);
                }
            }


        }


    }

    /**
     * At exactly 10 characters it only checks for a network connection. At any other length it
     * clears the name, so editing a full number, for example deleting one digit from 10, also
     * wipes the name field.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (s.length() == 10) {

                try {
                    if (!AppUtilities.isNetworkConnected(getActivity())) {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    }
                } catch (Exception e) {
                    aepsyes_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }

            } else {
                if (!aeps_name_input.getText().toString().equals("")) {
                    aeps_name_input.setText("");
                }
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Handles every API reply and uses api_tag to choose how to read it. Any text containing
     * "Error: " counts as a failure; otherwise the reply is parsed as a JSON array, and only its
     * first object is used.
     */
    @Override
    public void getResponse(String response) {
        if (api_tag.equals("GetCustAadharInfo")) {
            // A reply for this tag arrives as a single object, so it is wrapped in brackets and
            // the array parse below works for it too.
            response = "[" + response + "]";
        }
        // A substring test: any reply holding "Error: " anywhere is shown as-is and re-enables
        // submit, whatever request it answers.
        if (response.contains("Error: ")) {
            aeps_submit_btn.setEnabled(true);
            aepsyes_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray resultlist = new JSONArray(response);
                // An empty array is ignored without a message, so the busy overlay stays visible
                // in that case.
                if (resultlist.length() != 0) {
                    JSONObject jb_detail = resultlist.getJSONObject(0);
                    if (api_tag.equals("getTxnType")) {
                        // Status "F" ends the chain here: the bank request is not started and both
                        // caches stay as they are.
                        if (jb_detail.get("status").toString().equals("F")) {
                            aepsyes_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jb_detail.get("description").toString());
                        } else {
                            JSONArray jsonArray = jb_detail.getJSONArray("data");
                            int pos = 0;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Entries are appended to the static cache, which other instances
                                // of this fragment reuse through the cached path in bindEvent.
                                AppGlobal.aepsyesTxnTypes.add(new AepsTxnType(jsonArray.getJSONObject(i).getString("txntypeid"),
                                        jsonArray.getJSONObject(i).getString("txntype")));
                                if (this.bundle.getBoolean("repeatTxn") && this.bundle.getString("txnType_id").equals(jsonArray.getJSONObject(i).getString("txntypeid"))) {
                                    pos = i;
                                }
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayTxnType(AppGlobal.aepsyesTxnTypes));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            aeps_txntype_selector.setAdapter(adapter);
                            aeps_txntype_selector.setPositiveButton("OK");
                            aeps_txntype_selector.setSelection(pos);
                            // The tag must change before the second request, so the bank reply
                            // takes the "BANK" branch.
                            api_tag = "BANK";
                            AepsYesBankAPIMethod.ListTxnType_Bank("BANK", this);

                        }

                    } else if (api_tag.equals("GetCustAadharInfo")) {
                        // This reply uses capitalised keys (Status, Description, CustName), unlike
                        // the other replies.
                        if (jb_detail.get("Status").toString().equals("F")) {
                            aepsyes_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jb_detail.get("Description").toString());
                        } else {
                            aepsyes_process_screen.setVisibility(View.GONE);
                            aeps_name_input.setText(jb_detail.getString("CustName"));
                        }


                    } else if (api_tag.equals("BANK")) {
                        if (jb_detail.get("status").toString().equals("F")) {
                            aepsyes_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jb_detail.get("description").toString());
                        } else {
                            aepsyes_process_screen.setVisibility(View.GONE);
                            JSONArray jsonArray = jb_detail.getJSONArray("data");
                            int pos = 0;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // As with the types, the banks are appended in reply order, so the
                                // spinner position matches the list index.
                                AppGlobal.aepsyesbankData.add(new AepsBankData(jsonArray.getJSONObject(i).getString("bankiin"),
                                        jsonArray.getJSONObject(i).getString("bankname")));
                                if (this.bundle.getBoolean("repeatTxn") && this.bundle.getString("bank").equals(jsonArray.getJSONObject(i).getString("bankname"))) {
                                    pos = i;
                                }
                            }
                            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayBank(AppGlobal.aepsyesbankData));
                            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            aeps_bank_selector.setAdapter(adapter1);
                            aeps_bank_selector.setPositiveButton("OK");
                            aeps_bank_selector.setSelection(pos);

                            if (this.bundle.getBoolean("repeatTxn")) {
                                aeps_name_input.setText(this.bundle.getString("name"));
                                aeps_mobile_input.setText(this.bundle.getString("mob"));
                                if (txnType_id.equals("31")) {
                                    aeps_amount_input.setVisibility(View.GONE);
                                } else {
                                    aeps_amount_input.setText(bundle.getString("txnamount"));
                                }
                            }
                            // Reads the ids from the spinner positions once both lists are loaded,
                            // so a user who never touches a spinner still sends the shown bank and
                            // type.
                            if (AppGlobal.aepsyesbankData.size() > 0 && AppGlobal.aepsyesTxnTypes.size() > 0) {
                                bankid = AppGlobal.aepsyesbankData.get(aeps_bank_selector.getSelectedItemPosition()).getBankiin();
                                txnType_id = AppGlobal.aepsyesTxnTypes.get(aeps_txntype_selector.getSelectedItemPosition()).getTxntypeid();
                                if (txnType_id.equals("31")) {
                                    aeps_amount_input.setVisibility(View.GONE);
                                }
                            }

                        }

                    } else if (api_tag.equals("txn")) {
                        aeps_submit_btn.setEnabled(true);
                        if (txnType_id.equals("07")) {
                            Fragment someFragment = new AepsYesBankMSReceiptFrag();
                            // On status "F" the reply carries status and description; otherwise it
                            // carries txnstatus and txndescription, and each branch reads its own
                            // keys.
                            if (jb_detail.get("status").toString().equals("F")) {
                                aepsyes_process_screen.setVisibility(View.GONE);
                                Bundle arg = new Bundle();
                                arg.putString("Status", jb_detail.getString("status"));
                                arg.putString("descr", jb_detail.getString("description"));
                                arg.putString("txnid", jb_detail.getString("txnid"));
                                arg.putString("accbalance", jb_detail.getString("accbalance"));
                                arg.putString("rrnumber", jb_detail.getString("rrnumber"));
                                arg.putString("ismsconverted", jb_detail.getString("ismsconverted"));
                                arg.putString("bank", aeps_bank_selector.getSelectedItem().toString());
                                JSONArray jsonArray = jb_detail.getJSONArray("ministatementstructuremodel");
                                // The statement array is passed as its JSON text, because a Bundle
                                // holds strings here.
                                arg.putString("miniStatementStructureModel", jsonArray.toString());
                                someFragment.setArguments(arg);

                            } else {
                                aepsyes_process_screen.setVisibility(View.GONE);
                                Bundle arg = new Bundle();
                                arg.putString("Status", jb_detail.getString("txnstatus"));
                                arg.putString("descr", jb_detail.getString("txndescription"));
                                arg.putString("txnid", jb_detail.getString("txnid"));
                                arg.putString("accbalance", jb_detail.getString("accbalance"));
                                arg.putString("rrnumber", jb_detail.getString("rrnumber"));
                                arg.putString("bank", aeps_bank_selector.getSelectedItem().toString());
                                JSONArray jsonArray = jb_detail.getJSONArray("ministatementstructuremodel");
                                arg.putString("miniStatementStructureModel", jsonArray.toString());
                                arg.putString("ismsconverted", jb_detail.getString("ismsconverted"));

                                //maintain sharedPreferences
                                AppUtilities.initializeAppData(getActivity());
                                SharedPreferences.Editor editor = AppGlobal.xpresso_data.edit();
                                // Saves the device label and id kind, which bindEvent restores the
                                // next time the form opens.
                                editor.putString("fidselec", fid_Tag);
                                editor.putString("aadharselec", (aeps_aadhar_rgrp.getCheckedRadioButtonId() == R.id.aeps_aadhar_rbtn ? "aadhar" : "virtual"));
                                editor.commit();
                                // The form is cleared only when txnstatus is non-empty; with an
                                // empty status the entered values stay in place.
                                if (!jb_detail.getString("txnstatus").equals("")) {
                                    clearControl();
                                }
                                someFragment.setArguments(arg);

                            }
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // The receipt replaces this screen and is added to the back stack
                            // under the HomeFrag name, so back returns from the receipt.
                            transaction.replace(R.id.container, someFragment).addToBackStack(HomeFrag.class.getName());
                            transaction.commit();
                        } else {
                            Fragment someFragment = new AEPSYESTxnReceipt();
                            if (jb_detail.get("status").toString().equals("F")) {
                                aepsyes_process_screen.setVisibility(View.GONE);
                                Bundle arg = new Bundle();
                                arg.putString("Status", jb_detail.getString("status"));
                                arg.putString("descr", jb_detail.getString("description"));
                                arg.putString("txnid", jb_detail.getString("txnid"));
                                arg.putString("accbalance", jb_detail.getString("accbalance"));
                                arg.putString("rrnumber", jb_detail.getString("rrnumber"));
                                // These keys match the ones bindEvent and getResponse read when
                                // repeatTxn is set.
                                arg.putString("txnamount", aeps_amount_input.getText().toString());
                                arg.putString("txntype", aeps_txntype_selector.getSelectedItem().toString());
                                arg.putString("bank", aeps_bank_selector.getSelectedItem().toString());
                                arg.putString("txnType_id", txnType_id);
                                arg.putString("name", aeps_name_input.getText().toString());
                                arg.putString("mob", aeps_mobile_input.getText().toString());
                                someFragment.setArguments(arg);

                            } else {

                                aepsyes_process_screen.setVisibility(View.GONE);
                                Bundle arg = new Bundle();
                                arg.putString("Status", jb_detail.getString("txnstatus"));
                                arg.putString("descr", jb_detail.getString("txndescription"));
                                arg.putString("txnid", jb_detail.getString("txnid"));
                                arg.putString("accbalance", jb_detail.getString("accbalance"));
                                arg.putString("rrnumber", jb_detail.getString("rrnumber"));
                                arg.putString("txnamount", aeps_amount_input.getText().toString());
                                arg.putString("txntype", aeps_txntype_selector.getSelectedItem().toString());
                                arg.putString("bank", aeps_bank_selector.getSelectedItem().toString());
                                arg.putString("txnType_id", txnType_id);
                                arg.putString("name", aeps_name_input.getText().toString());
                                arg.putString("mob", aeps_mobile_input.getText().toString());

                                //maintain sharedPreferences
                                AppUtilities.initializeAppData(getActivity());
                                SharedPreferences.Editor editor = AppGlobal.xpresso_data.edit();
                                editor.putString("fidselec", fid_Tag);
                                editor.putString("aadharselec", (aeps_aadhar_rgrp.getCheckedRadioButtonId() == R.id.aeps_aadhar_rbtn ? "aadhar" : "virtual"));
                                editor.commit();
                                if (!jb_detail.getString("txnstatus").equals("")) {
                                    clearControl();
                                }
                                someFragment.setArguments(arg);

                            }
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.container, someFragment).addToBackStack(HomeFrag.class.getName());
                            transaction.commit();
                        }

                    }
                }

            } catch (JSONException e) {
                // A missing key or a malformed reply hides the overlay and shows the error; a
                // "txn" reply has already re-enabled submit before any key is read.
                aepsyes_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                aepsyes_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }


    /**
     * Builds the display names in list order, which keeps spinner position i matched to list index
     * i, the invariant every selection lookup relies on.
     */
    private String[] changeArrayTxnType(ArrayList<AepsTxnType> expensionArray) {
        String[] stringArray = new String[expensionArray.size()];
        for (int i = 0; i < expensionArray.size(); i++) {
            stringArray[i] = expensionArray.get(i).getTxntype();
        }
        return stringArray;
    }

    /**
     * Same mapping for banks: the position in the name array equals the index in
     * AppGlobal.aepsyesbankData.
     */
    private String[] changeArrayBank(ArrayList<AepsBankData> expensionArray) {
        String[] stringArray = new String[expensionArray.size()];
        for (int i = 0; i < expensionArray.size(); i++) {
            stringArray[i] = expensionArray.get(i).getBankname();
        }
        return stringArray;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code used in getScan.
            case 123:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extra = data.getExtras();
                    if (extra != null) {
                        // A new scan replaces both fid_data and fid_dc; if the extras are null,
                        // the earlier values stay.
                        fid_data = extra.getString("PID_DATA");

                        fid_dc = xmlParse(fid_data);


                    }
                } else {
                    AppUtilities.showMessageDialog(getActivity(), "Scan couldn't completed.");
                }
                break;
        }
    }


    /**
     * Parses the PID XML and returns the dc attribute of the DeviceInfo elements under a PidData
     * root, and shows a message when none is found. On success it makes submit visible and scrolls
     * to the bottom. Parse failures show an error dialog and return "".
     */
    private String xmlParse(String fid_data) {
        String dcvalue = "";
        // The XML is parsed from its UTF-8 bytes held in memory.
        InputStream stream = new ByteArrayInputStream(fid_data.getBytes(Charset.forName("UTF-8")));
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = null;

        try {
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(stream);
            Element root = doc.getDocumentElement();
            // The root tag is compared ignoring case; any other root is treated as no scan data.
            if (root.getTagName().equalsIgnoreCase("PidData")) {

                NodeList nodeList = root.getElementsByTagName("DeviceInfo");
                dcvalue = "";
                // When there are several DeviceInfo elements, the last one's dc wins, and an
                // element without dc gives "".
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);

                    Node dcNode = node.getAttributes().getNamedItem("dc");
                    dcvalue = dcNode != null ? dcNode.getNodeValue() : "";
                    fid_dc = dcvalue;
                }
                if (fid_dc.equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Scan Data not found . Try again!");
                } else {
                    aeps_submit_btn.setVisibility(View.VISIBLE);
                    // Posting to the view's queue runs the scroll after the pending layout pass,
                    // so it reaches the newly visible button.
                    aeps_scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            aeps_scroll.fullScroll(View.FOCUS_DOWN); // To scroll to the bottom of the form
                        }
                    });
                }
            } else {
                AppUtilities.showMessageDialog(getActivity(), "Scan Data not found . Try again!");
            }
        } catch (ParserConfigurationException e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        } catch (SAXException e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        } catch (IOException e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }

        return dcvalue;
    }


}
