/*
 * Tests the install broadcast receivers by handing intents straight to each receiver class the
 * manifest registers. It then checks the stub log lines and the default shared preferences.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {
    /** Delivers to the receivers that the manifest registers for the intent (Robolectric drops their data filters). */
    private static void broadcast(Intent intent) throws ReflectiveOperationException {
        Context app = RuntimeEnvironment.getApplication();
        // Each matching receiver gets a fresh instance from its no-argument constructor, just as
        // the system creates one per broadcast.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            Class<?> receiver = Class.forName(info.activityInfo.name);
            ((BroadcastReceiver) receiver.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static Intent referrer(String referrer) {
        return new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
    }

    @Test
    public void installReferrerCreditsTheInstall() throws ReflectiveOperationException {
        // Three cases: a valid referrer credits the install, a missing extra is logged as no
        // referrer, and a non-numeric app_id produces neither a credit nor a log line.
        broadcast(referrer("sdkkey=K&app_id=12"));
        broadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
        broadcast(referrer("sdkkey=K&app_id=twelve"));
        // The referrer "sdkkey=K&app_id=12" is parsed into app id 12 and key K, whatever their
        // order in the string.
        assertEquals(Arrays.asList("increaseInstallCount app_id=12 sdkkey=K"), log("AdManager"));
        assertEquals(Arrays.asList("No Referrer found"), log("Install Referrer"));
    }

    @Test
    public void publishersInstalledAppsAreListedOnceAndObserverTold() throws ReflectiveOperationException {
        int[] told = {0};
        // The one-element array lets the lambda count calls, because locals captured by a lambda
        // must be effectively final.
        ReferrerReceiver.setObeserver(() -> told[0]++);
        // com.game.dots arrives twice, and org.other.app lies outside the com.game. prefix of the
        // game's own package.
        for (String app : new String[] {"com.game.dots", "com.game.lines", "com.game.dots", "org.other.app"}) {
            broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app)));
        }
        // Clearing the static observer stops it from counting broadcasts in later tests.
        ReferrerReceiver.setObeserver(null);
        // The apps are stored as one comma-joined string in first-seen order, and the repeated
        // package is written only once.
        assertEquals("com.game.dots,com.game.lines", PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("installed_apps", null));
        // The observer fires for each of the three com.game. broadcasts, the repeat included, but
        // not for the other app.
        assertEquals(3, told[0]);
    }
}
