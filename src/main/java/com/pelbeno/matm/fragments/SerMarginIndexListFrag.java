/*
 * Shows the service margin index as a row of service type tabs above a list of services for the
 * selected type. Each load, on creation and on swipe-to-refresh, goes through hitAPI to
 * UserAPIMethod.ListServiceMarginIndex, and the reply arrives in getResponse. getResponse builds
 * the distinct service types and all service rows, then shows the rows for selected_id. Tapping a
 * tab reaches getEvent through TaskEventInteface, which changes selected_id and refilters the rows
 * already held without a new request. array and sertype_data are the state shared by these two
 * paths.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.MarginindexSerTypeAdap;
import com.pelbeno.matm.adapters.SerMarginIndexAdap;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.MarginIndexSetTypeData;
import com.pelbeno.matm.models.SerMarginIndexData;
import com.pelbeno.matm.models.UserData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerMarginIndexListFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener, TaskEventInteface {
    @BindView(R.id.sermarindex_process_screen)
    LinearLayout sermarindex_process_screen;
    @BindView(R.id.sermarindex_servicetyperecycle)
    RecyclerView sermarindex_servicetyperecycle;
    @BindView(R.id.sermarindex_swipe_container)
    SwipeRefreshLayout sermarindex_swipe_container;
    @BindView(R.id.sermarindex_recycle)
    RecyclerView sermarindex_recycle;

    private View Mroot;
    /**
     * Static, so the chosen service type id is shared by every instance of this fragment and kept
     * when it is recreated. Each successful reply resets it to the first type in the data.
     */
    public static int selected_id;
    /**
     * All service rows from the last successful reply, of every type; the visible list is filtered
     * from this.
     */
    ArrayList<SerMarginIndexData> array = new ArrayList<SerMarginIndexData>();
    /**
     * One entry per distinct service type, in the order first seen. getEvent uses its positions as
     * the tab ids it receives.
     */
    ArrayList<MarginIndexSetTypeData> sertype_data = new ArrayList<MarginIndexSetTypeData>();

    SerMarginIndexAdap adapter;
    MarginindexSerTypeAdap sertypeAdap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_servicemargin_index, null);
        ButterKnife.bind(this, Mroot);
        // Setup refresh listener which triggers new data loading
        sermarindex_swipe_container.setOnRefreshListener(this);
        sermarindex_swipe_container.setColorSchemeColors(
                getActivity().getResources().getColor(R.color.colorPrimaryDark),
                getActivity().getResources().getColor(android.R.color.holo_orange_light),
                getActivity().getResources().getColor(R.color.colorAccent),
                getActivity().getResources().getColor(R.color.red));
        // The posted runnable runs after the view is attached, turning on the refresh spinner and
        // loading. Together with the direct hitAPI call below, creating the view sends two list
        // requests.
        sermarindex_swipe_container.post(new Runnable() {
            @Override
            public void run() {
                try {
                    sermarindex_swipe_container.setRefreshing(true);
                    hitAPI();
                } catch (Exception e) {
                    sermarindex_swipe_container.setRefreshing(false);
                    sermarindex_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        });
        hitAPI();
        return Mroot;
    }

    /**
     * Without a network it only stops the spinner and shows a message. Otherwise it shows the
     * process screen and sends the request, whose reply goes to getResponse.
     */
    private void hitAPI() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                sermarindex_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                sermarindex_process_screen.setVisibility(View.VISIBLE);
                UserAPIMethod.ListServiceMarginIndex(this);
            }

        } catch (Exception e) {
            sermarindex_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @Override
    public void getResponse(String data) {
        // The spinner stops on every reply, whatever its outcome.
        sermarindex_swipe_container.setRefreshing(false);
        if (data.contains("Error: ")) {
            sermarindex_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() != 0) {
                    JSONObject object = jsonArray.getJSONObject(0);
                    // A "Status" other than "S" clears both lists and shows "Description". The
                    // adapters below are then rebuilt from the empty lists, so both recyclers end
                    // up empty while selected_id keeps its old value.
                    if (!object.get("Status").toString().equals("S")) {
                        array.clear();
                        sertype_data.clear();
                        sermarindex_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), object.get("Description").toString());
                    } else {
                        JSONArray jsonData = object.getJSONArray("Data");
                        array.clear();
                        sertype_data.clear();
                        // Holds the Integer ids of types already added to sertype_data; the (int)
                        // cast below unboxes them. The first row's type becomes selected_id and
                        // the only tab marked true, and later rows add a tab only for a new id.
                        // For example, rows with ids 5, 5, 7 give tab 5 (selected) and tab 7.
                        ArrayList id_list = new ArrayList();
                        for (int j = 0; j < jsonData.length(); j++) {
                            JSONObject jsonObject = jsonData.getJSONObject(j);
                            boolean is_exist = false;
                            if (id_list.size() != 0) {
                                for (int q = 0; q < id_list.size(); q++) {
                                    // A non-numeric servicetypeid throws NumberFormatException,
                                    // which the general catch at the end of this method handles.
                                    if ((int) id_list.get(q) == Integer.parseInt(jsonObject.getString("servicetypeid"))) {
                                        is_exist = true;
                                        break;
                                    }
                                }
                                if (!is_exist) {
                                    sertype_data.add(new MarginIndexSetTypeData(jsonObject.getString("servicetypeid"),
                                            jsonObject.getString("servicetypename"),
                                            false));
                                    id_list.add(Integer.parseInt(jsonObject.getString("servicetypeid")));
                                }
                            } else {
                                selected_id = Integer.parseInt(jsonObject.getString("servicetypeid"));
                                sertype_data.add(new MarginIndexSetTypeData(jsonObject.getString("servicetypeid"),
                                        jsonObject.getString("servicetypename"),
                                        true));
                                id_list.add(selected_id);
                            }

                            // The margin text column depends on the user type: 3 reads
                            // cspmargindesc, 2 reads csfmargindesc and 1 reads cmfmargindesc. Any
                            // other type adds no rows, so the service list stays empty while the
                            // tabs still fill.
                            if (AppGlobal.userData.UserType == 3) {
                                array.add(new SerMarginIndexData(jsonObject.getString("servicetypeid"),
                                        jsonObject.getString("servicetypename"),
                                        jsonObject.getString("servicename"),
                                        jsonObject.getString("cspmargindesc")));
                            } else if (AppGlobal.userData.UserType == 2) {
                                array.add(new SerMarginIndexData(jsonObject.getString("servicetypeid"),
                                        jsonObject.getString("servicetypename"),
                                        jsonObject.getString("servicename"),
                                        jsonObject.getString("csfmargindesc")));
                            } else if (AppGlobal.userData.UserType == 1) {
                                array.add(new SerMarginIndexData(jsonObject.getString("servicetypeid"),
                                        jsonObject.getString("servicetypename"),
                                        jsonObject.getString("servicename"),
                                        jsonObject.getString("cmfmargindesc")));
                            }
                        }
                        sermarindex_process_screen.setVisibility(View.GONE);
                    }
                    //For Service Type
                    sertypeAdap = new MarginindexSerTypeAdap(sertype_data, getActivity(),this);
                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    sermarindex_servicetyperecycle.setLayoutManager(horizontalLayoutManagaer);
                    sermarindex_servicetyperecycle.setAdapter(sertypeAdap);

                    // Keeps only rows whose type equals selected_id. With the rows 5, 5, 7 above,
                    // the two rows of type 5 are shown.
                    ArrayList<SerMarginIndexData> sorted_list = new ArrayList<SerMarginIndexData>();
                    for (int k = 0; k < array.size(); k++) {
                        if (selected_id == Integer.parseInt(array.get(k).getSertype_id()))
                            sorted_list.add(new SerMarginIndexData(array.get(k).getSertype_id(), array.get(k).getServicetypename(),
                                    array.get(k).getServicename(), array.get(k).getCspmargindesc()));
                    }
                    //for service list
                    adapter = new SerMarginIndexAdap(sorted_list, getActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    sermarindex_recycle.setLayoutManager(layoutManager);
                    sermarindex_recycle.setAdapter(adapter);
                    // Runs once before the next draw because the listener removes itself first. It
                    // then fades each visible child from transparent to opaque over 700 ms,
                    // starting child i after i × 50 ms, so the fourth row starts at 150 ms.
                    sermarindex_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            sermarindex_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                            for (int i = 0; i < sermarindex_recycle.getChildCount(); i++) {
                                View v = sermarindex_recycle.getChildAt(i);
                                v.setAlpha(0.0f);
                                v.animate().alpha(1.0f)
                                        .setDuration(700)
                                        .setStartDelay(i * 50)
                                        .start();
                            }
                            // Returning true lets the pending frame draw.
                            return true;
                        }
                    });
                    sermarindex_process_screen.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                sermarindex_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                sermarindex_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Called by the swipe gesture. The spinner is stopped later in getResponse, or at once in
     * hitAPI's no-network branch.
     */
    @Override
    public void onRefresh() {
        hitAPI();
    }

    @Override
    public void getEvent(String code, int id) {
        // Other event codes are ignored. id is a position in sertype_data, so the tapped tab picks
        // the new selected_id, and the rows come from array without contacting the server.
        if (code.equals("sertypelist")) {
            sermarindex_process_screen.setVisibility(View.VISIBLE);
            //For service list using selected service name
            selected_id = Integer.parseInt(sertype_data.get(id).getSertype_id());
            ArrayList<SerMarginIndexData> sorted_list = new ArrayList<SerMarginIndexData>();
            for (int i = 0; i < array.size(); i++) {
                if (selected_id == Integer.parseInt(array.get(i).getSertype_id()))
                    sorted_list.add(new SerMarginIndexData(array.get(i).getSertype_id(), array.get(i).getServicetypename(),
                            array.get(i).getServicename(), array.get(i).getCspmargindesc()));
            }
            //for service list
            adapter = new SerMarginIndexAdap(sorted_list, getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            sermarindex_recycle.setLayoutManager(layoutManager);
            sermarindex_recycle.setAdapter(adapter);
            // The same one-shot staggered fade as in getResponse, applied to the refiltered list.
            sermarindex_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    sermarindex_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                    for (int i = 0; i < sermarindex_recycle.getChildCount(); i++) {
                        View v = sermarindex_recycle.getChildAt(i);
                        v.setAlpha(0.0f);
                        v.animate().alpha(1.0f)
                                .setDuration(700)
                                .setStartDelay(i * 50)
                                .start();
                    }
                    return true;
                }
            });
            sermarindex_process_screen.setVisibility(View.GONE);
        }
    }
}
