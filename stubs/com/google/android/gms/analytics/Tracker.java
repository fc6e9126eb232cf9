// Stand-in for Google Analytics' tracker: logs each hit with its tracking id and screen name; no network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i("GoogleAnalytics", "hit " + params.get("&t") + " screen " + mScreenName + " to " + mTrackingId);
    }
}
