/*
 * Wraps an anjlab BillingProcessor for in-app purchases and sends results to native code as
 * comma-separated "key:value" strings. onCreate must run before requestDetails, purchase or
 * consume, because these static methods use the processor and activity that it stores. The
 * activity result has to be forwarded through onActivityResult so that a purchase flow can end in
 * onProductPurchased or onBillingError. Both of those callbacks report through
 * nativeResultPurchase, and the leading result:ok or result:fail tells them apart. In each method
 * an exception ends the call with no native callback.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class InApps implements BillingProcessor.IBillingHandler
{   
    private final static String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private final static String LOG_TAG = "id_inapp";
    
    /**
     * Static, so the static entry points can reach it; null until onCreate.
     */
    private static BillingProcessor billingProcessor = null;
    private static AppActivity app = null;
    private boolean readyToPurchase = false;
    
    
    // Set up the billing processor
    protected void onCreate( AppActivity activity )
    {
        app = activity;
        // Passing this as the handler routes the billing callbacks below to this instance.
        billingProcessor = new BillingProcessor(app, LICENSE_KEY, this);
    }
    
    // Destroy method
    public void onDestroy()
    {
        // The null check makes onDestroy do nothing when onCreate never ran.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
    }
    
    // Helping functions
    static String escapeCommas(final String string)
    {
        // Replaces each comma with the character whose code is 1, so a value cannot split a field;
        // for example "Gold, 100" keeps its text but loses the separator comma.
        return string.replace(',', (char)1);
    }
    
    public static void requestDetails(final String productID) {
        
        try {
            // Fields are appended in a fixed order: result, id, title, description, currency,
            // pricevalue, pricetext.
            String resultString = new String();

            // A null result produces "result:fail" with no other fields.
            SkuDetails productDetails = billingProcessor.getPurchaseListingDetails(productID);
            if (productDetails != null)
            {
                // For example: "result:ok,id:coins,title:Coins,description:A
                // pack,currency:USD,pricevalue:0.99,pricetext:$0.99".
                resultString = resultString + "result:ok";
                resultString = resultString + ",id:" + escapeCommas(productDetails.productId);
                resultString = resultString + ",title:" + escapeCommas(productDetails.title);
                resultString = resultString + ",description:" + escapeCommas(productDetails.description);
                resultString = resultString + ",currency:" + escapeCommas(productDetails.currency);
                // priceValue is a number, so it is not passed through escapeCommas. Its decimal
                // text is added as is.
                resultString = resultString + ",pricevalue:" + productDetails.priceValue;
                resultString = resultString + ",pricetext:" + escapeCommas(productDetails.priceText);
            }
            else
            {
                resultString = "result:fail";
            }
                     
            // Called for both ok and fail; only an earlier exception skips it.
            nativeResultDetails(resultString);
        } catch (Exception e) {
        }
    }
    
    public static void purchase(final String productID ) {
        
        try {
            // Starts the flow from the stored activity; the outcome arrives later in
            // onProductPurchased or onBillingError.
            billingProcessor.purchase(app, productID);
        } catch (Exception e) {
        }
    }
    
    /*
     * Consume a purchase given its product ID
     * @param productID
     */
    public static void consume(final String productID ) {
        
        try {
            // The return value is ignored and native code is not notified.
            billingProcessor.consumePurchase(productID);
        } catch (Exception e) {
        }
    }
    
    
    // InApp Callbacks
    @Override
    public void onBillingInitialized() {
        
        try {
            Log.d(LOG_TAG, "onBillingInitialized");
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        
        try {
            String resultString = new String();
            
            // If validation fails or details is null, resultString stays empty, and native code
            // receives an empty string.
            boolean isValid = billingProcessor.isValid(details);
            if (details != null && isValid){
            
                resultString = resultString + "result:ok";
                // Unlike details, these purchase fields do not go through escapeCommas, so a comma
                // in them would break the comma-separated fields.
                resultString = resultString + ",id:" + productId;
                resultString = resultString + ",productId:" + details.productId;
                resultString = resultString + ",orderId:" + details.orderId;
                resultString = resultString + ",purchaseToken:" + details.purchaseToken;
                resultString = resultString + ",purchaseTime:" + details.purchaseTime;
                
                // The signature field is added only when both purchaseInfo and its signature
                // exist, so native code may not find it.
                if (details.purchaseInfo != null && details.purchaseInfo.signature != null) {
                    resultString = resultString + ",purchaseInfo.signature:" + details.purchaseInfo.signature;
                }
            }
            
            nativeResultPurchase(resultString);
            
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onBillingError(int errorCode, Throwable error)
    {
        try {
        
            Log.d(LOG_TAG, "onBillingError");
            String resultString = new String();
            resultString = resultString + "result:fail";
            // With errorCode 1 and a null error, the result is "result:fail,errorcode:1".
            resultString = resultString + ",errorcode:" + errorCode;
            if (error != null) {
                resultString = resultString + ",errormsg:" + error.getMessage();
            }
            
            nativeResultPurchase(resultString);
            
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onPurchaseHistoryRestored() {
        
        try {
            Log.d(LOG_TAG, "onPurchaseHistoryRestored");
        } catch (Exception e) {
        }
    }

    // Processing for Call Activity Result
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The activity has to call this from its own onActivityResult so the processor sees the
        // purchase result; the return value is ignored.
        billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }
    
    
    // Native callbacks
    private static native void nativeResultPurchase(final String result);
    private static native void nativeResultDetails(final String result);
}
