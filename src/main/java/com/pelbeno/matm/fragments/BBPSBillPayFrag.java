/*
 * Drives a bill-payment lookup screen built from three searchable spinners: biller category,
 * biller name and circle. Category data arrives as a JSON string in the fragment arguments. Once
 * it is shown, the first real category is recorded and a circle list is requested, while choosing
 * a category requests that category's billers. Every request goes through BBPSAPIMethod with this
 * fragment as the ApiDataInterface callback, and getResponse reads the api_name field, set just
 * before each call, to decide how to parse the reply. The selections gathered by the spinner
 * listeners feed the Search button, which displays them, and the Proceed button, which fetches the
 * chosen biller's details and hands them to BBPDetailsFrag.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.BBPSAPIMethod;
import com.pelbeno.matm.models.BBPSBillerCTG;
import com.pelbeno.matm.models.BBPSBillerLIST;
import com.pelbeno.matm.models.BBPSCircleLIST;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own network callback, so each reply for this screen arrives in getResponse on this
 * instance rather than in a separate listener object.
 */
public class BBPSBillPayFrag extends Fragment implements ApiDataInterface {

    /**
     * Root view inflated in onCreateView; ButterKnife binds every annotated field below against
     * it, so those fields are usable only after onCreateView has run.
     */
    private View Mroot;

    /**
     * Progress overlay: each request method makes it visible before calling the API, and every
     * outcome branch in getResponse or the catch blocks hides it again.
     */
    @BindView(R.id.bbpsbillpay_process_screen)
    LinearLayout bbpsbillpay_process_screen;

    /**
     * Category spinner; its adapter is built from bbpsBillerCTGSarray, so spinner position i
     * matches list index i, including the "Select" placeholder at 0.
     */
    @BindView(R.id.bbpsbillpay_billerctg_selector)
    SearchableSpinner bbpsbillpay_billerctg_selector;

    /**
     * Biller spinner; its positions match bbpsBillerLISTSarray one to one, with no placeholder
     * entry.
     */
    @BindView(R.id.bbpsbillpay_billername_selector)
    SearchableSpinner bbpsbillpay_billername_selector;

    @BindView(R.id.bbpsbillpay_billercircle_selector)
    SearchableSpinner bbpsbillpay_billercircle_selector;

    /**
     * Result panel filled by billersearch; both selection listeners hide it again so it never
     * shows values from an earlier choice.
     */
    @BindView(R.id.bbpsbillpay_result_lay)
    LinearLayout bbpsbillpay_result_lay;

    @BindView(R.id.bbpsbillpay_billerctg_value)
    TextView bbpsbillpay_billerctg_value;

    @BindView(R.id.bbpsbillpay_billername_value)
    TextView bbpsbillpay_billername_value;

    @BindView(R.id.bbpsbillpay_billerid_value)
    TextView bbpsbillpay_billerid_value;

    @BindView(R.id.bbpsbillpay_proceed_btn)
    Button bbpsbillpay_proceed_btn;

    @BindView(R.id.billpay_scroll)
    NestedScrollView billpay_scroll;

    @BindView(R.id.bbpsbillpay_search_btn)
    Button bbpsbillpay_search_btn;

    /**
     * api_name names the request in flight and selects the parsing branch in getResponse; since
     * every request overwrites it, a reply is parsed according to whichever request was started
     * last. The other strings hold the current category value, biller name, biller id and circle
     * id chosen through the spinners.
     */
    private String api_name = "", BBPSBillerCTG_selection = "", BBPSBillerName_selection = "", BBPSBillerID_value = "", BBPScircle_selection = "";

    /**
     * Arguments passed to this fragment; parseBBPSCTGData reads the JSON category array from its
     * "data" key.
     */
    private Bundle bundle;

    /**
     * Backing lists for the three spinners; each is cleared and refilled in place when fresh data
     * arrives, and the matching adapter is then rebuilt from it.
     */
    private ArrayList<BBPSBillerCTG> bbpsBillerCTGSarray = new ArrayList<>();
    private ArrayList<BBPSBillerLIST> bbpsBillerLISTSarray = new ArrayList<>();
    private ArrayList<BBPSCircleLIST> bBPSCircleLISTSarray = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.Mroot = inflater.inflate(R.layout.fragment_bbpsbillpay, null);

