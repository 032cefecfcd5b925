/*
 * Keeps one process-wide engine: getAppLog creates the singleton manager under a class lock and
 * builds an AppLogEngine on the first call whose parameters pass validation, then returns that
 * same engine on later calls whatever parameters they pass.
 */
package com.prirovio.applog;

import android.text.TextUtils;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;

public class AppLogEngineManager {

    private IAppLogEngine logEngineInstance ;
    private static AppLogEngineManager sAppLogEngineManager ;

    /**
     * Rejects a null parameter, null context or empty app id by printing an exception and
     * returning false. The engine is stored and handed to Env only when init does not throw.
     */
    private boolean setupAPPLogInfo(AppLogParameter appLogInfoParameter) {
        if (logEngineInstance != null) {
            return true;
        }

        if (appLogInfoParameter == null ||
                appLogInfoParameter.getContext() == null ||
                TextUtils.isEmpty(appLogInfoParameter.getAppID())) {
            (new  IllegalArgumentException("Invalid application log information parameters.")).printStackTrace();
            return false;
        }

        boolean ret = false;
        AppLogEngine logEngine = new AppLogEngine();
        try {
            logEngine.initialWithAppInfo(appLogInfoParameter);
            ret = true;
            logEngineInstance = logEngine;
            Env.setAppLogClient(logEngine);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static IAppLogEngine getAppLog(AppLogParameter appLogInfoParameter) {
        synchronized (AppLogEngineManager.class) {
            if (sAppLogEngineManager == null) {
                sAppLogEngineManager = new AppLogEngineManager();
            }

            if (sAppLogEngineManager.setupAPPLogInfo(appLogInfoParameter)) {
                return sAppLogEngineManager.logEngineInstance;
            }
        }
        return null;
    }

    /**
     * With null parameters this returns the engine built earlier, or null if none was built.
     */
    public static IAppLogEngine getAppLog() {
        return getAppLog(null);
    }
}
