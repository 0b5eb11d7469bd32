/*
 * Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves.
 * Only the members NotAvailableActivity calls. It sells nothing: see BillingClient.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers unpaid: the connection and the SKU query succeed, every billing flow ends as
 * USER_CANCELED. Only a test's own call of kaufMelden(true) makes a flow report a purchase.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static boolean kaufMelden = false;

    private final PurchasesUpdatedListener listener;
    private boolean bereit = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Only for tests: whether the next billing flows report a PURCHASED purchase of their SKU. */
    public static void kaufMelden(boolean melden) {
        kaufMelden = melden;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        bereit = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return bereit;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (kaufMelden) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(new Purchase(params.skuDetails.getSku()));
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
