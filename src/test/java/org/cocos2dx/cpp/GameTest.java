package org.cocos2dx.cpp;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches the game as Android does, with nothing for the ad and billing stand-ins to fill, and reads
 * what reached the game's native side.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected ActivityController<AppActivity> game;

    @Before
    public void launch() {
        // The queues are static, so they are emptied before each launch; otherwise ads left by one
        // test would fill the next.
        AppLovinSdk.ADS_TO_FILL.clear();
        Chartboost.ADS_TO_FILL.clear();
        BillingProcessor.LISTINGS.clear();
        // setup() takes the activity through create, start and resume.
        game = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Calls into the game are read from lines logged under the cocos2d-x tag.
     */
    protected static List<String> received() {
        return logged("cocos2d-x");
    }

    protected static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
