package com.prirovio.common.env;

import android.content.Context;

import com.prirovio.common.applog.IAppLogEngine;

/**
 * Process-wide values: the application context the caller hands in, and the analytics engine once
 * it is set up.
 */
public class Env {

    /**
     * Volatile so a value set on one thread is seen by others without locking.
     */
    private static volatile Context sApplicationContext;
    private static volatile IAppLogEngine sAppLogClient;

    public static Context getApplicationContext() { return sApplicationContext; }

    public static void setApplicationContext(Context context) {
        sApplicationContext = context;
    }

    /**
     * Null until an engine has been set up.
     */
    public static IAppLogEngine getAppLogClient() { return sAppLogClient; }

    public static void setAppLogClient(IAppLogEngine client) {
        sAppLogClient = client;
    }
}
