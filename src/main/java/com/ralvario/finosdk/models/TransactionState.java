/*
 * Keeps the last transaction's result in one process-wide object. getInstance returns it, creating
 * an empty one if none exists. newInstance always discards it for an empty one, so a reference
 * taken before keeps the old values while later getInstance calls see only the new object.
 */
package com.ralvario.finosdk.models;

/**
 * State of the last transaction as the bank answered it; SendClientResponseTask posts it to the merchant.
 */
public class TransactionState {

    private static TransactionState instance;
    private String displayMessage;
    private String responseCode;
    private String clientRefId;
    /**
     * Set and read as one text; nothing here splits or checks it.
     */
    private String clientResponse;

    public static TransactionState getInstance() {
        if (instance == null)
            instance = new TransactionState();
        return instance;
    }

    public static TransactionState newInstance() {
        instance = new TransactionState();
        return instance;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getClientRefId() {
        return clientRefId;
    }

    public void setClientRefId(String clientRefId) {
        this.clientRefId = clientRefId;
    }

    public String getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(String clientResponse) {
        this.clientResponse = clientResponse;
    }
}
