// Stand-in for the AppLovin SDK's interstitial: nothing is reported back, so it only logs the show.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static void show(Activity activity) {
        Log.i(AppLovinSdk.TAG, "Interstitial shown on " + activity.getLocalClassName());
    }
}
