// Stand-in for the AppLovin SDK, which is not served: there is no ad server here, so the ads it can
// fill are the ones its caller puts in ADS_TO_FILL.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

public class AppLovinSdk {
    public static final String TAG = "AppLovinSdk";
    // The ads the next preloads fill, in order; none by default
    public static final Queue<AppLovinAd> ADS_TO_FILL = new ArrayDeque<>();

    public static void initializeSdk(Context context) {
        Log.i(TAG, "SDK started for " + context.getPackageName());
    }
}
