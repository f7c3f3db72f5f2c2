package com.ralvario.finosdk.models;

/**
 * The merchant's settings for the next transaction, filled by the calling app before it starts a controller.
 * url is where SendClientResponseTask posts the transaction state (the merchant's own server).
 */
public class MerchantConfig {

    private static MerchantConfig instance;
    private String clientRefId;
    private String version;
    private String merchantId;
    private String amount;
    private String url;

    public static MerchantConfig getInstance() {
        if (instance == null)
            instance = new MerchantConfig();
        return instance;
    }

    public String getClientRefId() {
        return clientRefId;
    }

    public void setClientRefId(String clientRefId) {
        this.clientRefId = clientRefId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
