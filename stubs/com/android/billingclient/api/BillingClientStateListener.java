/*
 * Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves.
 * Only the members NotAvailableActivity calls. It sells nothing: see BillingClient.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
