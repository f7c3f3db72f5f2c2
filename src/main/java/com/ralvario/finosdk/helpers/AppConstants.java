package com.ralvario.finosdk.helpers;

import android.bluetooth.BluetoothDevice;

import java.io.InputStream;

/**
 * Settings and fixed texts of the SDK.
 */
public class AppConstants {

    public static final String CHANNEL_ID = "SDK";
    // service type passed with each request; "AEPS" selects the AEPS hash sequence
    public static final String REQUEST_KEY = "AEPS";
    public static String defaultServiceType = "AEPS";

    // true: RequestData is sent encrypted (RequestBuilder's "IsEncrypt")
    public static final boolean IS_ENCRYPT = true;
    /**
     * true: requests and responses travel in PbsCommon's session envelope (payloadData/hashValue/sessionId out,
     * rc/payloadResponse/dk/seq back), which needs a session (PbsCommon setSessionId/setSessionKey/setSequence).
     * false: only RequestData is encrypted with secretKey, and ResponseData comes back encrypted with encryptKey.
     */
    public static boolean encryptionEnabled = false;
    public static String encryptKey = "finosdk-response-key";
    public static String secretKey = "finosdk-request-key";

    public static final String GENERIC_ERROR_MESSAGE = "Unable to process the request. Please try again.";
    public static final String SOME_THING_WENT_WRONG = "Something went wrong";
    public static String errorTitle = "Error";

    // the paired card reader, chosen by the calling app
    public static BluetoothDevice BT_DEVICE;
    // replies of the printer connection
    public static InputStream inputStream;
}
