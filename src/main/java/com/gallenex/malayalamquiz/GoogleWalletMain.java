/*
 * Runs the remove-ads screen: it connects to the Play billing service, restores or records the
 * purchase, keeps a licensed flag, and shows an interstitial ad when the user leaves. onCreate
 * publishes the activity in the static activeInstance and starts GoogleWalletAdInitTask on a new
 * thread, and every onResume calls initBillingClient until a setup succeeds. On success the stored
 * purchases are queried and reported to i, while h handles a batch of purchase results; both grant
 * or revoke the license and acknowledge purchases. The licensed flag is cached in static fields
 * and persisted in the "ns.licensed.pref" preferences, so adsAllowed can decide, without this
 * activity, whether onKeyDown shows the ad loaded by prepareInterstitial. Work posted from
 * background callbacks goes through runOnUiThread and is skipped when activeInstance is null.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import app.callbacks.GoogleWalletAdInitTask;
import app.callbacks.WalletInterstitialCallback;
import app.callbacks.GoogleWalletToastTask;
import app.callbacks.PurchaseSkuListener;
import app.callbacks.RestartDialog;
import app.callbacks.WalletButtonEnabler;
import app.callbacks.WalletDisconnectRetryListener;
import app.callbacks.WalletProgressHider;
import app.callbacks.WalletProgressTextSetter;
import app.callbacks.WalletRetryListener;
import app.callbacks.WalletScreenResetter;

import m1.q;
import m1.r_2;
import m1.s_2;
import m1.u_2;
import m1.w_2;

public class GoogleWalletMain extends Activity implements m1.g_2, m1.f_2, m1.b_2 {

    // Billing client variables
    public com.android.billingclient.api.b_2 billingClient;

    /**
     * Set only after a setup result with code 0, after which onResume stops creating new clients;
     * it is per instance, so a new activity connects again.
     */
    public boolean billingReady = false;
    /**
     * In-memory copy of the "ns.licensed.key" preference; meaningful only once prefsLoaded is
     * true, and written together with the preference by grantLicense and revokeLicense.
     */
    public static boolean licensed;
    /**
     * Once true, isLicensed and adsAllowed answer from licensed without reading preferences again,
     * so the cache lives as long as the process.
     */
    public static boolean prefsLoaded;

    /**
     * Starts at 0, so the first back press always passes the time check in onKeyDown.
     */
    public long lastInterstitialTime = 0L;

    public static boolean clockChecked;

    /**
     * Besides returning the cached license flag, records the first-call time in "ns.hmdlm.key" and
     * sets clockChecked when the current clock is not earlier than that stored time.
     */
    public static boolean isLicensed(Context context) {

        SharedPreferences prefsTest = context.getSharedPreferences("ns.licensed.pref", MODE_PRIVATE);
        long installedTimeStamp = prefsTest.getLong("ns.hmdlm.key", 0);
        // A stored 0 means no time was recorded yet; the current time is written, so the elapsed
        // values below come out as 0 on this first call.
        if (installedTimeStamp == 0) {
            installedTimeStamp = System.currentTimeMillis();
            SharedPreferences prefs = context.getSharedPreferences("ns.licensed.pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("ns.hmdlm.key", System.currentTimeMillis());
            editor.apply();
        }
        long installedDays = (System.currentTimeMillis() - installedTimeStamp) / 1000 / 3600 / 24;
        // Elapsed whole minutes since the stored time; for example 150 minutes gives
        // installedHours 2, while a clock set back 120 minutes before the stored time gives -120
        // and -2.
        int installedMinutes = (int) ((System.currentTimeMillis() - installedTimeStamp) / 1000 / 60);
        int installedHours = installedMinutes / 60;

        // A negative hour count leaves clockChecked unchanged rather than resetting it to false.
        if (installedHours >= 0) clockChecked = true;

        // The preference is read at most once per process; later calls rely on grantLicense and
        // revokeLicense keeping licensed up to date.
        if (prefsLoaded) return licensed;
        else {
            SharedPreferences prefs = context.getSharedPreferences("ns.licensed.pref", MODE_PRIVATE);
            licensed = prefs.getBoolean("ns.licensed.key", false);
            prefsLoaded = true;
            return licensed;
        }
    }

    /**
     * Returns the inverse of the license flag, loading it from preferences on first use with the
     * same caching rule as isLicensed but without touching the stored time.
     */
    public static boolean adsAllowed(Context context) {
        boolean isLicensed;
        if (!prefsLoaded) {
            SharedPreferences prefs = context.getSharedPreferences("ns.licensed.pref", MODE_PRIVATE);
            licensed = prefs.getBoolean("ns.licensed.key", false);
            isLicensed = licensed;
            prefsLoaded = true;
        } else {
            isLicensed = licensed;
        }
        return !isLicensed;
    }

    /**
     * Set in onCreate and cleared in onDestroy; background callbacks test it for null before
     * posting UI work, and showBanner and prepareInterstitial return early when it is null.
     */
    public static GoogleWalletMain activeInstance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.e("BillingClient", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_main);
        activeInstance = this;
        // GoogleWalletAdInitTask runs off the main thread, so onCreate returns without waiting for
        // it.
        new Thread(new GoogleWalletAdInitTask(GoogleWalletMain.this)).start();
    }

    @Override
    public final void onPause() {
        Log.e("BillingClient", "onPause()");
        super.onPause();
    }

    @Override
    public final void onResume() {
        Log.e("BillingClient", "onResume()");
        super.onResume();
        // onKeyDown sets this flag when the user leaves; clearing it here lets the billing retry
        // and banner paths below run again.
        interstitialShowing = false;
        // Called on every resume, but returns at once after a successful setup because
        // billingReady stays true.
        initBillingClient();
    }

    @Override
    public final void onStop() {
        Log.e("BillingClient", "onStop()");
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        Log.e("BillingClient", "onDestroy()");
        activeInstance = null;
        super.onDestroy();
    }

    // DISPLAYING MESSAGES
    public final void showColoredMessage(final String str, int color) {
        Log.e("GoogleWalletMain: ", "disPlayMessage() - Colourful");
        // Posting to the UI thread lets billing callbacks on other threads update the screen
        // through WalletProgressTextSetter.
        runOnUiThread(new WalletProgressTextSetter(this, color, str));
    }

    public final void showPurchaseButton2() {
        Log.e("BillingClient", "showPurchaseButton()");
        // Same UI-thread posting as showColoredMessage, here with WalletProgressHider.
        runOnUiThread(new WalletProgressHider(this));
    }

    // Initializing the BillingClient --------------------------------------------------------------
    public final void initBillingClient() {
        try {
            Log.e("BillingClient", "initializeTheBillingClient()");
            if (billingReady) {
                Log.e("BillingClient", "The BillingClient already initialized.");
                return;
            }
            // A new client replaces the previous one on every call made before billingReady is
            // set.
            billingClient = new com.android.billingclient.api.b_2(true, this, this);
            com.android.billingclient.api.b_2 billingClient = GoogleWalletMain.this.billingClient;
            // a handles a dropped connection and b handles a setup result; both skip their retry
            // while interstitialShowing is true, which keeps the activity from reconnecting while
            // it is leaving.
            m1.c_2 billingClientStateListener = new WalletConnectionCallback(GoogleWalletMain.this) {
                @Override
                public final void a() {
                    Log.e("BillingClient", "onBillingServiceDisconnected()");
                    if (interstitialShowing) return;
                    if (activeInstance != null) {
                        activeInstance.runOnUiThread(new GoogleWalletToastTask("Couldn't connect.. retrying.."));
                    }
                    // Retries after 1500 ms through WalletRetryListener with this callback.
                    DelayedRunner.schedule(1500, new WalletRetryListener(this));
                }

                public final void b(m1.e_2 billingResult) {
                    int responseCode;
                    // Code 0 means setup succeeded; -1 (disconnected) triggers a delayed retry,
                    // and any other code is logged and shown with no retry.
                    if ((responseCode = billingResult.a) == 0) {
                        // The BillingClient is ready. You can query purchases here.

                        Log.e("BillingClient", "Setting up BillingClient Success!..: ");
                        Log.e("BillingClient", "Proceeding to retrieve the list of already purchased items..");

                        GoogleWalletMain main = GoogleWalletMain.this;
                        com.android.billingclient.api.b_2 client = main.billingClient;
                        m1.e_2 queryResult;
                        // If the client reports it is not ready, i still gets a result, so the
                        // screen always shows an outcome.
                        if (!client.a()) {
                            queryResult = m1.m_2.k;
                            main.i(queryResult, n3.n.k);
                        } else if (TextUtils.isEmpty("inapp")) {
                            n3.a_2.f("BillingClient", "Please provide a valid SKU type.");
                            queryResult = m1.m_2.e;
                            main.i(queryResult, n3.n.k);
                        } else if ((Future) client.e(new com.android.billingclient.api.c_2(client, main), 30000L,
                                new w_2(main, 0), client.b()) == null) {
                            queryResult = client.d();
                            main.i(queryResult, n3.n.k);
                        }

                        // Now BillingClient is ready. So never need to initialize it again.
                        billingReady = true;
                    } else {
                        if (responseCode == -1) {
                            String str = "Please wait.. Billing service disconnected.. retrying..";
                            logBillingError(billingResult, str, "initializeTheBillingClient().onBillingSetupFinished(..)", "Service is disconnected. #607");
                            showBillingError(billingResult, str, "initializeTheBillingClient().onBillingSetupFinished()", "Service is disconnected. #607");
                            // Both messages are already shown; while leaving, no toast or retry is
                            // scheduled.
                            if (interstitialShowing) return;
                            else {
                                if (activeInstance != null) {
                                    activeInstance.runOnUiThread(new GoogleWalletToastTask(str));
                                }
                                // Schedules a new attempt in 1500 ms through
                                // WalletDisconnectRetryListener.
                                DelayedRunner.schedule(1500, new WalletDisconnectRetryListener(this));
                            }
                        } else {
                            logBillingError(billingResult, "Error while setting up Billing Client..!",
                                    "initializeTheBillingClient().onBillingSetupFinished(..)", "Response is not OK but the service is not disconnected. #611");
                            showBillingError(billingResult, "Error while setting up Billing Client..!",
                                    "initializeTheBillingClient().onBillingSetupFinished()", "Response is not OK but the service is not disconnected. #611");
                        }
                    }
                }
            };
            m1.e_2 result;
            // Connection state checks: a() true means already connected, state 1 means connecting
            // and state 3 means closed; each yields a fixed result passed to the listener below.
            if (billingClient.a()) {
                n3.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                result = m1.m_2.j;
            } else if (billingClient.a == 1) {
                n3.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
                result = m1.m_2.d;
            } else if (billingClient.a == 3) {
                n3.a_2.f("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = m1.m_2.k;
            } else {
                // Marks the client as connecting before binding, so a second start attempt sees
                // state 1.
                billingClient.a = 1;
                q broadcastManager = billingClient.d;
                m1.p_2 receiver = (m1.p_2) broadcastManager.i;
                Context context = (Context) broadcastManager.h;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // receiver.b guards against registering the PURCHASES_UPDATED receiver twice for
                // the same client.
                if (!receiver.b) {
                    context.registerReceiver((m1.p_2) receiver.c.i, filter);
                    receiver.b = true;
                }
                n3.a_2.e("BillingClient", "Starting in-app billing setup.");
                // The connection object holds the listener, through which the later setup result
                // is delivered once the bind completes.
                billingClient.g = new m1.l_2(billingClient, billingClientStateListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                String PLAY_STORE_PACKAGE_NM = "com.android.vending";
                intent.setPackage(PLAY_STORE_PACKAGE_NM);
                List<ResolveInfo> intentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                if (intentServices != null && !intentServices.isEmpty()) {
                    ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String PLAY_STORE_PACKAGE_NM_new = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String str;
                        // Binds only when the resolved service belongs to the Play Store package
                        // and has a class name; otherwise the reason is logged and the code falls
                        // through to the unavailable result.
                        if (PLAY_STORE_PACKAGE_NM.equals(PLAY_STORE_PACKAGE_NM_new) && name != null) {
                            ComponentName componentName = new ComponentName(PLAY_STORE_PACKAGE_NM_new, name);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", billingClient.b);
                            // A successful bind returns without calling the listener here, since
                            // the result comes later through billingClient.g.
                            if (billingClient.e.bindService(intent2, billingClient.g, Context.BIND_AUTO_CREATE)) {
                                n3.a_2.e("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            str = "Connection to Billing service is blocked.";
                        } else {
                            str = "The device doesn't have valid Play Store.";
                        }
                        n3.a_2.f("BillingClient", str);
                    }
                }

                // Every failed bind path resets the state to 0 so a later attempt can start again,
                // and reports the unavailable result synchronously.
                billingClient.a = 0;
                n3.a_2.e("BillingClient", "Billing service unavailable on device.");
                result = m1.m_2.c;
            }
            billingClientStateListener.b(result);

        } catch (Throwable throwable) {
            // rethrow never returns, so writing throw here satisfies the compiler while the
            // original Throwable, checked or not, propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    // Startup Listeners ---------------------------------------------------------------------------
    public final void h(m1.e_2 billingResult, List<Purchase> purchases) {
        String str2;
        Log.e("BillingClient: ", "PurchasesUpdatedListener.onPurchasesUpdated()");
        int responseCode = billingResult.a;
        String errorName = null;
        if (responseCode == 0) {
            // A null list with code 0 is treated as an error and changes no license state.
            if (purchases == null) {
                str2 = "Response OK but the list is NULL.";
                errorName = "Error while trying to purchase the Remove Ads feature..!";
                logBillingError(billingResult, errorName, "PurchasesUpdatedListener.onPurchasesUpdated()", str2);
                showBillingError(billingResult, errorName, "PurchasesUpdatedListener.onPurchasesUpdated()", str2);
                return;
            }
            if (purchases.size() >= 1) {
                runOnUiThread(new WalletButtonEnabler(this));
                // State 1 is the case the code treats as completed: it grants the license,
                // acknowledges the purchase and posts the banner.
                if (purchases.get(0).a() == 1) {
                    String msg1 = "Thank you for purchasing the Ads free version of '" + getString(R.string.app_name)
                            +"'\n\nYour Payment process has been completed successfully..!";
                    logBillingError(billingResult, "Purchasing success..!", "No error. PurchasesUpdatedListener.onPurchasesUpdated()",
                            "response is OK and the purchase is confirmed.");
                    showColoredMessage(msg1, Color.GREEN);
                    grantLicense();
                    acknowledgePurchase(purchases.get(0));
                    showBanner();
                    return;
                }
                // State 2 is reported as pending, and the license is revoked until a later result
                // arrives with state 1.
                if (purchases.get(0).a() == 2) {
                    String msg1 = "Purchase pending..!"
                            +"\n\nYour purchase is being processed.. Ads will be removed once the purchase is confirmed. "
                            +"\n\nPlease wait in this page or come back later if Ads not removed.";
                    showColoredMessage(msg1, 0xfff1b04c);
                    revokeLicense();
                    return;
                }
                logBillingError(billingResult, "There was a previous purchase with unspecified purchase state..!",
                        "PurchasesUpdatedListener.onPurchasesUpdated()",
                        "Response OK list not empty and purchase state is unspecified..  So let the user buy again..");
                showPurchaseButton2();
                revokeLicense();
                return;
            }
            // An OK response with an empty list revokes the license and shows the purchase button
            // again.
            str2 = "response is OK but the list is empty. So let the user buy again..";
            logBillingError(billingResult, "Couldn't complete the purchase. ",
                    "PurchasesUpdatedListener.onPurchasesUpdated()", str2);
            revokeLicense();
            showPurchaseButton2();
            return;
        }
        if (responseCode == 1) {  // 1 - User cancelled.
            logBillingError(billingResult, "Couldn't complete the purchase", "PurchasesUpdatedListener.onPurchasesUpdated()", "User cancelled.");
            showColoredMessage("Couldn't complete the purchase. Ads not removed.\n\nReason: User cancelled.", Color.RED);
        } else {
            str2 = "Response is not OK.";
            errorName = "Error while trying to purchase the Remove Ads feature..!";
            showBillingError(billingResult, errorName, "PurchasesUpdatedListener.onPurchasesUpdated()", str2);
        }
    }

    /**
     * Handles the result of the stored purchase query started after setup; it mirrors h, but for
     * state 1 it grants and acknowledges only when the app is not yet licensed, and a non-OK code
     * shows an error without changing the license.
     */
    public final void i(m1.e_2 billingResult, List<Purchase> purchases) {
        String str2;
        Log.e("BillingClient: ", "PurchasesResponseListener.onQueryPurchasesResponse()");
        String errorName = null;
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            if (purchases == null) {
                str2 = "Response OK but the list is NULL.";
                logBillingError(billingResult, "Error while retrieving purchase list!", "PurchasesResponseListener.onQueryPurchasesResponse()", str2);
                errorName = "Error while retrieving purchase list..!";
                showBillingError(billingResult, errorName, "PurchasesResponseListener.onQueryPurchasesResponse()", str2);
                return;
            }
            if (purchases.size() >= 1) {
                // The screen is reset before any of the state-specific messages below are shown.
                runOnUiThread(new WalletScreenResetter(this));
                if (purchases.get(0).a() == 1) {
                    showColoredMessage("Thank you...\n\nAds have been removed already..!", Color.GREEN);

                    // When already licensed, only the thank-you message is shown; no preference
                    // write, acknowledgement or banner follows.
                    if (!isLicensed(GoogleWalletMain.activeInstance)) {
                        // A missing "acknowledged" key counts as acknowledged, so
                        // acknowledgePurchase is called only when the key is present and false.
                        boolean isAlreadyAcknowledged = purchases.get(0).c.optBoolean("acknowledged", true);
                        grantLicense();
                        if (!isAlreadyAcknowledged) {
                            acknowledgePurchase(purchases.get(0));
                        }
                        showBanner();
                    }
                    return;
                }
                if (purchases.get(0).a() == 2) {
                    String msg1 = "Purchase pending..!"
                            + "\n\nYour purchase is being processed.. Ads will be removed once the purchase is confirmed. "
                            + "\n\nPlease wait in this page or come back later if Ads not removed.";
                    showColoredMessage(msg1, 0xfff1b04c);
                    revokeLicense();
                    return;
                }
                logBillingError(billingResult, "There was a previous purchase with unspecified purchase state..!",
                        "PurchasesResponseListener.onQueryPurchasesResponse()",
                        "Response OK list not empty and purchase state is unspecified.  So let the user buy again..");
                showPurchaseButton2();
                revokeLicense();
                return;
            }
            str2 = "Response OK but the list is empty because there was no previous purchases or the purchase has been revoked.  So let the user buy again..";
            logBillingError(billingResult, "There was no previous purchases.! or the purchase has been revoked.",
                    "PurchasesResponseListener.onQueryPurchasesResponse()", str2);
            // An empty list revokes a license that may have been granted earlier, which removes
            // the ads exemption when the purchase no longer appears.
            revokeLicense();
            showPurchaseButton2();
            return;
        }
        logBillingError(billingResult, "Error while retrieving purchase list!", "PurchasesResponseListener.onQueryPurchasesResponse()", "response is not OK.");
        str2 = "Response is not OK.";
        errorName = "Error while retrieving purchase list..!";
        showBillingError(billingResult, errorName, "PurchasesResponseListener.onQueryPurchasesResponse()", str2);
    }

    // ---------------------------------------------------------------------------------------------
    // Purchase new item ---------------------------------------------------------------------------
    public void purchaseButtonClicked(View v) {
        Log.e("BillingClient", "initiateAPurchase()");
        List<String> localList = new ArrayList<>();
        localList.add("mq_remove_ads_01");
        final List<String> skuList = new ArrayList<>(localList);
        // Конец Переменные ---
        final String skuType = "inapp";
        final PurchaseSkuListener listener = new PurchaseSkuListener(GoogleWalletMain.this);
        com.android.billingclient.api.b_2 client = billingClient;
        m1.e_2 result;
        // A client that reports it is not ready yields the fixed k result without scheduling
        // anything.
        if (!client.a()) {
            result = m1.m_2.k;
        } else if (TextUtils.isEmpty(skuType)) {
            n3.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = m1.m_2.e;
        } else {
            ArrayList skuParams = new ArrayList();
            for (String sku : skuList) {
                if (TextUtils.isEmpty(sku)) {
                    // Any empty SKU aborts the request with an exception instead of sending a
                    // partial list.
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new m1.o_2(sku));
            }
            // Scheduled on client.b() with a 30000 ms timeout and x_2 as the fallback; a non-null
            // Future means the listener will be called later, so the method returns here.
            if ((Future) client.e(new u_2(client, skuType, skuParams, listener), 30000L,
                    new m1.x_2(listener, 0), client.b()) != null) {
                return;
            }
            result = client.d();
        }
        listener.onSkuDetailsResponse2(result, null);
    }

    /**
     * Acts only on purchases whose "acknowledged" field is present and false; it builds the
     * acknowledge parameters from the purchase token and schedules the request, falling through to
     * g(), which only writes a log line.
     */
    public final void acknowledgePurchase(Purchase purchase) {

        boolean isAlreadyAcknowledged = purchase.c.optBoolean("acknowledged", true);
        if (!isAlreadyAcknowledged) {

            // Takes "token" when present and otherwise falls back to "purchaseToken".
            String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
            final m1.a_2 m1Object = new m1.a_2();
            String token = purchaseToken;

            if (token == null) throw new IllegalArgumentException("Purchase token must be set");
            else m1Object.a = token;

            m1.e_2 m1Result;
            com.android.billingclient.api.b_2 client = billingClient;
            if (!client.a()) {
                m1Result = m1.m_2.k;
            } else if (TextUtils.isEmpty(m1Object.a)) {
                n3.a_2.f("BillingClient", "Please provide a valid purchase token.");
                m1Result = m1.m_2.h;
            } else if (!client.k) {
                m1Result = m1.m_2.b;
            } else {
                // A non-null Future means the request was scheduled with a 30000 ms timeout and
                // r_2 as fallback, so the method returns without calling g().
                final Future future = (Future) client.e(new s_2(client, m1Object, this), 30000L, new r_2(this, 0), client.b());
                if (future != null) return;
                m1Result = client.d();
            }
            g();
        } // end if(isAlreadyAcknowledged)
    }

    // More helper methods -------------------------------------------------------------------------
    // Errors
    public final void showBillingError(m1.e_2 billingResult, String str, String location, String reason) {

        String errorname = getErrorName(billingResult);
        String desc = getErrorDescription(billingResult);
        String debugmsg = billingResult.b;

        String msg = str + "\n\nDid you check the Internet connection ?"
        + "\n\nDid you sign in to the Play Store ?"
        + "\n\nDid you update the Play Store to latest version ?"
        + "\n\nIs your Play Store App alright and working ?"
        + "\n\nIf not, Please do and try again.."
        +"\n\nError Code: " + billingResult.a
        +"\nError Name: " + errorname
        +"\nError Explanation: " + desc
        +"\nError Location: " + location;
        // The debug line is appended only when the result's message is not an empty string.
        String msg1 =msg+"\nDeveloper Note: " + reason
                +(debugmsg.equals("")
            ?""
            :"\nDebug Message: " + debugmsg);
        showColoredMessage(msg1, Color.RED);
    }

    /**
     * Logs the same fields as showBillingError without showing anything on screen; callers use one
     * or both depending on whether the user should see the error.
     */
    public final void logBillingError(m1.e_2 billingResult, String str, String location, String reason) {
        Log.e("BillingClient", str
                +"\nError location: " + location
                +"\nError code: " + billingResult.a
                +"\nError Name : " + getErrorName(billingResult)
                +"\nError Details : " + getErrorDescription(billingResult)
                +"\nDebug Message: " + billingResult.b
                +"\nDeveloper Note: " + reason);
    }

    public final void showBanner() {
        // Skipped while the activity is leaving after a back press or after onDestroy cleared
        // activeInstance.
        if (interstitialShowing) return;
        if (GoogleWalletMain.activeInstance == null) return;
        runOnUiThread(RestartDialog.instance);
    }

    public final String getErrorName(m1.e_2 billingResult) {
        // Maps a response code to a short label, for example 7 gives "Item already owned"; any
        // code outside -3 to 8 gives the fallback label.
        switch (billingResult.a) {
            case -3:
                return "Service timeout";
            case -2:
                return "Feature not supported";
            case -1:
                return "Service disconnected";
            case 0:
                return "OK";
            case 1:
                return "User cancelled";
            case 2:
                return "Service unavailable";
            case 3:
                return "Billing unavailable";
            case 4:
                return "Item unavailable";
            case 5:
                return "Developer error";
            case 6:
                return "Fatal error";
            case 7:
                return "Item already owned";
            case 8:
                return "Item not owned";
        }
        return "Unknown Error - NS";
    }

    public final String getErrorDescription(m1.e_2 billingResult) {
        // Same code ranges as getErrorName, but returns a longer explanation; for example -1 gives
        // the temporary-disconnect text.
        switch (billingResult.a) {
            case -3:
                return "The request has reached the maximum timeout before Google Play responds.";
            case -2:
                return "Requested feature is not supported by Play Store on the current device. ";
            case -1:
                return "Play Store service is not connected now - This is a temporary error, Please retry..";
            case 0:
                return "Success.";
            case 1:
                return "User pressed back or canceled the purchase dialog.";
            case 2:
                return "Network connection is down.";
            case 3:
                return "Billing API version is not supported for the type requested.";
            case 4:
                return "Requested product is not available for purchase.";
            case 5:
                return "Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest.";
            case 6:
                return "Fatal error during the API action. ";
            case 7:
                return "Failure to purchase since item is already owned.";
            case 8:
                return "Failure to consume since item is not owned.";
        }
        return "Unknown Error - NS";
    }

    /**
     * Only logs; acknowledgePurchase calls it when the acknowledgement request was not scheduled.
     */
    public final void g() {
        Log.e("BillingClient", "AcknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(..)");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("BillingClient", "onKeyDown()");
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // Set before anything else so billing retries and showBanner stay silent while the
        // activity is leaving.
        interstitialShowing = true;
        Log.e("Ads: ", "showInterstitial()...");

        Log.e("Ads:", "showInterstitialControlled()");
        int showInterstitial=0;
        long timeDiff = System.currentTimeMillis()-lastInterstitialTime;
        // A negative difference, meaning the clock is now earlier than the last recorded time,
        // skips the ad; otherwise the current time is recorded. With lastInterstitialTime at 0,
        // the first press always passes.
        if (timeDiff<0) showInterstitial=1;
        else lastInterstitialTime = System.currentTimeMillis();

        // Ads are considered only for unlicensed users; when no ad is loaded yet, only a new load
        // is started.
        if (showInterstitial == 0 && adsAllowed(this)) {
            if (interstitialAd != null) {
                // interstitialAd is called with b and a WalletInterstitialCallback, then with d
                // and this activity, before a toast and a request for the next ad.
                interstitialAd.b(new WalletInterstitialCallback());
                interstitialAd.d(GoogleWalletMain.this);
                if (GoogleWalletMain.activeInstance != null) {
                    GoogleWalletMain.activeInstance.runOnUiThread(new GoogleWalletToastTask("Ads can be removed from the App menu."));
                }
                if (GoogleWalletMain.activeInstance != null)
                    GoogleWalletMain.activeInstance.prepareInterstitial();
            } else if (GoogleWalletMain.activeInstance != null)
                GoogleWalletMain.activeInstance.prepareInterstitial();
        }
        GoogleWalletMain.this.finish();
        return true;
    }

    /**
     * Shared flag: true from a back press until the next onResume, and checked by the billing
     * retry paths and showBanner.
     */
    public static boolean interstitialShowing;

    /**
     * Filled or cleared only by AdLoadCallback, and read in onKeyDown.
     */
    public static y1.a_2 interstitialAd;

    /**
     * Starts an ad load with a request built from a default builder; the result reaches
     * AdLoadCallback, which stores it in interstitialAd.
     */
    public final void prepareInterstitial() {
        Log.e("Ads:", "prepareInterstitial()");
        // Returns early once onDestroy has cleared activeInstance.
        if (GoogleWalletMain.activeInstance == null) return;
        String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        q1.f_2.a_2 builder = new q1.f_2.a_2();
        q1.f_2 adRequest = new q1.f_2(builder);
        y1.a_2.a(this, AD_UNIT_ID, adRequest, new AdLoadCallback());

    }

    /**
     * Updates the static flag and the stored preference together; apply updates the in-memory
     * preferences at once and writes to disk in the background, so a later first read in
     * isLicensed already sees true.
     */
    public final void grantLicense() {
        GoogleWalletMain.licensed = true;
        SharedPreferences prefs = getSharedPreferences("ns.licensed.pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ns.licensed.key", true);
        editor.apply();
    }

    /**
     * Mirrors grantLicense with false, so adsAllowed returns true again from the next call.
     */
    public final void revokeLicense() {
        licensed = false;
        SharedPreferences prefs = getSharedPreferences("ns.licensed.pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ns.licensed.key", false);
        editor.apply();
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
