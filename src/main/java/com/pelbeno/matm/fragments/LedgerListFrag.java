/*
 * Shows a ledger report for a chosen date range in a pull-to-refresh list. When the view is
 * created, bindEvents picks a path from the logged-in user's type. Type 3 loads its own ledger at
 * once. Types 2 and 1 first fetch a list of users to fill the searchable spinner, and the reply to
 * that request then starts the ledger load. Every network reply arrives in getResponse, which
 * reads the shared api_tag field to tell a user-list reply from a ledger reply, so api_tag is set
 * just before each request. The two date pickers keep the from/to fields and labels in step and
 * refuse a range whose AppUtilities.printDifference exceeds 15.
 */
package com.pelbeno.matm.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.LedgerListAdapter;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.models.LedgerData;
import com.pelbeno.matm.models.ServicesProviderData;
import com.pelbeno.matm.models.UserData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiDataInterface so the API helpers hand their replies to getResponse, and
 * OnRefreshListener so a swipe-down sends the ledger request again.
 */
public class LedgerListFrag extends Fragment implements ApiDataInterface, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Overlay made visible while a request is in flight; the reply and error paths hide it again.
     */
    @BindView(R.id.ledger_process_screen)
    LinearLayout ledger_process_screen;
    @BindView(R.id.ledgerlist_filter)
    ImageView ledgerlist_filter;

    @BindView(R.id.ledgerlist_frmdate_btn)
    RelativeLayout ledgerlist_frmdate_btn;
    @BindView(R.id.ledgerlist_frmdate_value)
    TextView ledgerlist_frmdate_value;
    @BindView(R.id.ledgerlist_todate_btn)
    RelativeLayout ledgerlist_todate_btn;
    @BindView(R.id.ledgerlist_todate_value)
    TextView ledgerlist_todate_value;
    /**
     * Holds the user selector; hidden for user type 3, which only sees its own ledger.
     */
    @BindView(R.id.usertype_lay)
    LinearLayout usertype_lay;
    /**
     * Entry 0 is always "Self"; the other entries come from the user-list reply in the same order
     * as lstUser.
     */
    @BindView(R.id.ledgerlist_user_selector)
    SearchableSpinner ledgerlist_user_selector;
    @BindView(R.id.filter_layout)
    LinearLayout filter_layout;
    @BindView(R.id.ledger_swipe_container)
    SwipeRefreshLayout ledger_swipe_container;
    @BindView(R.id.ledgerlist_recycle)
    RecyclerView ledgerlist_recycle;
    @BindView(R.id.ledgerlist_searchbtn)
    RelativeLayout ledgerlist_searchbtn;

    /**
     * Name of the last request sent: "getList", "ListCsp" or "ListCSF". getResponse parses a reply
     * by whatever tag is current when the reply arrives.
     */
    private String api_tag = "";

    private View Mroot;
    /**
     * Parallel to the spinner entries, so spinner position i is lstUser index i. It stays null
     * until a user-list reply is parsed.
     */
    private ArrayList<ServicesProviderData> lstUser;
    /**
     * The ledger query target. The spinner listener sets it from the list, or isValidate sets it
     * to the logged-in user. For "Self" the type is the user's int type turned into text; for
     * others it is the list's usertype string.
     */
    private String UserType = "";
    private int UserId = 0;
    /**
     * Calendar-style parts of the accepted dates, with a zero-based month, passed straight to
     * DatePickerDialog and GetDateFormat.
     */
    private int fromyear, frommonth, fromday;
    private int toyear, tomonth, today;

    private LedgerListAdapter adapter;
    private ArrayList<LedgerData> array = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_ledgerreport, null);
        // Binding must come before bindEvents, which reads and changes the bound views at once.
        ButterKnife.bind(this, Mroot);
        bindEvents();
        return Mroot;
    }

    @OnClick(R.id.ledgerlist_searchbtn)
    void search() {
        // The search button and pull-to-refresh both run the same validate-and-send path.
        isValidate();
    }

    /**
     * Sends the ledger request for UserId/UserType over the shown dates, after checking the
     * network and that a to-date is shown. If position 0 ("Self") is selected, or the user type is
     * 3, any earlier spinner choice is replaced by the logged-in user. For example, a type-2 user
     * who picks another user and then returns to Self sends their own id. The no-network and
     * no-date branches stop the swipe indicator, because no reply will come to stop it.
     */
    private void isValidate() {
        if (ledgerlist_user_selector.getSelectedItemPosition() == 0 || AppGlobal.userData.UserType == 3) {
            UserId = AppGlobal.userData.UserId;
            UserType = AppGlobal.userData.UserType + "";
        }
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                ledger_swipe_container.setRefreshing(false);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                // Compares with the literal placeholder label; any other text counts as a picked
                // date.
                if (ledgerlist_todate_value.getText().toString().equals("To Date")) {
                    ledger_swipe_container.setRefreshing(false);
                    AppUtilities.showMessageDialog(getActivity(), " Kindly select date range first!!");
                } else {
                    ledger_process_screen.setVisibility(View.VISIBLE);
                    // Set before the call so getResponse reads the reply as ledger rows.
                    api_tag = "getList";
                    // The dates are sent as the label text exactly as GetDateFormat wrote it.
                    MoneyTransferAPIMethod.ledgerReport(UserId, UserType, ledgerlist_frmdate_value.getText().toString().trim(), ledgerlist_todate_value.getText().toString().trim(), this);
                }
            }
        } catch (Exception e) {
            ledger_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Starts the first request for the user's type and sets both dates to today. Type 3 goes
     * straight to getList. Types 2 and 1 request their user list (ListCsp and ListCSF), and
     * getList runs only after that list arrives in getResponse. For any other type no request is
     * sent. If starting a request throws, the early return skips the spinner listener and the date
     * setup below.
     */
    private void bindEvents() {
        ledgerlist_filter.setTag(0);
        if (AppGlobal.userData.UserType == 3) {
            usertype_lay.setVisibility(View.GONE);
            getList();
        } else if (AppGlobal.userData.UserType == 2) {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    ledger_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "ListCsp";
                    // Only the logged-in user's id changes here; the other arguments are fixed.
                    UserAPIMethod.ListCsp(0.0, "", AppGlobal.userData.UserId, 0.0, "", this);
                }
            } catch (Exception e) {
                ledger_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
                return;
            }
        } else if (AppGlobal.userData.UserType == 1) {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    ledger_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "ListCSF";
                    UserAPIMethod.ListCSF(0.0, "", AppGlobal.userData.UserId, "", this);
                }
            } catch (Exception e) {
                ledger_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
                return;
            }
        }

        // Stores the picked user as the ledger target. lstUser is filled before the spinner gets
        // its adapter, so position indexes a matching entry. "Self" stores id 0 with an empty
        // type, which isValidate then replaces with the logged-in user.
        ledgerlist_user_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ServicesProviderData data = lstUser.get(position);
                UserId = data.getService_id();
                UserType = data.getService_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both ends start at today, so the first range is a single day and within the 15 limit.
        Calendar cal = Calendar.getInstance();
        fromyear = cal.get(Calendar.YEAR);
        frommonth = cal.get(Calendar.MONTH);
        fromday = cal.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;

        // GetDateFormat takes the day, the zero-based month and the year, in that order.
        ledgerlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
        ledgerlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));

    }

    /**
     * Sets up pull-to-refresh colours and the listener, then starts the first ledger load with the
     * indicator showing. Posting to the layout runs the work after the pending view setup on the
     * main thread, so setRefreshing and the request happen on an attached view. This method runs
     * again on each user-list reply; setOnRefreshListener just replaces the same listener.
     */
    private void getList() {
        ledger_swipe_container.setOnRefreshListener(this);
        ledger_swipe_container.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryDark),
                getActivity().getResources().getColor(android.R.color.holo_orange_light),
                getActivity().getResources().getColor(R.color.colorAccent),
                getActivity().getResources().getColor(R.color.red));

        ledger_swipe_container.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ledger_swipe_container.setRefreshing(true);
                                            isValidate();
                                        }
                                    }
        );
    }

    @OnClick(R.id.ledgerlist_frmdate_btn)
    void frmDate() {
        // Opens at the last accepted from-date, not at the label text.
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), fromdatePickerListener, fromyear, frommonth, fromday);
        dpd.show();
    }

    @OnClick(R.id.ledgerlist_todate_btn)
    void toDate() {
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), todatePickerListener, toyear, tomonth, today);
        dpd.show();
    }

    /**
     * Takes a new from-date if the to-label still shows its placeholder, because then there is
     * nothing to compare it with. Otherwise it accepts the date only if it is not after the
     * to-date and printDifference(from, to) is at most 15. Otherwise it shows a message and keeps
     * the old value. Example: with a to-date on day 20 of a month, day 25 of that month is after
     * it and refused, while day 10 passes if printDifference gives at most 15.
     */
    private DatePickerDialog.OnDateSetListener fromdatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedyear,
                              int selectedmonth, int selectedday) {
            try {
                if (ledgerlist_todate_value.getText().toString().equals("To Date")) {
                    fromyear = selectedyear;
                    frommonth = selectedmonth;
                    fromday = selectedday;
                    ledgerlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    // The picked date is formatted and then parsed, so both sides are compared at
                    // whole-day precision. If the label is not dd/MM/yyyy, parse throws and the
                    // catch below shows the error.
                    Date strDate = sdf.parse(AppUtilities.GetDateFormat(selectedday, selectedmonth, selectedyear));
                    Date endDate = sdf.parse(ledgerlist_todate_value.getText().toString());
                    // after() is already false for equal dates, so a same-day range goes on to the
                    // length check.
                    if (strDate.after(endDate) && !strDate.equals(endDate)) {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                    } else if (AppUtilities.printDifference(strDate, endDate) <= 15) {
                        fromyear = selectedyear;
                        frommonth = selectedmonth;
                        fromday = selectedday;
                        ledgerlist_frmdate_value.setText(AppUtilities.GetDateFormat(fromday, frommonth, fromyear));
                    } else {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose max 15 day Date range!!!");
                    }
                }
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    };

    /**
     * Mirrors fromdatePickerListener with the roles swapped. The from-label placeholder allows any
     * date; otherwise the new end date must not be before the start and must stay within the
     * printDifference limit of 15.
     */
    private DatePickerDialog.OnDateSetListener todatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedyear,
                              int selectedmonth, int selectedday) {
            try {
                if (ledgerlist_frmdate_value.getText().toString().equals("From Date")) {
                    toyear = selectedyear;
                    tomonth = selectedmonth;
                    today = selectedday;
                    ledgerlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date strDate = sdf.parse(ledgerlist_frmdate_value.getText().toString());
                    Date endDate = sdf.parse(AppUtilities.GetDateFormat(selectedday, selectedmonth, selectedyear));
                    // All three terms hold exactly when the end is before the start, so equal
                    // dates pass on.
                    if (strDate.after(endDate) && !strDate.equals(endDate) && endDate.before(strDate)) {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose valid Date range!!!");
                    } else if (AppUtilities.printDifference(strDate, endDate) <= 15) {
                        toyear = selectedyear;
                        tomonth = selectedmonth;
                        today = selectedday;
                        ledgerlist_todate_value.setText(AppUtilities.GetDateFormat(today, tomonth, toyear));
                    } else {
                        AppUtilities.showMessageDialog(getActivity(), "Please choose max 15 day Date range!!!");
                    }
                }
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    };

    /**
     * Handles every API reply for this screen. Any reply containing "Error: " is shown as a
     * message. Otherwise the reply must be a JSON array whose first object holds the result.
     * User-list replies use the lowercase keys status, description and list, while ledger replies
     * use Status, Description and Data. Parsing failures land in the catches, which hide the
     * overlay and show the error.
     */
    @Override
    public void getResponse(String strResponse) {
        // Stopped first, whatever the reply holds, since a refresh gesture or getList may have
        // started the indicator.
        ledger_swipe_container.setRefreshing(false);
        if (strResponse.contains("Error: ")) {
            ledger_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), strResponse);
        } else {
            try {
                JSONArray jsonarray = new JSONArray(strResponse);
                if (jsonarray.length() != 0) {
                    JSONObject jsonObject = jsonarray.getJSONObject(0);
                    if (api_tag.equals("ListCSF") || api_tag.equals("ListCsp")) {
                        // Status "0" means the user list was refused, with the reason in
                        // description.
                        if (jsonObject.get("status").toString().equals("0")) {
                            ledger_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // Rebuilt from scratch with "Self" first, so spinner positions line up
                            // with lstUser. userid goes through Integer.parseInt, so a non-numeric
                            // id throws into the generic catch.
                            lstUser = new ArrayList<ServicesProviderData>();
                            lstUser.add(new ServicesProviderData("Self", 0, ""));
                            if (jsonObject.getJSONArray("list").length() > 0) {
                                for (int i = 0; i < jsonObject.getJSONArray("list").length(); i++) {
                                    JSONObject Object = jsonObject.getJSONArray("list").getJSONObject(i);
                                    lstUser.add(new ServicesProviderData(Object.getString("usernamewithcode"), Integer.parseInt(Object.getString("userid")), Object.getString("usertype")));
                                }
                            } else {
                                lstUser = new ArrayList<ServicesProviderData>();
                                lstUser.add(new ServicesProviderData("Self", 0, ""));
                            }
                            // Spinner entries are the names from changeArray, in lstUser order.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(lstUser));
                            // Specify the layout to use when the list of choices appears
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            ledgerlist_user_selector.setAdapter(adapter);
                            ledgerlist_user_selector.setPositiveButton("OK");
                            ledger_process_screen.setVisibility(View.GONE);
                            // The first ledger load for types 1 and 2 only starts here, with
                            // "Self" selected.
                            getList();
                        }
                    } else if (api_tag.equals("getList")) {

                        // Any Status other than "S" counts as failure, and Description holds the
                        // message.
                        if (!jsonObject.get("Status").toString().equals("S")) {
                            ledger_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            JSONArray msgArray = jsonObject.getJSONArray("Data");
                            // Cleared before refilling, so each successful reply replaces the rows
                            // rather than adding to them. The keys, including the ones with
                            // spaces, must match the reply exactly or getString throws.
                            array.clear();
                            for (int i = 0; i < msgArray.length(); i++) {
                                JSONObject x = msgArray.getJSONObject(i);
                                array.add(new LedgerData(x.getString("ledgerdate"), x.getString("ledgertype"), x.getString("remarks"),
                                        x.getString("Debit Amount"), x.getString("Credit Amount"), x.getString("limit"),
                                        x.getString("referenceid")));
                            }

                            // A new adapter and layout manager are set on each reply, instead of
                            // notifying an existing adapter.
                            adapter = new LedgerListAdapter(array, getActivity());
                            RecyclerView.LayoutManager recyce = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            ledgerlist_recycle.setLayoutManager(recyce);
                            ledgerlist_recycle.setAdapter(adapter);

                            // A one-shot pre-draw hook fades in the rows already laid out. Row i
                            // starts after i*50 ms and fades over 700 ms, so row 0 starts at once
                            // and row 3 after 150 ms. It removes itself first so it does not run
                            // again on every later frame, and it returns true so the current frame
                            // still draws.
                            ledgerlist_recycle.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            ledgerlist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                                            for (int i = 0; i < ledgerlist_recycle.getChildCount(); i++) {
                                                View v = ledgerlist_recycle.getChildAt(i);
                                                v.setAlpha(0.0f);
                                                v.animate().alpha(1.0f)
                                                        .setDuration(700)
                                                        .setStartDelay(i * 50)
                                                        .start();
                                            }
                                            return true;
                                        }
                                    });

                            ledger_process_screen.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                // Reached on malformed JSON or a missing key.
                ledger_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                ledger_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Returns the display names in list order, one per entry; an empty list gives an empty array.
     * The local array shadows the ledger field of the same name.
     */
    private String[] changeArray(ArrayList<ServicesProviderData> User) {
        String[] array = new String[User.size()];
        for (int i = 0; i < User.size(); i++) {
            array[i] = User.get(i).getService_name();
        }
        return array;
    }

    /**
     * A swipe-down resends with the current dates and the current target user; nothing is reset.
     */
    @Override
    public void onRefresh() {
        isValidate();
    }
}
