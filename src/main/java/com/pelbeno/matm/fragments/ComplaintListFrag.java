/*
 * Shows a pull-to-refresh list of complaints fetched through HelpDeskAPIMethods.ComplaintList,
 * with the query filters taken from the fragment's arguments. onCreateView binds the views and,
 * only when AppUtilities.isUserSessionExpire returns true, wires the refresh listener and posts a
 * first load; onRefresh repeats that load on a swipe. The fragment passes itself as the
 * ApiDataInterface, so the reply arrives in getResponse, which parses the JSON into the shared
 * data list, installs a new ComplaintListRecycle adapter and fades the rows in. A row tap reaches
 * getEvent through TaskEventInteface and opens ComplaintReplyFrag for that row's incident id, so
 * positions always refer to the latest successful load.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.ComplaintListRecycle;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.HelpDeskAPIMethods;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.CompaintListData;
import com.pelbeno.matm.models.UserData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintListFrag extends Fragment implements ApiDataInterface,
        SwipeRefreshLayout.OnRefreshListener,
        TaskEventInteface{

    private View Mroot;
    @BindView(R.id.complist_recycle)
    RecyclerView complist_recycle;
    @BindView(R.id.complist_swipe_container)
    SwipeRefreshLayout complist_swipe_container;
    @BindView(R.id.complaintlist_process_screen)
    LinearLayout complaintlist_process_screen;

    private Bundle bundle;
    /**
     * Cleared and refilled on each successful response; getEvent indexes into it by row position,
     * so it must stay in step with the adapter's rows.
     */
    private ArrayList<CompaintListData> data = new ArrayList<>();

    /**
     * Self-references handed to the API call and to the adapter so their callbacks return to this
     * fragment.
     */
    ApiDataInterface apiDataInterface;
    TaskEventInteface taskEventInteface;
    private ComplaintListRecycle complaintListRecycle_adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_complaint_list,null);
        // Fills the @BindView fields; it must run before any of them is touched below.
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        taskEventInteface = this;
        // Read later by getCompalintList; if the arguments are absent or a parsed key is missing,
        // the parse throws and the caller's catch shows an error dialog.
        bundle = getArguments();

        // The refresh listener and the first load depend on this returning true; otherwise the
        // view is returned with no data and swiping does nothing.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            complist_swipe_container.setOnRefreshListener(this);
            complist_swipe_container.setColorSchemeColors(getActivity().getResources().
                            getColor(R.color.colorPrimaryDark),
                    getActivity().getResources().getColor(android.R.color.holo_orange_light),
                    getActivity().getResources().getColor(R.color.colorAccent),
                    getActivity().getResources().getColor(R.color.red));

            // Posting defers the first load until the view is attached and laid out, so the
            // refresh spinner turned on inside actually shows.
            complist_swipe_container.post(new Runnable() {

                @Override
                public void run() {
                    complist_swipe_container.setRefreshing(true);

                    try {
                        // Offline: only a message is shown and the spinner is stopped; no request
                        // is made.
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            AppUtilities.showMessageDialog(
                                    getActivity(), getResources().getString(R.string.app_name)
                                            + " app needs network connection ! Kindly switch on device network.");
                            complist_swipe_container.setRefreshing(false);
                        } else {
                            // The processing overlay stays up until getResponse hides it.
                            complaintlist_process_screen.setVisibility(View.VISIBLE);

                            getCompalintList();
                        }
                    } catch (Exception e) {
                        complaintlist_process_screen.setVisibility(View.GONE);
                        complist_swipe_container.setRefreshing(false);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                }
            });
        }

        return Mroot;
    }

    /**
     * Sends the filters positionally: incidentid and userid are parsed from strings (a null or
     * non-numeric value throws), assignid is turned into a double through string concatenation,
     * for example 7 becomes "7" then 7.0, and missing int or double keys read as 0. The fixed
     * zeros and empty strings fill the filter slots this screen does not use. The reply is
     * delivered to apiDataInterface.getResponse.
     */
    private void getCompalintList() throws Exception {
        HelpDeskAPIMethods.ComplaintList(Integer.parseInt(bundle.getString("incidentid")),
                0,0,"","",0,Double.parseDouble(bundle.getString("userid")),bundle.getString("usercode"),"",
                "",bundle.getDouble("transactionid"),
                Double.parseDouble(bundle.getInt("assignid")+""),bundle.getInt("status"),bundle.getString("fromdate"),
                bundle.getString("todate"),bundle.getInt("mgrid"),bundle.getInt("noofrecords"), apiDataInterface);

    }

    @Override
    public void getResponse(String response) {
        // The loading state is cleared first, whatever the response turns out to be.
        complaintlist_process_screen.setVisibility(View.GONE);
        complist_swipe_container.setRefreshing(false);
        // Any response containing the text "Error: " anywhere is treated as a failure and shown
        // verbatim.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jArray = new JSONArray(response);
                // An empty array leaves the current list and adapter untouched.
                if (jArray.length() != 0) {
                    JSONObject obj = jArray.getJSONObject(0);
                    // Only the first array element is read; status "0" shows its description, and
                    // any other status is taken as success carrying a "list" array.
                    if (obj.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(getActivity(), obj.get("description").toString());
                    } else {
                        // Clearing before refilling keeps rows from piling up across refreshes.
                        data.clear();
                        JSONArray jsonArray = obj.getJSONArray("list");
                        for(int i=0;i<jsonArray.length();i++){
                            // A missing key makes getString throw, ending the loop; data then
                            // holds only the rows parsed before it and the catch shows an error.
                            JSONObject tempObj = jsonArray.getJSONObject(i);
                            CompaintListData compData = new CompaintListData(
                                    tempObj.getString("incidentid"),
                                    tempObj.getString("incidentdate"),
                                    tempObj.getString("appname"),
                                    tempObj.getString("incidenttypedesc"),
                                    tempObj.getString("incidentdesc"),
                                    tempObj.getString("incidentcustname"),
                                    tempObj.getString("incidentcustmobile"),
                                    tempObj.getString("estimatedtat"),
                                    tempObj.getString("statusdesc")
                            );
                            data.add(compData);

                        }

                        // A fresh adapter and layout manager are installed on every successful
                        // load.
                        complaintListRecycle_adapter = new ComplaintListRecycle(
                                data,getActivity(), taskEventInteface);

                        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(),
                                LinearLayoutManager.VERTICAL,false);
                        complist_recycle.setLayoutManager(mLayoutManager1);
                        complist_recycle.setAdapter(complaintListRecycle_adapter);

                        // Fade the visible rows in one after another on first draw.
                        complist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // Removing the listener first makes the fade run once per
                                        // load instead of on every frame; returning true lets this
                                        // draw go ahead.
                                        complist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                        for (int i = 0; i < complist_recycle.getChildCount(); i++) {
                                            View v = complist_recycle.getChildAt(i);
                                            v.setAlpha(0.0f);
                                            // Each child present at first draw starts i*50 ms late
                                            // and fades over 700 ms; for example the third row (i
                                            // = 2) begins at 100 ms and is fully opaque at 800 ms.
                                            v.animate().alpha(1.0f)
                                                    .setDuration(700)
                                                    .setStartDelay(i * 50)
                                                    .start();
                                        }
                                        return true;
                                    }
                                });




                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key lands here as an error dialog.
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(
                        getActivity(), getResources().getString(R.string.app_name)
                                + " app needs network connection ! Kindly switch on device network.");
                complist_swipe_container.setRefreshing(false);
            } else {
                complaintlist_process_screen.setVisibility(View.VISIBLE);
                getCompalintList();
            }
        } catch (Exception e) {
            complaintlist_process_screen.setVisibility(View.GONE);
            complist_swipe_container.setRefreshing(false);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @Override
    public void getEvent(String perform, int position) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new ComplaintReplyFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("incidentID", Integer.parseInt(data.get(position).getIncidentid()));
        fragment.setArguments(bundle);
        // UserType 2 uses csf_container, 1 uses cmf_container and any other value uses container;
        // in every case the back stack entry named after this class lets Back return to the list.
        if (UserData.UserType == 2) {
            fragmentTransaction.replace(R.id.csf_container, fragment).addToBackStack(ComplaintListFrag.class.getName());
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.replace(UserData.UserType == 1 ? R.id.cmf_container : R.id.container, fragment).
                    addToBackStack(ComplaintListFrag.class.getName());
            fragmentTransaction.commit();
        }
    }
}
