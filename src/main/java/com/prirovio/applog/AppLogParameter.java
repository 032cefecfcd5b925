/*
 * Holds the settings AppLogEngine needs: app id, name, channel, region and version are kept as
 * strings in the Parameter base under fixed keys, while the Android Context lives in its own
 * field. The constructors fill the version from the package manager and set the region to a fixed
 * value.
 */
package com.prirovio.applog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.prirovio.common.Parameter;
import com.prirovio.common.env.Env;

public class AppLogParameter extends Parameter {

    private Context mContext;

    public AppLogParameter() {
        this( null, null, null);
    }

    /**
     * Reads versionName of the context's own package; if that package is not found the version
     * becomes "1.0.0". The region is "china" whatever the arguments are.
     */
    public AppLogParameter(Context context, String appID, String appName, String appChannel) {
        setContext(context);
        try {
            PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            setAppVersion(pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            setAppVersion("1.0.0");
        }

        setRegion("china");
        setAppID(appID);
        setAppName(appName);
        setAppChannel(appChannel);
    }

    /**
     * The context is whatever Env.getApplicationContext returns at construction time.
     */
    public AppLogParameter(String appId, String appName, String appChannel) {
        this(Env.getApplicationContext(),appId,appName,appChannel) ;
    }

    public Context getContext() { return mContext; }

    public AppLogParameter setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public String getAppID() { return getString("appid"); }

    public AppLogParameter setAppID(String appID) {
        this.setString("appid", appID);
        return this;
    }

    public String getAppName() { return getString("appname"); }

    public AppLogParameter setAppName(String name) {
        this.setString("appname", name);
        return this;
    }

    public String getAppChannel() { return getString("appchannel"); }

    public AppLogParameter setAppChannel(String channel) {
        this.setString("appchannel", channel);
        return this;
    }

    public String getRegion() { return getString("region"); }

    public AppLogParameter setRegion(String region) {
        this.setString("region", region);
        return this;
    }

    public String getAppVersion() { return getString("appversion"); }

    public AppLogParameter setAppVersion(String version) {
        this.setString("appversion", version);
        return this;
    }

    /**
     * The context is not one of the keyed strings, so it is copied here, only when the target is
     * an AppLogParameter; the target shares the same Context reference.
     */
    @Override
    public void copyTo(Parameter param) {
        super.copyTo(param);
        if (param instanceof AppLogParameter) {
            ((AppLogParameter)param).setContext(mContext);
        }
    }

    /**
     * Clears the context along with the base state.
     */
    @Override
    public void reset() {
        super.reset();
        setContext(null);
    }
}
