// Stand-in for the AppLovin SDK's ad: it carries what the viewer answers when it is shown.
package com.applovin.sdk;

import java.util.Map;

public class AppLovinAd {
    public enum Answer { REWARD_VERIFIED, DECLINED, REWARD_REJECTED, OVER_QUOTA, VALIDATION_FAILED }

    private final AppLovinAdSize size;
    private final boolean video;
    public final Answer answer;
    // The reward map of a verified reward ("amount", "coins")
    public final Map<String, String> reward;
    // The response code of a failed validation
    public final int responseCode;

    public AppLovinAd(AppLovinAdSize size, boolean video, Answer answer, Map<String, String> reward, int responseCode) {
        this.size = size;
        this.video = video;
        this.answer = answer;
        this.reward = reward;
        this.responseCode = responseCode;
    }

    public AppLovinAdSize getSize() {
        return size;
    }

    public boolean isVideoAd() {
        return video;
    }
}
