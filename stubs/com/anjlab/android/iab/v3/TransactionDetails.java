// Stand-in for the anjlab billing client's purchase.
package com.anjlab.android.iab.v3;

import java.util.Date;

public class TransactionDetails {
    public final String productId;
    public final String orderId;
    public final String purchaseToken;
    public final Date purchaseTime;
    public final PurchaseInfo purchaseInfo;

    /**
     * Fields set apart here; the library derives them from purchaseInfo.
     */
    public TransactionDetails(String productId, String orderId, String purchaseToken, Date purchaseTime,
                              PurchaseInfo purchaseInfo) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseInfo = purchaseInfo;
    }
}
