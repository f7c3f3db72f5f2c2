/*
 * Runs the login screen. It checks the entered user code and password, starts a session request,
 * and then chains further server calls through one callback, getResponse. That callback decides
 * what a reply means from api_tag, which each request sets just before it is sent. After a
 * successful login it checks the app version, then decides whether a location capture is needed
 * from the dates and user code stored in AppGlobal.xpresso_data. If one is needed, it gets one
 * location fix through Play services and uploads it. It then opens the home activity for the
 * user's UserType.
 */
package com.pelbeno.matm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.adapters.UserCodeAutocomplete;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.activity.SubCSFMainActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own callback for the Play services connection, fused location updates, the
 * location-settings check and API replies, so every asynchronous result comes back into this
 * class.
 */
public class LoginActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        ResultCallback<LocationSettingsResult>, ApiDataInterface
{

    /**
     * Progress overlay. It is made visible just before each request and hidden in getResponse or
     * in the error path that catches a failed send.
     */
    @BindView(R.id.login_process_screen)
    LinearLayout login_process_screen;
    /**
     * Suggestions come from the user codes stored after earlier successful logins (see
     * bindAutocomplete and saveDataPostLogin).
     */
    @BindView(R.id.login_usercode_input)
    AutoCompleteTextView login_usercode_input;
    @BindView(R.id.login_password_input)
    EditText login_password_input;
    @BindView(R.id.login_action_btn)
    Button login_action_btn;
    @BindView(R.id.login_forgot_pwd_link)
     TextView login_forgot_pwd_link;

    /**
     * Holds this activity itself, set in onCreate. The login call passes this field, while the
     * other requests pass this directly; both reach the same getResponse.
     */
    private ApiDataInterface apiDataInterface;
    private Bundle bundle;
    /**
     * Backing list for the autocomplete adapter. bindAutocomplete replaces it with the stored
     * codes, and saveDataPostLogin appends a newly used code and rebuilds the adapter.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Request code that onRequestPermissionsResult checks. REQUEST_CHECK_SETTINGS also equals 1,
     * but it arrives through onActivityResult instead, so the two do not meet.
     */
    int PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 1;

    protected static final String TAG = "location-settings";
    /**
     * 1800000 ms is 30 minutes. The fastest interval below is the same, and onLocationChanged
     * stops updates after the first fix, so each flow uses a single fix.
     */
    public static long UPDATE_INTERVAL_IN_MILLISECONDS = 1800000;
    public static long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1800000;
    protected static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * Bundle keys read by updateValuesFromBundle; each field is restored only when its key is
     * present.
     */
    protected static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    protected static final String KEY_LOCATION = "location";
    protected static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";

    protected GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Set to true by the result callbacks of requestLocationUpdates and to false by the removal
     * callback in stopLocationUpdates.
     */
    protected Boolean mRequestingLocationUpdates = true;
    /**
     * Filled only in onConnected and only while null, so the first last-known location read in
     * this activity instance is kept.
     */
    protected Location mCurrentLocation;
    protected String mLastUpdateTime;


    /**
     * api_tag names the request most recently sent ("login", "getver", "updver", "ListLatLong" or
     * "CaptureLatLong"). getResponse reads every reply as belonging to that request.
     */
    private String api_tag = "", mac_id = "";
    private boolean pendingLocationCheck = false;

