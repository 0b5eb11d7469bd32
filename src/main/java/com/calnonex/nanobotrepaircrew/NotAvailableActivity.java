/*
 * Shows a locked scenario or level and offers it as an in-app purchase through the Play Billing
 * library. onCreate reads the scenario and level from the intent, fills in the headline, preview
 * image and button label, builds the product id "nrc_<scenario>_<level>", and connects the billing
 * client with both buy buttons disabled. When the product details come back with a matching id,
 * both buttons are enabled and start the purchase flow. Otherwise their text is replaced with
 * not-available strings. onPurchasesUpdated records a completed purchase in shared preferences and
 * closes the screen; a cancel also closes it.
 */
package com.calnonex.nanobotrepaircrew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class NotAvailableActivity extends Activity implements PurchasesUpdatedListener {

    private BillingClient billingClient;

    /**
     * Label for the second buy button: the scenario name, then ": ", then the level name.
     */
    private String was;

    /**
     * Zero-based once onCreate has adjusted it; the product id and the preference key add 1 back.
     */
    private int scenarioGewaehlt;
    private int levelGewaehlt;

    private ImageView preview;

    private TextView ueberschrift;
    private TextView ueberschriftLevel;

    private Button menuButton;
    private Button kaufButton;
    private Button kaufButton2;

    /**
     * 100 for a whole scenario, lowered to 50 when a level is passed.
     */
    private int kosten = 100;

    /**
     * Holds only the one product id built in onCreate.
     */
    private List skuList = new ArrayList();
    String skuString;
    private String base64Code;

    /**
     * Limits how many times a dropped billing connection is re-opened.
     */
    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_not_available);
        Intent intent = getIntent();
        // Both extras default to 0 when absent.
        scenarioGewaehlt = intent.getIntExtra("scenario",0);
        levelGewaehlt = intent.getIntExtra("level",0);

        // With a level, the scenario extra is taken as one-based. Example: scenario 3, level 2
        // gives index 2, the scenario3 headline and id "nrc_3_2". Without a level, the extra is
        // already zero-based: scenario 2 also selects scenario3.
        if (levelGewaehlt>0) {
            scenarioGewaehlt--;
            kosten=50;
        }

        base64Code = "YOUR_BASE64_PUBLIC_KEY";

        preview = (ImageView) findViewById(R.id.preview);
        ueberschrift = (TextView) findViewById(R.id.naHeadline);
        ueberschriftLevel = (TextView) findViewById(R.id.naHeadlineLevel);
        // Starts empty; the two switches append the scenario name and then the level part.
        was = new String();

        // A scenario index outside 0 to 5 leaves the layout's headline and image and adds nothing
        // to the label.
        switch (scenarioGewaehlt) {
            case 0:
                ueberschrift.setText(R.string.scenario1);
                preview.setImageResource(R.drawable.graphene3);
                was += getResources().getString(R.string.scenario1);
                break;
            case 1:
                ueberschrift.setText(R.string.scenario2);
                preview.setImageResource(R.drawable.silicene3);
                was += getResources().getString(R.string.scenario2);
                break;
            case 2:
                ueberschrift.setText(R.string.scenario3);
                preview.setImageResource(R.drawable.xylem5);
                was += getResources().getString(R.string.scenario3);
                break;
            case 3:
                ueberschrift.setText(R.string.scenario4);
                preview.setImageResource(R.drawable.nucleocapsid2);
                was += getResources().getString(R.string.scenario4);
                break;
            case 4:
                ueberschrift.setText(R.string.scenario5);
                preview.setImageResource(R.drawable.colloidal_gold2);
                was += getResources().getString(R.string.scenario5);
                break;
            case 5:
                ueberschrift.setText(R.string.scenario6);
                preview.setImageResource(R.drawable.carbon_nanotube2);
                was += getResources().getString(R.string.scenario6);
                break;
        }

        switch (levelGewaehlt) {
            case 1:
                ueberschriftLevel.setText(R.string.level1);
                was += ": " + getResources().getString(R.string.level1);
                break;
            case 2:
                ueberschriftLevel.setText(R.string.level2);
                was += ": " + getResources().getString(R.string.level2);
                break;
            case 3:
                ueberschriftLevel.setText(R.string.level3);
                was += ": " + getResources().getString(R.string.level3);
                break;
            case 4:
                ueberschriftLevel.setText(R.string.level4);
                was += ": " + getResources().getString(R.string.level4);
                break;
            case 5:
                ueberschriftLevel.setText(R.string.level5);
                was += ": " + getResources().getString(R.string.level5);
                break;
            // Level 0 (a whole scenario) or any unknown level blanks the level headline but is
            // sold and labelled as level 1. Example: scenario index 2 then gives id "nrc_3_1".
            default:
                ueberschriftLevel.setText("");
                was += ": " + getResources().getString(R.string.level1);
                levelGewaehlt = 1;
                break;
        }

        // Uses the same numbering as the preference key written in kaufen().
        skuString = "nrc_"+(scenarioGewaehlt+1)+"_"+levelGewaehlt;
        skuList.add(skuString);
        // This activity is the purchase listener, so results arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        menuButton = (Button) findViewById(R.id.menuButton);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        kaufButton = (Button) findViewById(R.id.buyButton);
        // Both buttons stay disabled until the store confirms that the product id exists.
        kaufButton.setEnabled(false);
        kaufButton2 = (Button) findViewById(R.id.buyButton2);
        kaufButton2.setEnabled(false);

        kaufButton2.setText(was);


        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                System.out.println("Setup BillingClient");
                // A failed setup shows the not-available texts; if the client reports OK but is
                // not ready, nothing changes and the buttons stay disabled.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    System.out.println("Erfolgreich eingerichtet");

                    if (billingClient.isReady()) {
                        System.out.println("Bereit");

                        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                                .setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();

                        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    System.out.println("ResponseCode OK");
                                    try {
                                        // If no detail in the list matches skuString, the buttons
                                        // stay disabled with their original text. A null list
                                        // throws here and lands in the catch below.
                                        for (final SkuDetails skuDet : skuDetailsList) {
                                            if (skuDet.getSku().equals(skuString)) {
                                                System.out.println("Item gefunden");

                                                // skuDet is final so both click listeners can use
                                                // the matched product details.
                                                kaufButton.setEnabled(true);
                                                kaufButton2.setEnabled(true);

                                                kaufButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        System.out.println("geklickt");

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDet)
                                                                .build();

                                                        billingClient.launchBillingFlow(NotAvailableActivity.this, flowParams);
                                                    }
                                                });

                                                kaufButton2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        System.out.println("geklickt");

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDet)
                                                                .build();

                                                        billingClient.launchBillingFlow(NotAvailableActivity.this, flowParams);
                                                    }
                                                });

                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any failure while wiring the buttons replaces their text
                                        // with the not-available strings.
                                        kaufButton.setText(R.string.purchase_na1);
                                        kaufButton2.setText(R.string.purchase_na2);
                                    }
                                } else {
                                    kaufButton.setText(R.string.purchase_na1);
                                    kaufButton2.setText(R.string.purchase_na2);
                                }
                            }
                        });
                    }
                } else {
                    kaufButton.setText(R.string.purchase_na1);
                    kaufButton2.setText(R.string.purchase_na2);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects with this same listener up to three times; the fourth and later
                // disconnects are ignored.
                retryCount++;
                if (retryCount <= 3) {
                    billingClient.startConnection(this);
                }
            }
        });

    }

    /**
     * onCreate already raises level 0 to 1, so the guard here repeats that rule.
     */
    private void kaufen() {
        if (levelGewaehlt==0) levelGewaehlt=1;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "nrc_spielstand",
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = prefs.edit();

        // Stores -1 under a key with the same scenario and level numbers as the product id.
        // Example: "scen_3_2_medaille" for product "nrc_3_2".
        editor.putInt("scen_" + (scenarioGewaehlt+1) + "_" + levelGewaehlt + "_medaille",-1);

        // apply() commits the change in memory at once and writes it to disk in the background.
        editor.apply();
    }




    /**
     * Only a purchase of this screen's product in the PURCHASED state unlocks it, so pending
     * purchases do not. Error codes other than a cancel leave the screen open.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        System.out.println("Nach Abschluss");
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(skuString)
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    kaufen();
                    this.finish();
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            this.finish();
        }
    }
}
