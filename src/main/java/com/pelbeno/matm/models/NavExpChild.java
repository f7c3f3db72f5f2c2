/*
 * Holds one child menu entry as an id and a title string; ExpandableListDataPump passes an empty
 * id for every child, so the title is the only distinguishing value there.
 */
package com.pelbeno.matm.models;

public class NavExpChild {

    private String child_id;
    private String child_title;

    public NavExpChild(String child_id, String child_title) {
        this.child_id = child_id;
        this.child_title = child_title;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getChild_title() {
        return child_title;
    }

    public void setChild_title(String child_title) {
        this.child_title = child_title;
    }

}
