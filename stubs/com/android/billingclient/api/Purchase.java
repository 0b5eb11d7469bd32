/*
 * Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves.
 * Only the members NotAvailableActivity calls. It sells nothing: see BillingClient.
 */
package com.android.billingclient.api;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
