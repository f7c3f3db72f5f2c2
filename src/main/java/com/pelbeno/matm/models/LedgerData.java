/*
 * Holds one ledger row as seven strings, including separate debit and credit amounts, set by the
 * constructor and changeable by setters, with no arithmetic or parsing.
 */
package com.pelbeno.matm.models;

public class LedgerData {

    private String ledgerdate;
    private String ledgertype;
    private String remarks;
    /**
     * DebitAmount and CreditAmount are capitalised and kept as text; no balance or limit is
     * computed from them here.
     */
    private String DebitAmount;
    private String CreditAmount;
    private String limit;
    private String referenceid;

    /**
     * Positional String parameters; debitAmount precedes creditAmount, so swapping them compiles
     * but reverses the row's direction.
     */
    public LedgerData(String ledgerdate, String ledgertype, String remarks, String debitAmount, String creditAmount, String limit, String referenceid) {
        this.ledgerdate = ledgerdate;
        this.ledgertype = ledgertype;
        this.remarks = remarks;
        // The parameter names differ in case from the fields, so these bare assignments still
        // reach the fields without this.
        DebitAmount = debitAmount;
        CreditAmount = creditAmount;
        this.limit = limit;
        this.referenceid = referenceid;
    }

    public String getLedgerdate() {
        return ledgerdate;
    }

    public void setLedgerdate(String ledgerdate) {
        this.ledgerdate = ledgerdate;
    }

    public String getLedgertype() {
        return ledgertype;
    }

    public void setLedgertype(String ledgertype) {
        this.ledgertype = ledgertype;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDebitAmount() {
        return DebitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        DebitAmount = debitAmount;
    }

    public String getCreditAmount() {
        return CreditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        CreditAmount = creditAmount;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public void setReferenceid(String referenceid) {
        this.referenceid = referenceid;
    }
}
