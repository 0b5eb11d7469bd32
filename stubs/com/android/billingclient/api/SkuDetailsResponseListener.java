/*
 * Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves.
 * Only the members NotAvailableActivity calls. It sells nothing: see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
