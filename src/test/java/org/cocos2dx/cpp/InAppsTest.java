package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class InAppsTest extends GameTest {

    private static void list(String id) {
        BillingProcessor.LISTINGS.put(id, new SkuDetails(id, "Coins, 100", "A bag, of coins", "USD", 0.99, "$0.99"));
    }

    private static TransactionDetails unverifiedPurchase(String id) {
        return new TransactionDetails(id, "order1", "token1", new Date(0), new PurchaseInfo("{}", "c2lnbmF0dXJl"));
    }

    @Test
    public void requestDetailsAnswersTheListingWithCommasHidden() {
        list("coins_100");
        InApps.requestDetails("coins_100");
        assertEquals(Arrays.asList("InApps.nativeResultDetails result:ok,id:coins_100,title:Coins\u0001 100,"
                + "description:A bag\u0001 of coins,currency:USD,pricevalue:0.99,pricetext:$0.99"), received());
    }

    @Test
    public void purchaseAnswersUnpaidOrUnverified() {
        list("coins_100");
        InApps.purchase("gems_5");
        InApps.purchase("coins_100");
        BillingProcessor.purchaseToDeliver = unverifiedPurchase("coins_100");
        InApps.purchase("coins_100");
        assertEquals(Arrays.asList("InApps.nativeResultPurchase result:fail,errorcode:4",
                "InApps.nativeResultPurchase result:fail,errorcode:3,errormsg:No payment was made",
                "InApps.nativeResultPurchase "), received());
    }

    @Test
    public void consumeAndActivityResultsReachTheStore() {
        BillingProcessor.purchaseToDeliver = unverifiedPurchase("coins_100");
        InApps.purchase("coins_100");
        ShadowLog.clear();
        InApps.consume("coins_100");
        game.get().onActivityResult(BillingProcessor.PURCHASE_FLOW_REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals(Collections.emptyList(), received());
        assertEquals("handleActivityResult 32459 -1", logged("BillingProcessor").get(0));
        assertFalse(new BillingProcessor(game.get(), "", new InApps()).consumePurchase("coins_100"));
    }
}
