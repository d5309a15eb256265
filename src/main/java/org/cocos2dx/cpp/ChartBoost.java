package org.cocos2dx.cpp;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

/**
 * Wraps the Chartboost SDK behind static methods for native code. The last constructed instance
 * becomes the delegate owner and lifecycle target, and the "Default" location is used everywhere.
 */
public class ChartBoost 
{
	
	private static AppActivity app = null;
	private static ChartBoost me = null;
	
	private static boolean initialized = false;
	
    /**
     * Only the rewarded-video callbacks pass events on to native code. The interstitial and
     * more-apps callbacks are empty, and the should* methods return true, which allows every
     * request and display.
     */
    public ChartboostDelegate delegate = new ChartboostDelegate() 
    {
    	/*
         * Implement methods in the ChartboostDelegate class mentioned in the SDK documentation
         */  

    	public void didInitialize() {}

        /*
         * shouldDisplayInterstitial
         *
         * This is used to control when an interstitial should or should not be displayed
         */
        public boolean shouldDisplayInterstitial(String location) 
        {
            return true;
        }  

        /*
         * didCacheInterstitial
         *
         * Passes in the location name that has successfully been cached
         *
         */
        public void didCacheInterstitial (String location){}

        /*
         * didFailToLoadInterstitial
         *
         * This is called when an interstitial has failed to load. The error enum specifies
         * the reason of the failure
         */ 
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error){}

        /*
         * didDismissInterstitial
         *
         * This is called when an interstitial is dismissed
         */
        public void didDismissInterstitial(String location){}

        /*
         * didCloseInterstitial
         *
         * This is called when an interstitial is closed
         */
        public void didCloseInterstitial(String location){}

        /*
         * didClickInterstitial
         *
         * This is called when an interstitial has been clicked
         */
        public void didClickInterstitial(String location){}

        /*
         * didDisplayInterstitial
         *
         * This is called when an interstitial has been successfully shown
         */
        public void didDisplayInterstitial(String location){}

        public boolean shouldRequestInterstitial(String location){
            return true;
        }

        /*
         * shouldDisplayMoreApps
         *
         * This is used to control when an more apps page should or should not be displayed
         */
        public boolean shouldDisplayMoreApps(String location) 
        {
            return true;
        }  

