/*
 * Lists the CSPs mapped to the logged-in user and leads into an audit of one of them. onCreateView
 * binds views, then registers this instance both as the API callback and as the static
 * subTaskEventInteface, and hitAPI requests the list. Both server requests answer through the one
 * getResponse, so api_tag must be set before each call to say how the reply is parsed. An "Audit"
 * row tap fetches month figures into a popup. Confirming starts LocationForegroundService, and the
 * first "lat/long" event with pos -1 stores start point and time in SubCSFMainActivity and opens
 * AuditQuesFrag.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.AuditAPIMethods;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.csfpackage.modeldata.MappedSubCSfData;
import com.pelbeno.matm.models.UserData;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.activity.SubCSFMainActivity;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.adapter.MappedCSPList;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.locservices.LocationForegroundService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCSFHomeFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {
    /**
     * This request code is matched in onRequestPermissionsResult to recognise the fine-location
     * prompt.
     */
    private static final int REQUEST_LOCATION = 1;
    @BindView(R.id.homesubcsf_process_screen)
    LinearLayout homesubcsf_process_screen;
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * This static handle lets events reach the live instance; it is set in onCreateView and nulled
     * when the audit screen opens.
     */
    public static TaskEventInteface subTaskEventInteface;
    @BindView(R.id.homesubcsf_recycle)
    RecyclerView homesubcsf_recycle;
    @BindView(R.id.homesubcsf_swipe_container)
    SwipeRefreshLayout homesubcsf_swipe_container;
    private View Mroot;
    private ApiDataInterface apiDataInterface;
    /**
     * Rebuilt on each successful list reply; row positions handed to getEvent index into it.
     */
    private ArrayList<MappedSubCSfData> listData = new ArrayList<>();
    private MappedCSPList adapter;
    /**
     * Becomes true once fine location is granted; getEvent requires it before accepting
     * coordinates.
     */
    private boolean locPermission = false;
    /**
     * api_tag holds "list" or "lastmonth" for the request in flight; cspwithcode holds the chosen
     * CSP's display name for the popup.
     */
    private String api_tag = "", cspwithcode = "";
    /**
     * postBundle carries the chosen cspid into AuditQuesFrag.
     */
    private Bundle bundle, postBundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_subcsfhome, null);
        ButterKnife.bind(this, Mroot);

        // Passed to AuditAPIMethods so replies come back to getResponse.
        apiDataInterface = this;
        subTaskEventInteface = this;

        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {

                hitAPI();

            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }


        return Mroot;
    }

    /**
     * Configures pull-to-refresh and then posts the first load. Posting to the view's queue lets
     * setRefreshing run after the view is attached, so the spinner actually shows.
     */
    private void hitAPI() throws Exception {

        homesubcsf_swipe_container.setOnRefreshListener(this);
        homesubcsf_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark), getActivity().getResources().getColor(android.R.color.holo_orange_light), getActivity().getResources().getColor(R.color.colorAccent), getActivity().getResources().getColor(R.color.red));
        homesubcsf_swipe_container.post(new Runnable() {
            @Override
            public void run() {
                homesubcsf_swipe_container.setRefreshing(true);
                // The tag is set before the request so the reply is parsed as a list.
                api_tag = "list";
                try {
                    AuditAPIMethods.mapSubCSFList(AppGlobal.userData.UserId, 0, apiDataInterface);
                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        });

    }

    /**
     * A reply containing "Error: " is shown as a message. Any other reply must be a JSON array
     * whose first object carries "status" and a payload "list"; every path stops the refresh
     * spinner.
     */
    @Override
    public void getResponse(String str) {
        if (str.contains("Error: ")) {
            homesubcsf_swipe_container.setRefreshing(false);
            homesubcsf_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), str);

        } else {
            try {
                JSONArray jsonArray = new JSONArray(str);
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    if (api_tag.equals("list")) {

                        // A status of "0" means the server refused, and its "description" text is
                        // shown instead of data.
                        if (jsonObject.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());

                        } else {
                            // Clearing before the refill keeps a swipe refresh from duplicating
                            // rows.
                            listData.clear();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("list");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                listData.add(new MappedSubCSfData(Integer.parseInt(jsonObject1.getString("cspid")), Integer.parseInt(jsonObject1.getString("subcsfid")), jsonObject1.getString("cspname") + " [" + jsonObject1.getString("cspcode") + " ]",
                                        jsonObject1.getString("cspmobile"), jsonObject1.getString("cspemail"), jsonObject1.getString("districtname"), jsonObject1.getString("statename"),
                                        jsonObject1.getString("companyaddress1") + " , " + jsonObject1.getString("companyaddress2") + " , " + jsonObject1.getString("companycity"), jsonObject1.getString("companypincode")
                                        , jsonObject1.getString("subcsfname") + " [" + jsonObject1.getString("subcsfcode") + " ]"));
                            }

                            // This fragment is handed to the adapter as its event listener, so row
                            // taps arrive at getEvent with their position.
                            adapter = new MappedCSPList(listData, getActivity(), this);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            homesubcsf_recycle.setLayoutManager(layoutManager);
                            homesubcsf_recycle.setAdapter(adapter);
                            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                            animator.setAddDuration(1000);
                            animator.setRemoveDuration(1000);
                            homesubcsf_recycle.setItemAnimator(animator);

                            // One-shot fade-in of the rows currently laid out. Row i starts after
                            // i*50 ms and lasts 700 ms; for example the fifth row (i=4) starts at
                            // 200 ms and is opaque at 900 ms.
                            homesubcsf_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // The listener removes itself first so later redraws do not
                                    // restart the fade.
                                    homesubcsf_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    for (int i = 0; i < homesubcsf_recycle.getChildCount(); i++) {
                                        View v = homesubcsf_recycle.getChildAt(i);
                                        v.setAlpha(0.0f);
                                        v.animate().alpha(1.0f)
                                                .setDuration(700)
                                                .setStartDelay(i * 50)
                                                .start();
                                    }
                                    // Returning true lets the current frame draw.
                                    return true;
                                }
                            });

                        }

                    } else if (api_tag.equals("lastmonth")) {
                        if (jsonObject.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());

                        } else {
                            JSONArray jsonArray1 = jsonObject.getJSONArray("list");
                            // Only the first entry of the list is read for the three figures.
                            openCustomDialog(cspwithcode, jsonArray1.getJSONObject(0).getString("currentmonthtxn"), jsonArray1.getJSONObject(0).getString("lastmonthtxn"),
                                    jsonArray1.getJSONObject(0).getString("currentmonthpayout"));
                        }
                    }

                    // This runs after either tag branch, ending the overlay and the spinner.
                    homesubcsf_process_screen.setVisibility(View.GONE);
                    homesubcsf_swipe_container.setRefreshing(false);

                } else {
                    homesubcsf_swipe_container.setRefreshing(false);
                    homesubcsf_process_screen.setVisibility(View.GONE);
                    // An empty array is treated as no data.
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }

            } catch (JSONException e) {
                homesubcsf_swipe_container.setRefreshing(false);
                AppUtilities.showErrorDialog(getActivity(), e);

            } catch (Exception e) {
                homesubcsf_swipe_container.setRefreshing(false);
                homesubcsf_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * A swipe re-requests the list; the reply rebuilds the adapter from scratch.
     */
    @Override
    public void onRefresh() {
        api_tag = "list";
        try {
            AuditAPIMethods.mapSubCSFList(AppGlobal.userData.UserId, 0, apiDataInterface);
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }


    /**
     * With permission already granted, the location service starts at once. Otherwise the
     * permission is requested, and onRequestPermissionsResult calls back here after a grant.
     */
    protected void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locPermission = true;
            if (locPermission) {
                startLocService();

            } else {
                AppUtilities.showMessageDialog(getActivity(), "Required permission has denied by user!!! Kindly give permission to go ahead. ");
            }

        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }


    /**
     * Two kinds of event arrive here: "Audit" with a row position from the adapter, or a
     * "lat/long" location string with pos -1. Any other text with another position is ignored.
     */
    @Override
    public void getEvent(String str, int pos) {
        if (str.equals("Audit")) {
            MappedSubCSfData auditdatamodel = listData.get(pos);
            cspwithcode = auditdatamodel.getCspname();
            postBundle = new Bundle();
            postBundle.putInt("cspid", auditdatamodel.getCspid());

            try {
                // The tag must be set before the call, since the reply comes back through the
                // shared getResponse.
                api_tag = "lastmonth";
                AuditAPIMethods.LastMonthTxnPayout(auditdatamodel.getCspid(), apiDataInterface);
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }

        } else {
            if (pos == -1) {
                // A startLat of "0.0" marks that no start point has been captured since the popup
                // was confirmed.
                if (locPermission && SubCSFMainActivity.startLat.equals("0.0")) {
                    // The location string is split on "/"; for example "12.97/77.59" gives
                    // startLat "12.97" and startLong "77.59".
                    String[] startarr = str.split("/");
                    SubCSFMainActivity.startLat = startarr[0];
                    SubCSFMainActivity.startLong = startarr[1];

                    // The service is stopped once a start fix is recorded.
                    stopLocService();

                    SubCSFMainActivity.startTime = AppUtilities.getCurrentDateB() + " " + AppUtilities.getCurrentTime();
                    homesubcsf_process_screen.setVisibility(View.GONE);
                    AuditQuesFrag frag = new AuditQuesFrag();
                    frag.setArguments(postBundle);
                    // Nulling the handle means no further events reach this instance after it is
                    // replaced.
                    subTaskEventInteface = null;
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    // Back returns to this list from the audit questions.
                    fragmentTransaction.replace(R.id.mainsubcsf_container, frag).addToBackStack(SubCSFHomeFrag.class.getName());
                    fragmentTransaction.commit();
                } else {
                    AppUtilities.showMessageDialog(getActivity(), "Required permission has denied by user!!! Kindly give permission to go ahead. ");
                }
            }
        }

    }

    /**
     * Shows a full-screen PopupWindow with the CSP name and three figures. Confirm resets the
     * start point and restarts location tracking, which leads to the audit; cancel only closes the
     * popup.
     */
    private void openCustomDialog(String name, String currmonth_txn, String lastmonth_txn, String currmonth_payout) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.csp_lastmonthdata_diaog_layout, null);
        final PopupWindow dialog = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //cspname
        TextView cspname = layout.findViewById(R.id.csplast_namewithcode);
        TextView csplast_currmonth = layout.findViewById(R.id.csplast_currmonth);
        TextView csplast_lastmonth = layout.findViewById(R.id.csplast_lastmonth);
        TextView csplast_currmonth_payout = layout.findViewById(R.id.csplast_currmonth_payout);

        Button btn = layout.findViewById(R.id.csplast_action_btn);
        Button cancel = layout.findViewById(R.id.csplast_cancel_btn);

        cspname.setText("CSP : " + name);
        csplast_currmonth.setText("Current Month TXN : " + currmonth_txn);
        csplast_lastmonth.setText("Last Month TXN : " + lastmonth_txn);
        csplast_currmonth_payout.setText("Current Month Payout : " + currmonth_payout);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The overlay stays visible until the location event hides it in getEvent.
                homesubcsf_process_screen.setVisibility(View.VISIBLE);

                // Resetting the marker makes the next location event count as the audit's start
                // point.
                SubCSFMainActivity.startLat = "0.0";
                try {
                    // Any running service is stopped first so tracking restarts fresh.
                    stopLocService();
                    startLocationUpdates();

                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                    startLocationUpdates();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The popup is centred over this fragment's root view.
        dialog.showAtLocation(Mroot, Gravity.CENTER, 0, 0);
    }

    private void startLocService() {
        Intent locservice = new Intent(getActivity(), LocationForegroundService.class);
        // The action string tells the service which mode to enter; the stop path below uses its
        // own action.
        locservice.setAction("com.roinet.xpresso.locservices.action.startforeground");
        getActivity().startService(locservice);
    }

    private void stopLocService() {
        Intent locservice = new Intent(getActivity(), LocationForegroundService.class);
        locservice.setAction("com.roinet.xpresso.locservices.action.stopforeground");
        getActivity().stopService(locservice);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // An empty grantResults, as on a cancelled prompt, counts as a denial. On a grant,
                // startLocationUpdates runs again, now finds the permission and starts the
                // service.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locPermission = true;
                    startLocationUpdates();

                } else {
                    AppUtilities.showMessageDialog(getActivity(), "Required permission has denied by user!!! Kindly give permission to go ahead. ");
                }
                break;
        }
    }
}
