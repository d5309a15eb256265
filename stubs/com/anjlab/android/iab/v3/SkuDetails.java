// Stand-in for the anjlab billing client's product listing.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String productId;
    public final String title;
    public final String description;
    public final String currency;
    public final Double priceValue;
    public final String priceText;

    /**
     * Set from these values; the library parses it from listing JSON.
     */
    public SkuDetails(String productId, String title, String description, String currency,
                      Double priceValue, String priceText) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.currency = currency;
        this.priceValue = priceValue;
        this.priceText = priceText;
    }
}
