/*
 * Mutable holder for one SKU list row: two ints, five boxed Double amounts and two Strings. The
 * constructor sets them all, and getter and setter pairs expose them with no checks or
 * calculations.
 */
package com.pelbeno.matm.csfpackage.modeldata;

public class SKUListData {
    private int skutypeid;
    private int units;
    /**
     * These amounts are Double objects, not double, so any of them may be null. Assigning a null
     * getter result to a primitive double throws NullPointerException on unboxing.
     */
    private Double skufee;
    private Double topinamount;
    private Double minfee;
    private Double csfmargin;
    private Double fidcost;

    private String skutype;
    /**
     * verify_yn keeps the raw String it was given; nothing here reads or restricts its value.
     */
    private String verify_yn;

    /**
     * Arguments bind by position: skutypeid, units, then skufee, topinamount, minfee, csfmargin
     * and fidcost, then skutype and verify_yn.
     */
    public SKUListData(int skutypeid, int units, Double skufee, Double topinamount, Double minfee, Double csfmargin, Double fidcost, String skutype, String verify_yn) {
        this.skutypeid = skutypeid;
        this.units = units;
        this.skufee = skufee;
        this.topinamount = topinamount;
        this.minfee = minfee;
        this.csfmargin = csfmargin;
        this.fidcost = fidcost;
        this.skutype = skutype;
        this.verify_yn = verify_yn;
    }

    public int getSkutypeid() {
        return skutypeid;
    }

    public void setSkutypeid(int skutypeid) {
        this.skutypeid = skutypeid;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public Double getSkufee() {
        return skufee;
    }

    public void setSkufee(Double skufee) {
        this.skufee = skufee;
    }

    public Double getTopinamount() {
        return topinamount;
    }

    public void setTopinamount(Double topinamount) {
        this.topinamount = topinamount;
    }

    public Double getMinfee() {
        return minfee;
    }

    public void setMinfee(Double minfee) {
        this.minfee = minfee;
    }

    public Double getCsfmargin() {
        return csfmargin;
    }

    public void setCsfmargin(Double csfmargin) {
        this.csfmargin = csfmargin;
    }

    public Double getFidcost() {
        return fidcost;
    }

    public void setFidcost(Double fidcost) {
        this.fidcost = fidcost;
    }

    public String getSkutype() {
        return skutype;
    }

    public void setSkutype(String skutype) {
        this.skutype = skutype;
    }

    public String getVerify_yn() {
        return verify_yn;
    }

    public void setVerify_yn(String verify_yn) {
        this.verify_yn = verify_yn;
    }
}
