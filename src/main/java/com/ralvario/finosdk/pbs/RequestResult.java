package com.ralvario.finosdk.pbs;

import org.json.JSONObject;

/**
 * Holds the final encrypted request to be sent to the server with relevant flags.
 */
public class RequestResult {

    // success : true when everything is perfect
    // success : false along with error message in errorMessage
    public boolean success;
    // request object to be sent
    public JSONObject payload;
    // error message
    public String errorMessage;
}
