/*
 * Checks the AppLovin bridge on a launched game: each test queues ads in AppLovinSdk.ADS_TO_FILL,
 * calls the bridge's static methods and compares the lines the game received. An empty queue turns
 * a preload into NO_FILL, and a reward or failure reaches the game only after the main looper is
 * idled.
 */
package com.eldetra.ApplovinX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ApplovinXBridgeTest extends GameTest {

    /**
     * What the game receives when a preload finds no ad; 204 is the error code that the failed
     * preload reports.
     */
    private static final String NO_FILL = "ApplovinXBridge.didFailToLoadAdWithError 204";

    /**
     * Each ad carries the answer its show gives; its reward of 25 reaches the game as
     * onRewardReceived 25.
     */
    private static AppLovinAd video(AppLovinAd.Answer answer, int responseCode) {
        Map<String, String> reward = new HashMap<>();
        reward.put("amount", "25");
        reward.put("coins", "25");
        return new AppLovinAd(new AppLovinAdSize("INTERSTITIAL"), true, answer, reward, responseCode);
    }

    @Test
    public void showInterstitialAdShowsIt() {
        ApplovinXBridge.showInterstitialAd();
        assertEquals("Interstitial shown on AppActivity", logged(AppLovinSdk.TAG).get(1));
    }

    @Test
    public void preloadVideoAnswersTheGame() {
        ApplovinXBridge.preloadVideo();
        // The first preload meets an empty queue, so no ad is held.
        assertFalse(ApplovinXBridge.hasVideoAd());
        AppLovinSdk.ADS_TO_FILL.add(video(AppLovinAd.Answer.REWARD_VERIFIED, 0));
        ApplovinXBridge.preloadVideo();
        assertTrue(ApplovinXBridge.hasVideoAd());
        assertEquals(Arrays.asList(NO_FILL, "ApplovinXBridge.didLoadAd INTERSTITIAL true"), received());
    }

    @Test
    public void showRewardVideoRewardsAndPreloadsTheNext() {
        ApplovinXBridge.showRewardVideo();
        assertEquals(Collections.emptyList(), received());
        AppLovinSdk.ADS_TO_FILL.add(video(AppLovinAd.Answer.REWARD_VERIFIED, 0));
        ApplovinXBridge.preloadVideo();
        ApplovinXBridge.showRewardVideo();
        assertFalse(ApplovinXBridge.hasVideoAd());
        shadowOf(Looper.getMainLooper()).idle();
        // The show used up the ad and preloaded the next, which found none, before the reward
        // arrived on the main looper.
        assertEquals(Arrays.asList("ApplovinXBridge.didLoadAd INTERSTITIAL true", NO_FILL,
                "ApplovinXBridge.onRewardReceived 25"), received());
    }

    @Test
    public void unrewardedVideosFailOnTheGameThread() {
        // Every answer but a verified reward, including each validation response code, must end as
        // onRewardVideoFailed.
        AppLovinAd[] ads = {
            video(AppLovinAd.Answer.DECLINED, 0), video(AppLovinAd.Answer.REWARD_REJECTED, 0),
            video(AppLovinAd.Answer.OVER_QUOTA, 0), video(AppLovinAd.Answer.VALIDATION_FAILED, -300),
            video(AppLovinAd.Answer.VALIDATION_FAILED, -400), video(AppLovinAd.Answer.VALIDATION_FAILED, -500),
            video(AppLovinAd.Answer.VALIDATION_FAILED, -600), video(AppLovinAd.Answer.VALIDATION_FAILED, -100)
        };
        for (AppLovinAd ad : ads) {
            AppLovinSdk.ADS_TO_FILL.add(ad);
            ApplovinXBridge.preloadVideo();
            // Drops the load line so only what the show sends is compared.
            ShadowLog.clear();
            ApplovinXBridge.showRewardVideo();
            // Nothing reaches the game from the SDK's thread
            assertEquals(Collections.singletonList(NO_FILL), received());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(NO_FILL, "ApplovinXBridge.onRewardVideoFailed"), received());
        }
    }
}
