package com.prirovio.common.applog;

import com.prirovio.common.Parameter;

import org.json.JSONObject;

/**
 * The calls a caller makes on the analytics engine.
 */
public interface IAppLogEngine {

    void onUpload(String eventName, JSONObject eventObj);

    String getDeviceID();

    String getUUID();

    void onResume();

    void onPause();

    /**
     * Hands out a copy: resetting it leaves the engine's own setup as it was.
     */
    Parameter getConfig();

    void addDataObserver(IApplogObserver observer);
}
