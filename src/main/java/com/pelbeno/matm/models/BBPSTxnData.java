/*
 * Holds one transaction as six strings fixed at construction: reference id, amount, date, agent
 * id, biller id and status. Each has a getter, and amount and date are kept as text.
 */
package com.pelbeno.matm.models;

public class BBPSTxnData {

    private String txnReferenceId;
    private String amount;
    private String txnDate;
    private String agentId;
    private String billerId;
    private String txnStatus;

    /**
     * All six parameters are strings, so the argument order matters: a swapped pair still
     * compiles.
     */
    public BBPSTxnData(String txnReferenceId, String amount, String txnDate, String agentId, String billerId, String txnStatus) {
        this.txnReferenceId = txnReferenceId;
        this.amount = amount;
        this.txnDate = txnDate;
        this.agentId = agentId;
        this.billerId = billerId;
        this.txnStatus = txnStatus;
    }

    public String getTxnReferenceId() {
        return txnReferenceId;
    }

    public String getAmount() {
        return amount;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getTxnStatus() {
        return txnStatus;
    }
}
