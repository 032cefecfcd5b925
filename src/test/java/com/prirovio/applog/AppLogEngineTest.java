/*
 * Checks the engine that AppLogEngineManager returns: how onUpload routes each event by its
 * module_id, when an upload replaces the user unique id with the device id, and that getConfig
 * hands back a copy. setUp puts the application context in Env before asking for the engine, then
 * idles the main looper. Each test reads what was sent from the lines AppLog logs under tag
 * "AppLog".
 */
package com.prirovio.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.bytedance.applog.AppLog;
import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLogEngineTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private IAppLogEngine mEngine;

    @Before
    public void setUp() {
        Env.setApplicationContext(mContext);
        mEngine = AppLogEngineManager.getAppLog(new AppLogParameter("1", "app", "ch"));
        // Runs the pending main-looper tasks, which is where AppLog.init delivers the device id;
        // without this, getDeviceID can still be "".
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the message of each "AppLog" log line in the order it was logged, so the list shows
     * every event the engine passed on.
     */
    private static List<String> sent() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void uploadRoutesByModuleId() throws Exception {
        mEngine.onUpload("a", new JSONObject("{\"module_id\":0,\"k\":1}"));
        mEngine.onUpload("b", new JSONObject("{\"module_id\":2}"));
        mEngine.onUpload("c", new JSONObject("{\"module_id\":3}"));
        mEngine.onUpload("d", new JSONObject("{\"k\":1}"));
        mEngine.onUpload("e", new JSONObject("{\"module_id\":5}"));
        mEngine.onUpload("f", null);
        // Expected: module_id 0 sends a misc event with module_id dropped; 2 and 3 send internal
        // events whose params hold only second_appid; a missing or other module_id, such as 5,
        // sends a v3 event with module_id dropped, so e logs {}; a null object logs nothing.
        assertEquals(Arrays.asList("misc a {\"k\":1}",
                "internal 159973 b {\"second_appid\":\"159973\"}",
                "internal 159973 c {\"second_appid\":\"159973\"}",
                "v3 d {\"k\":1}",
                "v3 e {}"), sent());
    }

    @Test
    public void deviceIdBecomesTheUserIdOnlyWithoutUdid() {
        // With no ANDROID_ID, getUdid returns "", and the upload is expected to replace "user"
        // with the device id.
        AppLog.setUserUniqueID("user");
        mEngine.onUpload("a", new JSONObject());
        assertEquals(mEngine.getDeviceID(), mEngine.getUUID());

        // Once ANDROID_ID has a value, the upload is expected to keep "user".
        Settings.Secure.putString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID, "udid");
        AppLog.setUserUniqueID("user");
        mEngine.onUpload("a", new JSONObject());
        assertEquals("user", mEngine.getUUID());
    }

    @Test
    public void configIsACopy() {
        // Resetting this copy must not touch the engine's own setup, so the next getConfig still
        // carries app id "1" and a context.
        AppLogParameter copy = (AppLogParameter) mEngine.getConfig();
        assertEquals("1", copy.getAppID());
        copy.reset();
        AppLogParameter config = (AppLogParameter) mEngine.getConfig();
        assertEquals("1", config.getAppID());
        assertNotNull(config.getContext());
    }
}
