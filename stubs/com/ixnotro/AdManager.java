// Stand-in for the publisher's cross-promotion ad service: no network, it logs the install credits it would send.
package com.ixnotro;

import android.content.Context;
import android.util.Log;

public class AdManager {
    private final String mPackagePrefix;

    private AdManager(Context context) {
        String packageName = context.getPackageName();
        mPackagePrefix = packageName.substring(0, packageName.lastIndexOf('.') + 1);
    }

    public static AdManager getInstance(Context context) {
        return new AdManager(context);
    }

    public static void increaseInstallCount(int appId, String sdkKey) {
        Log.i("AdManager", "increaseInstallCount app_id=" + appId + " sdkkey=" + sdkKey);
    }

    public boolean isOurApp(String packageName) {
        return packageName.startsWith(mPackagePrefix);
    }
}
