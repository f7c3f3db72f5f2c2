/*
 * One helpdesk status: its description, numeric id and seqstatusids, a comma-separated id list
 * that ReplyBoxFrag reads to limit which statuses may follow this one.
 */
package com.pelbeno.matm.models;

public class ComplaintStatusData {

    private String statusdesc;
    private int statusid;
    private String seqstatusids;

    public ComplaintStatusData(String statusdesc, int statusid, String seqstatusids) {
        this.statusdesc = statusdesc;
        this.statusid = statusid;
        this.seqstatusids = seqstatusids;
    }

    public String getStatusdesc() {
        return statusdesc;
    }

    public int getStatusid() {
        return statusid;
    }

    public String getSeqstatusids() {
        return seqstatusids;
    }
}
