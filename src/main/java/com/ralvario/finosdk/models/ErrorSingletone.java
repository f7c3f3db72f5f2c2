package com.ralvario.finosdk.models;

/**
 * Last error of the SDK: the message shown and its details, handed back to the caller as "ErrorDtls".
 */
public class ErrorSingletone {

    private static ErrorSingletone instance;
    private String errorMessage = "";
    private String errorDtlsMessage = "";
    private boolean encryptFag;

    public static ErrorSingletone getInstance() {
        if (instance == null)
            instance = new ErrorSingletone();
        return instance;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorDtlsMessage() {
        return errorDtlsMessage;
    }

    public void setErrorDtlsMessage(String errorDtlsMessage) {
        this.errorDtlsMessage = errorDtlsMessage;
    }

    // true when the last server response came in the encrypted envelope
    public void setEncryptFag(boolean encryptFag) {
        this.encryptFag = encryptFag;
    }
}
