/*
 * Takes a complaint id typed by the user, asks the server for that complaint's status through
 * BBPSAPIMethod with this fragment as the callback, and fills a result card from the reply. The
 * card is hidden when the view is created and again at each new search, so only the latest
 * successful reply is ever on screen. The Unbinder returned by ButterKnife is kept so that
 * onDestroyView can clear the view fields. getResponse uses it to drop replies that arrive after
 * the view is gone.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.BBPSAPIMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Looks up a BBPS complaint by its id and shows its status, assignee, reason and remarks.
public class BBPSCompStatus extends Fragment implements ApiDataInterface {

    @BindView(R.id.bbpscompsta_compid_input)
    EditText bbpscompsta_compid_input;
    @BindView(R.id.bbpscompsta_search_btn)
    Button bbpscompsta_search_btn;
    @BindView(R.id.bbpscompsta_search_lay)
    CardView bbpscompsta_search_lay;
    @BindView(R.id.bbpscompsta_compid_value)
    TextView bbpscompsta_compid_value;
    @BindView(R.id.bbpscompsta_compstatus_value)
    TextView bbpscompsta_compstatus_value;
    @BindView(R.id.bbpscompsta_compassign_value)
    TextView bbpscompsta_compassign_value;
    @BindView(R.id.bbpscompsta_compreason_value)
    TextView bbpscompsta_compreason_value;
    @BindView(R.id.bbpscompsta_compremarks_value)
    TextView bbpscompsta_compremarks_value;
    /**
     * Busy overlay shown while a lookup is in progress.
     */
    @BindView(R.id.bbpscompsts_process_screen)
    LinearLayout bbpscompsts_process_screen;

    private View Mroot;
    /**
     * Not null only between onCreateView and onDestroyView, so it also serves as the flag that the
     * view is still alive.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_bbpscompstatus, null);
        unbinder = ButterKnife.bind(this, Mroot);
        // Kept hidden until a lookup succeeds.
        bbpscompsta_search_lay.setVisibility(View.GONE);
        return Mroot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it runs twice, so the reference is set to null right after the first
        // call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        Mroot = null;
    }

    @OnClick(R.id.bbpscompsta_search_btn)
    void searchComp() {
        // An id of only whitespace is rejected, and the trimmed id is what gets sent.
        if (bbpscompsta_compid_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Complaint ID is mandatory.");
        } else {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    bbpscompsts_process_screen.setVisibility(View.VISIBLE);
                    // The previous result is hidden while the new search runs, so a failed search
                    // does not leave old data looking current.
                    bbpscompsta_search_lay.setVisibility(View.GONE);
                    BBPSAPIMethod.CompaintStatus(bbpscompsta_compid_input.getText().toString().trim(), this);
                }
            } catch (Exception e) {
                bbpscompsts_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @Override
    public void getResponse(String response) {
        // After onDestroyView the bound fields are null, so returning here prevents a crash from a
        // reply that arrives late.
        if (unbinder == null) return;
        bbpscompsts_process_screen.setVisibility(View.GONE);
        // Failures come back as plain strings containing "Error: " and are shown raw without
        // parsing.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonResponse = new JSONArray(response);
                // An empty array only hides the overlay, and the card stays hidden.
                if (jsonResponse.length() != 0) {
                    JSONObject serverMessage = jsonResponse.getJSONObject(0);
                    // Every one of the five keys must be present. If complaintRemarks is missing,
                    // the first four texts are set but the card stays hidden and an error dialog
                    // is shown.
                    if (serverMessage.getString("Status").equals("S")) {
                        JSONObject data = serverMessage.getJSONObject("Data");
                        bbpscompsta_compid_value.setText(data.getString("complaintId"));
                        bbpscompsta_compstatus_value.setText(data.getString("complaintStatus"));
                        bbpscompsta_compassign_value.setText(data.getString("complaintAssigned"));
                        bbpscompsta_compreason_value.setText(data.getString("complaintReason"));
                        bbpscompsta_compremarks_value.setText(data.getString("complaintRemarks"));
                        bbpscompsta_search_lay.setVisibility(View.VISIBLE);
                    } else {
                        // A status other than "S" shows the server's Description and leaves the
                        // card hidden.
                        AppUtilities.showMessageDialog(getActivity(), serverMessage.getString("Description"));
                    }
                }
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
