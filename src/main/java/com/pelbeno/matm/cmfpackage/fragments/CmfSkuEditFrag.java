/*
 * Shows an SKU's details passed in through the fragment arguments, takes a new fee from the user,
 * sends it to the server and reports the reply. onCreateView binds the views and fills the labels
 * from the arguments. submit validates the fee input, checks the network and calls
 * SKUApiMethod.SkuSetupForCSF with this fragment as the callback, and getResponse then parses the
 * reply. The bundle field stored in onCreateView is read again by submit, so submit relies on
 * onCreateView having stored it.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.SKUApiMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmfSkuEditFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    private Bundle bundle;
    /**
     * Holds the bindings returned by ButterKnife.bind so onDestroyView can release them; it is
     * null once they are released.
     */
    private Unbinder unbinder;

    //View ids Initialize
    @BindView(R.id.skuedt_process_screen)
    LinearLayout skuedt_process_screen;

    @BindView(R.id.cmfskuedt_for)
    TextView cmfskuedt_for;

    @BindView(R.id.cmfskuedt_type)
    TextView cmfskuedt_type;

    @BindView(R.id.cmfskuedt_fee)
    TextView cmfskuedt_fee;

    @BindView(R.id.cmfskuedt_availunit)
    TextView cmfskuedt_availunit;

    @BindView(R.id.cmfskuedt_fee_input)
    EditText cmfskuedt_fee_input;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters on the XML root are not resolved
        // against the container.
        Mroot  = inflater.inflate(R.layout.fragment_cmf_skuedit, null);
        unbinder = ButterKnife.bind(this, Mroot);

        // The labels are filled, and bundle is stored, only when AppUtilities.isUserSessionExpire
        // returns true; otherwise the labels keep their layout text and bundle stays null.
        if(AppUtilities.isUserSessionExpire(getActivity())) {
            skuedt_process_screen.setVisibility(View.VISIBLE);

            //init bundle and get send data
            bundle = getArguments();

            //show the passed SKU data
            cmfskuedt_for.setText("SKU FOR : "+bundle.getString("csfusername"));
            cmfskuedt_type.setText("SKU TYPE : "+bundle.getString("skuType"));
            // Fee and available units are read as doubles, so a fee of 150 shows as "SKU FEE :
            // 150.0 ₹", and a missing key shows 0.0.
            cmfskuedt_fee.setText("SKU FEE : "+bundle.getDouble("skuFee")+" ₹");
            cmfskuedt_availunit.setText("AVAIL SKU UNIT : " +bundle.getDouble("availUnit"));

            //hide block screen
            skuedt_process_screen.setVisibility(View.GONE);
        }

        return Mroot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    //CLick to Submit
    @OnClick(R.id.cmfskuedt_action_btn)
    void submit() {

        if(isValidate()) {
            try  {
                if (!AppUtilities.isNetworkConnected(getActivity()))
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                else {
                    // The block screen stays visible while the request runs; getResponse hides it
                    // again once a reply arrives while the fragment still has its view.
                    skuedt_process_screen.setVisibility(View.VISIBLE);
                    // The fee text is parsed here; input such as "12a" makes parseDouble throw,
                    // and the catch below turns that into an error dialog and hides the block
                    // screen.
                    SKUApiMethod.SkuSetupForCSF(bundle.getInt("skuTypeID"),
                            Double.parseDouble(cmfskuedt_fee_input.getText().toString()),
                            bundle.getInt("CsfId"),
                            this);
                }
            } catch (Exception ex) {
                skuedt_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }

    }

    //Is Validate Fn to form validate
    private boolean isValidate() {

        // Only blank or whitespace-only input is rejected; whether the text is a number is left to
        // parseDouble in submit.
        if (cmfskuedt_fee_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "SKU Unit cannot be blank!!!");
            return false;
        }

        return true;
    }

    //get Response data and show the result
    @Override
    public void getResponse(String response) {
        // The reply can arrive after the user has left the screen; with no activity or view there
        // is nothing to update, so the reply is dropped.
        if (getActivity() == null || getView() == null)
            return;
        // Any reply containing "Error: " is shown as it is instead of being parsed as JSON.
        if (response.contains("Error: ")) {
            skuedt_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                //init json response data
                JSONArray jSONArray = new JSONArray(response);
                if (jSONArray.length() != 0) {
                    JSONObject jSONObjectEntry = jSONArray.getJSONObject(0);

                    skuedt_process_screen.setVisibility(View.GONE);
                    // Only the first array element is read; a Status of "F" keeps the user on this
                    // screen to correct the fee, and any other status shows the Description and
                    // then leaves through onBackPressed.
                    if(jSONObjectEntry.get("Status").toString().equals("F")) {
                        AppUtilities.showMessageDialog(getActivity(), jSONObjectEntry.get("Description").toString());
                    } else {
                        AppUtilities.showMessageDialog(getActivity(), jSONObjectEntry.get("Description").toString());
                        getActivity().onBackPressed();
                    }

                } else {
                    skuedt_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException ex) {
                skuedt_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }
}
