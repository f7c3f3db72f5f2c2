/*
 * Runs a fingerprint eKYC verification screen. The user picks a scanner type, an external capture
 * app is launched, and the captured PID XML is sent to a verification web call. bindEvent records
 * the chosen scanner and clears any earlier capture. getScan starts the capture intent with
 * request code 123, and onActivityResult stores the returned PID_DATA and pulls the DeviceInfo dc
 * attribute out of it through xmlParse. submit checks that both values are present, showpayDialog
 * asks for confirmation and starts the call with this fragment as the callback, and getResponse
 * parses the JSON reply into a message or a filled result layout.
 */
package com.pelbeno.matm.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.WSCspEkycVerificationAPIMethod;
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
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Implements ApiDataInterface so that the verification call started in showpayDialog delivers its
 * reply to getResponse.
 */
public class CSPEkycVerificationFrag extends Fragment implements ApiDataInterface {

    /**
     * Root view inflated in onCreateView, used as the ButterKnife binding target and returned to
     * the framework.
     */
    private View Mroot;
    //Misc data
    private String api_tag = "", fid_Tag="Morpho", fid_data = "", fid_dc = "", bankid = "", txnType_id = "", encriptaadhar = "";
    private Bundle bundle;
    /**
     * Set to this in onCreateView and passed to the web call, so the reply comes back to
     * getResponse.
     */
    private ApiDataInterface apiDataInterface;
    private int[] fididarr = {1, 4, 2};
    /**
     * Scanner code sent with the verification call, set by getScan before each capture: 1, 4, 2 or
     * 3 depending on fid_Tag. It stays 0 until a scan is started.
     */
    private int fidid=0;

    //Components
    @BindView(R.id.cspekyc_fid_selector) SearchableSpinner aeps_fid_selector;
    @BindView(R.id.cspekyc_scan_indcator) ImageView aeps_scan_indcator;
    /**
     * Disabled while a call is in flight and re-enabled on every getResponse path and when the
     * call fails to start; xmlParse also makes it visible once a scan yields a dc value.
     */
    @BindView(R.id.cspekyc_submit_btn) Button aeps_submit_btn;
    /**
     * Progress overlay shown from the start of the call until getResponse or the start-failure
     * handler hides it.
     */
    @BindView(R.id.cspver_process_screen) LinearLayout aeps_process_screen;

    @BindView(R.id.cspekyc_scan_btn) Button cspekyc_scan_btn;

