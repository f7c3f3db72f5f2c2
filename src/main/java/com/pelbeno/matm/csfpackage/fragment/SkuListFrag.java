/*
 * Shows SKU rows fetched for the logged-in user, or for a sub-user picked in a searchable spinner,
 * and opens SKURequestFrag when a row raises an add or edit event. Every request reports back
 * through getResponse, and the shared api_tag field tells it whether the reply holds SKU details
 * or the sub-user list, so api_tag must be set before each call. The first load runs from hitAPI
 * after the views are bound; for UserType 1 a details reply then triggers one sub-user list
 * request while subUserData is still empty. csfID and csfusername, set by spinner selection,
 * decide which user later fetches and requests target, with 0 meaning the logged-in user.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.pelbeno.matm.applibrary.SKUApiMethod;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.csfpackage.adapter.SKUListAdapter;
import com.pelbeno.matm.csfpackage.modeldata.SKUListData;
import com.pelbeno.matm.csfpackage.modeldata.SubUserData;
import com.pelbeno.matm.fragments.HomeFrag;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own API callback, swipe-refresh listener and row-event receiver for SKUListAdapter,
 * so every network reply and row tap ends up in this one object.
 */
public class SkuListFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreateView, and unbind sets
     * them back to null.
     */
    @BindView(R.id.csf_skulist_process_screen)
    LinearLayout csf_skulist_process_screen;
    @BindView(R.id.skulist_searchlay)
    LinearLayout skulist_searchlay;
    @BindView(R.id.skulist_csf_selector)
    SearchableSpinner skulist_csf_selector;
    @BindView(R.id.skulist_searchbtn)
    RelativeLayout skulist_searchbtn;
    @BindView(R.id.skulist_swipe_container)
    SwipeRefreshLayout skulist_swipe_container;
    @BindView(R.id.skulist_recycle)
    RecyclerView skulist_recycle;


    private View Mroot;
    /**
     * Holds this fragment so the Runnable in hitAPI, where this means the Runnable, can still pass
     * the fragment as the API callback.
     */
    private ApiDataInterface apiDataInterface;

    /**
     * Either "getdetails" or "getUsers"; getResponse reads it at reply time to pick the parser, so
     * it must match the request that was last sent.
     */
    String api_tag = "";
    private SKUListAdapter adapter;
    String csfusername = "";

    /**
     * Index 0 is always the "----Self----" entry with userid 0 once loaded, and positions match
     * the spinner's items one to one.
     */
    private ArrayList<SubUserData> subUserData = new ArrayList<>();
    private ArrayList<SKUListData> skuListData = new ArrayList<>();

    /**
     * 0 means requests go out for the logged-in user; any other value is the userid of the
     * sub-user picked in the spinner.
     */
    private int csfID = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_skulist, null);

        ButterKnife.bind(this, Mroot);

        apiDataInterface = this;

        // Listener setup and the first fetch in hitAPI run only when
        // AppUtilities.isUserSessionExpire returns true; otherwise the bound view is returned with
        // nothing loaded.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                hitAPI();
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }

        return Mroot;
    }

    @OnClick(R.id.skulist_searchbtn)
    void searchSKU() {
        // The two branches differ only in the id sent: with csfID 0 the logged-in UserId is used,
        // otherwise the picked sub-user's id. For a UserType other than 1 or 2 no request is sent,
        // although the refresh indicator was already turned on.
        if (csfID == 0) {
            skulist_swipe_container.setRefreshing(true);
            api_tag = "getdetails";
            try {
                if (AppGlobal.userData.UserType == 1) {
                    SKUApiMethod.skuDetailsLIst(1, AppGlobal.userData.UserId, apiDataInterface);
                } else if (AppGlobal.userData.UserType == 2) {
                    SKUApiMethod.skuDetailsLIst(2, AppGlobal.userData.UserId, apiDataInterface);
                }
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        } else {
            skulist_swipe_container.setRefreshing(true);
            api_tag = "getdetails";
            try {
                if (AppGlobal.userData.UserType == 1) {
                    SKUApiMethod.skuDetailsLIst(1, csfID, apiDataInterface);
                } else if (AppGlobal.userData.UserType == 2) {
                    SKUApiMethod.skuDetailsLIst(2, csfID, apiDataInterface);
                }
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Wires the spinner and swipe listeners, shows the sub-user search row only for UserType 1,
     * and schedules the first details fetch.
     */
    private void hitAPI() throws Exception {

        skulist_csf_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking position 0, the Self entry, resets csfID to 0, so later fetches and
                // requests go back to the logged-in user.
                csfID = subUserData.get(position).getUserid();
                csfusername = subUserData.get(position).getUsernamewithcode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (AppGlobal.userData.UserType == 2) {
            skulist_searchlay.setVisibility(View.GONE);
        } else if (AppGlobal.userData.UserType == 1) {
            skulist_searchlay.setVisibility(View.VISIBLE);
        }

        skulist_swipe_container.setOnRefreshListener(this);
        skulist_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark), getActivity().getResources().getColor(android.R.color.holo_orange_light),
                getActivity().getResources().getColor(R.color.colorAccent), getActivity().getResources().getColor(R.color.red));

        // Posted so the first fetch runs after the current UI pass rather than inside
        // onCreateView.
        skulist_swipe_container.post(new Runnable() {
            @Override
            public void run() {
                skulist_swipe_container.setRefreshing(true);
                api_tag = "getdetails";
                try {
                    // The first fetch always sends the logged-in UserId and the raw UserType,
                    // whatever the spinner holds.
                    SKUApiMethod.skuDetailsLIst(AppGlobal.userData.UserType, AppGlobal.userData.UserId, apiDataInterface);
                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        });

    }

    /**
     * A reply containing "Error: " is shown as-is; otherwise only the first object of the JSON
     * array is read, and api_tag decides which keys it must carry.
     */
    @Override
    public void getResponse(String response) {
        if (response.contains("Error: ")) {
            skulist_swipe_container.setRefreshing(false);
            csf_skulist_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_tag.equals("getdetails")) {
                        if (jsonObject.get("Status").toString().equals("F")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            // Cleared before refilling so a repeat search replaces the rows
                            // instead of adding to them.
                            skuListData.clear();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                try {
                                    // If any getter here throws, the row is built again with
                                    // minfee and fidcost as 0.00; a missing key other than those
                                    // two throws again from the retry and lands in the outer
                                    // catch, which ends parsing before the adapter is replaced.
                                    skuListData.add(new SKUListData(jsonObject1.getInt("skutypeid"),
                                            jsonObject1.getInt("units"),
                                            jsonObject1.getDouble("skufee"),
                                            jsonObject1.getDouble("topinamount"),
                                            jsonObject1.getDouble("minfee"),
                                            jsonObject1.getDouble("csfmargin"),
                                            jsonObject1.getDouble("fidcost"),
                                            jsonObject1.getString("skutype"),
                                            jsonObject1.getString("verify_yn")));
                                } catch (JSONException e) {
                                    // minfee and fidcost may be missing; fall back to zero for both
                                    skuListData.add(new SKUListData(jsonObject1.getInt("skutypeid"),
                                            jsonObject1.getInt("units"),
                                            jsonObject1.getDouble("skufee"),
                                            jsonObject1.getDouble("topinamount"),
                                            0.00,
                                            jsonObject1.getDouble("csfmargin"),
                                            0.00,
                                            jsonObject1.getString("skutype"),
                                            jsonObject1.getString("verify_yn")));
                                }
                            }


                            // A new adapter is made on every load and given this fragment, so its
                            // row events arrive in getEvent with positions that index skuListData.
                            adapter = new SKUListAdapter(skuListData, getActivity(), this);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            skulist_recycle.setLayoutManager(layoutManager);
                            skulist_recycle.setAdapter(adapter);
                            // Fades in the rows laid out on the next draw, staggered 50 ms apart:
                            // child 0 starts at once, child 3 after 150 ms, each taking 700 ms.
                            // The listener removes itself first, so this runs once per load.
                            skulist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            skulist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0; i < skulist_recycle.getChildCount(); i++) {
                                                View v = skulist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                v.animate().alpha(1.0f)
                                                        .setDuration(700)
                                                        .setStartDelay(i * 50)
                                                        .start();
                                            }
                                            // Returning true lets the pending draw go ahead.
                                            return true;
                                        }
                                    });

                        }
                        // Runs after a details reply whether or not Status was "F", so a UserType
                        // 1 user with no sub-user list yet gets one list request chained here, and
                        // the indicator stays on until that reply arrives.
                        if (AppGlobal.userData.UserType == 1 && subUserData.size() == 0) {
                            api_tag = "getUsers";
                            UserAPIMethod.ListUser(0, AppGlobal.userData.UserId, 2, this);
                        } else {
                            skulist_swipe_container.setRefreshing(false);
                            csf_skulist_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("getUsers")) {
                        // The user-list reply uses lower-case "status" and "description" keys,
                        // unlike the details reply, and "0" marks failure.
                        if (jsonObject.get("status").toString().equals("0")) {
                            skulist_swipe_container.setRefreshing(false);
                            csf_skulist_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            JSONArray jsonArray1 = jsonObject.getJSONArray("list");
                            subUserData.clear();

                            // Self is inserted ahead of the server's users so spinner position 0
                            // maps to csfID 0.
                            subUserData.add(new SubUserData(0,0,"----Self----"));
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                subUserData.add(new SubUserData(jsonObject1.getInt("userid"),
                                        jsonObject1.getInt("usertype"),
                                        jsonObject1.getString("usernamewithcode")));
                            }

                            // Item labels come from changeArray in the same order as subUserData,
                            // keeping spinner positions valid as indexes into that list.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(subUserData));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            skulist_csf_selector.setAdapter(adapter);


                            skulist_csf_selector.setPositiveButton("OK");

                            skulist_swipe_container.setRefreshing(false);
                            csf_skulist_process_screen.setVisibility(View.GONE);

                        }
                    }
                } else {
                    // An empty JSON array for either request ends the load with a fixed message.
                    skulist_swipe_container.setRefreshing(false);
                    csf_skulist_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");

                }
            } catch (JSONException e) {
                skulist_swipe_container.setRefreshing(false);
                csf_skulist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                skulist_swipe_container.setRefreshing(false);
                csf_skulist_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Copies each entry's username-with-code label into an array of the same size and order; an
     * empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<SubUserData> subUserData) {
        String[] pairs = new String[subUserData.size()];
        for (int j = 0; j < subUserData.size(); j++) {
            pairs[j] = subUserData.get(j).getUsernamewithcode();
        }
        return pairs;
    }

    /**
     * The swipe gesture turns the indicator on itself, so this only sets the tag and fetches,
     * choosing the picked sub-user's id when csfID is non-zero.
     */
    @Override
    public void onRefresh() {
        api_tag = "getdetails";
        try {
            SKUApiMethod.skuDetailsLIst(AppGlobal.userData.UserType, csfID == 0 ? AppGlobal.userData.UserId : csfID, apiDataInterface);
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Both events read row data at the given position in skuListData, so the position must come
     * from the current adapter. Only "addSKU" and "editSKU" do anything.
     */
    @Override
    public void getEvent(String event, int position) {
        if (event.equals("addSKU")) {
            Fragment fragment = new SKURequestFrag();
            Bundle bundle = new Bundle();
            bundle.putInt("skuTypeID", skuListData.get(position).getSkutypeid());
            bundle.putString("skuType", skuListData.get(position).getSkutype());
            bundle.putDouble("skuFee", skuListData.get(position).getSkufee());
            // Units are an int in the row but stored as a double under "availUnit".
            bundle.putDouble("availUnit", skuListData.get(position).getUnits());

            // With no sub-user picked the request is marked as the user's own and labelled
            // "UserName [UserCode]"; otherwise the picked sub-user's id and label are passed.
            if (csfID == 0) {
                bundle.putString("SelfRequest", "Y");
                bundle.putString("csfusername", AppGlobal.userData.UserName + " [" + AppGlobal.userData.UserCode + "]");
            } else {
                bundle.putString("SelfRequest", "N");
                bundle.putInt("CsfId", csfID);
                bundle.putString("csfusername", csfusername);
            }

            fragment.setArguments(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The back-stack entry is named with HomeFrag's class name, so back navigation returns
            // here from SKURequestFrag.
            transaction.replace(R.id.csf_container, fragment).addToBackStack(HomeFrag.class.getName());
            transaction.commit();
        } else if (event.equals("editSKU")) {
            // Editing opens a request only while a sub-user is picked; with csfID 0 the tap does
            // nothing.
            if (csfID != 0) {
                Fragment fragment = new SKURequestFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("skuTypeID", skuListData.get(position).getSkutypeid());
                bundle.putString("skuType", skuListData.get(position).getSkutype());
                bundle.putDouble("skuFee", skuListData.get(position).getSkufee());
                bundle.putDouble("Minfee",skuListData.get(position).getMinfee());
                bundle.putInt("CsfId", csfID);
                bundle.putString("csfusername", csfusername);

                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.csf_container, fragment).addToBackStack(HomeFrag.class.getName());
                transaction.commit();
            }

        }
    }


}
