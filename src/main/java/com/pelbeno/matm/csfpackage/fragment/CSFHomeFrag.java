/*
 * Home screen of the CSF section, showing the wallet balance and a grid of tiles. Most tiles
 * replace whatever sits in R.id.csf_container with another fragment and push that change onto the
 * back stack, while one tile only shows a message. Each onStart with network available shows the
 * progress overlay and asks UserAPIMethod.GetAvailableLimit for the balance. The result comes back
 * through getResponse, which stores it in the static UserData.AvlLimit and writes it to both this
 * screen's label and the activity-wide CSFMainActivity.wallet label. Every response path hides the
 * overlay again.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.fragments.FragmentTopInList;
import com.pelbeno.matm.fragments.HelpdeskFragment;
import com.pelbeno.matm.fragments.LedgerListFrag;
import com.pelbeno.matm.fragments.TopInPendingFrag;
import com.pelbeno.matm.fragments.TopInRequestFrag;
import com.pelbeno.matm.fragments.TransactionListFrag;
import com.pelbeno.matm.models.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CSFHomeFrag extends Fragment implements ApiDataInterface {

    /**
     * Filled by CSFHomeFrag_ViewBinding when ButterKnife.bind runs. It is made visible before the
     * balance request and set to GONE on every outcome.
     */
    @BindView(R.id.csf_home_process_screen)
    LinearLayout csf_home_process_screen;
    @BindView(R.id.csf_home_userwallet_limit)
    TextView csf_home_userwallet_limit;
    @BindView(R.id.csf_home_topinrep_layout)
    RelativeLayout csf_home_topinrep_layout;
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View Mroot;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view unattached, and the root's layout params
        // are not resolved against container.
        Mroot = inflater.inflate(R.layout.fragment_csf_home, null);
        // Binding has to follow inflation, because the ids are looked up inside Mroot; the
        // returned Unbinder is kept so the bindings can be released with the view.
        unbinder = ButterKnife.bind(this, Mroot);

        return Mroot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        Mroot = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Without network, no request is sent and the overlay is left as it is.
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                csf_home_process_screen.setVisibility(View.VISIBLE);
                // Passes this fragment as the callback, so the answer arrives in getResponse.
                UserAPIMethod.GetAvailableLimit(this);
            }
        } catch (Exception ex) {
            csf_home_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    @OnClick(R.id.csf_home_mapedsubcsf_layout)
    void mappedlist() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MPSubCSFList fragment = new MPSubCSFList();
        // replace removes this fragment's view from the container. Because the change is on the
        // back stack, Back restores CSFHomeFrag and its onStart refreshes the balance.
        ft.replace(R.id.csf_container, fragment).addToBackStack(CSFHomeFrag.class.getName());
        ft.commit();
    }

    /**
     * Handles three cases: text containing "Error: ", a JSON array whose first object has status
     * "0", or an array carrying avlamount. For example, [{"status":"1","avlamount":"250"}] sets
     * AvlLimit to 250.0 and shows "Wallet 250.0 ₹" in bold green.
     */
    @Override
    public void getResponse(String data) {
        // The view may already be gone when the answer arrives; onStart asks again on return.
        if (csf_home_process_screen == null) {
            return;
        }
        // This uses contains, so the marker counts anywhere in the text, not just at the start.
        if (data.contains("Error: ")) {
            csf_home_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                JSONArray jsonMainNode = new JSONArray(data);
                if (jsonMainNode.length() != 0) {
                    // Only the first element is read; any further ones are ignored.
                    JSONObject response = jsonMainNode.getJSONObject(0);
                    // Comparing through toString matches both a numeric 0 and the string "0".
                    if (response.get("status").toString().equals("0")) {
                        csf_home_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), response.get("description").toString());
                    } else {
                        // AvlLimit is static, so other screens read the value stored here. String
                        // concatenation of the double always shows a decimal point, so 250 prints
                        // as "250.0".
                        UserData.AvlLimit = Double.parseDouble(response.get("avlamount").toString());
                        String wallet = "Wallet" + "<font COLOR='#379432'><b> " + UserData.AvlLimit + " ₹</b></font>";
                        csf_home_userwallet_limit.setText(Html.fromHtml(wallet));
                        // Updating the activity's label keeps its header in step with this screen.
                        CSFMainActivity.wallet.setText(Html.fromHtml(wallet));
                        csf_home_process_screen.setVisibility(View.GONE);
                    }
                } else {
                    // An empty array, "[]", lands here.
                    csf_home_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(),"Data Couldn't found!!!");
                }
            } catch (JSONException ex) {
                csf_home_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    @OnClick(R.id.csf_home_selfsku_layout)
    void selfSKU() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        SkuListFrag fragment = new SkuListFrag();
        ft.replace(R.id.csf_container, fragment).addToBackStack(CSFHomeFrag.class.getName());
        ft.commit();
    }

    @OnClick(R.id.csf_home_channeltopup_layout)
    void channelTopUp() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FragmentChannelTopIn fragment = new FragmentChannelTopIn();
        ft.replace(R.id.csf_container, fragment).addToBackStack(CSFHomeFrag.class.getName());
        ft.commit();
    }

    @OnClick(R.id.csf_home_topin_layout)
    void topIn() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TopInRequestFrag fragment = new TopInRequestFrag();
        ft.replace(R.id.csf_container, fragment).addToBackStack(CSFHomeFrag.class.getName());
        ft.commit();
    }

    @OnClick(R.id.csf_home_addsubcsf_layout)
    void addSubCSF() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        AddSubCSFFrag fragment = new AddSubCSFFrag();
        ft.replace(R.id.csf_container, fragment).addToBackStack(CSFHomeFrag.class.getName());
        ft.commit();
    }

    @OnClick(R.id.csf_home_mapsubcsf_layout)
    void mapSubCSF() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MapSubCSF fragment = new MapSubCSF();
        ft.replace(R.id.csf_container, fragment).addToBackStack(CSFHomeFrag.class.getName());
        ft.commit();
    }

    @OnClick(R.id.csf_home_addcsp_layout)
    void addCSP() {
        // This tile shows a dialog only and navigates nowhere.
        AppUtilities.showMessageDialog(getActivity(), "Coming Soon!!!");
    }

    @OnClick(R.id.csf_home_txnrep_layout)
    void csfTxnLIst() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TransactionListFrag fragment = new TransactionListFrag();
        // The back-stack entry is named after HelpdeskFragment, not this class. The name only
        // matters for popping or finding an entry by name, and Back still returns to this screen.
        ft.replace(R.id.csf_container, fragment).addToBackStack(HelpdeskFragment.class.getName());
        ft.commit();
    }

    @OnClick(R.id.csf_home_ledgerrep_layout)
    void csfLedgerList() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        LedgerListFrag fragment = new LedgerListFrag();
        ft.replace(R.id.csf_container, fragment).addToBackStack(HelpdeskFragment.class.getName());
        ft.commit();
    }

    @OnClick(R.id.csf_home_topinrep_layout)
    void csfTopIn() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // This tile's view is the one also bound as the field csf_home_topinrep_layout.
        FragmentTopInList fragment = new FragmentTopInList();
        ft.replace(R.id.csf_container, fragment).addToBackStack(HelpdeskFragment.class.getName());
        ft.commit();
    }

    @OnClick(R.id.csf_home_topinlist_layout)
    void csfTopInlist() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TopInPendingFrag fragment = new TopInPendingFrag();
        ft.replace(R.id.csf_container, fragment).addToBackStack(HelpdeskFragment.class.getName());
        ft.commit();
    }
}
