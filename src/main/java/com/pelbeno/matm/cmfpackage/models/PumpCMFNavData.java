/*
 * Builds the contents of an expandable navigation menu as an ordered map from each top-level entry
 * to its sub-entries. A LinkedHashMap keeps the seven entries in insertion order, from Profile to
 * Logout, so a list built from it shows them in that order. Each call builds new objects, so
 * callers do not share one map.
 */
package com.pelbeno.matm.cmfpackage.models;

import com.pelbeno.matm.R;
import com.pelbeno.matm.models.NavExpChild;
import com.pelbeno.matm.models.NavExpParent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PumpCMFNavData {
    public static LinkedHashMap<NavExpParent, List<NavExpChild>> getData() {
        LinkedHashMap<NavExpParent, List<NavExpChild>> expandableListDetail = new LinkedHashMap<NavExpParent, List<NavExpChild>>();

        List<NavExpChild> user = new ArrayList<NavExpChild>();
        user.add(new NavExpChild("", "Top-IN Request"));
        user.add(new NavExpChild("", "CSF SKU From CMF"));
        user.add(new NavExpChild("", "CSF Top IN"));
        user.add(new NavExpChild("", "CSP Top IN"));

        List<NavExpChild> help = new ArrayList<NavExpChild>();
        help.add(new NavExpChild("", "Add Complaint"));
        help.add(new NavExpChild("", "List Complaint"));

        List<NavExpChild> mis = new ArrayList<NavExpChild>();
        mis.add(new NavExpChild("", "Transaction Report"));
        mis.add(new NavExpChild("", "Top-IN Report"));
        mis.add(new NavExpChild("", "Ledger Report"));
        mis.add(new NavExpChild("", "Top-IN List"));

        // An entry with no sub-entries gets two separate new empty lists, one passed to the parent
        // and one stored as the map value.
        expandableListDetail.put(new NavExpParent("", "Profile", R.drawable.icn_home_blue, new ArrayList<>()), new ArrayList<>());
        // For an entry with sub-entries, the same list object is passed to the parent and stored
        // as the map value, so a change made through one shows in the other.
        expandableListDetail.put(new NavExpParent("", "Wallet", R.drawable.icn_wallet_blue, user), user);
        expandableListDetail.put(new NavExpParent("", "HelpDesk", R.drawable.icn_helpdesk_blue, help), help);
        expandableListDetail.put(new NavExpParent("", "MIS", R.drawable.icn_mis_blue, mis), mis);
        expandableListDetail.put(new NavExpParent("", "Rate Us", R.drawable.icn_rate_blue, new ArrayList<>()), new ArrayList<>());
        expandableListDetail.put(new NavExpParent("", "Share", R.drawable.icn_share_blue, new ArrayList<>()), new ArrayList<>());
        expandableListDetail.put(new NavExpParent("", "Logout", R.drawable.icn_logout_blue, new ArrayList<>()), new ArrayList<>());
        return expandableListDetail;
    }
}
