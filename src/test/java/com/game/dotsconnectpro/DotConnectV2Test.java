/*
 * Robolectric tests of the game activity: each test starts it through a full lifecycle, calls its
 * static game hooks and then checks the view tree, stored counts and what the stub ad and
 * leaderboard classes logged. Each stub logs under a tag named after its class, and each message
 * starts with the call made. Comparing lists of those first words therefore checks both which SDK
 * calls happened and their order.
 */
package com.game.dotsconnectpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DotConnectV2Test {
    private static DotConnectV2 start() {
        // setup() runs create, start, postCreate, resume and visible, so the content view and the
        // first ad load exist when get() returns.
        return Robolectric.buildActivity(DotConnectV2.class).setup().get();
    }

    /** What a stand-in logged, each message cut to its first word (the call) unless whole. */
    private static List<String> log(String tag, boolean whole) {
        // Splitting on spaces turns a message such as "load unit" into "load".
        return ShadowLog.getLogsForTag(tag).stream()
                .map(item -> whole ? item.msg : item.msg.split(" ")[0]).collect(Collectors.toList());
    }

    @Test
    public void launcherStartsGameWithGlViewAndLoadsInterstitial() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must name this activity, so starting the app from the home
        // screen opens the game.
        assertEquals(DotConnectV2.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        DotConnectV2 game = start();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The GL view is the first child of the window content, and the banner holders are added
        // after it.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Exactly one interstitial load happens during setup, before any show is asked for.
        assertEquals(Arrays.asList("load"), log("MoPubInterstitial", false));
    }

    @Test
    public void submitScoreRoutesModesToLeaderboards() {
        start();
        DotConnectV2.submitScore(0, 10);
        DotConnectV2.submitScore(1, 20);
        DotConnectV2.submitScore(2, 30);
        // Only modes 0 and 1 reach a leaderboard, each with its own id, so the mode 2 score
        // produces no log line.
        assertEquals(Arrays.asList("submitScore 10 to YOUR_LEADERBOARD_CLASSIC_ID",
                "submitScore 20 to YOUR_LEADERBOARD_ARCADE_ID"), log("Cocos2dxActivity", true));
    }

    /**
     * Checks that the banner sits in its holder and the holder sits directly in the window
     * content. It also checks that the banner is pinned to the bottom, with dp sizes converted to
     * pixels by truncation.
     */
    private static void assertBanner(DotConnectV2 game, int heightDp, int bottomMarginDp) {
        float dpr = game.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) game.moPubView.getLayoutParams();
        assertSame(game.mMoPubHolder, game.moPubView.getParent());
        assertSame(game.findViewById(android.R.id.content), game.mMoPubHolder.getParent());
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Under hdpi the density is 1.5, so 50 dp gives (int) 75.0 = 75 pixels.
        assertEquals((int) (heightDp * dpr), params.height);
        assertEquals((int) (bottomMarginDp * dpr), params.bottomMargin);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void bannerAtBottomThenInGameSceneReplacesTheOld() {
        DotConnectV2 game = start();
        DotConnectV2.showAdAtBottom();
        assertBanner(game, 50, 0);
        RelativeLayout oldHolder = game.mMoPubHolder;
        // The in-game banner destroys the previous banner and only hides its holder rather than
        // removing it. It then loads a new banner raised 50 dp from the bottom.
        DotConnectV2.showGameSceneAds();
        assertBanner(game, 50, 50);
        assertEquals(View.GONE, oldHolder.getVisibility());
        assertEquals(Arrays.asList("loadAd", "destroy", "loadAd"), log("MoPubView", false));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void bannerIs90dpHighOnTablets() {
        DotConnectV2 game = start();
        DotConnectV2.showAdAtBottom();
        // Under the xlarge qualifier the banner is 90 dp high, against 50 dp under the default
        // configuration.
        assertBanner(game, 90, 0);
    }

    @Test
    public void dismissAndShowAdsToggleTheBanner() {
        DotConnectV2 game = start();
        DotConnectV2.showAdAtBottom();
        // INVISIBLE keeps the banner's space in the layout, and showAds makes the same view
        // visible again.
        DotConnectV2.dismissAds();
        assertEquals(View.INVISIBLE, game.moPubView.getVisibility());
        DotConnectV2.showAds();
        assertEquals(View.VISIBLE, game.moPubView.getVisibility());
    }

    @Test
    public void showInterstitialShowsTheLoadedAdOnTheUiThreadThenReloads() throws InterruptedException {
        start();
        // Calls from a thread other than the main one, so the show has to be queued on the main
        // looper instead of running inline.
        Thread glThread = new Thread(DotConnectV2::showInterstitial);
        glThread.start();
        glThread.join();
        // When the thread ends nothing has been shown yet, because the show is still waiting in
        // the main looper's queue.
        assertEquals(Arrays.asList("load"), log("MoPubInterstitial", false));
        // Running the queued main-looper tasks performs the show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("load", "show"), log("MoPubInterstitial", false));
        // On the main thread, after the ad has been used up, the call shows nothing and loads a
        // new one instead.
        DotConnectV2.showInterstitial();
        assertEquals(Arrays.asList("load", "show", "load"), log("MoPubInterstitial", false));
    }

    @Test
    public void closeDestroysBannerAndInterstitial() {
        ActivityController<DotConnectV2> controller = Robolectric.buildActivity(DotConnectV2.class).setup();
        DotConnectV2.showAdAtBottom();
        // Destroying the activity releases both ad objects, each of them once.
        controller.destroy();
        assertEquals(Arrays.asList("loadAd", "destroy"), log("MoPubView", false));
        assertEquals(Arrays.asList("load", "destroy"), log("MoPubInterstitial", false));
    }

    @Test
    public void awardDotsAreKeptAcrossLaunchesAndMirrored() {
        DotConnectV2 game = start();
        // Awards given through the activity and through the application context add to one total:
        // 3 + 4 = 7.
        DotConnectV2.addAwardDots(game, 3);
        DotConnectV2.addAwardDots(RuntimeEnvironment.getApplication(), 4);
        assertEquals(7, DotConnectV2.getAwardDots());
        assertEquals(7, game.getAwardDotsCount());
        // A freshly started activity reads 7 back, so the count survives outside any one activity
        // instance.
        assertEquals(7, start().getAwardDotsCount());
        DotConnectV2.resetAwardDots();
        // Resetting clears the count held by the static activity reference as well as the stored
        // one.
        assertEquals(0, DotConnectV2.sDotConnectV2.getAwardDotsCount());
        assertEquals(0, start().getAwardDotsCount());
    }
}
