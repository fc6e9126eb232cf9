/*
 * Looks up the launcher class by name from the launch intent instead of naming it in code, so it
 * follows whatever the manifest declares. Log output is printed too, so stub SDK calls appear next
 * to the list of views.
 */
package com.game.dotsconnectpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android's launcher does and prints what its window holds.
 * Not part of the suite; run it with: mvn -B -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        // Sends Log output from the stubs to the console, mixed in with the printed view list.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher entry names a class that is not an
        // Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed on, so the activity's getIntent() sees the same action and
        // categories as a real launch.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Launched " + activity.getClass().getName() + ", its window holds:");
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println("  " + content.getChildAt(i).getClass().getName() + " "
                    + content.getChildAt(i).getWidth() + "x" + content.getChildAt(i).getHeight());
        }
    }
}