        ButterKnife.bind(this, Mroot);

        bundle = getArguments();

        // Reacts to a category choice: position 0 is the "Select" placeholder and empties the
        // biller spinner, any other position requests that category's billers.
        bbpsbillpay_billerctg_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Clearing the list and installing an adapter over the empty array keeps the
                    // biller spinner and bbpsBillerLISTSarray the same length (zero), so the name
                    // listener cannot index a stale entry.
                    bbpsBillerLISTSarray.clear();
                    ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayLIST(bbpsBillerLISTSarray));
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    bbpsbillpay_billername_selector.setAdapter(adapter);
                    bbpsbillpay_billername_selector.setPositiveButton("OK");
                } else {
                    // The category value, not its display text, is what BillerList is queried
                    // with.
                    BBPSBillerCTG_selection = bbpsBillerCTGSarray.get(position).getCategory_Value();
                    getBillerList(BBPSBillerCTG_selection);
                }

                // If results from an earlier search are showing, the displayed fields and their
                // backing strings are blanked and the panel hidden, so the user must press Search
                // again. The category value was already passed to getBillerList above, so clearing
                // it here does not affect that request.
                if (bbpsbillpay_result_lay.isShown()) {
                    BBPSBillerCTG_selection = "";
                    BBPSBillerName_selection = "";
                    BBPSBillerID_value = "";

                    bbpsbillpay_billerctg_value.setText(BBPSBillerCTG_selection);
                    bbpsbillpay_billername_value.setText(BBPSBillerName_selection);
                    bbpsbillpay_billerid_value.setText(BBPSBillerID_value);

                    bbpsbillpay_result_lay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Copies the chosen biller's name, category name and id from the list entry at the same
        // position; these three values are what Search displays and what Proceed sends.
        bbpsbillpay_billername_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BBPSBillerName_selection = bbpsBillerLISTSarray.get(position).getBillerName();
                BBPSBillerCTG_selection = bbpsBillerLISTSarray.get(position).getBillerCategoryName();
                BBPSBillerID_value = bbpsBillerLISTSarray.get(position).getBillerId();

                // Hides only the visible text and the panel; unlike the category listener, the
                // fresh selection just stored is kept for the next Search.
                if (bbpsbillpay_result_lay.isShown()) {
                    bbpsbillpay_billerctg_value.setText("");
                    bbpsbillpay_billername_value.setText("");
                    bbpsbillpay_billerid_value.setText("");

                    bbpsbillpay_result_lay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Any failure while reading the argument JSON, such as a missing "data" key or malformed
        // text, is caught here and reported in an error dialog instead of aborting view creation.
        try {
            parseBBPSCTGData();
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }

        return Mroot;
    }

    /**
     * Proceed requests full details for the biller id currently held in BBPSBillerID_value.
     */
    @OnClick(R.id.bbpsbillpay_proceed_btn)
    void bbpsProceed() {
        GetBillerDetails();
    }

    @OnClick(R.id.bbpsbillpay_search_btn)
    void billersearch() {
        // Position 0 is the "Select" placeholder, so a search needs a real category; biller name
        // and id are shown as whatever the name listener last stored.
        if (bbpsbillpay_billerctg_selector.getSelectedItemPosition() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Select Biller category.");
        } else {
            bbpsbillpay_billerctg_value.setText(BBPSBillerCTG_selection);
            bbpsbillpay_billername_value.setText(BBPSBillerName_selection);
            bbpsbillpay_billerid_value.setText(BBPSBillerID_value);

            bbpsbillpay_result_lay.setVisibility(View.VISIBLE);

            // Posting defers the scroll until the panel just made visible has been laid out, so
            // fullScroll reaches its new bottom edge.
            billpay_scroll.post(new Runnable() {
                @Override
                public void run() {
                    billpay_scroll.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Builds the category list from the "data" argument, a JSON array whose objects each carry
     * Category_Text and Category_Value; a bad value throws and is handled by the caller in
     * onCreateView.
     */
    private void parseBBPSCTGData() throws Exception {
        JSONArray jsonArray = new JSONArray(bundle.getString("data"));

        bbpsBillerCTGSarray.clear();

        // The placeholder occupies index 0 so list positions line up with spinner positions and
        // position 0 can mean "nothing chosen".
        bbpsBillerCTGSarray.add(new BBPSBillerCTG("Select", ""));

        for (int i = 0; i < jsonArray.length(); i++) {
            bbpsBillerCTGSarray.add(new BBPSBillerCTG(jsonArray.getJSONObject(i).getString("Category_Text"), jsonArray.getJSONObject(i).getString("Category_Value")));
        }

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayCTG(bbpsBillerCTGSarray));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bbpsbillpay_billerctg_selector.setAdapter(adapter);
        bbpsbillpay_billerctg_selector.setPositiveButton("OK");

        // More than one entry means at least one real category exists: index 1 becomes the default
        // value and the circle list is requested. Otherwise there is nothing to query and the
        // progress overlay is hidden.
        if (bbpsBillerCTGSarray.size() > 1) {
            BBPSBillerCTG_selection = bbpsBillerCTGSarray.get(1).getCategory_Value();
            getCircle();
        } else {
            bbpsbillpay_process_screen.setVisibility(View.GONE);
        }
    }

    /**
     * Single entry point for all replies. A reply containing "Error: " is shown as a message as
     * is; otherwise the text is parsed as a JSON array, its first object is checked for Status
     * "S", and api_name selects how the "Data" field is read. A non-"S" status shows the reply's
     * Description.
     */
    @Override
    public void getResponse(String result) {
        Log.e(api_name, result);

        // The check looks for the substring anywhere in the reply, not just at its start.
        if (result.contains("Error: ")) {
            bbpsbillpay_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), result);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(result);

                if (jsonArray.length() != 0) {

                    // Only the first element of the reply array is used; any further elements are
                    // ignored.
                    JSONObject drivervalue_jsonObject = jsonArray.getJSONObject(0);

                    if (api_name.equals("ListBillerCategory")) {
                        if (drivervalue_jsonObject.getString("Status").equals("S")) {

                            jsonArray = drivervalue_jsonObject.getJSONArray("Data");

                            bbpsBillerCTGSarray.clear();

                            bbpsBillerCTGSarray.add(new BBPSBillerCTG("Select", ""));

                            for (int i = 0; i < jsonArray.length(); i++) {
                                bbpsBillerCTGSarray.add(new BBPSBillerCTG(jsonArray.getJSONObject(i).getString("Category_Text"), jsonArray.getJSONObject(i).getString("Category_Value")));
                            }

                            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayCTG(bbpsBillerCTGSarray));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            bbpsbillpay_billerctg_selector.setAdapter(adapter);
                            bbpsbillpay_billerctg_selector.setPositiveButton("OK");

                            if (bbpsBillerCTGSarray.size() > 1) {
                                BBPSBillerCTG_selection = bbpsBillerCTGSarray.get(1).getCategory_Value();
                                getCircle();
                            } else {
                                bbpsbillpay_process_screen.setVisibility(View.GONE);
                            }
                        } else {
                            bbpsbillpay_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), drivervalue_jsonObject.getString("Description"));
                        }
                    } else if (api_name.equals("BillerList")) {
                        if (drivervalue_jsonObject.getString("Status").equals("S")) {

                            jsonArray = drivervalue_jsonObject.getJSONArray("Data");

                            // The biller list has no placeholder, so position 0 of the spinner is
                            // already a real biller.
                            bbpsBillerLISTSarray.clear();

                            // Each biller entry needs billerId, billerName, billerCategoryName and
                            // billerCoverage; a missing key throws JSONException, caught below.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                bbpsBillerLISTSarray.add(new BBPSBillerLIST(jsonArray.getJSONObject(i).getString("billerId"), jsonArray.getJSONObject(i).getString("billerName"),
                                        jsonArray.getJSONObject(i).getString("billerCategoryName"), jsonArray.getJSONObject(i).getString("billerCoverage")));
                            }

                            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayLIST(bbpsBillerLISTSarray));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            bbpsbillpay_billername_selector.setAdapter(adapter);
                            bbpsbillpay_billername_selector.setPositiveButton("OK");

                            // The first biller's name is recorded as the default; both branches
                            // hide the progress overlay because this reply completes the request.
                            if (bbpsBillerLISTSarray.size() > 0) {
                                BBPSBillerName_selection = bbpsBillerLISTSarray.get(0).getBillerName();
                                bbpsbillpay_process_screen.setVisibility(View.GONE);
                            } else {
                                bbpsbillpay_process_screen.setVisibility(View.GONE);
                            }
                        } else {
                            bbpsbillpay_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), drivervalue_jsonObject.getString("Description"));
                        }
                    } else if (api_name.equals("ListCircle")) {
                        if (drivervalue_jsonObject.getString("Status").equals("S")) {

                            jsonArray = drivervalue_jsonObject.getJSONArray("Data");

                            // Circle list, like the biller list, carries no placeholder; entries
                            // need circleid, circlecode and circlename.
                            bBPSCircleLISTSarray.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                bBPSCircleLISTSarray.add(new BBPSCircleLIST(jsonArray.getJSONObject(i).getString("circleid"), jsonArray.getJSONObject(i).getString("circlecode"),
                                        jsonArray.getJSONObject(i).getString("circlename")));
                            }

                            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArrayCIRCLE(bBPSCircleLISTSarray));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            bbpsbillpay_billercircle_selector.setAdapter(adapter);
                            bbpsbillpay_billercircle_selector.setPositiveButton("OK");

                            // The first circle's id becomes the default circle selection.
                            if (bBPSCircleLISTSarray.size() > 0) {
                                BBPScircle_selection = bBPSCircleLISTSarray.get(0).getCircleid();
                                bbpsbillpay_process_screen.setVisibility(View.GONE);
                            } else {
                                bbpsbillpay_process_screen.setVisibility(View.GONE);
                            }
                        } else {
                            bbpsbillpay_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), drivervalue_jsonObject.getString("Description"));
                        }
                    } else if (api_name.equals("GetBillerDetails")) {
                        if (drivervalue_jsonObject.getString("Status").equals("S")) {

                            // Data here is an object whose responseMsg holds a pipe-delimited
                            // header followed directly by the biller JSON, which starts with
                            // {"billerId":.
                            JSONObject data_object = drivervalue_jsonObject.getJSONObject("Data");

                            // Takes everything before the biller JSON as the header, turns pipes
                            // into ampersands and splits on ampersands. For example
                            // "p0|Y|p2|text{"billerId":...}" gives the header "p0|Y|p2|text" and
                            // the parts ["p0","Y","p2","text"].
                            String responsemsg = data_object.getString("responseMsg").substring(0, data_object.getString("responseMsg").indexOf("{\"billerId\":"));

                            String[] responseCode = responsemsg.replace("|", "&").split("&");

                            // The second header part being "Y" means details follow; any other
                            // value shows the fourth part as the message.
                            if (responseCode[1].equals("Y")) {
                                // Removing the header text from the full responseMsg leaves just
                                // the biller JSON object, which is then parsed on its own.
                                responsemsg = data_object.getString("responseMsg").replace(responsemsg, "");

                                JSONObject billerjson = new JSONObject(responsemsg.substring(0));

                                String billerId = "", billerName = "", billerCategoryName = "",
                                        billerMode = "", billerAcceptsAdhoc = "", parentBiller = "", parentBillerId = "", billerOwnerShp = "", billerEffctvFrom = "",
                                        billerEffctvTo = "", fetchRequirement = "";

                                billerId = billerjson.getString("billerId");
                                billerName = billerjson.getString("billerName");
                                billerCategoryName = billerjson.getString("billerCategoryName");
                                billerMode = billerjson.getString("billerMode");
                                billerAcceptsAdhoc = billerjson.getString("billerAcceptsAdhoc");
                                parentBiller = billerjson.getString("parentBiller");
                                parentBillerId = billerjson.getString("parentBillerId");
                                billerOwnerShp = billerjson.getString("billerOwnerShp");
                                billerEffctvFrom = billerjson.getString("billerEffctvFrom");
                                billerEffctvTo = billerjson.getString("billerEffctvTo");
                                fetchRequirement = billerjson.getString("fetchRequirement");

                                // Up to five customer parameters are supported, held in slots a to
                                // e. Unused slots keep paramName "NA" and empty strings for the
                                // rest, so the next screen can tell which slots are filled.
                                String paramNamea = "NA", dataTypea = "", optionala = "", regexa = "",
                                        paramNameb = "NA", dataTypeb = "", optionalb = "", regexb = "",
                                        paramNamec = "NA", dataTypec = "", optionalc = "", regexc = "",
                                        paramNamed = "NA", dataTyped = "", optionald = "", regexd = "",
                                        paramNamee = "NA", dataTypee = "", optionale = "", regexe = "";

                                JSONArray jsonArray1 = billerjson.getJSONArray("billerCustomerParams");

                                // Entries beyond index 4 are read but match no slot and are
                                // dropped.
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                                    if (i == 0) {
                                        // On Android, getString returns a JSON null as the text
                                        // "null"; that text is mapped to "NA" for names and to an
                                        // empty string for the other fields.
                                        paramNamea = jsonObject1.getString("paramName").equals("null") ? "NA" : jsonObject1.getString("paramName");
                                        dataTypea = jsonObject1.getString("dataType").equals("null") ? "" : jsonObject1.getString("dataType");
                                        optionala = jsonObject1.getString("optional").equals("null") ? "" : jsonObject1.getString("optional");
                                        regexa = jsonObject1.getString("regex").equals("null") ? "" : jsonObject1.getString("regex");
                                    } else if (i == 1) {
                                        paramNameb = jsonObject1.getString("paramName").equals("null") ? "NA" : jsonObject1.getString("paramName");
                                        dataTypeb = jsonObject1.getString("dataType").equals("null") ? "" : jsonObject1.getString("dataType");
                                        optionalb = jsonObject1.getString("optional").equals("null") ? "" : jsonObject1.getString("optional");
                                        regexb = jsonObject1.getString("regex").equals("null") ? "" : jsonObject1.getString("regex");
                                    } else if (i == 2) {
                                        paramNamec = jsonObject1.getString("paramName").equals("null") ? "NA" : jsonObject1.getString("paramName");
                                        dataTypec = jsonObject1.getString("dataType").equals("null") ? "" : jsonObject1.getString("dataType");
                                        optionalc = jsonObject1.getString("optional").equals("null") ? "" : jsonObject1.getString("optional");
                                        regexc = jsonObject1.getString("regex").equals("null") ? "" : jsonObject1.getString("regex");
                                    } else if (i == 3) {
                                        paramNamed = jsonObject1.getString("paramName").equals("null") ? "NA" : jsonObject1.getString("paramName");
                                        dataTyped = jsonObject1.getString("dataType").equals("null") ? "" : jsonObject1.getString("dataType");
                                        optionald = jsonObject1.getString("optional").equals("null") ? "" : jsonObject1.getString("optional");
                                        regexd = jsonObject1.getString("regex").equals("null") ? "" : jsonObject1.getString("regex");
                                    } else if (i == 4) {
                                        paramNamee = jsonObject1.getString("paramName").equals("null") ? "NA" : jsonObject1.getString("paramName");
                                        dataTypee = jsonObject1.getString("dataType").equals("null") ? "" : jsonObject1.getString("dataType");
                                        optionale = jsonObject1.getString("optional").equals("null") ? "" : jsonObject1.getString("optional");
                                        regexe = jsonObject1.getString("regex").equals("null") ? "" : jsonObject1.getString("regex");
                                    }
                                }

                                // A fresh local Bundle that shadows the field; it carries all
                                // biller fields and the five parameter slots under fixed keys that
                                // BBPDetailsFrag reads.
                                Bundle bundle = new Bundle();
                                bundle.putString("billerId", billerId);
                                bundle.putString("billerName", billerName);
                                bundle.putString("billerCategoryName", billerCategoryName);
                                bundle.putString("billerMode", billerMode);
                                bundle.putString("billerAcceptsAdhoc", billerAcceptsAdhoc);
                                bundle.putString("parentBiller", parentBiller);
                                bundle.putString("parentBillerId", parentBillerId);
                                bundle.putString("billerOwnerShp", billerOwnerShp);
                                bundle.putString("billerEffctvFrom", billerEffctvFrom);
                                bundle.putString("billerEffctvTo", billerEffctvTo);
                                bundle.putString("fetchRequirement", fetchRequirement);
                                bundle.putString("paramNamea", paramNamea);
                                bundle.putString("dataTypea", dataTypea);
                                bundle.putString("optionala", optionala);
                                bundle.putString("regexa", regexa);
                                bundle.putString("paramNameb", paramNameb);
                                bundle.putString("dataTypeb", dataTypeb);
                                bundle.putString("optionalb", optionalb);
                                bundle.putString("regexb", regexb);
                                bundle.putString("paramNamec", paramNamec);
                                bundle.putString("dataTypec", dataTypec);
                                bundle.putString("optionalc", optionalc);
                                bundle.putString("regexc", regexc);
                                bundle.putString("paramNamed", paramNamed);
                                bundle.putString("dataTyped", dataTyped);
                                bundle.putString("optionald", optionald);
                                bundle.putString("regexd", regexd);
                                bundle.putString("paramNamee", paramNamee);
                                bundle.putString("dataTypee", dataTypee);
                                bundle.putString("optionale", optionale);
                                bundle.putString("regexe", regexe);

                                Fragment someFragment = new BBPDetailsFrag();
                                someFragment.setArguments(bundle);
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // Replaces the current fragment in R.id.container and adds the
                                // transaction to the back stack under this class's name, so Back
                                // returns to this screen.
                                transaction.replace(R.id.container, someFragment).addToBackStack(BBPSBillPayFrag.class.getName());
                                transaction.commit();
                            } else {
                                bbpsbillpay_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), responseCode[3]);
                            }
                        } else {
                            bbpsbillpay_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), drivervalue_jsonObject.getString("Description"));
                        }
                    }
                }
            } catch (JSONException e) {
                bbpsbillpay_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                bbpsbillpay_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Sends the current biller id; api_name is set before the call so that getResponse takes the
     * GetBillerDetails branch when the reply comes back.
     */
    private void GetBillerDetails() {
        try {
            // Without a network connection no request is made and the progress overlay is never
            // shown.
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                api_name = "GetBillerDetails";

                bbpsbillpay_process_screen.setVisibility(View.VISIBLE);

                BBPSAPIMethod.GetBillerDetails(BBPSBillerID_value, BBPSBillPayFrag.this);
            }
        } catch (Exception e) {
            bbpsbillpay_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Requests the circle list with no arguments; called once the category data has a real first
     * entry.
     */
    private void getCircle() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                api_name = "ListCircle";

                bbpsbillpay_process_screen.setVisibility(View.VISIBLE);

                BBPSAPIMethod.ListCircle(BBPSBillPayFrag.this);
            }
        } catch (Exception e) {
            bbpsbillpay_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Requests the billers for the given category value; called from the category listener for any
     * position other than the placeholder.
     */
    private void getBillerList(String categoty) {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                api_name = "BillerList";

                bbpsbillpay_process_screen.setVisibility(View.VISIBLE);

                BBPSAPIMethod.BillerList(categoty, BBPSBillPayFrag.this);
            }
        } catch (Exception e) {
            bbpsbillpay_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Maps the category list to display texts in the same order, so adapter positions match list
     * indices; the placeholder shows as "Select".
     */
    private String[] changeArrayCTG(ArrayList<BBPSBillerCTG> list) {
        String[] values = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            values[i] = list.get(i).getCategory_Text();
        }

        return values;
    }

    /**
     * Maps the biller list to biller names in order; an empty list yields an empty array, giving a
     * spinner with no items.
     */
    private String[] changeArrayLIST(ArrayList<BBPSBillerLIST> list) {
        String[] values = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            values[i] = list.get(i).getBillerName();
        }

        return values;
    }

    /**
     * Maps the circle list to circle names in order, keeping spinner positions aligned with
     * bBPSCircleLISTSarray.
     */
    private String[] changeArrayCIRCLE(ArrayList<BBPSCircleLIST> list) {
        String[] values = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            values[i] = list.get(i).getCirclename();
        }

        return values;
    }
}