    /**
     * ButterKnife.bind must run before any view field is touched, and initializeAppData before
     * bindAutocomplete, which reads AppGlobal.xpresso_data.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        AppUtilities.initializeAppData(this);
        apiDataInterface = this;
        // Extras from the launching intent; a non-empty "message" extra is shown to the user once
        // the screen is ready.
        bundle = getIntent().getExtras();
        // Shows the overlay; bindEvent hides it again after the key listener is attached.
        bindAutocomplete();
        try {
            bindEvent();
            if (!bundle.getString("message").equals("")) {
                AppUtilities.showMessageDialog(LoginActivity.this, bundle.getString("message"));
            }
        } catch (Exception e) {
            // Any exception from binding the listener or reading the message extra lands here. The
            // overlay is hidden and the exception is shown in an error dialog.
            login_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(LoginActivity.this, e);
        }
        // The client is built here so that onStart, which runs after onCreate, has one to connect.
        buildGoogleApiClient();
    }

    private void bindEvent() throws Exception {
        login_password_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both a hardware Enter key (a non-null event) and the soft keyboard's Done
                // action. Returning false leaves the editor's default handling in place.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Log.i(TAG, "Enter pressed");
                    try {
                        invokeSignIn();
                    } catch (Exception e) {
                        throw e;
                    }
                }
                return false;
            }
        });
        // Hides the overlay that bindAutocomplete made visible at the start of onCreate.
        login_process_screen.setVisibility(View.GONE);
    }

    private void bindAutocomplete() {
        login_process_screen.setVisibility(View.VISIBLE);
        // "no" is the default that marks no stored list. Stored data is a JSON array of objects,
        // for example [{"usercode":"A1"},{"usercode":"B2"}], which yields the suggestions
        // ["A1","B2"].
        if (!AppGlobal.xpresso_data.getString("suggested_usercode", "no").equals("no"))
        {
            arrayList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(AppGlobal.xpresso_data.getString("suggested_usercode", "no"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(jsonArray.getJSONObject(i).getString("usercode"));
                }
                UserCodeAutocomplete adapter = new UserCodeAutocomplete(this, arrayList);
                login_usercode_input.setAdapter(adapter);
            } catch (JSONException e) {
                // Malformed stored JSON shows an error, and the field is left without a new
                // adapter.
                AppUtilities.showErrorDialog(LoginActivity.this, e);
            }
        }
    }

    /**
     * ButterKnife wires the button click to this method; it follows the same path as pressing
     * Enter in the password field.
     */
    @OnClick(R.id.login_action_btn)
    void signIN() {
        invokeSignIn();
    }

