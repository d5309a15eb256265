// Stand-in for the AppLovin SDK's rewarded video: it fills from AppLovinSdk.ADS_TO_FILL and, when
// shown, gives the viewer's answer that the ad carries.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    public static final int NO_FILL = 204;

    private AppLovinAd loaded = null;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * Answers at once from ADS_TO_FILL, where the SDK loads over the network and answers later.
     */
    public void preload(AppLovinAdLoadListener listener) {
        loaded = AppLovinSdk.ADS_TO_FILL.poll();
        if (loaded != null) {
            listener.adReceived(loaded);
        }
        else {
            listener.failedToReceiveAd(NO_FILL);
        }
    }

    public boolean isAdReadyToDisplay() {
        return loaded != null;
    }

    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        final AppLovinAd ad = loaded;
        if (ad == null) return;
        // A shown ad is used up
        loaded = null;
        displayListener.adDisplayed(ad);
        // The answer comes on the SDK's own thread, as a server validates the reward
        Thread answer = new Thread(new Runnable() {
            @Override
            public void run() {
                switch (ad.answer) {
                    case REWARD_VERIFIED:
                        rewardListener.userRewardVerified(ad, ad.reward);
                        break;
                    case DECLINED:
                        rewardListener.userDeclinedToViewAd(ad);
                        break;
                    case REWARD_REJECTED:
                        rewardListener.userRewardRejected(ad, ad.reward);
                        break;
                    case OVER_QUOTA:
                        rewardListener.userOverQuota(ad, ad.reward);
                        break;
                    case VALIDATION_FAILED:
                        rewardListener.validationRequestFailed(ad, ad.responseCode);
                        break;
                }
            }
        });
        answer.start();
        try {
            // Blocks until the answer is given, so adHidden follows it; the SDK's show returns
            // while the ad still plays.
            answer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        displayListener.adHidden(ad);
    }
}
