/*
 * Describes one selectable option of an audit question as six strings. It is built in one
 * constructor call and then read or changed through the getters and setters; AuditQuestion holds a
 * list of these.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel;

public class OptionData
{

    private String opn_tag;
    private String opn_event;
    private String opn_ans;
    private String remarks_hint;
    private String remarks_value;
    private String file;

    /**
     * Parameter order matches field order: tag, event, answer, remarks hint, remarks value, file.
     * All are Strings, so a swap compiles without error.
     */
    public OptionData(String opntag,String opnevent,String opnans,String remarkshint,String remarksvalue,String file){
        this.opn_tag = opntag;
        this.opn_event = opnevent;
        this.opn_ans = opnans;
        this.remarks_hint = remarkshint;
        this.remarks_value = remarksvalue;
        this.file = file;
    }

    public String getOpn_tag() {

        return opn_tag;

    }
    public void setOpn_tag(String opn_tag) {
        this.opn_tag = opn_tag;
    }

    public String getOpn_event() {
        return opn_event;
    }
    public void setOpn_event(String opn_event) {
        this.opn_event = opn_event;
    }

    public String getOpn_ans() {
        return opn_ans;
    }
    public void setOpn_ans(String opn_ans) {
        this.opn_ans = opn_ans;
    }

    public String getRemarks_hint() {
        return remarks_hint;
    }
    public void setRemarks_hint(String remarks_hint) {
        this.remarks_hint = remarks_hint;
    }

    public String getRemarks_value() {
        return remarks_value;
    }
    public void setRemarks_value(String remarks_value) {
        this.remarks_value = remarks_value;
    }

    /**
     * Returns the stored string as given; this class never opens or checks it.
     */
    public String getFile() {
        return file;
    }
    public void setFile(String file) {
        this.file = file;
    }

}