    @OnClick(R.id.login_forgot_pwd_link)
    void ForgotPWD() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    private void invokeSignIn() {
        // The blank checks test the untrimmed text, while the values sent to NewSession are
        // trimmed.
        if (login_usercode_input.getText().toString().equals("")) {
            AppUtilities.showMessageDialog(this, "UserCode cannot blank !!! please input UserCode.");
        } else if (login_password_input.getText().toString().equals("")) {
            AppUtilities.showMessageDialog(this, "PassWord cannot blank !!! please input PassWord.");
        } else {
            try {
                if (!AppUtilities.isNetworkConnected(this)) {
                    AppUtilities.showMessageDialog(LoginActivity.this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    try {
                        login_process_screen.setVisibility(View.VISIBLE);
                        // The tag is set before the call so that the reply is handled by the login
                        // branch of getResponse.
                        api_tag = "login";
                        UserAPIMethod.NewSession(login_usercode_input.getText().toString().trim(), login_password_input.getText().toString().trim(), apiDataInterface);
                    } catch (Exception e) {
                        login_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(LoginActivity.this, e);
                    }
                }
            } catch (Exception e) {
                login_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(LoginActivity.this, e);
            }
        }
    }

    @Override
    public void getResponse(String response) {
        // Every reply first hides the overlay, whichever request produced it.
        login_process_screen.setVisibility(View.GONE);
        JSONArray data;
        JSONObject json;
        // The login response carries the session key, so it is not logged.
        if (!api_tag.equals("login")) {
            Log.e(api_tag, response);
        }
        // Any reply containing "Error: " anywhere is shown verbatim, and nothing else is done with
        // it.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(LoginActivity.this, response);
        } else {
            try {
                // Replies are expected to be a JSON array whose first object carries the result. A
                // reply that is not an array throws here and is handled by the JSONException catch
                // at the end.
                data = new JSONArray(response);
                if (data.length() == 0) {
                    AppUtilities.showMessageDialog(LoginActivity.this, "Data Couldn't found!!!");
                    return;
                }
                json = data.getJSONObject(0);
                if (api_tag.equals("login")) {
                    // Login and version replies use a lowercase "status" key, where "0" means
                    // failure and "description" holds the reason. The lat-long replies use
                    // "Status" and "Description".
                    if (json.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(LoginActivity.this, json.get("description").toString());
                    } else {
                        // Order matters here. saveUserDataGlobally fills AppGlobal.userData, whose
                        // UserCode and UserType the later version and routing steps read.
                        // saveDataPostLogin reads the still-filled input field. validateandHit
                        // then retags api_tag as "getver".
                        saveUserDataGlobally(json);
                        saveDataPostLogin();
                        validateandHit();

                    }
                } else if (api_tag.equals("getver")) {
                    if (json.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(LoginActivity.this, json.get("description").toString());
                    } else {
                        try {
                            PackageManager manager = this.getPackageManager();
                            // Flag 0 returns the basic package info for this app, which is enough
                            // to read its version code.
                            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                            // From API 28 the long version code is read; older devices use the int
                            // versionCode field. Both branches then follow the same decision path.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                                // Example: installed version 12 against server "13" shows the
                                // update dialog and stops the flow; server "12" continues to the
                                // location check.
                                if (info.getLongVersionCode() < Integer.parseInt(json.get("versionCode").toString())) {
                                    {
                                        AppUtilities.showVersionUpdateDialog(LoginActivity.this, "There is newer version of this application available !!! , please click update to upgrade now.");
                                    }
                                }else {
                                    // No stored capture date means no capture has been recorded on
                                    // this device, so the server is asked for the user's stored
                                    // location.
                                    if (AppGlobal.xpresso_data.getString("latlongdate", "no").equals("no")) {
                                        hitListLatLongAPI();
                                    } else {
                                        Date date = AppUtilities.getstringtoDate(AppUtilities.getCurrentDate());
                                        Date date1 = AppUtilities.getstringtoDate(AppGlobal.xpresso_data.getString("latlongdate", "no"));
                                        // The stored date counts only if csplatlongdate holds the
                                        // code of the user now logging in. A capture recorded for
                                        // another user sends this user to the server check.
                                        if (AppGlobal.xpresso_data.getString("csplatlongdate", "no").equals(AppGlobal.userData.UserCode)) {
                                            // A printDifference result above 10 between the stored
                                            // capture date and today triggers a new server check;
                                            // otherwise the user goes straight to the home screen.
                                            if (AppUtilities.printDifference(date1, date) > 10) {
                                                hitListLatLongAPI();
                                            } else {
                                                // Routing by UserType: 3 opens MainActivity, 2
                                                // CSFMainActivity, 1 CMFMainActivity and 91
                                                // SubCSFMainActivity. finish() removes the login
                                                // screen from the back stack. Any other type stays
                                                // here with a message.
                                                if (AppGlobal.userData.UserType == 3) {
                                                    startActivity(new Intent(this, MainActivity.class));
                                                    finish();
                                                } else if (AppGlobal.userData.UserType == 2) {
                                                    startActivity(new Intent(this, CSFMainActivity.class));
                                                    finish();
                                                } else if (AppGlobal.userData.UserType == 1) {
                                                    startActivity(new Intent(this, CMFMainActivity.class));
                                                    finish();
                                                } else if (AppGlobal.userData.UserType == 91) {
                                                    startActivity(new Intent(this, SubCSFMainActivity.class));
                                                    finish();
                                                } else {
                                                    AppUtilities.showMessageDialog(LoginActivity.this, "Logged UserType has not access to any page till now!!!");
                                                }
                                            }
                                        } else {
                                            hitListLatLongAPI();
                                        }
                                    }
                                }
                            }else {
                                // Pre-API 28 branch: it uses the int versionCode and otherwise
                                // makes the same decision as above.
                                if (info.versionCode < Integer.parseInt(json.get("versionCode").toString())) {
                                    AppUtilities.showVersionUpdateDialog(LoginActivity.this, "There is newer version of this application available !!! , please click update to upgrade now.");
                                }else {
                                    if (AppGlobal.xpresso_data.getString("latlongdate", "no").equals("no")) {
                                        hitListLatLongAPI();
                                    } else {
                                        Date date = AppUtilities.getstringtoDate(AppUtilities.getCurrentDate());
                                        Date date1 = AppUtilities.getstringtoDate(AppGlobal.xpresso_data.getString("latlongdate", "no"));
                                        if (AppGlobal.xpresso_data.getString("csplatlongdate", "no").equals(AppGlobal.userData.UserCode)) {
                                            if (AppUtilities.printDifference(date1, date) > 10) {
                                                hitListLatLongAPI();
                                            } else {
                                                if (AppGlobal.userData.UserType == 3) {
                                                    startActivity(new Intent(this, MainActivity.class));
                                                    finish();
                                                } else if (AppGlobal.userData.UserType == 2) {
                                                    startActivity(new Intent(this, CSFMainActivity.class));
                                                    finish();
                                                } else if (AppGlobal.userData.UserType == 1) {
                                                    startActivity(new Intent(this, CMFMainActivity.class));
                                                    finish();
                                                } else if (AppGlobal.userData.UserType == 91) {
                                                    startActivity(new Intent(this, SubCSFMainActivity.class));
                                                    finish();
                                                } else {
                                                    AppUtilities.showMessageDialog(LoginActivity.this, "Logged UserType has not access to any page till now!!!");
                                                }
                                            }
                                        } else {
                                            hitListLatLongAPI();
                                        }
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            AppUtilities.showErrorDialog(this, e);
                        } catch (Exception e1) {
                            AppUtilities.showErrorDialog(this, e1);
                        }
                    }
                } else if (api_tag.equals("CaptureLatLong")) {
                    // Reply to the coordinate upload. "F" shows the server's description, and any
                    // status other than "F" or "S" only leaves the overlay hidden.
                    login_process_screen.setVisibility(View.GONE);
                    if (json.get("Status").toString().equals("F")) {
                        AppUtilities.showMessageDialog(LoginActivity.this, json.get("Description").toString());
                    } else if (json.get("Status").toString().equals("S")) {
                        // On success, today's date and the current user code are stored. A later
                        // login by the same user then skips the capture until printDifference
                        // exceeds 10.
                        SharedPreferences.Editor editor = AppGlobal.xpresso_data.edit();
                        editor.putString("latlongdate", AppUtilities.getCurrentDate());
                        editor.putString("csplatlongdate", AppGlobal.userData.UserCode);
                        editor.commit();
                        if (AppGlobal.userData.UserType == 3) {
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        } else if (AppGlobal.userData.UserType == 2) {
                            startActivity(new Intent(this, CSFMainActivity.class));
                            finish();
                        } else if (AppGlobal.userData.UserType == 1) {
                            startActivity(new Intent(this, CMFMainActivity.class));
                            finish();
                        } else if (AppGlobal.userData.UserType == 91) {
                            startActivity(new Intent(this, SubCSFMainActivity.class));
                            finish();
                        } else {
                            AppUtilities.showMessageDialog(LoginActivity.this, "Logged UserType has not access to any page till now!!!");
                        }
                    }
                } else if (api_tag.equals("ListLatLong")) {
                    // Reply to the stored-location query. "isExist" says whether the server holds
                    // a location for the user, and Data[0].datediff gives its age as the server
                    // reports it.
                    login_process_screen.setVisibility(View.GONE);
                    if (json.get("Status").toString().equals("F")) {
                        // With "F", only an explicit "N" starts a capture; any other isExist value
                        // leaves the user on this screen.
                        if (json.getString("isExist").equals("N")) {
                            startloc();
                        }
                    } else if (json.get("Status").toString().equals("S")) {
                        if (json.getString("isExist").equals("N")) {
                            startloc();
                        } else if (json.getString("isExist").equals("Y")) {
                            JSONArray subdata = json.getJSONArray("Data");
                            if (subdata.length() == 0) {
                                startloc();
                            } else {
                                // getInt throws JSONException if datediff is missing or not
                                // numeric, which sends control to the catch below.
                                int datediff = subdata.getJSONObject(0).getInt("datediff");
                                // Example: datediff 12 records today locally and routes the user;
                                // datediff 30 or more starts a new location capture.
                                if (datediff < 30) {
                                    SharedPreferences.Editor editor = AppGlobal.xpresso_data.edit();
                                    editor.putString("latlongdate", AppUtilities.getCurrentDate());
                                    editor.putString("csplatlongdate", AppGlobal.userData.UserCode);
                                    editor.commit();
                                    if (AppGlobal.userData.UserType == 3) {
                                        startActivity(new Intent(this, MainActivity.class));
                                        finish();
                                    } else if (AppGlobal.userData.UserType == 2) {
                                        startActivity(new Intent(this, CSFMainActivity.class));
                                        finish();
                                    } else if (AppGlobal.userData.UserType == 1) {
                                        startActivity(new Intent(this, CMFMainActivity.class));
                                        finish();
                                    } else if (AppGlobal.userData.UserType == 91) {
                                        startActivity(new Intent(this, SubCSFMainActivity.class));
                                        finish();
                                    } else {
                                        AppUtilities.showMessageDialog(LoginActivity.this, "Logged UserType has not access to any page till now!!!");
                                    }
                                } else {
                                    startloc();
                                }
                            }
                        } else {
                            // An isExist value other than "Y" or "N" also starts a capture.
                            startloc();
                        }
                    } else {
                        // A Status that is neither "F" nor "S" shows the server's Description.
                        AppUtilities.showMessageDialog(this, json.get("Description").toString());
                    }
                }
            } catch (JSONException e) {
                if (api_tag.equals("ListLatLong")) {
                    // A ListLatLong reply that fails JSON parsing but still contains "isExist":"N"
                    // as raw text starts a capture anyway; other unparsable ListLatLong replies do
                    // nothing.
                    if (response.contains("\"isExist\":\"N\"")) {
                        startloc();
                    }
                }else if (api_tag.equals("getver")) {
                    if (AppGlobal.xpresso_data.getString("latlongdate", "no").equals("no")) {
                        hitListLatLongAPI();
                    } else {
                        Date date = AppUtilities.getstringtoDate(AppUtilities.getCurrentDate());
                        Date date1 = AppUtilities.getstringtoDate(AppGlobal.xpresso_data.getString("latlongdate", "no"));
                        if (AppGlobal.xpresso_data.getString("csplatlongdate", "no").equals(AppGlobal.userData.UserCode)) {
                            // Exceptions from the date difference are only printed, which leaves
                            // the user on this screen.
                            try {
                                if (AppUtilities.printDifference(date1, date) > 10) {
                                    hitListLatLongAPI();
                                } else {
                                    if (AppGlobal.userData.UserType == 3) {
                                        startActivity(new Intent(this, MainActivity.class));
                                        finish();
                                    } else if (AppGlobal.userData.UserType == 2) {
                                        startActivity(new Intent(this, CSFMainActivity.class));
                                        finish();
                                    } else if (AppGlobal.userData.UserType == 1) {
                                        startActivity(new Intent(this, CMFMainActivity.class));
                                        finish();
                                    } else if (AppGlobal.userData.UserType == 91) {
                                        startActivity(new Intent(this, SubCSFMainActivity.class));
                                        finish();
                                    } else {
                                        AppUtilities.showMessageDialog(LoginActivity.this, "Logged UserType has not access to any page till now!!!");
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            hitListLatLongAPI();
                        }
                    }
                } else {
                    // Any other unparsable reply, including a login reply, is shown in an error
                    // dialog.
                    AppUtilities.showErrorDialog(this, e);
                }
            }
        }
    }

    /**
     * Copies the login reply into the shared AppGlobal.userData. JSONObject.get throws
     * JSONException for a missing key, which reaches getResponse's catch and shows an error.
     * ActiveSession is set only after every field has been read.
     */
    private void saveUserDataGlobally(JSONObject data) throws JSONException {
        AppGlobal.userData.UserId = Integer.parseInt(data.get("userid").toString());
        AppGlobal.userData.UserCode = data.get("usercode").toString();
        AppGlobal.userData.UserName = data.get("username").toString();
        AppGlobal.userData.Mobile = data.get("mobile").toString();
        AppGlobal.userData.Email = data.get("emailid").toString();
        AppGlobal.userData.SessionKey = data.get("sessionkey").toString();
        AppGlobal.userData.UserType = Integer.parseInt(data.get("usertype").toString());

        // Only users whose type is not 1 get a ParentId. A non-numeric parentid is ignored, so
        // ParentId keeps whatever value it held before.
        if (AppGlobal.userData.UserType != 1) {
            try {
                if (data.get("parentid") != null) {
                    AppGlobal.userData.ParentId = Integer.parseInt(data.get("parentid").toString());
                }
            } catch (NumberFormatException e) {
            }
        }
        AppGlobal.ActiveSession = true;
    }

    /**
     * Adds the code just used to the stored suggestion list and to the live adapter, so later
     * launches suggest it.
     */
    private void saveDataPostLogin() {
        try {
            JSONArray jsonArray;
            if (AppGlobal.xpresso_data.getString("suggested_usercode", "no").equals("no")) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(AppGlobal.xpresso_data.getString("suggested_usercode", "no"));
            }
            // Presence is an exact match on the stored usercode values. Example: with
            // [{"usercode":"AB12"}] stored, entering "AB1" counts as new and is added.
            boolean stored = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("usercode").equals(login_usercode_input.getText().toString().trim())) {
                    stored = true;
                }
            }
            if (!stored) {
                SharedPreferences.Editor editor = AppGlobal.xpresso_data.edit();
                JSONObject object = new JSONObject();
                object.put("usercode", login_usercode_input.getText().toString().trim());
                jsonArray.put(object);
                editor.putString("suggested_usercode", jsonArray.toString());
                editor.commit();
                // The same trimmed code is appended to the in-memory list so the new adapter shows
                // it at once, without reloading preferences.
                arrayList.add(login_usercode_input.getText().toString().trim());
                UserCodeAutocomplete adapter = new UserCodeAutocomplete(this, arrayList);
                login_usercode_input.setAdapter(adapter);
            }
        } catch (JSONException e) {
            AppUtilities.showErrorDialog(LoginActivity.this, e);
        }
    }

    //requests the latest app version from the server.
    private void validateandHit() {
        // Without a network connection, only a message is shown; api_tag stays "login" and the
        // flow stops here.
        if (!AppUtilities.isNetworkConnected(this)) {
            AppUtilities.showMessageDialog(this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
        } else {
            try {
                login_process_screen.setVisibility(View.VISIBLE);
                // Retags the activity so the version reply is handled by the "getver" branch of
                // getResponse.
                api_tag = "getver";
                UserAPIMethod.GetAppVersion(this);
            } catch (Exception e) {
                login_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(LoginActivity.this, e);
            }
        }
    }

    //calls the update app version API.
    private void updateVer() {
        if (!AppUtilities.isNetworkConnected(this)) {
            AppUtilities.showMessageDialog(this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
        } else {
            try {
                login_process_screen.setVisibility(View.VISIBLE);
                api_tag = "updver";
                UserAPIMethod.UpdateAppVersion(this);
            } catch (Exception e) {
                login_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(LoginActivity.this, e);
            }
        }
    }

    /**
     * A null bundle leaves all three fields unchanged; otherwise each field is restored only when
     * its key exists.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.keySet().contains(KEY_REQUESTING_LOCATION_UPDATES)) {
                mRequestingLocationUpdates = savedInstanceState.getBoolean(KEY_REQUESTING_LOCATION_UPDATES);
            }

            if (savedInstanceState.keySet().contains(KEY_LOCATION)) {
                mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            }

            if (savedInstanceState.keySet().contains(KEY_LAST_UPDATED_TIME_STRING)) {
                mLastUpdateTime = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
            }
        }
    }

    /**
     * Registers this activity for connection callbacks and adds the location API. The actual
     * connection is started in onStart and after failures.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient");
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }


    /**
     * A fresh request is built on every startloc call. It must exist before
     * buildLocationSettingsRequest, which reads mLocationRequest.
     */
    protected void createLocationRequest() {


        mLocationRequest = new LocationRequest();


        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        // High accuracy asks for the most precise fix the device can give for the single capture
        // that follows.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Wraps the current location request so that the device settings can be checked against it in
     * checkLocationSettings.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest).setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Needs a connected client and a settings request already built. The answer is delivered to
     * onResult.
     */
    protected void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );
        result.setResultCallback(this);
    }


    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // SUCCESS starts updates. RESOLUTION_REQUIRED opens the system dialog, whose answer
        // returns through onActivityResult with REQUEST_CHECK_SETTINGS. Other status codes are
        // ignored.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(
                            LoginActivity.this,
                            REQUEST_CHECK_SETTINGS
                    );
                } catch (IntentSender.SendIntentException e) {

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for the settings request starts updates; a cancelled dialog leaves
        // location off.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        startLocationUpdates();
                        break;
                }
                break;
        }
    }

    /**
     * Starts the settings check rather than the updates themselves; updates begin from onResult.
     */
    public void startUpdatesButtonHandler() {
        checkLocationSettings();
    }

    public void stopUpdatesButtonHandler() {
        stopLocationUpdates();
    }

    /**
     * Only the GPS provider is checked. With GPS off, the user is asked to enable it; otherwise
     * updates start at once.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            startLocationUpdates();
        }
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so one of the two buttons must be chosen; "Yes" opens the
        // system location settings screen.
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Fixes are delivered to onLocationChanged. On API 28 and later, both fine location and
     * FOREGROUND_SERVICE must be granted; earlier versions need only fine location. A missing
     * permission triggers a request whose result returns to onRequestPermissionsResult.
     */
    protected void startLocationUpdates() {
        int fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int foregroundService = ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            if (fineLocation == PackageManager.PERMISSION_GRANTED && foregroundService == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient,
                        mLocationRequest,
                        this
                ).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        // The flag is set whenever the request's result arrives, whatever its
                        // status.
                        mRequestingLocationUpdates = true;
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE}, PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
            }
        }else {
            if (fineLocation == PackageManager.PERMISSION_GRANTED) {
                Log.e("okk check", "okkhec");
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient,
                        mLocationRequest,
                        this
                ).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        mRequestingLocationUpdates = true;
                    }
                });
            } else {
                Log.e("mo check", "okkhec");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
            }
        }
    }

    /**
     * Removes this listener and then disconnects the client. It is called after the first fix, so
     * each capture flow takes exactly one location.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient,
                this
        ).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                mRequestingLocationUpdates = false;
            }
        });
        try {
            // A NullPointerException from a null client is caught and ignored, here and in the
            // lifecycle methods below.
            mGoogleApiClient.disconnect();
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Connecting here leads to onConnected, which reads the last known location.
            mGoogleApiClient.connect();
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            mGoogleApiClient.disconnect();
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            mGoogleApiClient.disconnect();
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Other request codes are ignored, so only the location permission request continues the
        // flow.
        if (requestCode != PERMISSION_REQUEST_ACCESS_FINE_LOCATION) {
            return;
        }
        // Only the first result, for fine location, is checked. For example, [GRANTED, DENIED] on
        // API 28 still requests updates, and a denial does nothing further.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                    this
            ).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    mRequestingLocationUpdates = true;
                }
            });
        }
    }

    //region play services implementation

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // A capture that startloc could not begin while disconnected continues here.
        if (pendingLocationCheck) {
            pendingLocationCheck = false;
            statusCheck();
        }
        // Runs on every connection but reads the last known location only while none is held. Any
        // one of the permissions listed in each branch is enough.
        // mLastUpdateTime records the local time of that read.
        if (mCurrentLocation == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                }
            } else {
                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_GRANTED) {
                    mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                }
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        try {
            // A suspended connection is retried by connecting again right away.
            mGoogleApiClient.connect();
        } catch (NullPointerException ignore) {
        }
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        try {
            // A failed connection is retried by calling connect again, but only for a transient
            // error such as a timeout, an interruption or a network error.
            int errorCode = connectionResult.getErrorCode();
            if (errorCode == ConnectionResult.TIMEOUT || errorCode == ConnectionResult.INTERRUPTED
                    || errorCode == ConnectionResult.NETWORK_ERROR) {
                mGoogleApiClient.connect();
            }
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is replaced with one at latitude 0 and longitude 0, so an upload is
        // still made.
        if (location == null) {
            location = new Location("");
            location.setLatitude(0.00);
            location.setLongitude(0.00);
        }
        // Updates are stopped before the upload so that only this one fix is sent.
        stopLocationUpdates();
        // Coordinates are sent as the decimal text of the double values; for example, a latitude
        // of 28.5 becomes "28.5".
        hitCaptureLatLongAPI("" + location.getLatitude(), "" + location.getLongitude());
    }

    private void hitListLatLongAPI() {
        if (!AppUtilities.isNetworkConnected(this)) {
            AppUtilities.showMessageDialog(this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
        } else {
            try {
                login_process_screen.setVisibility(View.VISIBLE);
                // The "ListLatLong" tag routes the reply to the stored-location branch of
                // getResponse.
                api_tag = "ListLatLong";
                UserAPIMethod.ListLatLong(this);
            } catch (Exception e) {
                login_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(LoginActivity.this, e);
            }
        }
    }

    private void hitCaptureLatLongAPI(String lati, String longi) {
        if (!AppUtilities.isNetworkConnected(this)) {
            AppUtilities.showMessageDialog(this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
        } else {
            try {
                login_process_screen.setVisibility(View.VISIBLE);
                // The "CaptureLatLong" tag routes the reply to the upload branch, which stores the
                // capture date and opens the home screen.
                api_tag = "CaptureLatLong";
                UserAPIMethod.CaptureLatLong(lati, longi, this);
            } catch (Exception e) {
                login_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(LoginActivity.this, e);
            }
        }
    }

    /**
     * Builds the location request and settings request, then checks GPS and starts updates. If the
     * location call throws IllegalStateException, for example because the client is not yet
     * connected, the catch starts a connection and onConnected calls statusCheck again.
     */
    private void startloc(){
        try {
            createLocationRequest();
            buildLocationSettingsRequest();
            statusCheck();
        }catch(IllegalStateException i){
            pendingLocationCheck = true;
            mGoogleApiClient.connect();
        }
    }
    //endregion
}
