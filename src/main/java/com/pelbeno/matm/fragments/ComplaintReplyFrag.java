/*
 * Shows one help-desk complaint with its replies, and lets the user call the customer or open a
 * reply screen. Loading takes two chained requests through HelpDeskAPIMethods. The complaint
 * request fills the header views, and when it succeeds it starts the reply request, whose rows
 * fill a RecyclerView. Both answers arrive in getResponse, and the api_name field records which
 * request is pending so the parser knows what shape to expect. The arguments bundle is shared
 * state: it gives the incident ID to both requests, takes status, user type and user ID from the
 * complaint, and reply() then passes it to the next fragment.
 */
package com.pelbeno.matm.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.ComplaintReplyRecycle;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.HelpDeskAPIMethods;
import com.pelbeno.matm.models.ComplaintResponseData;
import com.pelbeno.matm.models.UserData;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiDataInterface callback and its own swipe-refresh listener, so every network
 * answer and every pull-to-refresh comes back to this same instance.
 */
public class ComplaintReplyFrag extends Fragment implements ApiDataInterface,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Progress overlay, shown when a load starts and hidden on each finishing path: reply list
     * shown, server status 0, "Error: " text, or an exception.
     */
    @BindView(R.id.compreply_process_screen)
    LinearLayout compreply_process_screen;

    /**
     * Its spinner stays on across both chained requests and is turned off only where the chain
     * ends.
     */
    @BindView(R.id.compreplylist_swipe_container)
    SwipeRefreshLayout compreplylist_swipe_container;

    /**
     * These header views are filled from the first entry in the complaint response's list.
     */
    @BindView(R.id.compreply_item_id)
    TextView compreply_item_id;
    @BindView(R.id.compreply_item_status)
    TextView compreply_item_status;
    @BindView(R.id.compreply_item_status_indicator)
    ImageView compreply_item_status_indicator;
    @BindView(R.id.compreply_item_appname)
    TextView compreply_item_appname;
    @BindView(R.id.compreply_item_comptype_descr)
    TextView compreply_item_comptype_descr;
    @BindView(R.id.compreply_item_comp_descr)
    TextView compreply_item_comp_descr;
    @BindView(R.id.compreply_item_cus_name)
    TextView compreply_item_cus_name;
    @BindView(R.id.compreply_item_compdate)
    TextView compreply_item_compdate;
    /**
     * Tapping this icon runs call(), which dials the number held in mobile_number.
     */
    @BindView(R.id.compreply_item_call)
    ImageView compreply_item_call;

    @BindView(R.id.compreply_toolbar)
    Toolbar compreply_toolbar;
    @BindView(R.id.replyapp_bar)
    AppBarLayout replyapp_bar;

    /**
     * Holds one row per reply, rebuilt with a new adapter on every load.
     */
    @BindView(R.id.compreplylist_recycle)
    RecyclerView compreplylist_recycle;

    private View Mroot;
    /**
     * Name of the request awaiting an answer, "getComplaint" or "getReply". It is set just before
     * each call so getResponse can branch on it, and stays empty until the first load starts.
     */
    private String api_name="";
    /**
     * Holds this fragment so the anonymous Runnable can pass it as the callback without qualifying
     * this.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * Same object that getArguments() returns, so values put into it here travel with it to
     * ReplyBoxFrag.
     */
    private Bundle bundle;
    private ComplaintReplyRecycle reply_adapter;
    /**
     * Reused across refreshes and cleared before each rebuild, so rows never pile up from earlier
     * loads.
     */
    private ArrayList<ComplaintResponseData> replyData = new ArrayList<ComplaintResponseData>();
    /**
     * Customer phone from the latest complaint response; it is empty until that arrives, so call()
     * does nothing before then.
     */
    private String mobile_number="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        Mroot =inflater.inflate(R.layout.fragment_complaint_reply,null);
        // Binding must happen before any of the annotated fields below are used.
        ButterKnife.bind(this, Mroot);

        apiDataInterface = this;
        bundle = getArguments();

        compreplylist_swipe_container.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colours.
        compreplylist_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark), getActivity().getResources().getColor(android.R.color.holo_orange_light),
                getActivity().getResources().getColor(R.color.colorAccent), getActivity().getResources().getColor(R.color.red));


        // The first load is queued only when AppUtilities.isUserSessionExpire returns true;
        // otherwise the screen stays empty until the user pulls to refresh.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            // Posting to the swipe layout delays the work until the view is attached, which lets
            // setRefreshing(true) actually show the spinner.
            compreplylist_swipe_container.post(new Runnable() {
                @Override
                public void run() {
                    compreplylist_swipe_container.setRefreshing(true);
                    try {
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            compreplylist_swipe_container.setRefreshing(false);
                            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                        } else {
                            compreply_process_screen.setVisibility(View.VISIBLE);
                            api_name = "getComplaint";
                            // Only the incident ID from the arguments varies; the zeros and empty
                            // strings after it are passed as they stand. If there is no arguments
                            // bundle, this line throws and the catch below reports it.
                            HelpDeskAPIMethods.ComplaintList(bundle.getInt("incidentID"), 0, 0, "", "", 0, 0.0, "", "", "", 0.0, 0.0, 0, "", "", 0.0, 0, apiDataInterface);
                        }
                    } catch (Exception e) {
                        // Any failure before the request goes out undoes the loading state so the
                        // screen is not left spinning.
                        compreply_process_screen.setVisibility(View.GONE);
                        compreplylist_swipe_container.setRefreshing(false);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                }
            });
        }
        return Mroot;
    }

    @Override
    public void getResponse(String response) {
        // Errors arrive as plain text carrying the "Error: " marker rather than JSON, so they are
        // checked before any parsing.
        if (response.contains("Error: ")) {
            compreply_process_screen.setVisibility(View.GONE);
            compreplylist_swipe_container.setRefreshing(false);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                // Both request types answer with a JSON array whose first object holds status,
                // description and a nested list; an empty array is passed over.
                JSONArray array = new JSONArray(response);
                if (array.length() != 0) {
                    JSONObject jsonObject = array.getJSONObject(0);
                    if (api_name.equals("getComplaint")) {
                        // A status of "0" means the server refused the request; its description is
                        // shown and the chain stops here.
                        if (jsonObject.get("status").toString().equals("0")) {
                            compreply_process_screen.setVisibility(View.GONE);
                            compreplylist_swipe_container.setRefreshing(false);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            JSONArray Jarray = jsonObject.getJSONArray("list");
                            // Only the first complaint in the nested list is read.
                            JSONObject jObject = Jarray.getJSONObject(0);

                            compreply_item_id.setText("Comp ID : " + jObject.getInt("incidentid"));
                            // Open and Reopen show red, In Process and Assign To yellow, Closed
                            // the accent colour; any other text leaves the status views unchanged.
                            if (jObject.getString("statusdesc").equals("Open")) {
                                compreply_item_status.setText("Status : " + jObject.getString("statusdesc"));
                                compreply_item_status.setTextColor(getActivity().getResources().getColor(R.color.red));
                                compreply_item_status_indicator.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
                            } else if (jObject.getString("statusdesc").equals("In Process")) {
                                compreply_item_status.setText("Status : " + jObject.getString("statusdesc"));
                                compreply_item_status.setTextColor(getActivity().getResources().getColor(R.color.yellow));
                                compreply_item_status_indicator.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
                            } else if (jObject.getString("statusdesc").equals("Assign To")) {
                                compreply_item_status.setText("Status : " + jObject.getString("statusdesc"));
                                compreply_item_status.setTextColor(getActivity().getResources().getColor(R.color.yellow));
                                compreply_item_status_indicator.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
                            } else if (jObject.getString("statusdesc").equals("Closed")) {
                                compreply_item_status.setText("Status : " + jObject.getString("statusdesc"));
                                compreply_item_status.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                                compreply_item_status_indicator.setBackgroundColor(getActivity().getResources().getColor(R.color.colorAccent));
                            } else if (jObject.getString("statusdesc").equals("Reopen")) {
                                compreply_item_status.setText("Status : " + jObject.getString("statusdesc"));
                                compreply_item_status.setTextColor(getActivity().getResources().getColor(R.color.red));
                                compreply_item_status_indicator.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
                            }
                            // Stored in the shared arguments so reply() hands them to
                            // ReplyBoxFrag; statusid arrives as a string and is parsed to an int.
                            bundle.putInt("statusid",Integer.parseInt(jObject.getString("statusid")));
                            bundle.putString("usertype",jObject.getString("usertype"));
                            bundle.putString("userid",jObject.getString("userid"));

                            compreply_item_appname.setText("App : " + jObject.getString("appname"));
                            compreply_item_comptype_descr.setText("Type descr : " + jObject.getString("incidenttypedesc"));
                            compreply_item_comp_descr.setText("Descr : " + jObject.getString("incidentdesc"));
                            compreply_item_cus_name.setText("Customer : " + jObject.getString("incidentcustname"));

                            // Kept for call() and onRequestPermissionsResult; not shown on screen.
                            mobile_number=jObject.getString("incidentcustmobile");
                            compreply_item_compdate.setText("Date : " + jObject.getString("incidentdate"));

                            // For incident 42 with status Closed, the title reads "Comp ID : 42[
                            // Closed ]".
                            compreply_toolbar.setTitle("Comp ID : " + jObject.getString("incidentid") + "[ " + jObject.getString("statusdesc") + " ]");

                            try {
                                // The reply request is chained only after the complaint has
                                // parsed, so the header is filled before the list is loaded.
                                if (!AppUtilities.isNetworkConnected(getActivity())) {
                                    compreply_process_screen.setVisibility(View.GONE);
                                    compreplylist_swipe_container.setRefreshing(false);
                                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                                } else {
                                    // Must be set before the call so the next getResponse takes
                                    // the reply branch.
                                    api_name = "getReply";
                                    HelpDeskAPIMethods.ListResponse(bundle.getInt("incidentID"),apiDataInterface);
                                }
                            } catch (Exception e) {
                                compreply_process_screen.setVisibility(View.GONE);
                                compreplylist_swipe_container.setRefreshing(false);
                                AppUtilities.showErrorDialog(getActivity(), e);
                            }
                          }
                    }
                    else if (api_name.equals("getReply")) {
                        if (jsonObject.get("status").toString().equals("0")) {
                            compreply_process_screen.setVisibility(View.GONE);
                            compreplylist_swipe_container.setRefreshing(false);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // Cleared first so a refresh replaces the rows instead of adding to
                            // them.
                            replyData.clear();
                            JSONArray RJarray = jsonObject.getJSONArray("list");
                            for (int i = 0; i < RJarray.length(); i++) {
                                JSONObject Js = RJarray.getJSONObject(i);
                                // Each list entry becomes one row. A missing key throws
                                // JSONException, which ends in the error dialog below.
                                replyData.add(new ComplaintResponseData(Js.getString("userby"), Js.getString("incidentresponsedate"), Js.getString("statusdesc"),
                                        Js.getString("username"), Js.getString("incidentresponsedesc"), Js.getString("estimatedtat")));
                            }
                            // A new adapter and layout manager are set on every load rather than
                            // updating the previous adapter.
                            reply_adapter = new ComplaintReplyRecycle(replyData, getActivity());
                            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            compreplylist_recycle.setLayoutManager(llm);
                            compreplylist_recycle.setAdapter(reply_adapter);

                            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
                            // Adds and removes animate over 1000 ms each.
                            itemAnimator.setAddDuration(1000);
                            itemAnimator.setRemoveDuration(1000);
                            compreplylist_recycle.setItemAnimator(itemAnimator);

                            // Fades in the rows that are visible on the first frame after the new
                            // adapter has laid them out.
                            compreplylist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // The listener removes itself first, so the fade runs
                                            // once per load and not on every later redraw.
                                            compreplylist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0; i < compreplylist_recycle.getChildCount(); i++) {
                                                View v = compreplylist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                // Each visible row fades in over 700 ms, starting 50
                                                // ms after the row before it: row 0 at once, row 3
                                                // after 150 ms.
                                                v.animate().alpha(1.0f)
                                                        .setDuration(700)
                                                        .setStartDelay(i * 50)
                                                        .start();
                                            }
                                            // Returning true lets the current frame draw.
                                            return true;
                                        }
                                    });
                            // The two-step load is complete here, so the overlay and spinner are
                            // cleared.
                            compreply_process_screen.setVisibility(View.GONE);
                            compreplylist_swipe_container.setRefreshing(false);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON in either response ends the chain and is reported.
                compreply_process_screen.setVisibility(View.GONE);
                compreplylist_swipe_container.setRefreshing(false);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Restarts the full two-step load from the complaint request, the same path as the first load
     * but without the session check.
     */
    @Override
    public void onRefresh() {  // Swipe refresh data
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                compreplylist_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                compreply_process_screen.setVisibility(View.VISIBLE);
                api_name = "getComplaint";
                // Same arguments as the first load; only the incident ID varies.
                HelpDeskAPIMethods.ComplaintList(bundle.getInt("incidentID"), 0, 0, "", "", 0, 0.0, "", "", "", 0.0, 0.0, 0, "", "", 0.0,0, apiDataInterface);
            }
        } catch (Exception e) {
            compreply_process_screen.setVisibility(View.GONE);
            compreplylist_swipe_container.setRefreshing(false);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Dials the number stored from the last complaint response. On API 23 and above, CALL_PHONE is
     * checked first; if it is missing it is requested with code 1, and the call waits for
     * onRequestPermissionsResult.
     */
    @OnClick(R.id.compreply_item_call)
    void call(){
        if (Build.VERSION.SDK_INT >= 23) {  //Android version 6 support request permission
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            else {
                // No call is placed when the number is empty or is the literal text null.
                if(mobile_number.equals("") || mobile_number.equals("null")){
                    // don't call
                }else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + mobile_number));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }
            }
        }
        else {
            // Below API 23 the permission is granted at install time, so the call goes ahead
            // without a runtime check.
            if(mobile_number.equals("") || mobile_number.equals("null")){
                // don't call
            }else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mobile_number));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        }
    }

    /**
     * Handles the answer to request code 1 from call(). If granted it places the same call; if
     * not, it tells the user to enable the permission in settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode ==1) {
            // An empty grantResults array counts as denied.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                if(mobile_number.equals("") || mobile_number.equals("null")){
                    // don't call
                }else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + mobile_number));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }
            }
            else {
                // permission denied...notify user
                AppUtilities.showMessageDialog(getActivity(), "User denied call Permission!!! kindly give permission from setting.");
            }
        }
    }

    /**
     * Opens ReplyBoxFrag with the shared arguments bundle, which by now may also hold statusid,
     * usertype and userid from the complaint response.
     */
    @OnClick(R.id.compreply_item_reply)
    void reply(){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment reply_frag = new ReplyBoxFrag();
        reply_frag.setArguments(bundle);
        // The container depends on UserData.UserType: 2 uses csf_container, 1 uses cmf_container
        // and any other value uses container. The transaction goes on the back stack so Back
        // returns to this screen.
        if (UserData.UserType == 2) {
            transaction.replace(R.id.csf_container, reply_frag).addToBackStack(ComplaintReplyFrag.class.getName());
            transaction.commit();
        } else {
            transaction.replace(UserData.UserType == 1 ? R.id.cmf_container : R.id.container, reply_frag).addToBackStack(ComplaintReplyFrag.class.getName());
            transaction.commit();
        }
    }
}