    @BindView(R.id.cspekyc_City) TextView cspekyc_City;
    @BindView(R.id.cspekyc_DOB) TextView cspekyc_DOB;
    @BindView(R.id.cspekyc_District) TextView cspekyc_District;
    @BindView(R.id.cspekyc_Email) TextView cspekyc_Email;
    @BindView(R.id.cspekyc_Gender) TextView cspekyc_Gender;
    @BindView(R.id.cspekyc_HouseNo) TextView cspekyc_HouseNo;
    @BindView(R.id.cspekyc_LandMark) TextView cspekyc_LandMark;
    @BindView(R.id.cspekyc_Location) TextView cspekyc_Location;
    @BindView(R.id.cspekyc_Phone) TextView cspekyc_Phone;
    @BindView(R.id.cspekyc_PinCode) TextView cspekyc_PinCode;
    @BindView(R.id.cspekyc_PostOffice) TextView cspekyc_PostOffice;
    @BindView(R.id.cspekyc_State) TextView cspekyc_State;
    @BindView(R.id.cspekyc_Street) TextView cspekyc_Street;
    @BindView(R.id.cspekyc_SubDistrict) TextView cspekyc_SubDistrict;
    @BindView(R.id.cspekyc_TimeStamp) TextView cspekyc_TimeStamp;
    @BindView(R.id.cspekyc_aadharname) TextView cspekyc_aadharname;
    @BindView(R.id.cspekyc_aadharpic) ImageView cspekyc_aadharpic;
    /**
     * Input layout, hidden together with showing ekycverstatus_lay when a successful reply carries
     * at least one Data entry.
     */
    @BindView(R.id.ekycver_lay) LinearLayout ekycver_lay;
    @BindView(R.id.ekycverstatus_lay) LinearLayout ekycverstatus_lay;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_cspekyc_verification, null);
        // Binding has to happen before bindEvent, because bindEvent uses aeps_fid_selector, which
        // is only assigned here.
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        bundle = this.getArguments();
        bindEvent();
        return Mroot;
    }

    /**
     * Asks for confirmation before the verification call. Only the positive button starts the
     * network work, and the dialog cannot be dismissed by tapping outside or pressing back.
     */
    private void showpayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
        builder.setMessage("Are you sure to continue ?");
        builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel_tag),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("DONE",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Must be set before the call, because getResponse only handles replies
                        // when api_tag is "txn".
                        api_tag = "txn";
                        // Prevents a second submit while the first call runs; every getResponse
                        // path turns it back on.
                        aeps_submit_btn.setEnabled(false);
                        try {
                            aeps_process_screen.setVisibility(View.VISIBLE);
                            // Sends the session values held in AppGlobal, the raw PID XML from the
                            // last scan, and the scanner code from getScan; the reply arrives
                            // asynchronously in getResponse.
                            WSCspEkycVerificationAPIMethod.CspEkycVerfication(AppGlobal.adhar, fid_data, AppGlobal.devicewadh,AppGlobal.ekycsessionid,fidid,apiDataInterface);

                        } catch (Exception e) {
                            // Reached only if starting the call throws, so the UI is restored here
                            // instead of in getResponse.
                            aeps_submit_btn.setEnabled(true);
                            aeps_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(), e);
                        }
                    }
                });

        AlertDialog ad = builder.create();
        ad.setCancelable(false);
        try {
            // If the activity's window is no longer valid, show throws BadTokenException and the
            // dialog is skipped without any message.
            ad.show();
        } catch (WindowManager.BadTokenException e) {

        }
    }

    @OnClick(R.id.cspekyc_submit_btn)
    void submit() {
        // The confirmation dialog only appears after a scan has produced both PID data and a dc
        // value.
        if (isValidate()) {
            showpayDialog();
        }
    }

    /**
     * Returns true only when fid_data and fid_dc are both non-empty; these are filled by
     * onActivityResult and cleared whenever the spinner selection changes. The first missing value
     * is reported to the user.
     */
    private Boolean isValidate() {
        Boolean is_validate = false;
        if (fid_data.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Kindly scan finger");
        } else if (fid_dc.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Fid data could not fetch");
        } else {
            is_validate = true;
        }
        return is_validate;
    }

    /**
     * Encrypts the UTF-8 bytes of hex with the given key and IV through aesEncrypt, then writes
     * the ciphertext as uppercase hex into encriptaadhar, two characters per byte. For example,
     * the bytes 0x0A and 0xFF become "0AFF". The key must be 16, 24 or 32 bytes and the IV 16
     * bytes once UTF-8 encoded.
     */
    private void changeByteFromOriginal(String hex, String key, String ivhex) {
        try {
            byte[] encrypted = aesEncrypt(hex.getBytes("UTF-8"), key.getBytes("UTF-8"), ivhex.getBytes("UTF-8"));
            char[] hexArray = "0123456789ABCDEF".toCharArray();
            char[] hexChars = new char[encrypted.length * 2];
            for (int j = 0; j < encrypted.length; j++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so both nibble
                // lookups stay within 0..15.
                int v = encrypted[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            encriptaadhar = new String(hexChars);
        } catch (UnsupportedEncodingException e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    //encryption by AES algorithm
    public static byte[] aesEncrypt(byte[] plainText, byte[] key,byte[] iv) {
        // AES only accepts 128-, 192- or 256-bit keys, so any other length, or a null key, returns
        // null before a Cipher is created.
        if (key == null || (  (key.length != 16) && (key.length != 24) && (key.length != 32)    )) {
            return null;
        }

        // A non-null IV must be exactly one 16-byte AES block; a null IV selects ECB mode below
        // instead.
        if(iv!=null){
            if(iv.length!=16){
                return null;
            }
        }

        try {
            Cipher cipher;
            // Without an IV the block-chaining mode cannot be used, so ECB encrypts each 16-byte
            // block on its own.
            if(iv==null){
                SecretKeySpec secretKey = new SecretKeySpec(key, "AES/ECB/PKCS7Padding");
                cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            }else{
                // CBC mode with the supplied IV, so identical plaintext blocks produce different
                // ciphertext blocks.
                SecretKeySpec secretKey = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                IvParameterSpec ips = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ips);
            }
            // With PKCS7 padding the output length is the input length rounded up to the next
            // multiple of 16. A 16-byte input gives 32 bytes, because a full padding block is
            // added.
            return cipher.doFinal(plainText);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts a fingerprint capture in the external app that matches fid_Tag. All four branches
     * send the same capture action and request code 123, and differ in the target package, the
     * fidid value and the store fallback.
     */
    @OnClick(R.id.cspekyc_scan_btn)
    void getScan() {
        if (fid_Tag.equals("Morpho")) {
            fidid = 1;
            try {
                // The wadh value from AppGlobal.devicewadh is inserted into the PID_OPTIONS XML,
                // so it must be set before a scan starts.
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                // Naming a package sends the intent only to that app. If the app is not installed,
                // ActivityNotFoundException is thrown and the store page fallback below runs.
                intent.setPackage("com.scl.rdservice");
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" wadh=\"" + AppGlobal.devicewadh + "\" timeout=\"10000\"/></PidOptions>");
                // Request code 123 must match the check in onActivityResult, or the captured PID
                // data is ignored.
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException ex) {
                try {
                    // Opens the app's store listing so the capture app can be installed; if even
                    // that fails, the exception message is shown.
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    AppUtilities.showMessageDialog(getActivity(), e.getMessage());
                }
            }
        } else if (fid_Tag.equals("Mantra")) {
            fidid = 4;
            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.mantra.rdservice");
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" wadh=\"" + AppGlobal.devicewadh + "\"  posh=\"UNKNOWN\" timeout=\"10000\"/></PidOptions>");
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException ex) {
                try {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    AppUtilities.showMessageDialog(getActivity(), e.getMessage());
                }
            }
        } else if (fid_Tag.equals("PB-510")){
            fidid = 2;
            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.precision.pb510.rdservice");
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" wadh=\"" + AppGlobal.devicewadh + "\" timeout=\"10000\"/></PidOptions>");
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException ex) {
                try {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.precision.pb510.rdservice"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    AppUtilities.showMessageDialog(getActivity(), e.getMessage());
                }
            }
        }else if (fid_Tag.equals("Startek")){
            fidid = 3;
            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.acpl.registersdk");
                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" wadh=\"" + AppGlobal.devicewadh + "\" timeout=\"10000\"/></PidOptions>");
                startActivityForResult(intent, 123);
            } catch (ActivityNotFoundException ex) {
                try {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    AppUtilities.showMessageDialog(getActivity(), e.getMessage());
                }
            }
        }
    }

    /**
     * Keeps fid_Tag in step with the spinner. Any recognised selection clears fid_data and fid_dc,
     * so a capture taken with one scanner type cannot be submitted after switching to another. An
     * unrecognised entry leaves all state unchanged.
     */
    private void bindEvent() {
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
                }else if (aeps_fid_selector.getSelectedItem().toString().equals("Startek")) {
                    fid_Tag = "Startek";
                    fid_data = "";
                    fid_dc = "";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Handles the verification reply. A string containing "Error: " is shown as-is. Anything else
     * is parsed as a JSON array, and only its first object is used, and only when api_tag is
     * "txn". An empty array does nothing. JSON errors and any other exception restore the submit
     * button and hide the overlay before an error dialog is shown.
     */
    @Override
    public void getResponse(String response) {
        if (response.contains("Error: ")) {

            aeps_submit_btn.setEnabled(true);
            aeps_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject jobject = null;
                    jobject = jsonArray.getJSONObject(0);
                    if(api_tag.equals("txn")) {
                        aeps_submit_btn.setEnabled(true);
                        // A "Status" of "F" ends the flow with the reply's Description; any other
                        // status shows the Description and then looks for Data.
                        if (jobject.get("Status").toString().equals("F")) {
                            aeps_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jobject.getString("Description"));
                        } else {
                            aeps_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jobject.getString("Description"));
                            JSONArray jsonArray2 = jobject.getJSONArray("Data");

                            // An empty Data array leaves the input layout in place.
                            if(jsonArray2.length()==0){
                                AppUtilities.showMessageDialog(getActivity(), jobject.getString("Description"));
                            }else {

                                JSONObject jobject2 = jsonArray2.getJSONObject(0);

                                // The photo may arrive with a JPEG data-URI prefix, which is
                                // stripped first because Base64.decode expects only the encoded
                                // payload; flag 0 is Base64.DEFAULT.
                                byte[] imageAsBytes = Base64.decode(jobject2.getString("AadhaarPhoto").replace("data:image/jpeg;base64,", ""), 0);
                                // decodeByteArray returns null for bytes that are not a decodable
                                // image, and setImageBitmap then shows no picture.
                                Bitmap myBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                cspekyc_aadharpic.setImageBitmap(myBitmap);
                                // Each getString throws JSONException if its key is absent, which
                                // sends control to the catch blocks below before the layouts are
                                // swapped.
                                cspekyc_aadharname.setText("Aadhar Name : "+ jobject2.getString("AadhaarName"));
                                cspekyc_City.setText("City : "+ jobject2.getString("City"));
                                cspekyc_DOB.setText("DOB : "+ jobject2.getString("DOB"));
                                cspekyc_District.setText("District : "+ jobject2.getString("District"));
                                cspekyc_Email.setText("Email : "+ jobject2.getString("Email"));
                                cspekyc_Gender.setText("Gender : "+ jobject2.getString("Gender"));
                                cspekyc_HouseNo.setText("HouseNo : "+ jobject2.getString("HouseNo"));
                                cspekyc_LandMark.setText("LandMark  : "+ jobject2.getString("LandMark"));
                                cspekyc_Location.setText("Location  : "+ jobject2.getString("Location"));
                                cspekyc_Phone.setText("Phone  : "+ jobject2.getString("Phone"));
                                cspekyc_PinCode.setText("PinCode  : "+ jobject2.getString("PinCode"));
                                cspekyc_PostOffice.setText("PostOffice  : "+ jobject2.getString("PostOffice"));
                                cspekyc_State.setText("State  : "+ jobject2.getString("State"));
                                cspekyc_Street.setText("Street  : "+ jobject2.getString("Street"));
                                cspekyc_SubDistrict.setText("SubDistrict  : "+ jobject2.getString("SubDistrict"));
                                cspekyc_TimeStamp.setText("TimeStamp   : "+ jobject2.getString("TimeStamp"));

                                // The layouts are swapped only after every field has been filled,
                                // so a partial reply leaves the input form visible.
                                ekycver_lay.setVisibility(View.GONE);
                                ekycverstatus_lay.setVisibility(View.VISIBLE);

                            }

                        }
                    }
                }
            } catch (JSONException e) {
                aeps_submit_btn.setEnabled(true);
                aeps_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                aeps_submit_btn.setEnabled(true);
                aeps_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Maps each AepsTxnType to its getTxntype text in list order, giving one entry per element; an
     * empty list yields an empty array.
     */
    private String[] changeArrayTxnType(ArrayList<AepsTxnType> arraylist) {
        String[] accparam = new String[arraylist.size()];
        for (int i = 0; i < arraylist.size(); i++) {
            accparam[i] = arraylist.get(i).getTxntype();
        }
        return accparam;
    }

    /**
     * Maps each AepsBankData to its getBankname text in the same order as the list; an empty list
     * yields an empty array.
     */
    private String[] changeArrayBank(ArrayList<AepsBankData> arraylist) {
        String[] banks = new String[arraylist.size()];
        for (int i = 0; i < arraylist.size(); i++) {
            banks[i] = arraylist.get(i).getBankname();
        }
        return banks;

    }

    /**
     * Receives the capture app's result. Only request code 123 is handled, matching getScan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                // Without extras nothing is stored, so fid_data and fid_dc keep their previous
                // values.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The raw PID XML is kept unchanged in fid_data, because it is sent as-is by
                    // the verification call.
                    fid_data = extras.getString("PID_DATA");
                    // fid_dc is replaced by whatever xmlParse returns, including "" when parsing
                    // fails or no DeviceInfo element exists.
                    fid_dc = xmlParse(fid_data);
                }
            } else {
                AppUtilities.showMessageDialog(getActivity(), "Scan couldn't completed.");
            }
        }
    }

    /**
     * Parses the PID XML and returns the dc attribute of its DeviceInfo element. It also updates
     * fid_dc directly and either shows the submit button or asks the user to rescan. Parser, SAX
     * and IO errors are reported in a dialog and leave the return value "".
     */
    private String xmlParse(String xml) {
        String fid_deviceid = "";
        InputStream inputStream = new ByteArrayInputStream(xml.getBytes(Charset.forName("UTF-8")));
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // PID data comes from another app; entity references are not expanded
        dbFactory.setExpandEntityReferences(false);
        DocumentBuilder dBuilder = null;
        Document doc = null;
        Element root;
        try {
            dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.parse(inputStream);
            root = doc.getDocumentElement();

            // The root tag is compared ignoring case, so "piddata" is accepted as well; any other
            // root means there is no usable capture.
            if (root.getTagName().equalsIgnoreCase("PidData")) {
                NodeList pidlist = root.getElementsByTagName("DeviceInfo");
                // When several DeviceInfo elements exist, the last one wins. For example, dc
                // values "a" then "b" return "b". getAttribute returns "" for an element without
                // dc.
                for (int j = 0; j < pidlist.getLength(); j++) {
                    fid_deviceid = ((Element) pidlist.item(j)).getAttribute("dc");
                    // Writing the field here lets the check below see the new value before
                    // onActivityResult assigns the return value.
                    fid_dc = fid_deviceid;
                }
                // If no DeviceInfo element was found, this check sees whatever fid_dc held before
                // the call.
                if (fid_dc.equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Scan Data not found . Try again!");
                } else {
                    aeps_submit_btn.setVisibility(View.VISIBLE);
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

        return fid_deviceid;
    }

    /**
     * Replaces the container's content with a new HomeFrag. The transaction is not added to the
     * back stack, so back navigation does not return to this screen.
     */
    @OnClick(R.id.bdfback_btn)
    void back() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new HomeFrag());
        transaction.commit();
    }
}
