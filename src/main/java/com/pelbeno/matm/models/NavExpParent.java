/*
 * Holds one parent menu entry: id, title, an int drawable resource id for the icon, and the list
 * of its child entries.
 */
package com.pelbeno.matm.models;

import java.util.ArrayList;
import java.util.List;

public class NavExpParent {

    private String parent_id;
    private String parent_title;
    private int imgId;

    /**
     * The empty list set here is overwritten by the only constructor, so the field holds exactly
     * what was passed in, null included.
     */
    private List<NavExpChild> child_array = new ArrayList<>();

    public NavExpParent(String parent_id, String parent_title, int imgId, List<NavExpChild> child_array) {
        this.parent_id = parent_id;
        this.parent_title = parent_title;
        this.imgId = imgId;
        this.child_array = child_array;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_title() {
        return parent_title;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    /**
     * Returns the stored list itself; for groups such as Wallet the same list is also the map
     * value in the menu.
     */
    public List<NavExpChild> getChild_array() {
        return child_array;
    }

    public void setChild_array(List<NavExpChild> child_array) {
        this.child_array = child_array;
    }

}
