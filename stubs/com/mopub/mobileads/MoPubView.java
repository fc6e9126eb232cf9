// Stand-in for the MoPub ad SDK's banner view: no network, it logs the ad unit it loads or destroys.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MoPubView extends View {
    private String mAdUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd() {
        Log.i("MoPubView", "loadAd " + mAdUnitId);
    }

    public void destroy() {
        Log.i("MoPubView", "destroy " + mAdUnitId);
    }
}
