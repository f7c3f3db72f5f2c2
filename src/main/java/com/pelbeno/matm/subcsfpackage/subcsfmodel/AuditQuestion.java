/*
 * Models one audit question with its answer, remarks, two flags and a list of OptionData choices.
 * The constructor fills every field at once, and the setters let answers and flags change
 * afterwards. getOptionData hands back the same list object, so edits to it change this question's
 * options directly.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel;

import java.util.ArrayList;

public class AuditQuestion
{

    private int ques_id;
    private String modulename;
    private boolean mandYN;
    private boolean attemptYN;
    private String ques_tag;
    private String ques_type;
    private String ques_ans;
    private String remarks_ans;
    private String remarks_file;

    /**
     * The constructor replaces this empty list with its own argument, so after construction the
     * field holds whatever the caller passed, including null.
     */
    private ArrayList<OptionData> optionData = new ArrayList<>();

    /**
     * Argument order differs from field order: the answer, remarks answer and remarks file come
     * before the two flags and the option list. A caller lining the arguments up by field order
     * would misplace the strings.
     */
    public AuditQuestion(int ques_id,String modulename,String ques_tag,String ques_type,String ans,String remarksans,String remarksfile,boolean mandyn,boolean attemptYN,ArrayList<OptionData> optionData){

        this.ques_id = ques_id;
        this.modulename = modulename;
        this.ques_tag = ques_tag;
        this.ques_type = ques_type;
        this.ques_ans = ans;
        this.remarks_ans = remarksans;
        this.mandYN = mandyn;
        this.attemptYN = attemptYN;
        // Stores the caller's list reference without copying it, so the caller and this object
        // share the list afterwards.
        this.optionData = optionData;
        this.remarks_file = remarksfile;
    }

    public String getRemarks_file() {
        return remarks_file;
    }
    public void setRemarks_file(String remarks_file) {
        this.remarks_file = remarks_file;
    }

    public String getRemarks_ans() {
        return remarks_ans;
    }
    public void setRemarks_ans(String remarks_ans) {
        this.remarks_ans = remarks_ans;
    }

    public String getQues_ans() {
        return ques_ans;
    }
    public void setQues_ans(String ques_ans) {
        this.ques_ans = ques_ans;
    }

    public int getQues_id() {
        return ques_id;
    }
    public void setQues_id(int ques_id) {
        this.ques_id = ques_id;
    }

    public String getModulename() {
        return modulename;
    }
    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getQues_tag() {
        return ques_tag;
    }
    public void setQues_tag(String ques_tag) {
        this.ques_tag = ques_tag;
    }

    public String getQues_type() {
        return ques_type;
    }
    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public boolean isMandYN() {
        return mandYN;
    }
    public void setMandYN(boolean mandYN) {
        this.mandYN = mandYN;
    }

    public boolean isAttemptYN() {
        return attemptYN;
    }
    public void setAttemptYN(boolean attemptYN) {
        this.attemptYN = attemptYN;
    }

    public ArrayList<OptionData> getOptionData() {
        return optionData;
    }
    public void setOptionData(ArrayList<OptionData> optionData) {
        this.optionData = optionData;
    }
}
