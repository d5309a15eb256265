/*
 * Starts the AppLovin bridge, a ChartBoost wrapper and an InApps billing helper once the engine's
 * activity is created, then forwards callbacks to the two wrappers. ChartBoost follows start,
 * resume, pause, stop, destroy and back presses; InApps gets destroy and every activity result.
 * Going down, each wrapper is told before super; going up, after it.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.eldetra.ApplovinX.ApplovinXBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the ad and billing bridges and hands the activity's lifecycle on to
 * them.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Null until onCreate, yet every later callback dereferences them, so they rely on Android
     * calling onCreate first.
     */
    private ChartBoost chartBoost = null;
    private InApps inApps = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplovinXBridge.initApplovinXBridge(this);
        chartBoost = new ChartBoost(this);
        inApps = new InApps();
        inApps.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        chartBoost.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        chartBoost.onResume();
    }

    @Override
    protected void onPause() {
        chartBoost.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        chartBoost.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        chartBoost.onDestroy();
        inApps.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An ad on screen takes the back press first
        if (!chartBoost.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inApps.onActivityResult(requestCode, resultCode, data);
    }
}
