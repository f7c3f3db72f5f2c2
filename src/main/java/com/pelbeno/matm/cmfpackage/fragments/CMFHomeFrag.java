/*
 * Runs this section's home screen: it shows the wallet's available limit and sends taps on its
 * tiles to other screens inside the activity's cmf_container. Each time the fragment starts, it
 * checks the network and, if there is a connection, asks UserAPIMethod.GetAvailableLimit for the
 * limit, passing itself as the callback. The reply arrives in getResponse, which stores the amount
 * in UserData.AvlLimit and writes it to this screen's label and to CMFMainActivity's static wallet
 * view. The help-desk call goes through the CALL_PHONE runtime permission, and request code 1
 * links callHelpDesk to onRequestPermissionsResult.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.fragments.AddComplainFrag;
import com.pelbeno.matm.fragments.HelpdeskFragment;
import com.pelbeno.matm.fragments.TopInPendingFrag;
import com.pelbeno.matm.fragments.TopInRequestFrag;
import com.pelbeno.matm.models.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CMFHomeFrag extends Fragment implements ApiDataInterface {
    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated label and click methods
     * against it.
     */
    private View Mroot;
    @BindView(R.id.cmf_home_userwallet_limit)
    TextView cmf_home_userwallet_limit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root-level layout attributes are not
        // applied against a container.
        Mroot = inflater.inflate(R.layout.fragment_cmf_home, null);
        ButterKnife.bind(this, Mroot);
return Mroot;    }
    @OnClick(R.id.cmfhome_comp_add_btn)
    void goToAdd() {
        Fragment addComplainFrag;
        Bundle bundle = new Bundle();
        // AddComplainFrag opens with transID 0 and frm "def" as arguments; this back-stack entry
        // is named after HelpdeskFragment, while the tile handlers below use this class's name.
        bundle.putInt("transID", 0);
        bundle.putString("frm", "def");
        addComplainFrag = new AddComplainFrag();
        addComplainFrag.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, addComplainFrag).addToBackStack(HelpdeskFragment.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cmfhome_call_btn)
    void callHelpDesk() {
        // Runtime permissions exist only from API 23 (M), so on older devices, or once the
        // permission is granted, the call is placed at once; otherwise the permission is requested
        // with code 1 and the call is made in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + "0000-0000000"));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1, the one callHelpDesk uses, is handled here; the call is placed in this
        // method because the original tap ended with the permission request.
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + "0000-0000000"));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            } else {
                // A denial, or the empty result of a cancelled request, only shows a message, and
                // the button cannot dial until CALL_PHONE is granted from settings.
                AppUtilities.showMessageDialog(getActivity(), "User denied call Permission!!! kindly give permission from setting.");
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when the user comes back from a screen opened from the
        // tiles, so the shown limit is fetched again each time.
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
               UserAPIMethod.GetAvailableLimit( this);
            }
        } catch (Exception e) {
            // Any exception from the network check or from starting the request is shown in an
            // error dialog instead of being thrown further.
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }
    @Override
    public void getResponse(String apiData) {
        // A failed call comes back as a string containing "Error: ", which is shown to the user
        // unparsed.
        if (!apiData.contains("Error: ")) {
            try {
                JSONArray jsonArray = new JSONArray(apiData);
                // Only the first object in the array is read; an empty array shows a not-found
                // message.
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // A status of "0" shows the server's description, and any other status is
                    // treated as carrying a limit.
                    if (jsonObject.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                    } else {
                        // For example, avlamount "2500.5" is stored as 2500.5 and shown as "Wallet
                        // 2500.5 ₹" with the amount in bold green, and the same HTML goes to
                        // CMFMainActivity.wallet so both views match.
                        UserData.AvlLimit= Double.parseDouble(jsonObject.get("avlamount").toString());
                        String a="Wallet<font COLOR='#379432'><b>"+" "+UserData.AvlLimit+" \u20B9</b></font>";
                        cmf_home_userwallet_limit.setText(Html.fromHtml(a));
                        CMFMainActivity.wallet.setText(Html.fromHtml(a));
                    }
                } else {
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(getActivity(),e);
            }
        } else {
            AppUtilities.showMessageDialog(getActivity(), apiData);
        }
    }

    @OnClick(R.id.cmf_home_csfsku_layout)
    void selfSKU(){
        // Each tile handler replaces the container's content with its screen and pushes the
        // transaction onto the back stack under this class's name, so Back returns to this screen.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, new CMFSkuListFrag()).addToBackStack(CMFHomeFrag.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cmf_home_csftopup_layout)
    void csfTopUp(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, new CSFTopInFrag()).addToBackStack(CMFHomeFrag.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cmf_home_csptopup_layout)
    void cspTopUp(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, new CSPTopInFrag()).addToBackStack(CMFHomeFrag.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cmf_home_topin_layout)
    void topIn(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, new TopInRequestFrag()).addToBackStack(CMFHomeFrag.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cmf_home_txnrep_layout)
    void cmfTxnLIst(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, new CMFTransactionListFrag()).addToBackStack(CMFHomeFrag.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cmf_home_ledgerrep_layout)
    void cmfLedgerList(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, new CMFLedgerReportFrag()).addToBackStack(CMFHomeFrag.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cmf_home_topinrep_layout)
    void cmfTopIn(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, new CMFTopInListFrag()).addToBackStack(CMFHomeFrag.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cmf_home_topinlist_layout)
    void cmfTopInlist(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.cmf_container, new TopInPendingFrag()).addToBackStack(CMFHomeFrag.class.getName());
        fragmentTransaction.commit();
    }


}
