/*
 * Lets the user set a fee for one SKU type of a CSF and send it to the server. onCreateView binds
 * the views and keeps the fragment arguments in a field, because the click and validation paths
 * read "skuTypeID", "CsfId" and "Minfee" from them later. A tap on the action button checks the
 * entered fee against "Minfee" and passes it to SKUApiMethod.SkuSetupForCSF. The server reply
 * comes back through getResponse, which shows the outcome and, on success, replaces csf_container
 * with the SKU list.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.pelbeno.matm.applibrary.SKUApiMethod;
import com.pelbeno.matm.csfpackage.fragment.SkuListFrag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiDataInterface callback, so the request started in skuupdateAction reports
 * back to getResponse on this same instance.
 */
public class SKUSetupFrag extends Fragment implements ApiDataInterface {
    private Bundle bundle;
    private View Mroot;
    @BindView(R.id.csf_edtsku_process_screen)
    LinearLayout csf_edtsku_process_screen;
    @BindView(R.id.skuedt_fee)
    TextView skuedt_fee;
    @BindView(R.id.skuedt_type)
    TextView skuedt_type;
    @BindView(R.id.skuedt_csfname)
    TextView skuedt_csfname;
    @BindView(R.id.skuedt_fees_input)
    EditText skuedt_fees_input;
    @BindView(R.id.skuedt_action_btn)
    Button skuedt_action_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_editsku, null);
        ButterKnife.bind(this, Mroot);
        //checking for session expire
        bundle = getArguments();
        // The labels are filled only when isUserSessionExpire returns true; otherwise they keep
        // their layout values. The process screen is shown and hidden again within this same
        // block.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            csf_edtsku_process_screen.setVisibility(View.VISIBLE);
            skuedt_type.setText(bundle.getString("skuType"));
            skuedt_csfname.setText(bundle.getString("csfusername"));
            // Concatenating with "" turns the double into text, so a fee of 25 shows as "25.0". A
            // missing key gives 0.0.
            skuedt_fee.setText("" + bundle.getDouble("skuFee"));
            csf_edtsku_process_screen.setVisibility(View.GONE);
        }
        return Mroot;
    }
    @OnClick(R.id.skuedt_action_btn)
    void skuupdateAction() {
        //Checking Validation
        if (skuedt_fees_input.getText().toString().trim().equals(""))
            AppUtilities.showMessageDialog(getActivity(), "Fees cannot be blank!!!");
        else if (checkMinFee(skuedt_fees_input.getText().toString().trim())) {
            try {
                csf_edtsku_process_screen.setVisibility(View.VISIBLE);
                // checkMinFee has already returned true, so the text parses here. The fee goes out
                // with the type and CSF ids from the arguments, and the reply arrives later in
                // getResponse.
                SKUApiMethod.SkuSetupForCSF(bundle.getInt("skuTypeID"), Double.parseDouble(skuedt_fees_input.getText().toString().trim()), bundle.getInt("CsfId"), this);
            } catch (Exception e) {
                csf_edtsku_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Returns true only when fee parses and is at least the "Minfee" argument. With Minfee 40,
     * "50" passes, "30" shows the min-fee dialog, and "abc" shows the parse error dialog; the last
     * two both return false.
     */
    private boolean checkMinFee(String fee) {
        try {
            Double value_fee = Double.valueOf(Double.parseDouble(fee));
            if (value_fee >= bundle.getDouble("Minfee")) {
                return true;
            } else {
                AppUtilities.showMessageDialog(getActivity(), "SKU fee cannot be less than min. Fee");
                return false;
            }
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
            return false;
        }
    }

    @Override
    public void getResponse(String data) {
        // Any reply containing "Error: " is shown as it is rather than parsed as JSON.
        if (data.contains("Error: ")) {
            csf_edtsku_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() != 0) {
                    JSONObject object = jsonArray.getJSONObject(0);
                    // Only the first object of the array is read. A "status" of "0" means the
                    // server refused the update, and its "description" is shown.
                    if (object.get("status").toString().equals("0")) {
                        csf_edtsku_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), object.get("description").toString());
                    } else {
                        // Any other status counts as success: the "Data" text is shown and the SKU
                        // list replaces this screen, with a back stack entry named after HomeFrag.
                        AppUtilities.showMessageDialog(getActivity(), object.get("Data").toString());
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.csf_container, new SkuListFrag()).addToBackStack(HomeFrag.class.getName());
                        ft.commit();
                    }
                } else {
                    csf_edtsku_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException e) {
                csf_edtsku_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
