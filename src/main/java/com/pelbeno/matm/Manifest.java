/*
 * Provides the app's custom permission name as a string constant for code that checks or declares
 * it.
 */
package com.pelbeno.matm;

public final class Manifest {
  public static final class permission {

    /** lookup: com.pelbeno.matm.permission.C2D_MESSAGE */
    public static final String C2D_MESSAGE = "com.pelbeno.matm.permission.C2D_MESSAGE";
  }
}
