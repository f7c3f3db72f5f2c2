/*
 * Runs the first screen of a top-in request. On view creation it resets shared form values and, if
 * a network connection exists, fires five list requests in a chain, each started from the previous
 * reply. Replies arrive in getResponse, which uses api_name to pick the AppGlobal list to fill and
 * the request to start next. Only after the last list loads is the pager adapter attached, with
 * swiping and indicator taps off, so pages change only through getEvent, reached via the static
 * taskEventInteface.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbeno.matm.R;
import com.pelbeno.matm.adapters.ScreenSlidePagerAdapter;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.LockableViewPager;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.applibrary.TopInAPIMethod;
import com.pelbeno.matm.applibrary.ZoomOutPageTransformer;
import com.pelbeno.matm.models.ServicesProviderData;
import com.pelbeno.matm.models.TopInBenefBankData;
import com.layer_net.stepindicator.StepIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for both API replies (getResponse) and page-change events (getEvent).
 */
public class TopInRequestFrag extends Fragment implements ApiDataInterface,TaskEventInteface {

    /**
     * Progress overlay: shown when the first request starts, hidden on any error, on a status-0
     * reply or once the last list is loaded.
     */
    @BindView(R.id.topin_process_screen)
    LinearLayout topin_process_screen;
    private View Mroot;
    /**
     * Created in onCreateView but attached to topin_pager only after the KioskBank reply, so no
     * page exists until all five lists are stored.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Swiping is turned off once the adapter is attached; getEvent is the route for moving between
     * pages.
     */
    @BindView(R.id.topin_pager)
    LockableViewPager topin_pager;
    @BindView(R.id.topin_step_indicator)
    StepIndicator topin_step_indicator;
    /**
     * Static, so they outlive this instance; onCreateView zeroes TopInMode, selectedId, KioskId
     * and TopInFromId each time, while benef_BankId and RemitterBankId keep whatever they last
     * held.
     */
    public static int TopInMode,selectedId,KioskId,TopInFromId,benef_BankId,RemitterBankId;
    /**
     * Points at the live instance so other classes can call getEvent; set in onCreateView and
     * cleared in onDestroyView.
     */
    public static TaskEventInteface taskEventInteface;
    @BindView(R.id.topin_tag)
    TextView topin_tag;
    public static boolean visible=true;
    /**
     * Only amount is cleared in onCreateView; BankName, AccNo, IfscCode, RemitterBankName and
     * deposit_date keep their values between visits.
     */
    public static String amount="",BankName="",AccNo="",IfscCode="",RemitterBankName="",deposit_date="";


    /**
     * Name of the request whose reply getResponse expects; each branch sets it just before
     * starting the next call, giving the order getFromData, getFromDataKiosk, RemitterBank,
     * BeneficieryBank, KioskBank.
     */
    private String api_name="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_topinrequest, null);

