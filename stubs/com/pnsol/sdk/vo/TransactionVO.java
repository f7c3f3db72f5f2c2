/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.vo;

import java.io.Serializable;

/** One transaction as the SDK reports it to the app (and posts to the host). */
public class TransactionVO implements Serializable {
    private HostRequest hostRequest;
    private HostResponse hostResponse;
    private String status;
    private String paymentId;
    private String transactionId;
    private long userId;
    private String token;
    private String merchantId;
    private boolean approved;
    private String paymentType;
    private String merchantRefInvoiceNo;
    private AcquirerEmiDetailsVO emiDetailsVO;

    public HostRequest getHostRequest() {
        return hostRequest;
    }

    public void setHostRequest(HostRequest hostRequest) {
        this.hostRequest = hostRequest;
    }

    public HostResponse getHostResponse() {
        return hostResponse;
    }

    public void setHostResponse(HostResponse hostResponse) {
        this.hostResponse = hostResponse;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getMerchantRefInvoiceNo() {
        return merchantRefInvoiceNo;
    }

    public void setMerchantRefInvoiceNo(String merchantRefInvoiceNo) {
        this.merchantRefInvoiceNo = merchantRefInvoiceNo;
    }

    public AcquirerEmiDetailsVO getEmiDetailsVO() {
        return emiDetailsVO;
    }

    public void setEmiDetailsVO(AcquirerEmiDetailsVO emiDetailsVO) {
        this.emiDetailsVO = emiDetailsVO;
    }
}
