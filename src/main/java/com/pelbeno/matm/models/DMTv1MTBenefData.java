/*
 * Holds one beneficiary as nine strings plus a list of MTBenefData in aar; the constructor fills
 * the strings, while aar starts empty and changes only through setAar or by editing the list that
 * getAar returns.
 */
package com.pelbeno.matm.models;

import java.util.ArrayList;

public class DMTv1MTBenefData {

    private String benef_id;
    private String benef_name;
    private String benef_mobile;
    private String benef_account;
    private String benef_bank;
    private String benef_ifsc;
    private String benef_status;
    private String benef_imps;
    /**
     * isverified is a String rather than a boolean, so callers compare its text rather than test a
     * flag.
     */
    private String isverified;

    /**
     * Package-private and created empty for every instance; the constructor never touches it.
     */
    ArrayList<MTBenefData> aar = new ArrayList<MTBenefData>();

    /**
     * Nine positional String parameters in the order id, name, mobile, account, bank, ifsc,
     * status, imps, isverified; a misordered call compiles silently.
     */
    public DMTv1MTBenefData(String benef_id, String benef_name, String benef_mobile, String benef_account, String benef_bank,
                            String benef_ifsc, String benef_status, String benef_imps, String isverified) {
        this.benef_id = benef_id;
        this.benef_name = benef_name;
        this.benef_mobile = benef_mobile;
        this.benef_account = benef_account;
        this.benef_bank = benef_bank;
        this.benef_ifsc = benef_ifsc;
        this.benef_status = benef_status;
        this.benef_imps = benef_imps;
        this.isverified = isverified;
    }

    public String getIsverified() {
        return isverified;
    }

    public void setIsverified(String isverified) {
        this.isverified = isverified;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this object's contents.
     */
    public ArrayList<MTBenefData> getAar() {
        return aar;
    }

    /**
     * Replaces the reference rather than copying, and accepts null, after which getAar returns
     * null.
     */
    public void setAar(ArrayList<MTBenefData> aar) {
        this.aar = aar;
    }

    public String getBenef_id() {
        return benef_id;
    }

    public void setBenef_id(String benef_id) {
        this.benef_id = benef_id;
    }

    public String getBenef_name() {
        return benef_name;
    }

    public void setBenef_name(String benef_name) {
        this.benef_name = benef_name;
    }

    public String getBenef_mobile() {
        return benef_mobile;
    }

    public void setBenef_mobile(String benef_mobile) {
        this.benef_mobile = benef_mobile;
    }

    public String getBenef_account() {
        return benef_account;
    }

    public void setBenef_account(String benef_account) {
        this.benef_account = benef_account;
    }

    public String getBenef_bank() {
        return benef_bank;
    }

    public void setBenef_bank(String benef_bank) {
        this.benef_bank = benef_bank;
    }

    public String getBenef_ifsc() {
        return benef_ifsc;
    }

    public void setBenef_ifsc(String benef_ifsc) {
        this.benef_ifsc = benef_ifsc;
    }

    public String getBenef_status() {
        return benef_status;
    }

    public void setBenef_status(String benef_status) {
        this.benef_status = benef_status;
    }

    public String getBenef_imps() {
        return benef_imps;
    }

    public void setBenef_imps(String benef_imps) {
        this.benef_imps = benef_imps;
    }



}
