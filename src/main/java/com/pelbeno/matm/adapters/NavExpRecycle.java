/*
 * Feeds an ExpandableListView from a list of parent entries and a map from each parent to its list
 * of children. The list fixes the group order and positions. The map, looked up with the parent
 * object as key, supplies each group's rows. Group views show the parent's icon, its title and a
 * "+"/"-" marker, while child views show only the child's title. Both kinds of view reuse
 * convertView when the list hands one back.
 */
package com.pelbeno.matm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbeno.matm.R;
import com.pelbeno.matm.models.NavExpChild;
import com.pelbeno.matm.models.NavExpParent;

import java.util.LinkedHashMap;
import java.util.List;

public class NavExpRecycle extends BaseExpandableListAdapter {

    private Context context;
    private List<NavExpParent> expandableListTitle;
    /**
     * Keyed by the same parent objects held in expandableListTitle, so every listed parent needs
     * an entry, even an empty list: getChildrenCount and getChild call size() or get() on whatever
     * the lookup returns.
     */
    private LinkedHashMap<NavExpParent, List<NavExpChild>> expandableListDetail;

    public NavExpRecycle(Context context, List<NavExpParent> expandableListTitle, LinkedHashMap<NavExpParent, List<NavExpChild>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return expandableListDetail.get(expandableListTitle.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are bare positions, which is why hasStableIds reports false: child 0 of every group gets
     * id 0, and ids shift when entries move.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.navexp_group_item, parent, false);
        NavExpParent navExpParent = expandableListTitle.get(groupPosition);
        ImageView navexp_group_icon = convertView.findViewById(R.id.navexp_group_icon);
        TextView navexp_group_title = convertView.findViewById(R.id.navexp_group_title);
        TextView navexp_group_arrow = convertView.findViewById(R.id.navexp_group_arrow);
        navexp_group_icon.setImageResource(navExpParent.getImgId());
        navexp_group_title.setText(navExpParent.getParent_title());
        // A group with no children shows no marker; otherwise it shows "-" when expanded and "+"
        // when collapsed, so a collapsed group with 3 children reads "+".
        if (getChildrenCount(groupPosition) == 0)
            navexp_group_arrow.setText("");
        else
            navexp_group_arrow.setText(isExpanded ? "-" : "+");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.navexp_child_item, parent, false);
        // Goes through getChild so rows use the same parent-to-children lookup as the counts.
        NavExpChild navExpChild = (NavExpChild) getChild(groupPosition, childPosition);
        TextView navexp_child_title = convertView.findViewById(R.id.navexp_child_title);
        navexp_child_title.setText(navExpChild.getChild_title());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
