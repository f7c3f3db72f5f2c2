/*
 * Holds a Category_Text and Category_Value string pair, set by the constructor and changeable by
 * setters, with no validation of either.
 */
package com.pelbeno.matm.models;

public class BBPSBillerCTG {

    private String Category_Text;
    private String Category_Value;

    public BBPSBillerCTG(String Category_Text, String Category_Value) {
        this.Category_Text = Category_Text;
        this.Category_Value = Category_Value;
    }

    public String getCategory_Text() {
        return Category_Text;
    }

    /**
     * The parameter is lower-case, so the bare assignment reaches the capitalised field without
     * needing this.
     */
    public void setCategory_Text(String category_Text) {
        Category_Text = category_Text;
    }

    public String getCategory_Value() {
        return Category_Value;
    }

    public void setCategory_Value(String category_Value) {
        Category_Value = category_Value;
    }
}
