// Stand-in for the Chartboost SDK's delegate, with the callbacks that the stand-in SDK makes.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * An interface needing every callback here; the SDK's is an abstract class with defaults.
 */
public interface ChartboostDelegate {
    boolean shouldDisplayInterstitial(String location);

    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

    void didDisplayInterstitial(String location);

    void didDismissInterstitial(String location);

    boolean shouldDisplayRewardedVideo(String location);

    void didCacheRewardedVideo(String location);

    void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error);

    void willDisplayVideo(String location);

    void didDisplayRewardedVideo(String location);

    void didCompleteRewardedVideo(String location, int reward);

    void didDismissRewardedVideo(String location);

    void didCloseRewardedVideo(String location);
}
