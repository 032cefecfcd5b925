/*
 * Checks that observers added before the device id arrives are each told once it does, in the
 * order they were added. An observer added after that is told at once. Each observer gets the id
 * under "did".
 */
package com.prirovio.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Runs in its own process (surefire's reuseForks=false), so the device id has not arrived yet.
@RunWith(RobolectricTestRunner.class)
public class DataObserverTest {

    @Test
    public void observersAreToldTheDeviceIdOnce() {
        Env.setApplicationContext(RuntimeEnvironment.getApplication());
        IAppLogEngine engine = AppLogEngineManager.getAppLog(new AppLogParameter("1", "app", "ch"));
        List<String> told = new ArrayList<>();
        engine.addDataObserver(data -> told.add("first " + data.get("did")));
        engine.addDataObserver(data -> told.add("second " + data.get("did")));
        // No observer is told yet, because the id is only set when the main looper runs the task
        // that AppLog.init posted.
        assertTrue(told.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        String did = engine.getDeviceID();
        assertEquals(Arrays.asList("first " + did, "second " + did), told);

        // The id is known now, so this observer is told at once and the first two are not told
        // again.
        engine.addDataObserver(data -> told.add("late " + data.get("did")));
        assertEquals(Arrays.asList("first " + did, "second " + did, "late " + did), told);
    }
}
