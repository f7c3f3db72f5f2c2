/*
 * Holds one product's id, title and price as strings plus the int prdPic, all fixed at
 * construction. Title, price and prdPic are returned unchanged by getters.
 */
package com.pelbeno.matm.models;

public class SolarPrdListData {

    private String prdId;
    private String prdTitle;
    private String prdPrice;
    private int prdPic;

    public SolarPrdListData(String prdId, String prdTitle, String prdPrice, int prdPic) {
        this.prdId = prdId;
        this.prdTitle = prdTitle;
        this.prdPrice = prdPrice;
        this.prdPic = prdPic;
    }

    public String getPrdTitle() {
        return prdTitle;
    }

    public String getPrdPrice() {
        return prdPrice;
    }

    public int getPrdPic() {
        return prdPic;
    }
}
