/*
 * Shows a web page from the launching intent in an embedded AdvancedWebView, with a header giving
 * the user's name, code and wallet balance. onCreate loads the URL and starts a balance request,
 * and the refresh button repeats that request. The reply arrives in getResponse, which writes the
 * balance into the shared UserData state and updates the header. The lifecycle and activity-result
 * methods forward to the web view, so it pauses, resumes and is released together with the
 * activity.
 */
package com.pelbeno.matm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.UserData;

import im.delight.android.webview.AdvancedWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends Activity implements AdvancedWebView.Listener, ApiDataInterface {
    /**
     * Extras of the launching intent. They must be non-null, because onCreate reads the URL from
     * them.
     */
    Bundle bundle;
    /**
     * Rebuilt on every refresh and run on the refresh button.
     */
    private Animation animation;

    @BindView(R.id.yesbank_webview)
    AdvancedWebView yesbank_webview;

    @BindView(R.id.yesbank_backbtn)
    ImageView yesbank_backbtn;

    @BindView(R.id.walletinfo)
    TextView walletinfo;

    @BindView(R.id.refresh_btn)
    ImageView refresh_btn;

    @BindView(R.id.webview_process_screen)
    LinearLayout webview_process_screen;

    @BindView(R.id.mantra_apk_btn)
    TextView mantra_apk_btn;

    @BindView(R.id.web_usernametag)
    TextView web_usernametag;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();
        // The activity registers itself for page events. All of those callbacks below are empty.
        yesbank_webview.setListener(this, this);
        // The URL comes from a string extra of the launching intent.
        yesbank_webview.loadUrl(bundle.getString("yes_bank_url"));
        /***Checking wallet limit***/
        try{ refreshLimit();}
        catch(Exception e){AppUtilities.showErrorDialog(WebActivity.this, e);}
    }

    /**
     * refreshLimit catches its own exceptions, so this outer catch only sees anything thrown
     * outside that block.
     */
    @OnClick(R.id.refresh_btn) void waleetREfresh(){
        try{ refreshLimit();}
        catch(Exception e){AppUtilities.showErrorDialog(WebActivity.this, e);}
    }

    private void refreshLimit() throws Exception {
        try {
            animation = AnimationUtils.loadAnimation(this, R.anim.rotate_refresh);  // create the animation
            // The infinite repeat keeps the button spinning until getResponse clears the
            // animation.
            animation.setRepeatCount(Animation.INFINITE);                           // set to forever
            // Without a network connection, only a dialog is shown and no request is sent.
            if (!AppUtilities.isNetworkConnected(WebActivity.this))
                AppUtilities.showMessageDialog(WebActivity.this, getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            else {
                refresh_btn.startAnimation(animation);
                // This activity is the callback, so the result arrives in getResponse.
                UserAPIMethod.GetAvailableLimit(this);
            }


        } catch (Exception e) {
            // Hides the progress layout when starting the request fails.
            webview_process_screen.setVisibility(View.GONE);
            refresh_btn.clearAnimation();
            AppUtilities.showErrorDialog(WebActivity.this, e);
        }
    }

    @OnClick(R.id.yesbank_backbtn) void backtoxpresso(){
        // With CLEAR_TOP, if the main screen is already in the task, the activities above it,
        // including this one, are closed.
        Intent i = new Intent(new Intent(WebActivity.this, MainActivity.class));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @OnClick(R.id.mantra_apk_btn) void goApk(){
        // Opens a fixed app-store listing in whichever app handles the view intent.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice"));
        startActivity(browserIntent);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        yesbank_webview.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        // The web view is paused before the activity's own pause, and destroyed before
        // super.onDestroy. This way it stops while the activity is still valid.
        yesbank_webview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        yesbank_webview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the web view receives the results of pickers it launched.
        yesbank_webview.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The web view returns false when it has used Back to go back in its own history. Only
        // when it has nowhere to go does the default Back close the activity.
        if (!yesbank_webview.onBackPressed()) { return; }
        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void getResponse(String result) {
        refresh_btn.clearAnimation();
        // Failure text containing "Error: " hides the progress layout and is shown as a dialog.
        if (result.contains("Error: ")) {
            webview_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(WebActivity.this, result);
        } else {
            try {
                JSONArray arraylst = new JSONArray(result);
                if (arraylst.length() == 0) {
                    webview_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(WebActivity.this, "Data Couldn't found!!!");
                } else {
                    JSONObject data = arraylst.getJSONObject(0);
                    // A status of "0" shows the server's description.
                    if (data.get("status").toString().equals("0")) {
                        webview_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(WebActivity.this, data.get("description").toString());
                    } else {
                        // The balance is stored in the shared static UserData.AvlLimit, so other
                        // screens that read it see the new value.
                        UserData.AvlLimit=Double.parseDouble(data.get("avlamount").toString());
                        // The name line is "UserName - UserCode", taken from the same shared
                        // UserData.
                        String userstring = UserData.UserName+" - "+UserData.UserCode;
                        web_usernametag.setText(Html.fromHtml(userstring));
                        // Rendered as HTML, so the amount appears bold in green, followed by the
                        // rupee sign. For example, 1500.5 shows as "Wallet Balance : 1500.5 ₹".
                        String tagstring = "Wallet Balance : <font COLOR='#379432'><b> "+UserData.AvlLimit+" \u20b9</b></font>";
                        walletinfo.setText(Html.fromHtml(tagstring));
                        refresh_btn.clearAnimation();
                        webview_process_screen.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                webview_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(WebActivity.this, e);
            }
        }
    }
}
