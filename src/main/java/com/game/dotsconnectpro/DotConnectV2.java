/*
 * Hosts the cocos2d-x game activity, loads its native library and wires MoPub banner and
 * interstitial ads and a stored award count into it. onCreate publishes the instance in
 * sDotConnectV2, and every static entry point (scores, ads, award dots) goes through that field,
 * so they expect onCreate to have run. Banners are rebuilt on the UI thread each time a scene asks
 * for one. The award dots total lives in shared preferences, and m_AwardDotsCount mirrors it in
 * memory, kept in step by addAwardDots and resetAwardDots.
 */
package com.game.dotsconnectpro;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnotro.utils.UtilsMopub;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.util.SharePreferenceUtil;

public class DotConnectV2 extends Cocos2dxActivity {

    /**
     * Set in onCreate; static methods reach the live activity through it.
     */
    public static DotConnectV2 sDotConnectV2;
    /**
     * Full-screen layer added over the game view to hold the banner; replaced on each
     * setupMopubBottomAds call.
     */
    public RelativeLayout mMoPubHolder;
    public MoPubView moPubView;
    public static MoPubInterstitial moPubVideo;
    /* moPub */
    public final static String MOPUB_KEY_A = "YOUR_MOPUB_AD_UNIT_ID_A";
    public final static String MOPUB_KEY_M = "YOUR_MOPUB_AD_UNIT_ID_M";

    public final static String MOPUB_FULLSCREEN_KEY_M = "YOUR_MOPUB_FULLSCREEN_AD_UNIT_ID_M";
    public final static String MOPUB_FULLSCREEN_KEY_A = "YOUR_MOPUB_AD_UNIT_ID_A";

    public final static String TAPJOY_ID = "YOUR_TAPJOY_ID";
    public final static String TAPJOY_SECRET = "YOUR_TAPJOY_SECRET";

    public final static String kPerference_Award_Coins = "kPerference_Award_Coins";
    /**
     * In-memory copy of the stored award total under kPerference_Award_Coins.
     */
    int m_AwardDotsCount = 0;

    static {
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before getAwardDots, which reads preferences through sDotConnectV2.
        sDotConnectV2 = this;
        m_AwardDotsCount = getAwardDots();
        /* mopub */
        setupVideoAds();

    }

    /**
     * Mode 0 submits to the classic leaderboard and mode 1 to the arcade one; any other mode
     * submits nothing.
     */
    public static void submitScore(int gameMode, int gameScore) {
        String leaderboard;
        if (gameMode == 0) {
            leaderboard = sDotConnectV2.getString(R.string.leaderboard_classic);
            submitScore(gameScore, leaderboard);
        }
        if (gameMode == 1) {
            leaderboard = sDotConnectV2.getString(R.string.leaderboard_arcade);
            submitScore(gameScore, leaderboard);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (moPubView != null)
                moPubView.destroy();
        } catch (Exception e) {

        }
        try {
            if (moPubVideo != null)
                moPubVideo.destroy();
        } catch (Exception e) {

        }
    }

