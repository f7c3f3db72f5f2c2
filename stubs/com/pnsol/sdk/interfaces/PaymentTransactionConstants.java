/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.interfaces;

/** Handler message codes the SDK sends (msg.what) and the device communication modes. */
public interface PaymentTransactionConstants {
    int ERROR_MESSAGE = -1;
    int DISPLAY_STATUS_MESSAGE = -2;
    int CHIP_TRANSACTION_APPROVED = 1001;
    int TRANSACTION_APPROVED = 1003;
    int INVALID_REQUEST = 1008;
    int SUCCESS_RESPONSE = 1018;
    int FAIL_RESPONSE = 1019;
    int TRANSACTION_COMPLETED = 1023;
    int TRANSACTION_DECLINED = 1032;
    int TRANSACTION_PENDING = 1034;
    int EMV_APPLICATION_SELECTION = 2048;
    int DEVICE_NOT_READY = 2050;
    int BLUETOOTH_MODE = 1;
    int USB_MODE = 2;
}
