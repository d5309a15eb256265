// Stand-in for the anjlab billing client (the served version lacks isValid): there is no store here.
// The listings are the ones its caller puts in LISTINGS, and a purchase answers unpaid; only a test
// that sets purchaseToDeliver gets a purchase delivered, which still has to verify against the key.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BillingProcessor {
    public static final int PURCHASE_FLOW_REQUEST_CODE = 32459;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    private static final String TAG = "BillingProcessor";

    // The store's listings by product id; none by default
    public static final Map<String, SkuDetails> LISTINGS = new HashMap<>();
    // Set by a test alone: the next purchase delivers it
    public static TransactionDetails purchaseToDeliver = null;
    private static final Set<String> owned = new HashSet<>();

    private final String licenseKey;
    private IBillingHandler handler;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.licenseKey = licenseKey;
        this.handler = handler;
        // Answers at once, unlike the anjlab client, which answers once its billing service
        // connects.
        handler.onBillingInitialized();
    }

    public void release() {
        handler = null;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return LISTINGS.get(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        TransactionDetails details = purchaseToDeliver;
        purchaseToDeliver = null;
        if (details != null) {
            owned.add(productId);
            handler.onProductPurchased(productId, details);
        }
        else if (!LISTINGS.containsKey(productId)) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
        }
        else {
            handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                                   new IllegalStateException("No payment was made"));
        }
        return true;
    }

    public boolean consumePurchase(String productId) {
        return owned.remove(productId);
    }

    // The purchase data must carry a SHA1withRSA signature by the licence key's owner
    public boolean isValid(TransactionDetails details) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(licenseKey))));
            verifier.update(details.purchaseInfo.responseData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(details.purchaseInfo.signature));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Here this only logs and checks the code; the anjlab client also reads the purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "handleActivityResult " + requestCode + " " + resultCode);
        return requestCode == PURCHASE_FLOW_REQUEST_CODE;
    }
}
