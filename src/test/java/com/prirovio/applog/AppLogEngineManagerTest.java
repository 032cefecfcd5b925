package com.prirovio.applog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Each test class runs in its own process (surefire's reuseForks=false), so no engine exists yet.
@RunWith(RobolectricTestRunner.class)
public class AppLogEngineManagerTest {

    @Test
    public void setsUpOneEnginePerProcess() {
        Context context = RuntimeEnvironment.getApplication();
        // A null parameter, one without a context, or an empty app id gives null and sets up no
        // engine.
        assertNull(AppLogEngineManager.getAppLog(null));
        assertNull(AppLogEngineManager.getAppLog(new AppLogParameter(context, "1", "app", "ch").setContext(null)));
        assertNull(AppLogEngineManager.getAppLog(new AppLogParameter(context, "", "app", "ch")));
        // Without the application context in Env the engine fails to initialise; a later call retries.
        assertNull(AppLogEngineManager.getAppLog(new AppLogParameter(context, "1", "app", "ch")));
        assertNull(Env.getAppLogClient());

        // From here the context comes from Env, since this constructor takes none.
        Env.setApplicationContext(context);
        IAppLogEngine engine = AppLogEngineManager.getAppLog(new AppLogParameter("1", "app", "ch"));
        assertNotNull(engine);
        assertSame(engine, Env.getAppLogClient());
        // Later calls return the first engine and ignore their new parameters.
        assertSame(engine, AppLogEngineManager.getAppLog(new AppLogParameter("2", "other", "ch2")));
        assertSame(engine, AppLogEngineManager.getAppLog());
    }
}
