/*
 * Wraps the AppLog analytics SDK behind IAppLogEngine: initialWithAppInfo must run first to start
 * the SDK and keep a private copy of the parameters, after which onUpload routes each event to an
 * SDK call chosen by its module_id field and the getters read device and user ids. addDataObserver
 * queues observers in mListenerList until a device id is known, then gives each a map holding that
 * id under "did" and drops it from the queue. The queue is touched both by callers and by the SDK
 * callback, so every access locks the list itself.
 */
package com.prirovio.applog;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.applog.IApplogObserver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class AppLogEngine implements IAppLogEngine {
    /**
     * Private copy of the parameters, set only after AppLog.init returns; it stays null until
     * then, which makes getConfig return null.
     */
    private AppLogParameter mAppLogParameter;
    /**
     * Observers still waiting for a device id; always accessed under a lock on this list, and
     * cleared on each flush so a queued observer is told once.
     */
    private ArrayList<IApplogObserver> mListenerList = new ArrayList<>();
    private final String TAG = AppLogEngine.class.getName();


    /**
     * Validation comes before the SDK is touched, so a null info or empty app id throws without
     * starting AppLog; if AppLog.init throws, the copy below never happens and mAppLogParameter
     * stays null.
     */
    public void initialWithAppInfo(AppLogParameter appInfo) throws Exception {

        if (appInfo == null) throw new IllegalArgumentException("application log info is null.");

        if (TextUtils.isEmpty(appInfo.getAppID())) throw new IllegalArgumentException("invalid app id");

        InitConfig config = new InitConfig(appInfo.getAppID(), appInfo.getAppChannel());
        config.setUriConfig(0);
        AppLog.init(appInfo.getContext(), config);

        mAppLogParameter = new AppLogParameter();
        appInfo.copyTo(mAppLogParameter);
    }

    /**
     * Any exception, including a failing put, is swallowed so event logging never fails in the
     * caller.
     */
    public void onUpload(String eventName, JSONObject eventObj) {
        try {
            if (eventObj == null) {
                return;
            }

            // module_id only picks the SDK call and is stripped from the payload first; when it is
            // absent the default -1 falls to onEventV3. Example: {"module_id":2,"x":1} becomes
            // {"x":1}, gains second_appid and goes to onInternalEventV3.
            int moduleID = eventObj.optInt("module_id", -1);
            if (moduleID != -1) {
                eventObj.remove("module_id");
            }

            // With no user unique id set yet, the device id is used in its place.
            String udid = AppLog.getUdid();
            if (TextUtils.isEmpty(udid)) {
                AppLog.setUserUniqueID(AppLog.getDid());
            }

            switch (moduleID) {
                case 0:
                    //misc event
                    AppLog.onMiscEvent(eventName, eventObj);
                    break;
                case 2:
                case 3:
                    eventObj.put("second_appid", "159973");
                    AppLog.onInternalEventV3(eventName, eventObj, "159973", "159973", eventName);
                    break;
                default:
                   AppLog.onEventV3(eventName, eventObj);
                    break;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Falls back to an empty string if the SDK call throws; callers test the result with
     * TextUtils.isEmpty, which also covers null.
     */
    public String getDeviceID() {
        String did = "";
        try {
             did = AppLog.getDid();
        } catch (Exception e) {
        }
        return did;
    }

    /**
     * Same fallback as getDeviceID, applied to the user unique id, and the value read is logged.
     */
    public String getUUID() {
        String uid = "";
        try {
            uid = AppLog.getUserUniqueID();
            Log.i(TAG,TAG + " =====APPLogEngine uuid:" + uid);
        } catch (Exception e) {

        }
        return uid;
    }


    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public AppLogParameter getConfig() {
        AppLogParameter logParameter= null;
        if (mAppLogParameter != null) {
            logParameter = new AppLogParameter();
            mAppLogParameter.copyTo(logParameter);
        }
        return logParameter ;
    }

    /**
     * Delivers the device id to the observer right away if known, otherwise once it is loaded.
     */
    public void addDataObserver(IApplogObserver observer) {
        if (observer == null) {
            return;
        }
        String did = getDeviceID();
        synchronized (mListenerList) {
            // Id already known: the new observer is answered at once, any observers queued earlier
            // are flushed with the same map, and no SDK callback is registered.
            if (!TextUtils.isEmpty(did)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("did", did);
                observer.onDataLoaded(map);
                if (!mListenerList.isEmpty()) {
                    for (IApplogObserver listener : mListenerList) {
                        listener.onDataLoaded(map);
                    }
                    mListenerList.clear();
                }
                return;
            }
            // No id yet: queue the observer and register an SDK callback below that flushes the
            // queue later.
            mListenerList.add(observer);
        }
        try {
            // A new SDK observer is registered on every call that queues; a callback that finds
            // the list empty does nothing.
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onIdLoaded(String loadedDid, String iid, String ssid) {
                    synchronized (mListenerList) {
                        if (!mListenerList.isEmpty()) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("did", loadedDid);
                            for (IApplogObserver listener : mListenerList) {
                                listener.onDataLoaded(map);
                            }
                            mListenerList.clear();
                        }
                    }
                }

                // The remaining callbacks are left empty; only the id load matters here.
                @Override
                public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid,
                        String newIid, String oldSsid, String newSsid) {

                }

                @Override
                public void onRemoteConfigGet(boolean changed, JSONObject config) {

                }

                @Override
                public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {

                }

                @Override
                public void onAbVidsChange(String vids, String extVids) {

                }
            });
        } catch (Exception e) {
            // If registration throws, queued observers are still answered, with whatever
            // getDeviceID returns, possibly an empty string, so none stays queued.
            synchronized (mListenerList) {
                if (!mListenerList.isEmpty()) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("did", getDeviceID());
                    for (IApplogObserver listener : mListenerList) {
                        listener.onDataLoaded(map);
                    }
                    mListenerList.clear();
                }
            }
        }

    }
}
