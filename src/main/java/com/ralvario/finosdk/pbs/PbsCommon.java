/*
 * Builds encrypted request envelopes for the server and unpacks its replies, keeping the
 * per-session cryptographic state in one shared instance. A round trip starts with buildRequest,
 * which validates the input, adds hashes expanded from the stored sequence templates, and encrypts
 * the body with the current session key. parseServerResponse then decrypts the reply's dynamic key
 * and sequence with the instance UUID, stores them as the new session key and sequence for the
 * next request, and decrypts the payload with that key. Session ID, sequence values and sequence
 * must be set before a hashed request is built. Failures come back inside RequestResult or
 * ResponseResult, and showResponseDialog turns a response into a dialog that finishes the calling
 * Activity.
 */
package com.ralvario.finosdk.pbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.encryption.AES_BC;
import com.ralvario.finosdk.encryption.HashEncryptor;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.DebugLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.ErrorSingletone;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client-Server communication(data exchange) common API
 */
public class PbsCommon {

    /**
     * Created lazily by getInstance and replaced by renew; every caller shares this one object.
     */
    private static PbsCommon instance;
    /**
     * Random for each instance; the reply's dk and seq are decrypted with it, and digit 1 in a
     * sequence template expands to it.
     */
    private String uuid;
    /**
     * Overwritten by each successfully unpacked encrypted reply; it encrypts the outgoing payload
     * and hash, and digit 3 in a template expands to it.
     */
    private String sessionKey;
    /**
     * Two templates joined by "~": the first drives type one hashes and the second type two
     * hashes; it must also be non-empty when the inner request is not a JSONObject.
     */
    private String sequence;
    private ResponseResult lastResponse;
    private RequestResult lastRequest;
    private String errorMessage;
    /**
     * Only these two values pass validateRequest, and only type two adds a TxnHash to the request.
     */
    public final int txnTypeOne = 1;
    public final int txnTypeTwo = 2;
    private final String separator = "~";
    /**
     * Empty by default, so until it is set, digit 2 expands to a bare "|"; it is sent beside the
     * encrypted fields as "sessionId".
     */
    private String sessionId = "";
    /**
     * Null until setSeqValues; expanding a template that contains any digit 4 to 8 before then
     * throws NullPointerException.
     */
    private SeqValues seqValues = null;

    /**
     * Each new instance gets its own UUID, so renewing changes the key that the next reply's dk
     * and seq must be encrypted with.
     */
    private PbsCommon() {
        generateUuid();
    }

    /**
     * Created on first call without locking; later calls return the same object until renew or
     * clear replaces it.
     */
    public static PbsCommon getInstance() {
        if (instance == null)
            instance = new PbsCommon();
        return instance;
    }


    /**
     * Handles the events related to the request validation.
     *
     * @param txnType     Type of transaction.
     * @param outerRequest Outer request.
     * @param requestData Request to be validated.
     * @return The result of the validation in POJO {@link RequestResult}
     */
    private RequestResult validateRequest(int txnType, JSONObject outerRequest, Object requestData) {
        // Starts as success and is flipped by the first failing check; the checks run in the order
        // type, outer null, outer empty, inner null, then inner content, and only that first
        // failure's message is kept.
        RequestResult result = new RequestResult();
        result.success = true;

        if (txnType == txnTypeTwo || txnType == txnTypeOne) {
            if (outerRequest != null) {
                if (outerRequest.length() != 0 && !TextUtils.isEmpty(outerRequest.toString())) {
                    if (requestData != null) {

                        // A JSONObject inner request is checked for content; any other type, such
                        // as a String, instead requires that a sequence has already been stored.
                        if (requestData instanceof JSONObject) {
                            if (((JSONObject) requestData).length() == 0 || TextUtils.isEmpty(requestData.toString())) {
                                result.errorMessage = "Request(Inner) not set";
                                result.success = false;
                            }

                        } else {
                            if (TextUtils.isEmpty(sequence)) {
                                result.errorMessage = "Sequence not set";
                                result.success = false;
                            }
                        }
                    } else {
                        result.errorMessage = "Request(Inner) can not be Null";
                        result.success = false;
                    }

                } else {
                    result.errorMessage = "Request(Outer) not set";
                    result.success = false;
                }
            } else {
                result.errorMessage = "Request(Outer) can not be Null";
                result.success = false;
            }
        } else {
            result.errorMessage = "Transaction type not set";
            result.success = false;
        }

        return result;
    }

