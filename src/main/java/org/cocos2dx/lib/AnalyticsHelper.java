/*
 * Wraps one Google Analytics tracker, configured from the global_tracker XML resource and created
 * lazily through getInstance. trackScreenView sets the screen name on the tracker and then sends a
 * screen-view hit, so the name applies to that hit.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {
    private static AnalyticsHelper mInstance = null;
    private Tracker tracker = null;

    /**
     * Only the first call's context builds the instance; later contexts are ignored.
     */
    public static AnalyticsHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AnalyticsHelper(context);
        }
        return mInstance;
    }

    public AnalyticsHelper(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.global_tracker);
    }

    public void trackScreenView(String screenName) {
        if (tracker == null) {
            Log.e("error", "analatics tracker is null");
            return;
        }
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }
}
