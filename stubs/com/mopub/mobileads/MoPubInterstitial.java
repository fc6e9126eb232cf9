// Stand-in for the MoPub ad SDK's interstitial: no network, it logs the ad unit it loads, shows or destroys;
// a load makes the ad ready at once and a show uses it up.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    private final String mAdUnitId;
    private boolean mReady;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void load() {
        Log.i("MoPubInterstitial", "load " + mAdUnitId);
        mReady = true;
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        Log.i("MoPubInterstitial", "show " + mAdUnitId);
        mReady = false;
    }

    public void destroy() {
        Log.i("MoPubInterstitial", "destroy " + mAdUnitId);
    }
}
