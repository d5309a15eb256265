/*
 * Launches the game and checks that AppActivity is the package's launcher, that billing reported
 * ready first under the id_inapp tag, and that details for an unlisted product come back as fail.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;

public class AppActivityTest extends GameTest {

    @Test
    public void launchJoinsTheBridgesToTheGame() {
        Context context = game.get();
        assertEquals(AppActivity.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        assertEquals("onBillingInitialized", logged("id_inapp").get(0));
        InApps.requestDetails("coins_100");
        assertEquals(Arrays.asList("InApps.nativeResultDetails result:fail"), received());
    }
}
