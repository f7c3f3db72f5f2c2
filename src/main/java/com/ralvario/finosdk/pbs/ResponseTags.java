/*
 * JSON key names that parseServerResponse and validateResponseJson read from server replies.
 */
package com.ralvario.finosdk.pbs;

public class ResponseTags {


    public static String payloadTag = "payloadResponse";
    public static String dkTag = "dk";
    public static String seqTag = "seq";
    public static String rcTag = "rc";

}
