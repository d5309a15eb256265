/*
 * Connects Cocos2d-x native code to the AppLovin SDK for interstitials and rewarded video.
 * initApplovinXBridge must run first: it stores the activity and creates the incentivized
 * interstitial, and every other method and listener dereferences both. Show and preload requests
 * are posted to the UI thread. SDK callbacks are posted to the GL thread before they reach the
 * native methods. When a rewarded video is hidden, the display listener preloads the next one, and
 * the load outcome arrives through didLoadAd or didFailToLoadAdWithError.
 */
package com.eldetra.ApplovinX;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ApplovinXBridge {
    
    // AppLovin
    private static final String TAG = "ApplovinX";
    /**
     * Set only by initApplovinXBridge; calls made before that throw NullPointerException when they
     * use it.
     */
    private static Cocos2dxActivity s_activity = null;
    /**
     * Shared by showRewardVideo, preloadVideo and hasVideoAd; it stays null until
     * initApplovinXBridge runs.
     */
    private static AppLovinIncentivizedInterstitial incentivizedInterstitial = null;
    
    
    public static void init(String sdkKey) {
    }

    public static void initApplovinXBridge(Cocos2dxActivity activity) {
        s_activity = activity;
        // The SDK is initialized before the incentivized interstitial is created from the
        // application context.
        AppLovinSdk.initializeSdk(s_activity);
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(s_activity.getApplicationContext());
    }
    
    // AppLovin Related
    public static void showInterstitialAd() {
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLovinInterstitialAd.show(s_activity);
            }
        });
    }
    
    // Reward Video Related
    public static void showRewardVideo() {
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no video is ready, nothing is shown and native code gets no callback;
                // hasVideoAd lets it check beforehand.
                if (incentivizedInterstitial.isAdReadyToDisplay()) {
                    // The two null arguments register no listener for those slots, so only reward
                    // and display events are reported.
                    incentivizedInterstitial.show(s_activity,
                                                  s_alAdRewardListener,
                                                  null,
                                                  adDisplayListener,
                                                  null);
                }
            }
        });
    }
    
    
    
    // Private reward video listeners
    // The SDK answers on its own thread, so a failure is handed to the game on the GL thread
    private static Runnable s_rewardVideoFailed = new Runnable() {
        @Override
        public void run() {
            onRewardVideoFailed();
        }
    };
    
    /**
     * Verification reports an amount; over-quota, rejection, a failed validation request and a
     * declined view all post the shared failure runnable to the GL thread.
     */
    private static AppLovinAdRewardListener s_alAdRewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
            // The amount in the map is cast to String. A value of any other type throws
            // ClassCastException on this callback thread.
            final String amount = (String) map.get("amount");
            
            s_activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The amount text is parsed here, so "25" becomes 25; non-numeric text throws
                    // NumberFormatException on the GL thread.
                    onRewardReceived(Integer.parseInt(amount));
                }
            });
        }
        
        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map map) {
            s_activity.runOnGLThread(s_rewardVideoFailed);
        }
        
        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
            s_activity.runOnGLThread(s_rewardVideoFailed);
        }
        
        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {
            // Any response code (-300, -400, -500, -600 or another) tells native code that the
            // video failed.
            s_activity.runOnGLThread(s_rewardVideoFailed);
        }
        
        @Override
        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
            s_activity.runOnGLThread(s_rewardVideoFailed);
        }
    };
    
    private static AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
        
        }
        
        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            // Closing a video starts loading the next one, so a later showRewardVideo can find it
            // ready without an explicit preload.
            ApplovinXBridge.preloadVideo();
        }
    };
    
    public static void preloadVideo() {
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns at once; the load result arrives later through s_alAdLoadListener.
                incentivizedInterstitial.preload(s_alAdLoadListener);
            }
        });
    }
    
    /**
     * Readiness is read on the caller's thread without posting to the UI thread.
     */
    public static boolean hasVideoAd() {
        return incentivizedInterstitial.isAdReadyToDisplay();
    }
    
    private static AppLovinAdLoadListener s_alAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(final AppLovinAd appLovinAd) {
            
            s_activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Native code receives the ad's size label and whether it is a video ad.
                    didLoadAd(appLovinAd.getSize().getLabel(), appLovinAd.isVideoAd());
                }
            });
        }
        
        @Override
        public void failedToReceiveAd(final int errorCode) {
            
            s_activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The SDK error code is forwarded unchanged.
                    didFailToLoadAdWithError(errorCode);
                }
            });
        }
    };
    
    
    // Private callbacks
    private static native void didLoadAd(String adLabel, boolean isVideo);

    private static native void didFailToLoadAdWithError(int errorCode);
    
    private static native void onRewardReceived(int rewardAmount);
    
    private static native void onRewardVideoFailed();
}
