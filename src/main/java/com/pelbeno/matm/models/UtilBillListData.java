/*
 * Holds an id, a title and an int img_id set at construction; title and img_id have getters.
 */
package com.pelbeno.matm.models;

public class UtilBillListData {

    private String id;
    private String title;
    private int img_id;

    public UtilBillListData(String id, String title, int img_id) {
        this.id = id;
        this.title = title;
        this.img_id = img_id;
    }

    public String getTitle() {
        return title;
    }

    public int getImg_id() {
        return img_id;
    }
}
