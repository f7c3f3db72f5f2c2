/*
 * Keeps the signed-in user's details in static fields, so one copy is shared process-wide;
 * SubCSFMainActivity reads UserName and UserCode from here.
 */
package com.pelbeno.matm.models;

public class UserData
{

    public static int UserId;
    public static String UserCode;
    public static String UserName;
    public static String SessionKey;
    public static boolean IsEkoGrp;
    public static boolean easypay;
    public static boolean YMTGRP;
    public static String Mobile;
    public static String Email;
    public static int ParentId;
    public static double AvlLimit;
    public static int UserType;
}
