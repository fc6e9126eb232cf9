/*
 * Checks that tracking a screen name sends, as its first hit, a screen view with that name and the
 * tracking id from the tracker settings, as read from the analytics stub's log.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {
    @Test
    public void trackScreenViewSendsAnAppViewHit() {
        AnalyticsHelper.getInstance(RuntimeEnvironment.getApplication()).trackScreenView("GameScene");
        assertEquals("hit screenview screen GameScene to YOUR_GA_TRACKING_ID",
                ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg);
    }
}
