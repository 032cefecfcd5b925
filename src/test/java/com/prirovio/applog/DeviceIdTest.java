/*
 * Checks that getDeviceID is "" right after setup and becomes non-empty once the main looper runs,
 * and that getUUID returns what AppLog.setUserUniqueID set.
 */
package com.prirovio.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Runs in its own process (surefire's reuseForks=false), so the device id has not arrived yet.
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void deviceIdArrivesAfterSetup() {
        Env.setApplicationContext(RuntimeEnvironment.getApplication());
        IAppLogEngine engine = AppLogEngineManager.getAppLog(new AppLogParameter("1", "app", "ch"));
        // No id has been delivered yet, and AppLog's did starts as "".
        assertEquals("", engine.getDeviceID());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.getDeviceID().isEmpty());

        AppLog.setUserUniqueID("user");
        assertEquals("user", engine.getUUID());
    }
}
