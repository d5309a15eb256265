// Stand-in for the AppLovin SDK's video playback listener, which the bridge passes as null.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
