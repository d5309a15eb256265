// Stand-in for the Chartboost SDK, which is not served: there is no ad server here, so the ads it can
// fill, each given by its reward, are the ones its caller puts in ADS_TO_FILL.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class Chartboost {
    private static final String TAG = "Chartboost";
    // The rewards of the ads the next caches fill, in order; none by default
    public static final Queue<Integer> ADS_TO_FILL = new ArrayDeque<>();

    private static final Map<String, Integer> interstitials = new HashMap<>();
    private static final Map<String, Integer> rewardedVideos = new HashMap<>();
    private static CBLogging.Level loggingLevel = CBLogging.Level.NONE;
    private static ChartboostDelegate delegate = null;
    private static String appId = null;
    // The location of the interstitial on screen, if any
    private static String onScreen = null;

    private static void log(String call) {
        if (loggingLevel == CBLogging.Level.ALL) {
            Log.i(TAG, call + " (app " + appId + ")");
        }
    }

    // Starts the SDK afresh for these ids, with nothing cached and the default logging
    public static void startWithAppId(Activity activity, String id, String signature) {
        appId = id;
        loggingLevel = CBLogging.Level.NONE;
        interstitials.clear();
        rewardedVideos.clear();
        onScreen = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
        log("setLoggingLevel " + level);
    }

    public static void onCreate(Activity activity) {
        log("onCreate");
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
        onScreen = null;
    }

    // True when an interstitial was on screen: back closes it
    public static boolean onBackPressed() {
        log("onBackPressed");
        if (onScreen == null) return false;
        delegate.didDismissInterstitial(onScreen);
        onScreen = null;
        return true;
    }

    // Does nothing before the SDK has a delegate to answer
    public static void cacheInterstitial(String location) {
        log("cacheInterstitial " + location);
        if (delegate == null) return;
        if (fill(location, interstitials)) {
            delegate.didCacheInterstitial(location);
        }
        else {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    public static void cacheRewardedVideo(String location) {
        log("cacheRewardedVideo " + location);
        if (delegate == null) return;
        if (fill(location, rewardedVideos)) {
            delegate.didCacheRewardedVideo(location);
        }
        else {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    private static boolean fill(String location, Map<String, Integer> cache) {
        Integer ad = ADS_TO_FILL.poll();
        if (ad != null) {
            cache.put(location, ad);
        }
        return ad != null;
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.containsKey(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.containsKey(location);
    }

    public static void showInterstitial(String location) {
        log("showInterstitial " + location);
        if (!hasInterstitial(location) || !delegate.shouldDisplayInterstitial(location)) return;
        interstitials.remove(location);
        onScreen = location;
        delegate.didDisplayInterstitial(location);
    }

    public static void showRewardedVideo(String location) {
        log("showRewardedVideo " + location);
        if (!hasRewardedVideo(location) || !delegate.shouldDisplayRewardedVideo(location)) return;
        int reward = rewardedVideos.remove(location);
        // Every callback runs before this returns, while in the Chartboost SDK they follow the
        // video as it plays and closes.
        delegate.willDisplayVideo(location);
        delegate.didDisplayRewardedVideo(location);
        delegate.didCompleteRewardedVideo(location, reward);
        delegate.didDismissRewardedVideo(location);
        delegate.didCloseRewardedVideo(location);
    }
}
