/*
 * Shows the call order an app follows: put the application context in Env, get the engine, add an
 * observer, let the main looper run so the device id arrives, then upload events and read back the
 * setup. ShadowLog.stream sends each AppLog line to standard output, so the run prints every event
 * next to the observer's line and the setup.
 */
package com.prirovio.applog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What an app using the library does; it prints. Run with: mvn -q test -Dtest=AppLogExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Env.setApplicationContext(RuntimeEnvironment.getApplication());
        IAppLogEngine engine = AppLogEngineManager.getAppLog(new AppLogParameter("10001", "example", "store"));
        // This observer is added before the looper runs, so it is told when the id arrives, not at
        // once.
        engine.addDataObserver(data -> System.out.println("observer told: " + data));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("device id: " + engine.getDeviceID());

        // module_id 0 sends a misc event, 2 an internal event, and no module_id a v3 event, as
        // AppLogEngineTest checks.
        engine.onUpload("launch", new JSONObject().put("module_id", 0));
        engine.onUpload("purchase", new JSONObject().put("module_id", 2).put("item", "coins"));
        engine.onUpload("click", new JSONObject().put("button", "buy"));
        // With no udid on the device, the first upload made the device id the user unique id.
        System.out.println("user unique id: " + engine.getUUID());

        // Version and region are not passed in here; the version is read from the package manager.
        AppLogParameter config = (AppLogParameter) engine.getConfig();
        System.out.println("setup: app id " + config.getAppID() + ", name " + config.getAppName()
                + ", channel " + config.getAppChannel() + ", version " + config.getAppVersion()
                + ", region " + config.getRegion());
    }
}
