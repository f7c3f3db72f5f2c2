/*
 * Builds the fixed data for an expandable navigation menu. Each NavExpParent key carries a title
 * and a drawable icon, and maps to the list of NavExpChild rows shown beneath it. A LinkedHashMap
 * iterates in insertion order, so the order of the put calls is the order of the seven parents.
 */
package com.pelbeno.matm.csfpackage.modeldata;

import com.pelbeno.matm.R;
import com.pelbeno.matm.models.NavExpChild;
import com.pelbeno.matm.models.NavExpParent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CSfNavListData {


  /**
   * Every call creates a new map and new lists, so a caller can change the result without
   * affecting later calls.
   */
  public static LinkedHashMap<NavExpParent, List<NavExpChild>> getData(){
      LinkedHashMap<NavExpParent, List<NavExpChild>>
          expandableListDetail = new LinkedHashMap<NavExpParent, List<NavExpChild>>();

      // For Wallet, HelpDesk and MIS, the same list reference is passed to the parent constructor
      // and stored as the map value. Children are added in the order they are shown.
      List<NavExpChild> walletlist = new ArrayList<>();
      walletlist.add( new NavExpChild("","Top-IN Request"));
      walletlist.add(new NavExpChild("","Self SKU"));
      walletlist.add(new NavExpChild("","Channel Top Up"));

      List<NavExpChild> helpdesklist = new ArrayList<NavExpChild>();
      helpdesklist.add( new NavExpChild("","Add Complaint"));
      helpdesklist.add( new NavExpChild("","List Complaint"));

      List<NavExpChild> mislist = new ArrayList<NavExpChild>();
      mislist.add( new NavExpChild("","Transaction Report"));
      mislist.add( new NavExpChild("","Top-IN Report"));
      mislist.add( new NavExpChild("","Ledger Report"));
      mislist.add( new NavExpChild("","Top-IN List"));
      mislist.add( new NavExpChild("","Service Margin Index"));

      // Profile, Rate Us, Share and Logout have no children. Each gets two separate empty lists:
      // one for the parent and one as the map value.
      expandableListDetail.put(new NavExpParent("","Profile",R.drawable.icn_home_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());
      expandableListDetail.put(new NavExpParent("","Wallet",R.drawable.icn_wallet_blue,walletlist), walletlist);
      expandableListDetail.put(new NavExpParent("","HelpDesk",R.drawable.icn_helpdesk_blue,helpdesklist), helpdesklist);
      expandableListDetail.put(new NavExpParent("","MIS",R.drawable.icn_mis_blue,mislist), mislist);
      expandableListDetail.put(new NavExpParent("","Rate Us",R.drawable.icn_rate_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());
      expandableListDetail.put(new NavExpParent("","Share",R.drawable.icn_share_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());
      expandableListDetail.put(new NavExpParent("","Logout",R.drawable.icn_logout_blue,new ArrayList<NavExpChild>()), new ArrayList<NavExpChild>());

      return expandableListDetail;
  }

}