        // Fills the @BindView fields from Mroot; this must happen before any of those fields is
        // touched below.
        ButterKnife.bind(this, Mroot);
        // Registered before the session check, so getEvent can reach this instance even when
        // nothing gets loaded.
        taskEventInteface=this;
        // The adapter and the request chain are set up only when this check returns true;
        // otherwise the layout is returned with an empty pager.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
            topin_pager.setPageTransformer(true, new ZoomOutPageTransformer());
            try {

                // Resets the shared selections before loading so a new request does not start from
                // values left by an earlier one.
                amount = ""; visible=false;
                selectedId=0;
                TopInMode=0;
                TopInFromId=0;
                KioskId=0;
                // Starts the request chain; the pager is filled later from getResponse, not here.
                LoadData();
            }catch(Exception e){
                AppUtilities.showErrorDialog(getActivity(),e);
            }

        }

        return Mroot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only if it still points here, so a newer instance that
        // already registered itself keeps its registration.
        if (taskEventInteface == this) {
            taskEventInteface = null;
        }
    }

    // Each response starts the next request in the chain; api_name tracks which one is pending.
    @Override
    public void getResponse(String response) {
        // A reply containing "Error: " ends the chain: no further request starts and the pager
        // stays unattached.
        if(response.contains("Error: ")){
            topin_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(),response);
        }else{
            try {
                JSONArray jsonArray = new JSONArray(response);
                // An empty array matches no branch, so no next request is made and the progress
                // screen is left as it was.
                if (jsonArray.length() != 0) {
                    JSONObject obj = jsonArray.getJSONObject(0);
                    if(api_name.equals("getFromData")){
                        // A status of "0" shows the server's description instead of filling the
                        // list, but the next request below still runs.
                        if(obj.get("status").toString().equals("0")){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),obj.get("description").toString());
                        }else{
                            // Reuses the existing shared list so anything holding that reference
                            // sees the new contents; creates it only when absent.
                            if(AppGlobal.topInFrom_xpresso_array!=null){
                                AppGlobal.topInFrom_xpresso_array.clear();
                            }else{
                                AppGlobal.topInFrom_xpresso_array=new ArrayList<>();
                            }

                           JSONArray arr= obj.getJSONArray("list");
                            // UserType 1 gets a single fixed entry with id 0 and the returned list
                            // is not read; higher types take entries from each row.
                            if(AppGlobal.userData.UserType==1){
                                AppGlobal.topInFrom_xpresso_array.add(new ServicesProviderData("Acme Services Company",0));
                            }else{
                                for(int i=0;i<arr.length();i++){
                                    JSONObject object= arr.getJSONObject(i);
                                    // Each row can add up to two entries: its puser entry when
                                    // UserType > 1 and its popuser entry when UserType > 2, ids 2
                                    // and 3 being skipped in both. Example: UserType 2 with
                                    // puserid 7 and popuserid 9 adds only the 7 entry; UserType 3
                                    // with the same row adds both.
                                    if(AppGlobal.userData.UserType>1 && Integer.parseInt(object.getString("puserid"))!=2 && Integer.parseInt(object.getString("puserid"))!=3){
                                        AppGlobal.topInFrom_xpresso_array.add(new ServicesProviderData(object.getString("pnamewithcode"), Integer.parseInt(object.getString("puserid"))));
                                    }
                                    if(AppGlobal.userData.UserType>2 && Integer.parseInt(object.getString("popuserid").toString())!=2 && Integer.parseInt(object.getString("popuserid").toString())!=3) {
                                        AppGlobal.topInFrom_xpresso_array.add(new ServicesProviderData(object.getString("popnamewithcode"), Integer.parseInt(object.getString("popuserid"))));
                                    }
                                }
                            }
                        }
                        try {
                            // Set before the call so the reply is matched to the kiosk-unit
                            // branch.
                            api_name="getFromDataKiosk";
                            TopInAPIMethod.ListUnits(this);
                        }catch (Exception e){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(),e);
                        }

                    }
                    else if(api_name.equals("getFromDataKiosk")){
                        if(obj.get("status").toString().equals("0")){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),obj.get("description").toString());
                        }else {
                            if (AppGlobal.topInFrom_kiosk_array != null) {
                                AppGlobal.topInFrom_kiosk_array.clear();
                            } else {
                                AppGlobal.topInFrom_kiosk_array=new ArrayList<ServicesProviderData>();
                            }
                            JSONArray arr=obj.getJSONArray("list");
                            // Only units with UNIT_ID 3 are kept; an empty list gets a
                            // "--Select--" entry with id 0 instead, while a non-empty list with no
                            // unit 3 leaves the array empty.
                            if(arr.length()>0){
                                for(int i=0;i<arr.length();i++){
                                    JSONObject object=arr.getJSONObject(i);
                                    if(Integer.parseInt(object.get("UNIT_ID").toString())==3){
                                        AppGlobal.topInFrom_kiosk_array.add(new ServicesProviderData(object.get("UNIT_NAME").toString(),Integer.parseInt(object.get("UNIT_ID").toString())));
                                    }

                                }
                            }else{
                                AppGlobal.topInFrom_kiosk_array.add(new ServicesProviderData("--Select--", 0));
                            }

                        }
                        try {
                            api_name="RemitterBank";
                            // The same ListBank call is used for the next two steps, told apart by
                            // the method name and the type argument 0, 1 or 2.
                            TopInAPIMethod.ListBank("ListBank",0,this);
                        }catch (Exception e){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(),e);
                        }
                    }
                    else if(api_name.equals("RemitterBank")){
                        if(obj.get("status").toString().equals("0")){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),obj.get("description").toString());
                        }else{
                            if(AppGlobal.topin_remitter_bank_array!=null){
                                AppGlobal.topin_remitter_bank_array.clear();
                            }else{
                                AppGlobal.topin_remitter_bank_array=new ArrayList<>();
                            }
                            JSONArray arr= obj.getJSONArray("list");
                            // Index 0 is a "Select Bank" placeholder with id 0, so server banks
                            // start at index 1; a null bankcode is stored as an empty string.
                            AppGlobal.topin_remitter_bank_array.add(new ServicesProviderData("Select Bank",0,""));
                            for(int i=0;i<arr.length();i++){
                                JSONObject object= arr.getJSONObject(i);
                                AppGlobal.topin_remitter_bank_array.add(new ServicesProviderData(object.getString("bankname"),Integer.parseInt(object.getString("bankid")),object.isNull("bankcode")?"":object.get("bankcode").toString()));
                            }

                        }
                        try {
                            api_name="BeneficieryBank";
                            TopInAPIMethod.ListBank("ListBeneBank",1,this);
                        }catch (Exception e){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(),e);
                        }

                    }
                    else if(api_name.equals("BeneficieryBank")){
                        if(obj.get("status").toString().equals("0")){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),obj.get("description").toString());
                        }else{
                            if(AppGlobal.topin_benef_bank_array!=null){
                                AppGlobal.topin_benef_bank_array.clear();
                            }else{
                                AppGlobal.topin_benef_bank_array=new ArrayList<>();
                            }
                            JSONArray arr= obj.getJSONArray("list");
                            // Placeholder at index 0 here too; accno and ifsccode are read with
                            // getString, so a row missing either key sends the reply to the
                            // JSONException path and ends the chain.
                            AppGlobal.topin_benef_bank_array.add(new TopInBenefBankData("Select Bank",0,"",""));
                            for(int i=0;i<arr.length();i++){
                                JSONObject object= arr.getJSONObject(i);
                                AppGlobal.topin_benef_bank_array.add(new TopInBenefBankData(object.getString("bankname"),Integer.parseInt(object.getString("bankid")),object.getString("accno"),object.getString("ifsccode")));
                            }

                        }
                        try {
                            api_name="KioskBank";
                            TopInAPIMethod.ListBank("ListBeneBank",2,this);
                        }catch (Exception e){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(),e);
                        }
                    }
                    else if(api_name.equals("KioskBank")){
                        if(obj.get("status").toString().equals("0")){
                            topin_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(),obj.get("description").toString());
                        }else{
                            // Unlike the other two bank lists, this one gets no placeholder, so
                            // index 0 is the first server bank.
                            if(AppGlobal.topin_kiosk_bank_array!=null){
                                AppGlobal.topin_kiosk_bank_array.clear();
                            }else{
                                AppGlobal.topin_kiosk_bank_array=new ArrayList<>();
                            }
                            JSONArray arr= obj.getJSONArray("list");
                            for(int i=0;i<arr.length();i++){
                                JSONObject object= arr.getJSONObject(i);
                                AppGlobal.topin_kiosk_bank_array.add(new TopInBenefBankData(object.getString("bankname"),Integer.parseInt(object.getString("bankid")),object.getString("accno"),object.getString("ifsccode")));
                            }

                        }

                        // Final step of the chain: indicator taps and swipes are disabled before
                        // the adapter is attached, leaving getEvent as the only way pages change.
                        topin_step_indicator.setClickable(false);

                            topin_pager.setSwipeable(false);


                        // Attaching the adapter only now means no page exists until all five lists
                        // have been stored in AppGlobal.
                        topin_pager.setAdapter(mPagerAdapter);
                        topin_step_indicator.setupWithViewPager(topin_pager);
                        topin_process_screen.setVisibility(View.GONE);

                    }
                }
            } catch (JSONException e) {
                topin_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(),e);
            }
        }
    }

    /**
     * Declared to throw, but catches every exception itself and reports it in a dialog.
     */
    private void LoadData() throws Exception{
        try {

            // Without a network connection only a message is shown; no request starts and the
            // pager is never set up.
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(),getResources().getString(R.string.app_name)+" app needs network connection ! Kindly switch on device network.");
            }else{
                topin_process_screen.setVisibility(View.VISIBLE);
                api_name="getFromData";
                // First link of the chain; its reply arrives in getResponse under "getFromData".
                TopInAPIMethod.ListManagerForUser( this);
            }
        }catch(Exception e){
            topin_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(),e);
        }
    }

    @Override
    public void getEvent(String Event_name, int position) {
        // Only "changePagerIndex" is handled; other event names are ignored.
        if(Event_name.equals("changePagerIndex")){
            // Moving from page 0 to page 1 first asks the page-1 fragment to bind beneficiary
            // banks; the item at index 1 is cast to TopInChildFragBeneficiery, so any other type
            // there ends in the error dialog.
            if(position==1 && topin_pager.getCurrentItem()==0){
                try{
                    ((TopInChildFragBeneficiery) mPagerAdapter.instantiateItem(topin_pager,1)).BindBeneBank();
                }catch (Exception e){
                    AppUtilities.showErrorDialog(getActivity(),e);
                }
            }
            // The page still changes even when the bind above failed.
            topin_pager.setCurrentItem(position);
        }
    }
}