    /**
     * Removes and destroys any earlier holder and banner first, so repeated calls leave one banner
     * instead of stacking views. Touches views, so callers post it to the UI thread.
     */
    public void setupMopubBottomAds(boolean isBottomAd) {
        if (mMoPubHolder != null) {
            mMoPubHolder.setVisibility(View.GONE);
            ((ViewGroup) mMoPubHolder.getParent()).removeView(mMoPubHolder);
            mMoPubHolder = null;
            if (moPubView != null) {
                moPubView.destroy();
                moPubView = null;
            }
        }

        final String adUnitId;
        mMoPubHolder = new RelativeLayout(this);
        sDotConnectV2.addContentView(mMoPubHolder, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // nextInt(100) gives 0 to 99; values 51 to 99 (49 of 100) pick the M unit, 0 to 50 (51 of
        // 100) the A unit.
        Random r = new Random();
        int selectCode = r.nextInt(100);
        if (selectCode > 50) {
            adUnitId = MOPUB_KEY_M;
        } else
            adUnitId = MOPUB_KEY_A;

        moPubView = new MoPubView(this);
        moPubView.setAdUnitId(adUnitId);
        moPubView.loadAd();
        // Runs once moPubView exists, since the layout params are applied to it.
        updateAdViewPosition(isBottomAd);
        mMoPubHolder.addView(moPubView);
    }

    /**
     * Banner height is 50dp on phones and 90dp on large or xlarge screens, scaled by density: a
     * tablet at density 2.0 gets 180px. It is always pinned to the parent bottom; when isBottom is
     * false a 50dp bottom margin (100px at density 2.0) lifts it above the screen edge.
     */
    public void updateAdViewPosition(boolean isBottom) {
        int height = 50;
        if (UtilsMopub.isTablet(this)) {
            height = 90;
        }

        float dpr = getResources().getDisplayMetrics().density;

        RelativeLayout.LayoutParams mopubLayoutLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * dpr));
        if (isBottom == false) {
            mopubLayoutLayoutParams.setMargins(0, 0, 0, (int) (50 * dpr));
        }
        mopubLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (moPubView != null) {
            moPubView.setLayoutParams(mopubLayoutLayoutParams);
            moPubView.invalidate();
        }
    }

    /**
     * Same 49/51 split as the banner: 51 to 99 picks MOPUB_FULLSCREEN_KEY_M, otherwise
     * MOPUB_KEY_A. The ad starts loading at once so it can be ready when showInterstitial is
     * called.
     */
    private void setupVideoAds() {
        final String adUnitId;
        Random r = new Random();
        int selectCode = r.nextInt(100);

        if (selectCode > 50) {
            adUnitId = MOPUB_FULLSCREEN_KEY_M;
        } else {
            adUnitId = MOPUB_KEY_A;
        }
        moPubVideo = new MoPubInterstitial(this, adUnitId);
        if (moPubVideo == null) {
            Log.e("moPubVideo", "null");
        } else {
            moPubVideo.load();
        }

    }

    public static void showInterstitial() {
        if (moPubVideo == null) {
            Log.e("moPubVideo", "null");

        } else {
            sDotConnectV2.runOnUiThread(new Runnable() {

                public void run() {
                    // If the ad is not loaded yet, this call starts a load instead, so a later
                    // call can show it.
                    if (moPubVideo.isReady()) {
                        moPubVideo.show();
                    } else {
                        moPubVideo.load();
                    }
                }
            });

        }
    }

    private int getDotsCount() {
        return SharePreferenceUtil.getInstance(sDotConnectV2).getInt(kPerference_Award_Coins, 0);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // 8 bits per colour and alpha channel, no depth or stencil buffer, matching the RGBA_8888
        // surface format.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        return glSurfaceView;
    }

    /**
     * The banner must already exist from showAdAtBottom or showGameSceneAds when the runnable
     * runs.
     */
    public static void showAds() {
        sDotConnectV2.runOnUiThread(new Runnable() {

            public void run() {
                sDotConnectV2.moPubView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void dismissAds() {
        sDotConnectV2.runOnUiThread(new Runnable() {

            public void run() {

                // INVISIBLE hides the banner but keeps its layout space, unlike GONE.
                sDotConnectV2.moPubView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void setAwardDotsCount(int dotsCount) {
        m_AwardDotsCount = dotsCount;
    }

    public int getAwardDotsCount() {
        return m_AwardDotsCount;
    }

    /**
     * Builds a banner flush with the bottom edge.
     */
    public static void showAdAtBottom() {
        if (sDotConnectV2 != null) {
            sDotConnectV2.runOnUiThread(new Runnable() {

                public void run() {

                    sDotConnectV2.setupMopubBottomAds(true);
                }
            });
        }
    }

    /**
     * Builds a banner raised 50dp above the bottom edge.
     */
    public static void showGameSceneAds() {
        if (sDotConnectV2 != null) {
            sDotConnectV2.runOnUiThread(new Runnable() {

                public void run() {

                    sDotConnectV2.setupMopubBottomAds(false);
                }
            });
        }
    }

    /**
     * Reads the stored total, adds dotsCount and writes it back, e.g. 30 stored plus 20 saves 50.
     * Takes a Context so it works without the activity; the cached count is updated only when an
     * instance exists.
     */
    public static void addAwardDots(Context ctx, int dotsCount) {
        int exist_dots = SharePreferenceUtil.getInstance(ctx).getInt(kPerference_Award_Coins, 0);
        int total_dots = exist_dots + dotsCount;
        SharePreferenceUtil.getInstance(ctx).saveInt(kPerference_Award_Coins, total_dots);

        if (sDotConnectV2 != null) {
            Log.e("", " ======= ");
            sDotConnectV2.setAwardDotsCount(total_dots);
        }
    }

    /**
     * Clears both the stored total and the cached copy.
     */
    public static void resetAwardDots() {
        SharePreferenceUtil.getInstance(sDotConnectV2).saveInt(kPerference_Award_Coins, 0);
        sDotConnectV2.setAwardDotsCount(0);
    }

    public static int getAwardDots() {
        return sDotConnectV2.getDotsCount();
    }

}
