/*
 * Checks where AppLogParameter gets its app version, and how copyTo and reset treat its context
 * along with its string entries.
 */
package com.prirovio.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogParameterTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void versionComesFromThePackageManager() {
        // Sets the versionName of this app's package in Robolectric's package manager, where the
        // constructor reads it.
        shadowOf(mContext.getPackageManager()).getInternalMutablePackageInfo(mContext.getPackageName()).versionName = "2.5";
        assertEquals("2.5", new AppLogParameter(mContext, "1", "app", "ch").getAppVersion());

        // The package manager does not know this package name, so the lookup fails and the version
        // falls back to "1.0.0".
        Context absent = new ContextWrapper(mContext) {
            @Override
            public String getPackageName() { return "com.example.absent"; }
        };
        assertEquals("1.0.0", new AppLogParameter(absent, "1", "app", "ch").getAppVersion());
    }

    @Test
    public void copyToCarriesTheContextAndResetClearsIt() {
        // The copy starts with a null context and its own entries; copyTo is expected to carry the
        // source's context and replace the values stored under the same keys.
        AppLogParameter copy = new AppLogParameter(mContext, "2", "other", "ch2").setContext(null);
        new AppLogParameter(mContext, "1", "app", "ch").copyTo(copy);
        assertSame(mContext, copy.getContext());
        assertEquals("1", copy.getAppID());
        assertEquals("ch", copy.getAppChannel());

        // reset is expected to clear the context as well as the entries.
        copy.reset();
        assertNull(copy.getContext());
        assertNull(copy.getAppID());
    }
}