        /*
         * didFailToLoadMoreApps
         *
         * This is called when the more apps page has failed to load
         */  
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error){}

        /*
         * didCacheMoreApps
         *
         * This is called when the more apps page has loaded
         */
        public void didCacheMoreApps (String location){}

        /*
         * didDismissMoreApps
         *
         * This is called when the more apps page is dismissed
         */
        public void didDismissMoreApps(String location){}

        /*
         * didCloseMoreApps
         *
         * This is called when the more apps page is closed
         */
        public void didCloseMoreApps(String location){}

        /*
         * didClickMoreApps
         *
         * This is called when the more apps page has been clicked
         */
        public void didClickMoreApps(String location){}

        /*
         * didDisplayMoreApps
         *
         * This is called when the more apps page has been successfully shown
         */
        public void didDisplayMoreApps(String location){}

        public boolean shouldRequestMoreApps(String location)
        {
            return true;
        } 


        /*
         * didFailToRecordClick
         *
         * This is called when we fail to record a click
         */
        public void didFailToRecordClick(String uri, CBError.CBClickError error) 
        {  
        }

        public boolean shouldDisplayRewardedVideo(String location) {
            return true;
        }

        public void didCacheRewardedVideo(String location) {
            // Tells native code a rewarded video is cached, so showRewardVideo will now show it
            // rather than cache it.
            onVideoAvailable();
        }

        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            onVideoFailed();
        }

        public void didDismissRewardedVideo(String location) {
            onVideoDismissed();
        }

        public void didCloseRewardedVideo(String location) {}

        public void didClickRewardedVideo(String location) {}

        public void didCompleteRewardedVideo(String location, int reward) {
           // reward is the amount the SDK reports for the completed video. It goes to native code
           // unchanged.
           onVideoCompletedWithReward(reward);
        }

        public void didDisplayRewardedVideo(String location) {}

        /*
         * willDisplayVideo
         *
         * This is called when the SDK will display a rewarded video
         */
        public void willDisplayVideo(String location) {
            // Sent before the video appears, so native code can pause the game or mute sound.
            onVideoStarted();
        }

        public void didCacheInPlay(String location) {}

        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {}


    };

    // Constructor
    public ChartBoost( AppActivity application )
    {
        app = application;
        me = this;
        // Creating a new instance resets the flag, so the lifecycle methods do nothing until
        // initialization runs again.
        initialized = false;
    }
    
    // Initialization
    public static void initialization(final String appID, final String appSignature)
    {
        // Nothing happens until an instance has been constructed, because app and me come from the
        // constructor.
        if (me == null) return;
        
        app.runOnUiThread(new java.lang.Runnable() {
            public void run() 
            {
                // Start, create, then delegate: the SDK gets its app ID before the lifecycle call,
                // and the delegate is set before caching starts in onStart.
                Chartboost.startWithAppId(app, appID, appSignature);
                Chartboost.onCreate(app);
                Chartboost.setDelegate(me.delegate);
                Chartboost.setLoggingLevel(CBLogging.Level.ALL);
                                
                // The flag is set on the UI thread after the posted task runs. Calls from other
                // threads made before that still see false and return early.
                initialized = true;

                // Calls onStart directly, because the activity's own onStart has already passed by
                // the time the SDK is started.
                me.onStart();
            }
        });
    }
    
    public static void activateTestMode()
    {
        if (me == null) return;
        if (!initialized) return;
        // Sets the same logging level as initialization, so it changes nothing after startup.
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
    }

    
    // Lifecycle callbacks
    public void onDestroy()
    {
        if (me == null) return;
        if (!initialized) return;
        Chartboost.onDestroy(app);
    }

    protected void onPause()
    {
        if (me == null) return;
        if (!initialized) return;
        Chartboost.onPause(app);
    }

    protected void onResume()
    {
        if (me == null) return;
        if (!initialized) return;
        Chartboost.onResume(app);
    }
    
    protected void onStart()
    {
        // Has no me check, unlike the other lifecycle methods. It depends only on the initialized
        // flag.
        if (!initialized) return;
        Chartboost.onStart(app);
        // Cache the interstitial ad when the app starts
        Chartboost.cacheInterstitial("Default");
    }

    protected void onStop()
    {
        if (me == null) return;
        if (!initialized) return;
        Chartboost.onStop(app);
    }
    
    // ChartBoost supporting
    public boolean onBackPressed() {
        // Does not check me or initialized, so it reaches the SDK even before startup.
        return Chartboost.onBackPressed();
    }
    
    // Rewarded Video Implementation
    
    public static void showRewardVideo() {
        // Does not check initialized. If no video is cached, it asks for one and shows nothing;
        // didCacheRewardedVideo then reports when one is ready.
        if (isRewardVideoAvailable()) {
            Chartboost.showRewardedVideo("Default");
        }
        else {
            Chartboost.cacheRewardedVideo("Default");
        }
    }

    public static boolean isRewardVideoAvailable() {
        return Chartboost.hasRewardedVideo("Default");
    }
    
    
    // ChartBoost Related
    public static void showInterstitial()
    {
        if (me == null) return;
        if (!initialized) return;
        Chartboost.showInterstitial("Default");
    }

    /**
     * Returns false until initialization has finished, whether or not an ad is cached.
     */
    public static boolean interstitialAvailabled()
    {
        if (me == null) return false;
        if (!initialized) return false;
        return Chartboost.hasInterstitial("Default");
    }
    
    
    
    
    // Callbacks
    public native void onVideoAvailable();

    public native void onVideoFailed();

    public native void onVideoDismissed();

    public native void onVideoCompletedWithReward(int reward);

    public native void onVideoStarted();

    
}
