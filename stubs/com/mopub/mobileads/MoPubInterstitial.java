// Stand-in for the MoPub ad SDK's interstitial: no network, it logs the ad unit it loads or destroys.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    private final String mAdUnitId;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void load() {
        Log.i("MoPubInterstitial", "load " + mAdUnitId);
    }

    public void destroy() {
        Log.i("MoPubInterstitial", "destroy " + mAdUnitId);
    }
}