    /**
     * @return Response based on the codes.
     */
    private ResponseResult responseFromCode(int code) {

        // success stays false and the code is copied through unchanged; for example 5002 yields
        // "Hash Txn Details not matched" with responseCode 5002, while any unlisted code,
        // including -1, gets the generic unavailable message.
        ResponseResult result = new ResponseResult();

        DebugLogger.log("PBSCommon response code :" + code);

        switch (code) {
            case 5000:
            case 5001:
                result.message = "Session Expired.";
                break;
            case 5003:
                result.message = "Security Details not matched";
                break;
            case 5002:
                result.message = "Hash Txn Details not matched";
                break;

            default:
                result.message = "Service is currently unavailable.";
                break;
        }
        result.responseCode = code;
        return result;
    }

    /**
     * Resets the class instance for reuse.
     *
     * @return new object of the class
     */
    public static PbsCommon renew() {
        // clear only nulls the static field, so the old object's session key, sequence and session
        // ID stay with it, and the new instance starts without them and with a new UUID.
        if (instance != null)
            instance.clear();

        instance = new PbsCommon();
        return instance;
    }


    /**
     * @param responseString Response to be parsed.
     * @return Result of the response validation.
     */
    private ResponseResult validateResponseJson(int responseCode, String responseString) {
        // Tags are checked in the order rc, payload, dk, seq, and only the first missing one is
        // reported; isNull treats an absent key and an explicit JSON null alike. The code stays -1
        // unless all four are present, and text that is not a JSON object lands in the catch with
        // success false.
        ResponseResult result = new ResponseResult();

        result.responseCode = -1;

        try {
            result.success = false;
            JSONObject respObj = new JSONObject(responseString);

            if (respObj.isNull(ResponseTags.rcTag)) {
                result.message = "ResponseCode TAG not found";
            } else if (respObj.isNull(ResponseTags.payloadTag)) {
                result.message = "Payload TAG not found";
            } else if (respObj.isNull(ResponseTags.dkTag)) {
                result.message = "Dynamic TAG not found";
            } else if (respObj.isNull(ResponseTags.seqTag)) {
                result.message = "Sequence TAG not found";
            } else {
                result.success = true;
                result.responseCode = responseCode;
            }
        } catch (JSONException e) {
            result.message = "Response is not in JSON format.";
        }

        return result;
    }

    /**
     * @param response Response from the server which describes the result of the previous request.
     * @return error message
     */
    private String resolveErrorMessage(ResponseResult response) {
        // Also stores the result in the errorMessage field. A "fail" or "Fail" prefix is cut by
        // four characters, so "Failed login" becomes "ed login" and "fail: timeout" becomes ":
        // timeout"; a null or empty message gives the generic text.
        errorMessage = response.message;
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "Service is currently unavailable.";
        } else {
            if (response.message.startsWith("fail") || response.message.startsWith("Fail")) {
                errorMessage = response.message.substring(4);
            }
        }

