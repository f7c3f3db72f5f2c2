/*
 * Holds one biller's id, name, category name and coverage as strings fixed at construction.
 * Getters expose the id, name and category name.
 */
package com.pelbeno.matm.models;

public class BBPSBillerLIST {

    private String billerId;
    private String billerName;
    private String billerCategoryName;
    private String billerCoverage;

    public BBPSBillerLIST(String billerId, String billerName, String billerCategoryName, String billerCoverage) {
        this.billerId = billerId;
        this.billerName = billerName;
        this.billerCategoryName = billerCategoryName;
        this.billerCoverage = billerCoverage;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillerCategoryName() {
        return billerCategoryName;
    }
}
