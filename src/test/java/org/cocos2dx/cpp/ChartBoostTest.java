/*
 * Drives the ChartBoost wrapper through its static calls and the activity lifecycle, checking
 * lines logged under the Chartboost tag and lines the game received. Each number put in
 * Chartboost.ADS_TO_FILL fills one cache with an ad of that reward.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ChartBoostTest extends GameTest {

    @Test
    public void initializationStartsTheSdkAndCachesAnInterstitial() {
        Chartboost.ADS_TO_FILL.add(0);
        ChartBoost.initialization("app1", "signature1");
        ChartBoost.activateTestMode();
        // Lines appear only while logging is ALL, so the list starts at the first setLoggingLevel,
        // and activateTestMode adds the last.
        assertEquals(Arrays.asList("setLoggingLevel ALL (app app1)", "onStart (app app1)",
                "cacheInterstitial Default (app app1)", "setLoggingLevel ALL (app app1)"), logged("Chartboost"));
    }

    @Test
    public void lifecycleReachesTheSdkOnceInitialized() {
        game.pause().resume();
        // Before initialization the lifecycle leaves no SDK line.
        assertEquals(Collections.emptyList(), logged("Chartboost"));
        ChartBoost.initialization("app1", "signature1");
        ShadowLog.clear();
        game.pause().resume();
        game.get().onBackPressed();
        game.pause().stop().destroy();
        assertEquals(Arrays.asList("onPause (app app1)", "onResume (app app1)", "onBackPressed (app app1)",
                "onPause (app app1)", "onStop (app app1)", "onDestroy (app app1)"), logged("Chartboost"));
        // No interstitial was on screen, so back went on to the activity, which finishes it.
        assertTrue(game.get().isFinishing());
        // Billing was released with the activity
        InApps.purchase("gems_5");
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void interstitialIsShownAndTakesTheBackPress() {
        Chartboost.ADS_TO_FILL.add(0);
        // An ad is queued, yet nothing is cached before initialization.
        assertFalse(ChartBoost.interstitialAvailabled());
        ChartBoost.initialization("app1", "signature1");
        assertTrue(ChartBoost.interstitialAvailabled());
        ChartBoost.showInterstitial();
        assertFalse(ChartBoost.interstitialAvailabled());
        game.get().onBackPressed();
        // The interstitial on screen took the back press, so the activity keeps running.
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void rewardVideoIsCachedThenShown() {
        ChartBoost.initialization("app1", "signature1");
        ChartBoost.showRewardVideo();
        Chartboost.ADS_TO_FILL.add(5);
        // Now a video is queued: this show only caches it, reporting onVideoAvailable.
        ChartBoost.showRewardVideo();
        assertTrue(ChartBoost.isRewardVideoAvailable());
        ChartBoost.showRewardVideo();
        assertFalse(ChartBoost.isRewardVideoAvailable());
        assertEquals(Arrays.asList("ChartBoost.onVideoFailed", "ChartBoost.onVideoAvailable",
                "ChartBoost.onVideoStarted", "ChartBoost.onVideoCompletedWithReward 5",
                "ChartBoost.onVideoDismissed"), received());
    }
}
