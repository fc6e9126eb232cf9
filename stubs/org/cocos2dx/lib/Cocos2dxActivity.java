// Stand-in for the cocos2d-x engine's activity (with its leaderboard part): shows the GL view, logs scores.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static void submitScore(int score, String leaderboardId) {
        Log.i("Cocos2dxActivity", "submitScore " + score + " to " + leaderboardId);
    }
}
