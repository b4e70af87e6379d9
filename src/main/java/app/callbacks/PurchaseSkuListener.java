/*
 * Handles the answer to a product-details query and, when it holds the expected product, launches
 * the purchase screen. onSkuDetailsResponse2 first checks the response code, then whether the list
 * is null or empty, then whether entry 0's a() equals mq_remove_ads_01. Each failing case logs and
 * shows an error through GoogleWalletMain, with its own message. For the expected product it
 * builds BillingFlowParams around a one-item list and checks the capability flags of
 * main.billingClient. It then fills a Bundle of extras, runs a buy-intent task through the client
 * with a 5000 ms limit and starts ProxyBillingActivity with the returned BUY_INTENT. Failures
 * inside that launch go to client.c(...) with a BillingResults value instead of the
 * GoogleWalletMain error methods.
 */
package app.callbacks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.gallenex.malayalamquiz.GoogleWalletMain;

import m1.BillingFlowParams;
import m1.BillingResults;
import m1.BuyIntentFallbackTask;
import m1.BuyIntentTask;
import m1.e_2;
import m1.PurchaseListener;

import n3.BillingLog;

import r.StringFormatter;
import r0.FormatHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseSkuListener implements PurchaseListener {
    /**
     * Supplies billingClient for the launch, plus the logBillingError and showBillingError pair
     * that every list-failure branch calls, with the same texts except for the short title.
     */
    public final GoogleWalletMain main;

    public PurchaseSkuListener(GoogleWalletMain main) {
        this.main = main;
    }

    @Override
    public final void onSkuDetailsResponse2(e_2 billingResult, List<SkuDetails> skuDetailsList) {
        // Only responseCode 0 continues; any other value goes straight to the Response not OK
        // messages at the end, without looking at the list.
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            // Code 0 with a null list is reported separately from code 0 with an empty list, so
            // each case gets its own message.
            if (skuDetailsList == null) {
                main.logBillingError(billingResult, "Error while retrieving the list of products..!", "initiateAPurchase().onSkuDetailsResponse(..)", "Response OK but the list NULL. Please retry purchase.. #689");
                main.showBillingError(billingResult, "Error while retrieving purchase list..!", "initiateAPurchase().onSkuDetailsResponse(..)", "Response OK but the list NULL. Please retry purchase.. #689");
            } else {
                if (skuDetailsList.size() >= 1) {
                    // Only entry 0 is checked and used. If entry 0 matches, any later entries are
                    // never read; if entry 0 differs, the product unknown messages are reported
                    // even when a later entry matches.
                    if (skuDetailsList.get(0).a().equals("mq_remove_ads_01")) {
                        // Build the flow parameters for the single product
                        SkuDetails skuDetails = skuDetailsList.get(0);
                        // The flow list is built from that single entry. The checks that follow
                        // reject an empty list or a null entry with IllegalArgumentException,
                        // which nothing here catches.
                        ArrayList<SkuDetails> detailsList = new ArrayList<>();
                        detailsList.add(skuDetails);
                        if (detailsList.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        int count = detailsList.size();
                        for (int i = 0; i < count; i++) {
                            if (detailsList.get(i) == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        // For several entries, the rule is that every b() and c() must match entry
                        // 0's, except in pairs where either side has b() play_pass_subs.
                        if (detailsList.size() > 1) {
                            SkuDetails firstDetails = detailsList.get(0);
                            String firstType = firstDetails.b();
                            int typeCount = detailsList.size();
                            for (int i = 0; i < typeCount; i++) {
                                SkuDetails other = detailsList.get(i);
                                if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                        && !firstType.equals(other.b())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String firstPackage = firstDetails.c();
                            int packageCount = detailsList.size();
                            for (int i = 0; i < packageCount; i++) {
                                SkuDetails other = detailsList.get(i);
                                if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                        && !firstPackage.equals(other.c())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                        BillingFlowParams flowParams = new BillingFlowParams();
                        // a is true whenever entry 0 has a non-empty c(). For example, a c() of
                        // pkg makes a true, and the extra-params check below then fails with
                        // extraParamsNotSupported unless client.j is true.
                        flowParams.a = !detailsList.get(0).c().isEmpty();
                        // b, c, d, e and g are set to null, 0 and false, so of the flags read by
                        // the extra-params check only a can be set.
                        flowParams.b = null;
                        flowParams.d = null;
                        flowParams.c = null;
                        flowParams.e = 0;
                        flowParams.f = detailsList;
                        flowParams.g = false;
                        com.android.billingclient.api.b_2 client = main.billingClient;
                        // The activity is the static GoogleWalletMain.activeInstance, not main. It
                        // supplies the launch intent for the proxy lookup and starts
                        // ProxyBillingActivity.
                        Activity activity = GoogleWalletMain.activeInstance;
                        e_2 failure;
                        // Launch the billing flow; any break leads to reporting the failure
                        failed:
                        {
                            // If client.a() returns false, the launch fails at once with
                            // serviceDisconnected, before any list is copied or any task is built.
                            if (!client.a()) {
                                failure = BillingResults.serviceDisconnected;
                                break failed;
                            }
                            ArrayList<SkuDetails> skuList = new ArrayList<>();
                            skuList.addAll(flowParams.f);
                            SkuDetails firstSku = skuList.get(0);
                            String skuType = firstSku.b();
                            // A skuType of subs needs client.h; other types skip this check.
                            if (skuType.equals("subs") && !client.h) {
                                BillingLog.warn("BillingClient", "Current client doesn't support subscriptions.");
                                failure = BillingResults.subscriptionsNotSupported;
                                break failed;
                            }
                            // A set g, b or d, a non-zero e, or a true a needs client.j; otherwise
                            // the launch fails with extraParamsNotSupported.
                            if ((flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0
                                    || flowParams.a) && !client.j) {
                                BillingLog.warn("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                failure = BillingResults.extraParamsNotSupported;
                                break failed;
                            }
                            // More than one entry needs client.o, or the launch fails with
                            // multiItemNotSupported.
                            if (skuList.size() > 1 && !client.o) {
                                BillingLog.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                                failure = BillingResults.multiItemNotSupported;
                                break failed;
                            }
                            // skusText joins each entry's String.valueOf with a comma and space
                            // between entries and is used only in log messages. One entry gives
                            // its text with no separator.
                            String skusText = "";
                            for (int i = 0; i < skuList.size(); i++) {
                                String prefix = String.valueOf(skusText);
                                String item = String.valueOf(skuList.get(i));
                                skusText = StringFormatter.append(new StringBuilder(prefix.length() + item.length()),
                                        prefix, item);
                                if (i < skuList.size() - 1) {
                                    skusText = String.valueOf(skusText).concat(", ");
                                }
                            }
                            // The 41 sizes the builder for the two fixed pieces: "Constructing buy
                            // intent for " is 28 characters and ", item type: " is 13.
                            BillingLog.info("BillingClient",
                                    FormatHelper.append(new StringBuilder(String.valueOf(skusText).length() + 41 + skuType.length()),
                                    "Constructing buy intent for ", skusText, ", item type: ", skuType));
                            Handler handler;
                            Callable callable;
                            // client.j picks the task. BuyIntentTask gets the full extras Bundle
                            // and a chosen API version, while BuyIntentFallbackTask gets only
                            // entry 0 and skuType. Both run with handler client.c.
                            if (client.j) {
                                boolean pendingSupported = client.k;
                                boolean pendingEnabled = client.p;
                                String libraryVersion = client.b;
                                // playBillingLibraryVersion from client.b is always put. Every
                                // other key is added only when its source is non-empty, non-zero
                                // or true, so a missing key means that option was not set.
                                Bundle extras = new Bundle();
                                extras.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = flowParams.e;
                                if (prorationMode != 0) {
                                    extras.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    extras.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    extras.putString("obfuscatedProfileId", flowParams.d);
                                }
                                if (flowParams.g) {
                                    extras.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extras.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    extras.putString("oldSkuPurchaseToken", flowParams.c);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extras.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extras.putString("paymentsPurchaseParams", null);
                                }
                                // enablePendingPurchases is sent only when client.k and client.p
                                // are both true.
                                if (pendingSupported && pendingEnabled) {
                                    extras.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                int skuCount = skuList.size();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasDocId = false;
                                // Each entry adds one value, by index, to offerIdTokens, offerIds,
                                // offerTypes and serializedDocIds, using an empty string or 0 when
                                // a value is absent, so these lists stay aligned with skuList.
                                // skuDetailsTokens gets only non-empty tokens and may be shorter.
                                for (int i = 0; i < skuCount; i++) {
                                    SkuDetails details = skuList.get(i);
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }
                                    // offer_id_token is read by parsing details.a as JSON again,
                                    // while the other fields come from details.b. A parse failure
                                    // leaves the token empty.
                                    String json = details.a;
                                    String offerIdToken = "";
                                    try {
                                        offerIdToken = new JSONObject(json).optString("offer_id_token");
                                    } catch (JSONException ignored) {
                                        // keep the empty token
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    String docId = details.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    // A list is sent only when at least one entry has a value. For
                                    // example, a single entry with offer_type 0 leaves
                                    // hasOfferType false, so SKU_OFFER_TYPE_LIST is left out.
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasDocId |= !TextUtils.isEmpty(docId);
                                    serializedDocIds.add(docId);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    // A non-empty offer id token requires client.m; without it the
                                    // launch fails with offerIdTokenNotSupported before any task
                                    // is created.
                                    if (!client.m) {
                                        failure = BillingResults.offerIdTokenNotSupported;
                                        break failed;
                                    }
                                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasDocId) {
                                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                boolean hasPackageName;
                                // skuPackageName comes from entry 0's c(), and hasPackageName then
                                // decides whether API version 15 can be chosen.
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    extras.putString("skuPackageName", firstSku.c());
                                    hasPackageName = true;
                                } else {
                                    hasPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extras.putString("accountName", null);
                                }
                                // With several entries, entry 0 goes in the main request and
                                // entries from index 1 on fill additionalSkus and
                                // additionalSkuTypes in order. For three entries, each list gets
                                // two values.
                                if (skuList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                    for (int i = 1; i < skuList.size(); i++) {
                                        additionalSkus.add(skuList.get(i).a());
                                        additionalSkuTypes.add(skuList.get(i).b());
                                    }
                                    extras.putStringArrayList("additionalSkus", additionalSkus);
                                    extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // PROXY_PACKAGE is read from activeInstance's launch intent. Its
                                // versionName is looked up through client.e's PackageManager, and
                                // the text package not found is written when no such package is
                                // installed.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    extras.putString("proxyPackage", proxyPackage);
                                    try {
                                        extras.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extras.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion;
                                // The version passed to BuyIntentTask is 15 when client.n is true
                                // and a package name was set, else 9 when client.k is true, else 7
                                // if flowParams.g and 6 otherwise. With client.n true but an empty
                                // c(), the choice falls through to the client.k test.
                                if (client.n && hasPackageName) {
                                    apiVersion = 15;
                                } else if (client.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = flowParams.g ? 7 : 6;
                                }
                                BuyIntentTask task = new BuyIntentTask(client, apiVersion, firstSku, skuType, flowParams, extras);
                                handler = client.c;
                                callable = task;
                            } else {
                                BuyIntentFallbackTask task = new BuyIntentFallbackTask(client, firstSku, skuType);
                                handler = client.c;
                                callable = task;
                            }
                            // The callable, 5000 and the handler are passed to client.e, which
                            // returns a Future; get below waits at most 5000 ms for its Bundle.
                            Future future = client.e(callable, 5000L, null, handler);
                            try {
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int buyResponseCode = BillingLog.getResponseCode(response, "BillingClient");
                                String debugMessage = BillingLog.getDebugMessage(response, "BillingClient");
                                // A non-zero buy code becomes a new e_2 holding that code and the
                                // debug message, which is passed to client.c before returning, so
                                // the BillingResults report after the block is skipped.
                                if (buyResponseCode != 0) {
                                    BillingLog.warn("BillingClient",
                                            new StringBuilder(52)
                                            .append("Unable to buy item, Error response code: ").append(buyResponseCode)
                                            .toString());
                                    e_2 errorResult = new e_2();
                                    errorResult.a = buyResponseCode;
                                    errorResult.b = debugMessage;
                                    client.c(errorResult);
                                    return;
                                }
                                // On code 0, the BUY_INTENT PendingIntent from the Bundle is put
                                // into an Intent for ProxyBillingActivity, which activeInstance
                                // starts.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                BillingLog.warn("BillingClient",
                                        new StringBuilder(String.valueOf(skusText).length() + 68)
                                        .append("Time out while launching billing flow: ; for sku: ").append(skusText)
                                        .append("; try to reconnect").toString());
                                failure = BillingResults.serviceTimeout;
                                break failed;
                            } catch (Exception e) {
                                BillingLog.warn("BillingClient",
                                        new StringBuilder(String.valueOf(skusText).length() + 69)
                                        .append("Exception while launching billing flow: ; for sku: ").append(skusText)
                                        .append("; try to reconnect").toString());
                                failure = BillingResults.serviceDisconnected;
                                break failed;
                            }
                            // Reached only after startActivity, so a successful launch reports
                            // nothing through client.c.
                            return;
                        }
                        client.c(failure);
                    } else {
                        // Code 0 with a non-empty list whose entry 0 does not match gets the
                        // product unknown messages.
                        main.logBillingError(billingResult, "Error while retrieving the list of products..!", "initiateAPurchase().onSkuDetailsResponse(..)", "Response OK but product unknown. Please retry purchase.. #665");
                        main.showBillingError(billingResult, "Error while retrieving purchase list..!", "initiateAPurchase().onSkuDetailsResponse(..)", "Response OK but product unknown. Please retry purchase.. #665");
                    }
                } else {
                    main.logBillingError(billingResult, "Error while retrieving the list of products..!", "initiateAPurchase().onSkuDetailsResponse(..)", "Response OK but the list empty. Please retry purchase.. #677");
                    main.showBillingError(billingResult, "Error while retrieving purchase list..!", "initiateAPurchase().onSkuDetailsResponse(..)", "Response OK but the list empty. Please retry purchase.. #677");
                }
            }
        } else {
            main.logBillingError(billingResult, "Error while retrieving the list of products..!", "initiateAPurchase().onSkuDetailsResponse(..)", "Response not OK. Please retry purchase.. #701");
            main.showBillingError(billingResult, "Error while retrieving purchase list..!", "initiateAPurchase().onSkuDetailsResponse(..)", "Response not OK. Please retry purchase.. #701");
        }
    }
}
