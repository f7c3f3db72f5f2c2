/*
 * Shows the CSP records mapped to sub-CSFs and lets the user filter them by a sub-CSF chosen in a
 * searchable spinner. On creation it registers listeners and posts an initial list request. Every
 * server reply returns through getResponse, which uses api_tag to tell list replies from user-list
 * replies. After the first list reply, the user list is fetched once to fill the spinner. The
 * spinner selection sets csfID, which later searches and pull-to-refresh send. Row events reach
 * getEvent, which opens an edit screen with that row's data.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.AuditAPIMethods;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.csfpackage.adapter.MappedCSFList;
import com.pelbeno.matm.csfpackage.modeldata.MappedSubCSfData;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.pelbeno.matm.models.UserData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MPSubCSFList extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {
    @BindView(R.id.mpcsflist_process_screen)
    LinearLayout mpcsflist_process_screen;
    @BindView(R.id.mpcsflist_searchlay)
    LinearLayout mpcsflist_searchlay;
    @BindView(R.id.mpcsflist_csf_selector)
    SearchableSpinner mpcsflist_csf_selector;
    @BindView(R.id.mpcsflist_searchbtn)
    RelativeLayout mpcsflist_searchbtn;
    @BindView(R.id.mpcsflist_swipe_container)
    SwipeRefreshLayout mpcsflist_swipe_container;
    @BindView(R.id.mpcsflist_recycle)
    RecyclerView mpcsflist_recycle;

    @BindView(R.id.mpcsflist_spinnertag)
    TextView mpcsflist_spinnertag;
    private MappedCSFList adapter;
    /**
     * Holds this fragment as the callback passed to every request, so all replies arrive in
     * getResponse.
     */
    private ApiDataInterface apiDataInterface;
    private View Mroot;
    /**
     * Tells getResponse which request a reply belongs to. It must be set to "getList" or
     * "getUsers" before each request is sent, because both kinds of reply share one callback.
     */
    private String api_tag = "";
    private String csfusername = "";
    /**
     * Spinner entries in the same order as the spinner's rows, so a selected position indexes this
     * list directly. Entry 0 is the All item with ID 0. The list is filled only while it is still
     * empty.
     */
    private ArrayList<SubUserData> subUserData = new ArrayList<>();
    /**
     * Rows shown by the recycler. The adapter holds this list and getEvent indexes it by row
     * position, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<MappedSubCSfData> listData = new ArrayList<>();
    /**
     * Sub-CSF ID from the spinner. It stays 0 until a selection is made, and it is also 0 for the
     * All entry.
     */
    private int csfID = 0;
    private int hitUserType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_subcfslist, null);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        // Setup and the first request run only when this check returns true. Otherwise the view is
        // returned with no listeners attached and no data loaded.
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
     * Searches with the current spinner selection. With UserType 2 and UserId 15, picking All
     * gives csfID 0 and calls mapSubCSFList(0, 15). Any other user type calls mapSubCSFList(0,
     * csfID). The overlay shown here is hidden by getResponse, or by the catch below if the call
     * throws.
     */
    @OnClick(R.id.mpcsflist_searchbtn)
    void dsearch() {

        api_tag = "getList";
        try {
            mpcsflist_process_screen.setVisibility(View.VISIBLE);
            if (AppGlobal.userData.UserType == 2) {
                AuditAPIMethods.mapSubCSFList(csfID, AppGlobal.userData.UserId, apiDataInterface);
            } else {
                AuditAPIMethods.mapSubCSFList(0, csfID, apiDataInterface);
            }
        } catch (
                Exception e) {
            mpcsflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    private void hitAPI() throws Exception {

        // A selection only records the ID and label, and no request is sent until a search or
        // refresh. Positions match subUserData because the spinner adapter is built from that list
        // in the same order.
        mpcsflist_csf_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                csfID = subUserData.get(position).getUserid();
                csfusername = subUserData.get(position).getUsernamewithcode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // User types 2 and 1 both reveal the search row with the same label. Any other type leaves
        // the row as the layout defines it.
        if (AppGlobal.userData.UserType == 2) {
            mpcsflist_searchlay.setVisibility(View.VISIBLE);
            mpcsflist_spinnertag.setText(getActivity().getResources().getString(R.string.text_select_subcsf));
            hitUserType = 91;
        } else if (AppGlobal.userData.UserType == 1) {
            mpcsflist_searchlay.setVisibility(View.VISIBLE);
            mpcsflist_spinnertag.setText(getActivity().getResources().getString(R.string.text_select_subcsf));
            hitUserType = 2;
        }

        mpcsflist_swipe_container.setOnRefreshListener(this);
        // Configure the refreshing colors
        mpcsflist_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark),
                getActivity().getResources().getColor(android.R.color.holo_orange_light),
                getActivity().getResources().getColor(R.color.colorAccent),
                getActivity().getResources().getColor(R.color.red));

        // Posting defers the first request until the view has been attached, so the refresh
        // indicator can show. This first load ignores csfID. With UserType 2 it sends 0 with the
        // user ID, and otherwise it sends 0 for both arguments.
        mpcsflist_swipe_container.post(
                new Runnable() {
                    @Override
                    public void run() {
                        mpcsflist_swipe_container.setRefreshing(true);
                        api_tag = "getList";
                        try {
                            if (AppGlobal.userData.UserType == 2) {
                                AuditAPIMethods.mapSubCSFList(0, AppGlobal.userData.UserId, apiDataInterface);
                            } else {
                                AuditAPIMethods.mapSubCSFList(0, 0, apiDataInterface);
                            }
                        } catch (
                                Exception e) {
                            AppUtilities.showErrorDialog(getActivity(), e);
                        }
                    }
                }
        );
    }

    @Override
    public void getResponse(String response) {
        // Any reply containing this marker is treated as a failure. The refresh indicator and
        // overlay are cleared, and the raw reply text is shown to the user.
        if (response.contains("Error: ")) {
            mpcsflist_swipe_container.setRefreshing(false);
            mpcsflist_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                // Replies are a JSON array whose first object carries status, plus a list on
                // success. An empty array falls through to the not-found message below.
                JSONArray array = new JSONArray(response);
                if (array.length() != 0) {
                    JSONObject item = array.getJSONObject(0);
                    if (api_tag.equals("getList")) {
                        // Status "0" shows the server's description, but execution still continues
                        // to the user-list check further down.
                        if (item.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), item.get("description").toString());
                        } else {
                            // Cleared before refilling so that a refresh does not append duplicate
                            // rows.
                            listData.clear();
                            JSONArray resArray = item.getJSONArray("list");
                            for (int i = 0; i < resArray.length(); i++) {
                                JSONObject childItem = resArray.getJSONObject(i);
                                // The IDs arrive as strings and are parsed here, so a non-numeric
                                // value throws and lands in the generic catch. Display names are
                                // built as name plus " [" plus code plus " ]", so "Shop" and "C12"
                                // give "Shop [C12 ]". The address parts are joined with " , ".
                                MappedSubCSfData data = new MappedSubCSfData(Integer.parseInt(childItem.getString("cspid")),
                                        Integer.parseInt(childItem.getString("subcsfid")),
                                        childItem.getString("cspname") + " [" + childItem.getString("cspcode") + " ]",
                                        childItem.getString("cspmobile"),
                                        childItem.getString("cspemail"),
                                        childItem.getString("districtname"),
                                        childItem.getString("statename"),
                                        childItem.getString("companyaddress1") + " , " + childItem.getString("companyaddress2") + " , " + childItem.getString("companycity"),
                                        childItem.getString("companypincode"),
                                        childItem.getString("subcsfname") + " [" + childItem.getString("subcsfcode") + " ]"
                                );
                                listData.add(data);
                            }
                            // A new adapter and a new layout manager are installed on every
                            // successful list reply, with this fragment as the event listener.
                            adapter = new MappedCSFList(listData, getActivity(), this);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mpcsflist_recycle.setLayoutManager(mLayoutManager);
                            mpcsflist_recycle.setAdapter(adapter);

                            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                            animator.setAddDuration(1000);
                            animator.setRemoveDuration(1000);
                            mpcsflist_recycle.setItemAnimator(animator);

                            // Runs once before the next draw, because it removes itself first and
                            // later redraws do not replay the fade. Each visible row starts
                            // transparent and fades in over 700 ms, staggered by 50 ms per row, so
                            // the third row (i = 2) starts after 100 ms. Returning true lets that
                            // frame draw.
                            mpcsflist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            mpcsflist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0; i < mpcsflist_recycle.getChildCount(); i++) {
                                                View v = mpcsflist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                v.animate().alpha(1.0f)
                                                        .setDuration(700)
                                                        .setStartDelay(i * 50)
                                                        .start();
                                            }

                                            return true;
                                        }
                                    });
                        }

                        // The user list is fetched only while subUserData is empty, which means
                        // after the first list reply. The refresh indicator and overlay stay on
                        // until that second reply clears them, while later list replies end the
                        // loading state here.
                        if (subUserData.size() == 0) {
                            api_tag = "getUsers";
                            AuditAPIMethods.ListSubCsf(AppGlobal.userData.UserId, "", this);
                        } else {
                            mpcsflist_swipe_container.setRefreshing(false);
                            mpcsflist_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("getUsers")) {
                        if (item.get("status").toString().equals("0")) {
                            mpcsflist_swipe_container.setRefreshing(false);
                            mpcsflist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), item.get("description").toString());
                        } else {
                            JSONArray resArray = item.getJSONArray("list");
                            subUserData.clear();

                            // The All entry sits at index 0 with ID 0, so choosing it sends 0 in
                            // place of a sub-CSF ID.
                            subUserData.add(new SubUserData(0, 0, "----All----"));

                            for (int i = 0; i < resArray.length(); i++) {
                                JSONObject childItem = resArray.getJSONObject(i);
                                SubUserData data = new SubUserData(childItem.getInt("subchannelid"), childItem.getInt("usertype"), childItem.getString("subcsfusernamewithcode"));
                                subUserData.add(data);
                            }
                            // changeArray keeps the order of subUserData, which keeps spinner
                            // positions aligned with the list that the selection listener reads.
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(subUserData));
                            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            mpcsflist_csf_selector.setAdapter(spinnerArrayAdapter);
                            mpcsflist_csf_selector.setPositiveButton("OK");
                            mpcsflist_swipe_container.setRefreshing(false);
                            mpcsflist_process_screen.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mpcsflist_swipe_container.setRefreshing(false);
                    mpcsflist_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException e) {
                mpcsflist_swipe_container.setRefreshing(false);
                mpcsflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                mpcsflist_swipe_container.setRefreshing(false);
                mpcsflist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Copies each entry's label into an array of the same size and order. An empty list yields an
     * empty array.
     */
    private String[] changeArray(ArrayList<SubUserData> subUserData) {
        String[] nData = new String[subUserData.size()];
        for (int i = 0; i < subUserData.size(); i++) {
            nData[i] = subUserData.get(i).getUsernamewithcode();
        }
        return nData;
    }

    @Override
    public void onRefresh() {
        api_tag = "getList";
        try {
            if (AppGlobal.userData.UserType == 2) {
                AuditAPIMethods.mapSubCSFList(csfID, AppGlobal.userData.UserId, apiDataInterface);
            } else {
                AuditAPIMethods.mapSubCSFList(0, csfID, apiDataInterface);
            }
        } catch (
                Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @Override
    public void getEvent(String event, int position) {
        // Only the "edit" event is acted on, and any other event is ignored. position indexes
        // listData, the same list the adapter shows.
        if (event.equals("edit")) {
            Fragment frag = new EditMapCSPFrag();

            MappedSubCSfData data = listData.get(position);
            Bundle args = new Bundle();
            args.putInt("cspid", data.getCspid());
            args.putInt("subcsfid", data.getSubcsfid());
            args.putString("cspname", data.getCspname());
            args.putString("cspmobile", data.getCspmobile());
            args.putString("cspemail", data.getCspemail());
            args.putString("cspdist", data.getCspdist());
            args.putString("cspstate", data.getCspstate());
            args.putString("cspadd", data.getCspadd());
            args.putString("csppincode", data.getCsppincode());
            args.putString("subcsfcode", data.getSubcsfcode());
            frag.setArguments(args);

            // Replaces the content of csf_container and records the step on the back stack under
            // this class name, so Back returns to this list.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.csf_container, frag).addToBackStack(MPSubCSFList.class.getName());
            transaction.commit();
        }
    }
}
