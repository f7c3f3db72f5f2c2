/*
 * Entry point of the EasyLink client (the obfuscated name is kept, as FinoApplication calls it):
 * a(Context) gives the application's one instance, over the ServiceClient that talks to the
 * EasyLink server.
 */
package com.tortebex.easylink.a;

import android.content.Context;

import com.tortebex.easylink.comm.ServiceClient;

public class a {
    private static a instance;
    private final ServiceClient client;

    private a(ServiceClient client) {
        this.client = client;
    }

    public static synchronized a a(Context context) {
        if (instance == null) {
            instance = new a(ServiceClient.getInstance(context));
        }
        return instance;
    }
}
