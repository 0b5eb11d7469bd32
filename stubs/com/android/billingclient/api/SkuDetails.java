/*
 * Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves.
 * Only the members NotAvailableActivity calls. It sells nothing: see BillingClient.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
