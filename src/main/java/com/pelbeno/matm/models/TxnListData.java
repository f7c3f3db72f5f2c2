/*
 * Carries one transaction row as fourteen plain strings, filled once through the constructor and
 * afterwards read or overwritten field by field. No conversion or validation happens anywhere, so
 * the amount, fee and date stay exactly the text the caller supplied, and nulls pass straight
 * through.
 */
package com.pelbeno.matm.models;

public class TxnListData
{

    private String usercodewithname;
    private String trans_id;
    private String txn_amount;
    private String txn_fee;
    private String txn_date;
    private String txn_serName;
    private String txn_serType;
    private String txn_status;
    /**
     * txn_info1 to txn_info4 are generic slots; whoever builds the object decides what they hold,
     * not this class.
     */
    private String txn_info1;
    private String txn_info2;
    private String txn_info3;
    private String txn_info4;
    private String txn_referance;
    private String serviceid;

    /**
     * The constructor is positional and takes only Strings, so argument order is the only thing
     * tying each value to its field. The order is user, id, amount, fee, date, service name,
     * service type, status, info1 to info4, reference, then service id. Adding a field means
     * updating every call site to match.
     */
    public TxnListData(String usercodewithname,String trans_id,String txn_amount,String txn_fee,String txn_date,String txn_serName,String txn_serType,String txn_status,String txn_info1,String txn_info2,String txn_info3,String txn_info4,String txn_referance,String serviceid){
        this.usercodewithname = usercodewithname;
        this.trans_id = trans_id;
        this.txn_amount = txn_amount;

        this.txn_fee = txn_fee;
        this.txn_date = txn_date;
        this.txn_serName = txn_serName;
        this.txn_serType = txn_serType;
        this.txn_status = txn_status;
        this.txn_info1 = txn_info1;
        this.txn_info2 = txn_info2;
        this.txn_info3 = txn_info3;
        this.txn_info4 = txn_info4;
        this.txn_referance = txn_referance;
        this.serviceid = serviceid;
    }

    /**
     * The accessors do not follow constructor order: the pairs for info2 to info4 and service id
     * come first, and the rest follow.
     */
    public String getTxn_info2() {
        return txn_info2;
    }
    public void setTxn_info2(String txn_info2) {
        this.txn_info2 = txn_info2;
    }

    public String getTxn_info3() {
        return txn_info3;
    }
    public void setTxn_info3(String txn_info3) {
        this.txn_info3 = txn_info3;
    }

    public String getTxn_info4() {
        return txn_info4;
    }
    public void setTxn_info4(String txn_info4) {
        this.txn_info4 = txn_info4;
    }

    public String getServiceid() {
        return serviceid;
    }
    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }


    public String getUsercodewithname() {
        return usercodewithname;
    }
    public void setUsercodewithname(String usercodewithname) {
        this.usercodewithname = usercodewithname;
    }

    public String getTrans_id() {
        return trans_id;
    }
    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    /**
     * Amount comes back as text, so callers parse it themselves and must handle null or
     * non-numeric values.
     */
    public String getTxn_amount() {
        return txn_amount;
    }
    public void setTxn_amount(String txn_amount) {
        this.txn_amount = txn_amount;
    }

    public String getTxn_fee() {
        return txn_fee;
    }
    public void setTxn_fee(String txn_fee) {
        this.txn_fee = txn_fee;
    }

    public String getTxn_date() {
        return txn_date;
    }
    public void setTxn_date(String txn_date) {
        this.txn_date = txn_date;
    }

    public String getTxn_serName() {
        return txn_serName;
    }
    public void setTxn_serName(String txn_serName) {
        this.txn_serName = txn_serName;
    }

    public String getTxn_serType() {
        return txn_serType;
    }
    public void setTxn_serType(String txn_serType) {
        this.txn_serType = txn_serType;
    }

    public String getTxn_status() {
        return txn_status;
    }
    public void setTxn_status(String txn_status) {
        this.txn_status = txn_status;
    }

    public String getTxn_info1() {
        return txn_info1;
    }
    public void setTxn_info1(String txn_info1) {
        this.txn_info1 = txn_info1;
    }

    public String getTxn_referance() {
        return txn_referance;
    }
    public void setTxn_referance(String txn_referance) {
        this.txn_referance = txn_referance;
    }

}
