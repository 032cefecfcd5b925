/*
 * Stand-in for the analytics SDK, which no registry here serves; the app that uses the library
 * brings the real SDK. The device id arrives on the main looper after init, freshly generated, as
 * a registration would; each event goes out as one line to android.util.Log, tag "AppLog".
 */
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class AppLog {

    private static final String TAG = "AppLog";
    private static final ArrayList<IDataObserver> sObservers = new ArrayList<>();
    private static Context sContext;
    private static String sDid = "";
    private static String sUserUniqueID;

    /**
     * config is ignored in this stub, while the real SDK sets itself up from its app id and
     * channel.
     */
    public static void init(Context context, InitConfig config) {
        synchronized (AppLog.class) {
            sContext = context;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<IDataObserver> observers;
            String did = UUID.randomUUID().toString();
            synchronized (AppLog.class) {
                sDid = did;
                observers = new ArrayList<>(sObservers);
            }
            for (IDataObserver observer : observers) {
                observer.onIdLoaded(did, "", "");
            }
        });
    }

    public static synchronized String getDid() { return sDid; }

    public static String getUdid() {
        String id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static synchronized String getUserUniqueID() { return sUserUniqueID; }

    public static synchronized void setUserUniqueID(String id) {
        sUserUniqueID = id;
    }

    /**
     * An observer added once the id is known is told at once.
     */
    public static void addDataObserver(IDataObserver observer) {
        String did;
        synchronized (AppLog.class) {
            sObservers.add(observer);
            did = sDid;
        }
        if (!did.isEmpty()) {
            observer.onIdLoaded(did, "", "");
        }
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, "v3 " + event + " " + params);
    }

    public static void onMiscEvent(String event, JSONObject params) {
        Log.i(TAG, "misc " + event + " " + params);
    }

    public static void onInternalEventV3(String event, JSONObject params, String appId, String appName,
            String label) {
        Log.i(TAG, "internal " + appId + " " + event + " " + params);
    }
}
