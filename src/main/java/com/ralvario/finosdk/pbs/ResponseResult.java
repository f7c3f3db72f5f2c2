package com.ralvario.finosdk.pbs;

import org.json.JSONObject;

/**
 * Holds the parsed server response.
 */
public class ResponseResult
{
    // success : true when everything is perfect then data key contains the decrypted or send back response
    // success : false along with error message in message
    public boolean success;
    // if success is false then contains any error message
    public String message;
    // contains decrypted response
    public JSONObject data;
    // contains response code if any present or -1 if nothing present
    public int responseCode;

}
