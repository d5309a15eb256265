// Stand-in for the AppLovin SDK's click listener, which the bridge passes as null.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