        return errorMessage;

    }


    /**
     * Expands a template one character at a time: digits 1 to 8 become uuid, sessionId,
     * sessionKey, then seqValues value1 to value5, each followed by "|"; any other character,
     * including 0 and 9, adds nothing. For template "132" with uuid U, key K and session S the
     * result is "U|K|S|", whose trailing bar computeHash removes.
     */
    private String substituteSeqFirst(String seq) {
        StringBuilder sb = new StringBuilder();
        char[] seqChar = seq.toCharArray();
        String substitude = null;
        int substitudeID = -1;
        String finalString = null;
        DebugLogger.log("PBSCommon seq: " + seq);
        for (int i = 0; i < seqChar.length; i++) {

            substitude = String.valueOf(seqChar[i]);
            substitudeID = -1;
            finalString = null;

            // The first switch turns the character into an index from 0 to 7 and the second picks
            // the value for that index; -1 matches no case, so finalString stays null and nothing
            // is appended.
            switch (substitude) {
                case "1":
                    substitudeID = 0;
                    break;
                case "2":
                    substitudeID = 1;
                    break;
                case "3":
                    substitudeID = 2;
                    break;
                case "4":
                    substitudeID = 3;
                    break;
                case "5":
                    substitudeID = 4;
                    break;
                case "6":
                    substitudeID = 5;
                    break;
                case "7":
                    substitudeID = 6;
                    break;
                case "8":
                    substitudeID = 7;
                    break;
            }

            switch (substitudeID) {
                case 0:
                    // Replacing the digit inside a one-character string yields just the value plus
                    // "|"; a null value is concatenated as "null|".
                    finalString = String.valueOf(seqChar[i]).replace("1", uuid + "|");
                    break;
                case 1:
                    finalString = String.valueOf(seqChar[i]).replace("2", sessionId + "|");
                    break;
                case 2:
                    finalString = String.valueOf(seqChar[i]).replace("3", sessionKey + "|");
                    break;
                case 3:
                    finalString = String.valueOf(seqChar[i]).replace("4", seqValues.value1 + "|");
                    break;
                case 4:
                    finalString = String.valueOf(seqChar[i]).replace("5", seqValues.value2 + "|");
                    break;
                case 5:
                    finalString = String.valueOf(seqChar[i]).replace("6", seqValues.value3 + "|");
                    break;
                case 6:
                    finalString = String.valueOf(seqChar[i]).replace("7", seqValues.value4 + "|");
                    break;
                case 7:
                    finalString = String.valueOf(seqChar[i]).replace("8", seqValues.value5 + "|");
                    break;
            }
            if (finalString != null) {
                sb.append(finalString);

                finalString = null;
            }
        }
        return sb.toString();
    }

    /**
     * Same expansion as substituteSeqFirst for digits 1 to 3, but digits 4 to 8 map to value5,
     * value3, value6, value7 and value8; template "45" gives "value5|value3|" here and
     * "value1|value2|" in the first form.
     */
    private String substituteSeqSecond(String seq) {
        StringBuilder sb = new StringBuilder();
        char[] seqChar = seq.toCharArray();
        String substitude = null;
        int substitudeID = -1;
        String finalString = null;
        DebugLogger.log("PBSCommon seq: " + seq);
        for (int i = 0; i < seqChar.length; i++) {

            substitude = String.valueOf(seqChar[i]);
            substitudeID = -1;
            finalString = null;

            switch (substitude) {
                case "1":
                    substitudeID = 0;
                    break;
                case "2":
                    substitudeID = 1;
                    break;
                case "3":
                    substitudeID = 2;
                    break;
                case "4":
                    substitudeID = 3;
                    break;
                case "5":
                    substitudeID = 4;
                    break;
                case "6":
                    substitudeID = 5;
                    break;
                case "7":
                    substitudeID = 6;
                    break;
                case "8":
                    substitudeID = 7;
                    break;
            }

            switch (substitudeID) {
                case 0:
                    finalString = String.valueOf(seqChar[i]).replace("1", uuid + "|");
                    break;
                case 1:
                    finalString = String.valueOf(seqChar[i]).replace("2", sessionId + "|");
                    break;
                case 2:
                    finalString = String.valueOf(seqChar[i]).replace("3", sessionKey + "|");
                    break;
                case 3:
                    finalString = String.valueOf(seqChar[i]).replace("4", seqValues.value5 + "|");
                    break;
                case 4:
                    finalString = String.valueOf(seqChar[i]).replace("5", seqValues.value3 + "|");
                    break;
                case 5:
                    finalString = String.valueOf(seqChar[i]).replace("6", seqValues.value6 + "|");
                    break;
                case 6:
                    finalString = String.valueOf(seqChar[i]).replace("7", seqValues.value7 + "|");
                    break;
                case 7:
                    finalString = String.valueOf(seqChar[i]).replace("8", seqValues.value8 + "|");
                    break;
            }
            if (finalString != null) {
                sb.append(finalString);

                finalString = null;
            }
        }
        return sb.toString();
    }


    /**
     * Generates a new UUID.
     */
    private void generateUuid() {
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Builds an encrypted {@link #lastRequest}.
     *
     * @param txnType     Type of transaction.
     * @param outerRequest Outer request.
     * @param requestData Request containing data associated with the given request to be sent to the server.
     * @return object of class {@link RequestResult}.
     */
    public RequestResult buildRequest(int txnType, JSONObject outerRequest, Object requestData, String serviceType) {
        // lastRequest is replaced by the validation result, so a failed check returns with success
        // false, its message set and payload null.
        lastRequest = new RequestResult();
        JSONObject payload = new JSONObject();
        try {

            lastRequest = validateRequest(txnType, outerRequest, requestData);

            if (lastRequest.success) {

                // In encrypted mode outerRequest is modified in place: IsEncrypt, RequestData as a
                // string and, for type two, TxnHash are added before the whole object is
                // encrypted, so they travel inside payloadData.
                if (AppConstants.encryptionEnabled) {

                    outerRequest.put("IsEncrypt", AppConstants.encryptKey);


                    outerRequest.put("RequestData", requestData.toString());
                    DebugLogger.log("RequestData: " + requestData.toString());

                    DebugLogger.log("RequestData Outer : " + outerRequest.toString());

                    String rf = "0";
                    // rf is "1" exactly when a TxnHash was added, otherwise "0".
                    if (txnType == txnTypeTwo) {
                        outerRequest.put("TxnHash", Utils.replaceNewLine(computeHash(txnType, serviceType)));
                        rf = "1";
                    }

                    payload.put("rf", rf);
                    payload.put("payloadData", Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(outerRequest.toString(), getInstance().getSessionKey())));
                    // hashValue uses the type one template and the default service type whatever
                    // txnType is, and is encrypted with the same session key as the payload.
                    payload.put("hashValue", Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(computeHash(txnTypeOne, AppConstants.defaultServiceType), getInstance().getSessionKey())));
                    // sessionId is put unencrypted beside the encrypted fields.
                    payload.put("sessionId", sessionId);
                    lastRequest.payload = payload;
                } else {
                    // Without encryption only a JSONObject inner request is encrypted, with
                    // AppConstants.secretKey; a String is placed as given, any other type leaves
                    // RequestData unset, and the outer object itself becomes the payload.
                    String encryptedRequestData = "";
                    if (requestData instanceof JSONObject) {
                        encryptedRequestData = AES_BC.getInstance().encryptEncode(requestData.toString(), AppConstants.secretKey);
                        outerRequest.put("RequestData", encryptedRequestData);
                    } else if (requestData instanceof String) {
                        encryptedRequestData = requestData.toString();
                        outerRequest.put("RequestData", encryptedRequestData);
                    }
                    lastRequest.payload = outerRequest;
                }
            }

            DebugLogger.log("PBSCommon Request: " + lastRequest.payload);

        } catch (JSONException e) {
            lastRequest.errorMessage = "Request not in JSON format.";
        }
        return lastRequest;
    }


    /**
     * Splits the sequence on "~", expands the chosen template, drops its final "|" and passes the
     * rest to HashEncryptor.encrypt. Type one uses the first template with the first mapping; type
     * two uses the second template with the second mapping, except that serviceType "AEPS" keeps
     * the first mapping, so serviceType must be non-null for type two. Any other txnType leaves
     * hashEncrypted null, and an expansion that produced nothing makes substring(0, -1) throw.
     */
    public String computeHash(int txnType, String serviceType) {

        String[] sequenceArray = Utils.Split(sequence, separator);
        String hashEncrypted = null;

        switch (txnType) {
            case txnTypeOne:
                hashEncrypted = substituteSeqFirst(sequenceArray[0]);
                break;
            case txnTypeTwo:
                if(!serviceType.equals("AEPS")) {
                    hashEncrypted = substituteSeqSecond(sequenceArray[1]);
                }else{
                    hashEncrypted = substituteSeqFirst(sequenceArray[1]);
                }

                break;
        }
        // the plain hash input contains the session key, so it is not logged
        DebugLogger.log("PBSCommon hashEncrypted");
        // Removing the last character drops the trailing bar, so "U|K|" is hashed as "U|K".
        hashEncrypted = Utils.replaceNewLine(HashEncryptor.encrypt(hashEncrypted.substring(0, hashEncrypted.length() - 1)));
        DebugLogger.log("PBSCommon hashEncrypted after : " + hashEncrypted);

        return hashEncrypted;

    }

    /**
     * context must be an Activity, because the OK handler casts it to set a result and finish; the
     * dialog cannot be cancelled, so OK is the only way out.
     */
    public void showResponseDialog(final Context context, final ResponseResult response) {

        DebugLogger.log("PBSCommon response code :" + response.responseCode);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();

                Intent data;
                // The 5000/5001 branch and the default branch build the same Intent: ErrorDtls
                // holds "message | details" from ErrorSingletone when either part is non-empty,
                // otherwise "", and both return RESULT_OK.
                switch (response.responseCode) {
                    case 5000:
                    case 5001:
                        data = new Intent();


                        if (!ErrorSingletone.getInstance().getErrorMessage().equalsIgnoreCase("") ||
                                !ErrorSingletone.getInstance().getErrorDtlsMessage().equalsIgnoreCase("")) {
                            data.putExtra("ErrorDtls", ErrorSingletone.getInstance().getErrorMessage() + " | " +
                                    ErrorSingletone.getInstance().getErrorDtlsMessage());
                        } else {
                            data.putExtra("ErrorDtls", "");
                        }


                        ((Activity) context).setResult(Activity.RESULT_OK, data);
                        ((Activity) context).finish();
                        break;

                    default:
                        data = new Intent();

                        if (!ErrorSingletone.getInstance().getErrorMessage().equalsIgnoreCase("") ||
                                !ErrorSingletone.getInstance().getErrorDtlsMessage().equalsIgnoreCase("")) {
                            data.putExtra("ErrorDtls", ErrorSingletone.getInstance().getErrorMessage() + " | " +
                                    ErrorSingletone.getInstance().getErrorDtlsMessage());

                        } else {
                            data.putExtra("ErrorDtls", "");
                        }
                        ((Activity) context).setResult(Activity.RESULT_OK, data);
                        ((Activity) context).finish();
                        break;
                }
            }
        });

        // The text is resolved when the dialog is built, which also updates the errorMessage
        // field.
        builder.setMessage(resolveErrorMessage(response));
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(context.getString(R.string.INFO));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Argument positions matter: type one templates read value1 to value5 and type two templates
     * read value5, value3, value6, value7 and value8, so value1, value2 and value4 only affect the
     * first form and value6 to value8 only the second.
     */
    public void setSeqValues(String value1, String value2, String value3, String value4, String value5,
                             String value6, String value7, String value8) {
        seqValues = new SeqValues(value1,value2,value3,value4,value5,value6,value7,value8);
    }

    /**
     * @param response Response from the server which describes the result of the previous request.
     * @return true, if the last response is a success; false, otherwise.
     */
    public boolean isSuccess(ResponseResult response) {
        // Both conditions are required; a reply with code 1 that failed tag validation has success
        // false and so is not a success.
        return (response.success && (response.responseCode == 0 || response.responseCode == 1));

    }

    /**
     * Assigns the sequence to private field.
     *
     * @param sequenceCode Sequence to be stored in the field.
     */
    public void setSequence(String sequenceCode) {
        this.sequence = sequenceCode;
    }

    /**
     * Assigns the session key to private field.
     *
     * @param key Key to be stored in the field.
     * @return Returns the supplied key.
     */
    public String setSessionKey(String key) {
        // parseServerResponse also calls this with each decrypted dynamic key, overwriting any key
        // set earlier.
        sessionKey = key;
        return key;
    }


    /**
     * Clears the singleton instance.
     */
    public void clear() {
        // Only the static reference is dropped; this object keeps its fields, and the next
        // getInstance builds a new instance with a new UUID.
        if (instance != null)
            instance = null;
    }

    /**
     * Handles the server response.
     *
     * @param responseData Response from the server.
     * @return the decrypted and decoded data as an object of the class {@link ResponseResult}.
     */
    public ResponseResult parseServerResponse(String responseData) {
        lastResponse = new ResponseResult();
        DebugLogger.log("PBSCommonServer Response :" + responseData);
        try {

            if (AppConstants.encryptionEnabled) {
                JSONObject jsonRootObject = new JSONObject(responseData);

                // optString returns "" for an absent tag, which parseCode turns into -1 for rc.
                String payloadResponse = jsonRootObject.optString(ResponseTags.payloadTag);
                String dynamicKey = jsonRootObject.optString(ResponseTags.dkTag);
                String sequenceCode = jsonRootObject.optString(ResponseTags.seqTag);
                String responseCodeStr = jsonRootObject.optString(ResponseTags.rcTag);

                int responseCode = parseCode(responseCodeStr);

                lastResponse.responseCode = responseCode;


                // Only codes 0 and 1 are unpacked; any other code, such as 5001, becomes a
                // responseFromCode result with success false and clears the encrypt flag.
                if (lastResponse.responseCode == 0 || lastResponse.responseCode == 1) {
                    lastResponse = validateResponseJson(responseCode, responseData);
                    if (lastResponse.success) {

                        // Order matters: dk and seq are decrypted with the UUID, and the dk is
                        // stored as the session key before the payload is decrypted with it; the
                        // sequence is stored afterwards and drives the next request's hash.
                        String respDk = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(dynamicKey), getInstance().getUuid());

                        setSessionKey(respDk);
                        String seqlast = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(sequenceCode), getInstance().getUuid());
                        String payloadDecoded = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(payloadResponse), getInstance().getSessionKey());
                        setSequence(seqlast);

                        JSONObject jsonRootObjectResponse = new JSONObject(payloadDecoded);

                        DebugLogger.log("PBSCommon parseResponse: Decrypted :" + payloadDecoded);

                        lastResponse.data = jsonRootObjectResponse;
                        ErrorSingletone.getInstance().setEncryptFag(true);
                    }
                } else {
                    lastResponse = responseFromCode(parseCode(responseCodeStr));
                    ErrorSingletone.getInstance().setEncryptFag(false);
                }


            } else {
                // Plain mode decrypts ResponseData with AppConstants.encryptKey and writes it back
                // into the same root object; no code or tag checks are made, and success is set
                // true unless JSON parsing fails.
                JSONObject jsonRootObject = new JSONObject(responseData);

                String responseDataNew = jsonRootObject.optString("ResponseData");
                String jsonStrResponse = AES_BC.getInstance().decryptDecode(responseDataNew, AppConstants.encryptKey);

                jsonRootObject.put("ResponseData", jsonStrResponse);

                lastResponse.success = true;

                lastResponse.data = jsonRootObject;

            }
        } catch (JSONException e) {
            // Both a reply that is not JSON and a decrypted payload that is not a JSON object end
            // up here.
            e.printStackTrace();
            lastResponse.success = false;
            lastResponse.message = "Response is not in JSON format.";
        }


        return lastResponse;
    }

    /**
     * @return UUID
     */
    public String getUuid() {
        return uuid;
    }


    /**
     * Any parse failure, including null or "", yields -1, which responseFromCode maps to the
     * generic unavailable message.
     */
    public int parseCode(String responseCode) {
        try {
            return Integer.parseInt(responseCode);
        } catch (Exception e) {

        }
        return -1;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
