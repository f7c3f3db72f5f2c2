/*
 * Builds the navigation menu as an ordered map from parent entries to their child entries, reading
 * AppGlobal flags to decide which items appear. Each call creates new objects, and the
 * LinkedHashMap keeps entries in insertion order, so the menu order follows the order of the put
 * calls. AppGlobal.userData must be set before calling, since its fields are read directly.
 */
package com.pelbeno.matm.models;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {
    public static LinkedHashMap<NavExpParent, List<NavExpChild>> getData() {

        // NavExpParent defines no equals or hashCode, so each new parent is a distinct key even if
        // titles repeat.
        LinkedHashMap<NavExpParent,List<NavExpChild>> expandableListDetail = new LinkedHashMap<>();

        List<NavExpChild> wallet = new ArrayList<>();
        wallet.add(new NavExpChild("", "Top-IN Request"));
        // Each wallet transfer entry is added only when its AppGlobal flag is true; with all three
        // off the Wallet group holds just the Top-IN Request item.
        if(AppGlobal.FTYES)
            wallet.add(new NavExpChild("", "Wallet to Account - Yes"));
        if(AppGlobal.FTICICI)
            wallet.add(new NavExpChild("", "Wallet to Account - ICICI"));
        if(AppGlobal.FTRazorpay)
            wallet.add(new NavExpChild("", "Wallet to Account - New"));
        
        List<NavExpChild> services = new ArrayList<>();
        services.add(new NavExpChild("", "Mobile recharge"));
        services.add(new NavExpChild("", "DTH recharge"));
        services.add(new NavExpChild("", "Landline bill payment"));
        services.add(new NavExpChild("", "Electricity / Gas bill payment"));
        services.add(new NavExpChild("", "Sale (M-ATM)"));
        services.add(new NavExpChild("", "Cash AT POS (M-ATM)"));

        // Money Transfer is inserted after Cash AT POS only when IsEkoGrp is true, which shifts
        // the position of every later service item.
        if(AppGlobal.userData.IsEkoGrp){
            services.add(new NavExpChild("", "Money Transfer"));
        }

        services.add(new NavExpChild("", "AEPS"));
        services.add(new NavExpChild("", "AEPS NEW TRANSACTION"));
        services.add(new NavExpChild("", "BBPS"));
        services.add(new NavExpChild("", "Ekyc Verification"));

        List<NavExpChild> helpdesks = new ArrayList<>();
        helpdesks.add(new NavExpChild("", "Add Complaint"));
        helpdesks.add(new NavExpChild("", "List Complaint"));

        List<NavExpChild> mis = new ArrayList<>();
        mis.add(new NavExpChild("", "Transaction Report"));
        mis.add(new NavExpChild("", "Top-IN Report"));
        mis.add(new NavExpChild("", "Ledger Report"));
        mis.add(new NavExpChild("", "Top-IN List"));
        mis.add(new NavExpChild("", "Service Margin Index"));

        List<NavExpChild> others = new ArrayList<>();
        others.add(new NavExpChild("", ""));

        // Childless parents get two separate empty lists, one inside the parent and one as the map
        // value.
        expandableListDetail.put(new NavExpParent("","Profile",R.drawable.icn_home_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());

        // Here the same wallet list is both the parent's child_array and the map value, so editing
        // one changes the other.
        expandableListDetail.put(new NavExpParent("","Wallet",R.drawable.icn_wallet_blue,wallet), wallet);
        
        // The Services group appears only when UserType equals 3; otherwise HelpDesk follows
        // Wallet directly.
        if(AppGlobal.userData.UserType==3)
            expandableListDetail.put(new NavExpParent("","Services",R.drawable.icn_services_blue,services), services);
        
        expandableListDetail.put(new NavExpParent("","HelpDesk",R.drawable.icn_helpdesk_blue,helpdesks), helpdesks);
        expandableListDetail.put(new NavExpParent("","MIS",R.drawable.icn_mis_blue,mis), mis);


        expandableListDetail.put(new NavExpParent("","Solar Product",R.drawable.icn_solar_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());
        expandableListDetail.put(new NavExpParent("","My Order",R.drawable.icn_orders_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());
        expandableListDetail.put(new NavExpParent("","Rate Us",R.drawable.icn_rate_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());
        expandableListDetail.put(new NavExpParent("","Share",R.drawable.icn_share_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());

        expandableListDetail.put(new NavExpParent("","Logout",R.drawable.icn_logout_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());


        return expandableListDetail;
    }
}
