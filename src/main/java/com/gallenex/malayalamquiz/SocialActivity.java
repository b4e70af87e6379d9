/*
 * Drives a screen for Google sign-in, score and cup submission, achievement and leaderboard entry
 * points, and one native ad. onCreate tries a silent sign-in, or shows the sign-in button when
 * offline, and starts ad loading on a background thread. An explicit sign-in leaves through
 * startSignInIntent with request code 9001 and returns in onActivityResult, whose success path
 * updates the views and calls submitScoresAndGrades. Static fields carry a pending score, cups and
 * grade across instances until a signed-in submission resets them. The static instance lets
 * NetworkChangeReceiver retry silentSignIn.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import app.ads.response.NativeAd;
import app.callbacks.SocialAdLoadTask;
import app.callbacks.ScrollToBottomSocialCallback;
import app.callbacks.SignInCallback;
import app.callbacks.SignOutCallback;
import app.callbacks.SocialLeaderboardDialogClickListener;
import app.callbacks.GamesIntentLauncher;
import app.callbacks.VideoCallback;
import app.text.e2_2;
import app.text.es;
import app.text.i50;
import app.text.pr0;
import app.text.qn0;
import app.text.r10;

import java.util.ArrayList;
import java.util.Iterator;

import k2.q;

import t3.x_2;

public class SocialActivity extends Activity  {

    /**
     * Set in onCreate and cleared in onDestroy; NetworkChangeReceiver reads it to reach the live
     * screen, so it is null whenever no SocialActivity exists.
     */
    public static SocialActivity instance = null;
    public AdView adView;
    public String logTag = "SocialActivity";
    /**
     * Set to true only by submitScoresAndGrades after a pending score has been sent; nothing in
     * this class sets it back to false.
     */
    public static boolean scoresUpdated = false;
    /**
     * Gates all submission: cups and grade are only looked at while scorePending is true.
     */
    public static boolean scorePending = false;
    public static int score = 0;
    public static boolean cupsPending = false;
    public static int cups = 0;
    public static boolean gradePending = false;

    /**
     * Raw lists of loaded NativeAd objects; only element 0 of nativeAds is ever displayed,
     * nativeAdsExtra's size only feeds a log line, and clearNativeAds destroys the entries of
     * both.
     */
    public ArrayList nativeAds = null;
    public ArrayList nativeAdsExtra = null;
    /**
     * Keeps populateAndDisplayNativeAd from binding an ad more than once per activity instance,
     * although onResume calls it on every resume.
     */
    public Boolean nativeAdShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before silentSignIn, because its offline branch looks up the
        // sign-in and status text views.
        setContentView(R.layout.social_activity);
        instance = this;
        silentSignIn();
        if(getActionBar() != null) getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.wooden_bar_002));
        Log.e(logTag, "initAdsIfRequiredThreaded()");
        new Thread(new SocialAdLoadTask(this)).start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("SocialActivity: ", "onResume()");
        if (adView != null) {
            adView.d();
        }
        // Runs on every resume; nativeAdShown stops a second binding, but the scroll to the bottom
        // at the end of the method happens each time.
        populateAndDisplayNativeAd();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.e("SocialActivity: ", "onPause()");
        if (adView != null) {
            adView.c();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.e("SocialActivity: ", "onDestroy()");
        // Clearing only this flag means a score not submitted during this visit is not submitted
        // by a later instance, while score, cups and the other flags keep their values.
        scorePending = false;
        if (adView != null) {
            adView.a();
        }
        clearNativeAds();
        instance = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.e("SocialActivity: ", "onStart()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.e("SocialActivity: ", "onStop()");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still handed to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void signOutButtonClicked(View v) {
        String outputStatus;
        // When signed in, the sign-out request is issued with SignOutCallback and the views switch
        // to the signed-out state at once, without waiting for that callback.
        if (isSignedIn()) {
            qn0.a(this, GoogleSignInOptions.s).d().b(this, new SignOutCallback(this));
            TextView lbTV = findViewById(R.id.social_activity_leader_boards_textview);
            TextView achTV = findViewById(R.id.social_activity_achievements_textview);
            TextView signoutTV = findViewById(R.id.social_activity_sign_out_textview);
            TextView signinTV = findViewById(R.id.social_activity_sign_in_textview);
            TextView welcomeTV = findViewById(R.id.social_activity_welcome_textview);
            lbTV.setEnabled(false);
            achTV.setEnabled(false);
            signoutTV.setVisibility(View.GONE);
            signinTV.setVisibility(View.VISIBLE);
            welcomeTV.setVisibility(View.GONE);
            showStatusMessage("You are Signed Out", 0, Color.WHITE);
            outputStatus = "You are  Signed Out";
        } else {
            // When not signed in, only the toast is shown and no view changes.
            outputStatus = "Not Signed In.\n\nSign In and try again..";
        }
        showToast(outputStatus);
    }

    public void signInButtonClicked(View v) {
        // Without a network the sign-in intent is never started; the user only gets a toast.
        if (isNetworkAvailable()) {
            startSignInIntent();
        } else {
            showToast("Internet not available.\nPlease turn it ON and try again.");
        }
    }

    public final boolean isNetworkAvailable() {
        boolean networkAvailable;
        ConnectivityManager cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A null active network means no connection, and a network that is still connecting
        // already counts as available.
        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
        if (nInfo != null) {
            networkAvailable = nInfo.isConnectedOrConnecting();
        } else {
            networkAvailable = false;
        }
        return networkAvailable;
    }

    public final void silentSignIn() {
        // When online, a silent sign-in request is made and SignInCallback handles its outcome.
        // When offline, the sign-in button is shown and the status line explains why.
        if (isNetworkAvailable()) {
            qn0.a(this, GoogleSignInOptions.s).e().b(this, new SignInCallback(this));
        } else {
            showSignInButton();
            showToast("Network not available.");
            String outputStatus;
            int backColor;
            // With a score waiting, the message asks to reconnect so it can be submitted. The
            // chosen colour is passed as the text colour over a background of 0, which is
            // transparent.
            if (scorePending) {
                outputStatus = "Last score not submitted..!\nPlease turn ON the Internet to submit it now...";
                backColor = 0xFFDAE761;
            } else {
                outputStatus = "Please turn ON the Internet..!";
                backColor = Color.RED;
            }
            showStatusMessage(outputStatus, 0, backColor);
        }
    }

    public final void showSignInButton() {
        TextView signInTV = findViewById(R.id.social_activity_sign_in_textview);
        signInTV.setVisibility(View.VISIBLE);
    }

    public final void startSignInIntent() {
        j2.a_2 sClient = qn0.a(this, GoogleSignInOptions.s);
        Context clientContext = sClient.a;
        int implementation = sClient.f();
        // f() is shifted down by one before matching. A result of 3 gives index 2 and the
        // APPAUTH_SIGN_IN action, 4 gives index 3 and the intent with no action change, and any
        // other value gives the NO_IMPL action.
        int implementationIndex = implementation - 1;
        Intent intent;
        // The sign-in intent depends on which sign-in implementation the client uses
        if (implementationIndex != 2) {
            if (implementationIndex != 3) {
                GoogleSignInOptions options = sClient.d;
                q.a.a("getNoImplementationSignInIntent()");
                intent = q.a(clientContext, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = q.a(clientContext, sClient.d);
            }
        } else {
            GoogleSignInOptions options = sClient.d;
            q.a.a("getFallbackSignInIntent()");
            intent = q.a(clientContext, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // 9001 is the only request code onActivityResult handles, so the two must change together.
        startActivityForResult(intent, 9001);
    }

    public final void proceedWhenSignInSuccessful(Intent intent) {
        try {
            j2.b_2 result = q.b(intent);
            // The intent is parsed again here instead of reusing the result from onActivityResult.
            // On the S() branch the signed-in views are shown and any pending score, cups and
            // grade are submitted.
            if (result.h.S()) {
                showSignedInUi();
                findViewById(R.id.social_activity_sign_in_textview).setVisibility(View.GONE);
                findViewById(R.id.social_activity_sign_out_textview).setVisibility(View.VISIBLE);
                submitScoresAndGrades();
            } else {
                // On failure, the status's message string is shown in an alert, with a fixed text
                // used when that string is null or empty.
                String errorMessage = result.h.j;
                if (errorMessage == null || errorMessage.isEmpty()) {
                    errorMessage = "Not signed in..! There was some error.";
                }
                new AlertDialog.Builder(this).setMessage(errorMessage).setNeutralButton(android.R.string.ok, null).show();
            }
        } catch (Exception ex) {
            // Any exception while parsing or updating views ends in a stack trace and a toast.
            ex.printStackTrace();
            showToast("There was error when proceedWhenSignInSuccessful()");
        }
    }

    public final void populateAndDisplayNativeAd() {
        // When ads are not allowed, the method returns before both the ad binding and the scroll
        // to the bottom below.
        if(!GoogleWalletMain.adsAllowed(this)) return;
        // Binding happens only for the first ad, only when the list is non-empty, and only once
        // per instance. The scroll at the end runs whether or not an ad was bound.
        if(!nativeAdShown && nativeAds != null && nativeAds.size() > 0) {
            final NativeAd nativeAd = (NativeAd) nativeAds.get(0);
            Log.e("NtvAd", "populateAndDisplayNativeAd()");
            NativeAdView adView = findViewById(R.id.nativeAdView);
            adView.setVisibility(View.VISIBLE);
            adView.findViewById(R.id.ad_attribution).setVisibility(View.VISIBLE);
            findViewById(R.id.native_add_border1).setVisibility(View.VISIBLE);
            findViewById(R.id.native_add_border2).setVisibility(View.VISIBLE);
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            mediaView.setMediaContent(nativeAd.getMediaContent());
            ViewGroup.LayoutParams layoutParams;
            // The media height is limited to 210 dp converted to pixels. On a screen where that
            // gives 420 px, params holding 600 become 420 on the capped branch. MATCH_PARENT (-1)
            // and WRAP_CONTENT (-2) stay as they are, because they are below the cap.
            int maxNtvHeight = DelayedRunner.dpToPx(210);
            // When the media content's b() is true, the existing height is only capped; otherwise
            // the height is forced to exactly the 210 dp value.
            if (((es) nativeAd.getMediaContent()).b()) {
                Log.d("NtvAd", "Native Ad has video content()");
                layoutParams = mediaView.getLayoutParams();
                Log.d("NtvAd", "Native Ad Height: " + layoutParams.height);
                Log.d("NtvAd", "Native Ad Measured Height: " + mediaView.getMeasuredHeight());
                if(layoutParams.height > maxNtvHeight) layoutParams.height = maxNtvHeight;
            } else {
                Log.d("NtvAd", "Native Ad don't have video content()");
                layoutParams = mediaView.getLayoutParams();
                Log.d("NtvAd", "Native Ad Height: " + layoutParams.height);
                Log.d("NtvAd", "Native Ad Measured Height: " + mediaView.getMeasuredHeight());
                layoutParams.height = maxNtvHeight;
            }
            mediaView.setLayoutParams(layoutParams);
            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // Body, call to action, icon, star rating and advertiser follow one rule: null hides
            // the view, and a value fills the view and shows it.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((i50) nativeAd.getIcon()).b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // Price and store differ: null hides the view, but an empty string leaves the view's
            // visibility and text as the layout had them.
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                if(!nativeAd.getPrice().equals("")) {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                if(!nativeAd.getStore().equals("")) {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Video lifecycle callbacks are attached only when the VideoController reports video
            // content.
            VideoController videoController = ((es) nativeAd.getMediaContent()).a();
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new VideoCallback());
            }
            adView.setNativeAd(nativeAd);
            // These counts only feed the log: with 2 ads in nativeAdsExtra and 3 in nativeAds, it
            // logs "Showing native ad 2 of 5".
            int nAdIndex = ((ArrayList) nativeAdsExtra).size();
            int nAdstotal = nAdIndex + nativeAds.size();
            Log.d("NatAdv", "Showing native ad " + nAdIndex + " of " + nAdstotal);
            nativeAdShown = true;
        }
        // The view is scrolled at once, and a ScrollToBottomSocialCallback for the same ScrollView
        // is also handed to DelayedRunner.schedule with 1400.
        final ScrollView sView = findViewById(R.id.exit_dialog_sv_root);
        sView.smoothScrollTo(0, sView.getHeight());
        DelayedRunner.schedule(1400, new ScrollToBottomSocialCallback(sView));
    }

    /**
     * Calls destroy() on every ad in both lists. A null list is skipped, and the lists keep their
     * entries.
     */
    public final void clearNativeAds() {
        if (nativeAdsExtra != null) {
            Iterator<NativeAd> iterator = ((ArrayList<NativeAd>) nativeAdsExtra).iterator();
            while (iterator.hasNext()) {
                iterator.next().destroy();
            }
        }
        if (nativeAds != null) {
            Iterator<NativeAd> iterator = ((ArrayList<NativeAd>) nativeAds).iterator();
            while (iterator.hasNext()) {
                iterator.next().destroy();
            }
        }
    }

    public final void submitScoresAndGrades() {
        // Nothing is sent unless scorePending is true. The score always goes to leaderboard_scores
        // first, and cups follow only when cupsPending is set.
        if (scorePending) {
            String leaderBoardId = getString(R.string.leaderboard_scores);
            int scoreToSubmit = score;
            ((l3.d_2)z2.d_2.b(this, qn0.b(this))).e(leaderBoardId, scoreToSubmit);
            if (cupsPending) {
                leaderBoardId = getString(R.string.leaderboard_cups);
                scoreToSubmit = cups;
                ((l3.d_2)z2.d_2.b(this, qn0.b(this))).e(leaderBoardId, scoreToSubmit);
            }
            // The grade achievement is picked from score, not cups, through gradeStringId.
            if (gradePending) {
                int stringId = gradeStringId(score);
                if (stringId != 0) unlockAchievement(getString(stringId));
            }
            // The toast and the reset below follow the calls immediately and ignore their return
            // values, so the pending values are cleared whether or not the submissions succeed.
            showToast("Your 'Social Scores' have been updated successfully..!");
            scorePending = false;
            scoresUpdated = true;
            score = 0;
            cupsPending = false;
            cups = 0;
            gradePending = false;
        }
    }

    /** The grade achievement's string id for a score; the game-end LeaderboardUpdater uses it too. */
    public static int gradeStringId(int score) {
        // Upper bounds are inclusive, so 120 is D and 121 is D+. For example, 175 fails the 160
        // test and matches 180, giving C+. Negative scores fall into D and anything above 240 into
        // A+, so the 0 default is never returned.
        int stringId = 0;
        if (score <= 120) stringId = R.string.achievement_grade_d;
        else if (score <= 140) stringId = R.string.achievement_grade_d_plus;
        else if (score <= 160) stringId = R.string.achievement_grade_c;
        else if (score <= 180) stringId = R.string.achievement_grade_c_plus;
        else if (score <= 200) stringId = R.string.achievement_grade_b;
        else if (score <= 220) stringId = R.string.achievement_grade_b_plus;
        else if (score <= 240) stringId = R.string.achievement_grade_a;
        else if (score > 240) stringId = R.string.achievement_grade_a_plus;
        return stringId;
    }

    public void gradesButtonClicked(View view) {
        if (isSignedIn()) {
            m2.c_2 achievementsClient = (l3.g_2)z2.d_2.a(this, qn0.b(this));
            n2.o_2.a_2 callBuilder = new n2.o_2.a_2<>();
            callBuilder.a = new r10(e2_2.p, 6);
            // GamesIntentLauncher receives the result of the achievements call.
            achievementsClient.c(0, callBuilder.a()).f(new GamesIntentLauncher(this));
        } else {
            // When signed out, the status text is recomputed from isSignedIn and shown both as a
            // toast and as red text on a black background in the status line.
            String statusMessage = "You are Singed In";
            if (!isSignedIn()) {
                statusMessage = "You are Signed Out";
            }
            showToast("There was some problem...!\nAchievements not available\nStatus: " + statusMessage);
            showStatusMessage("There was some problem...!\nAchievements not available\nStatus: " + statusMessage, Color.BLACK, Color.RED);
        }
    }

    public void topScoresAndCupsButtonClicked(View v) {
        if (isSignedIn()) {
            Log.e(logTag, "showLeaderboards()..");
            // The dialog offers "Top Scores" at index 0 and "Overall Champions" at index 1, and
            // SocialLeaderboardDialogClickListener handles the pick. The signed-out branch reports
            // the problem the same way gradesButtonClicked does.
            final String[] boards = new String[] {"Top Scores", "Overall Champions"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(boards, new SocialLeaderboardDialogClickListener(this));
            builder.show();
        } else {
            String statusMessage = "You are Singed In";
            if (!isSignedIn()) {
                statusMessage = "You are Signed Out";
            }
            showToast("There was some problem...!\nLeaderboards not available\nStatus: " + statusMessage);
            showStatusMessage("There was some problem...!\nLeaderboards not available\nStatus: " + statusMessage, Color.BLACK, Color.RED);
        }
    }

    public final void unlockAchievement(String str) {
        ((l3.g_2)z2.d_2.a(this, qn0.b(this))).d(str);
    }

    /**
     * Same call as unlockAchievement, but static and taking any Activity, so it needs no
     * SocialActivity instance.
     */
    public static void unlockAchievementFor(String str, Activity activity) {
        ((l3.g_2)z2.d_2.a(activity, qn0.b(activity))).d(str);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 9001, the one startSignInIntent uses, is handled. Other codes,
        // including the 5000 used below, pass through with only the superclass call.
        if(requestCode == 9001) {
            j2.b_2 result = q.b(intent);
            final GoogleSignInAccount signedInAccount = result.i;
            t3.g_2 task;
            // Only when the status passes S() and the account is non-null is the task built around
            // the account; otherwise it is built from the status through pr0.a and t3.j_2.a.
            if (result.h.S() && signedInAccount != null) {
                task = new x_2();
                ((x_2)task).p(signedInAccount);
            }else {
                task = t3.j_2.a(pr0.a(result.h));
            }
            try {
                // If k() returns, the success path runs. If it throws m2.b_2, the branch below
                // logs the code and looks for a resolution.
                GoogleSignInAccount account = ((GoogleSignInAccount) task.k(m2.b_2.class));
                // The success path parses the intent again in proceedWhenSignInSuccessful.
                proceedWhenSignInSuccessful(intent);
            } catch (m2.b_2 e) {
                Log.e("SA", "signInResult:failed code=" + e.h.i);
                Log.e("SA", e.getLocalizedMessage());
                e.printStackTrace();
                try {
                    Status status;
                    // The intent is parsed again to read the status, and only a status passing R()
                    // has its PendingIntent k launched, with request code 5000.
                    j2.b_2 result2 = q.b(intent);
                    if (result2.h.R()) {
                        Log.e(logTag, "hasResolution.");
                        try {
                            status = result2.h;
                            if (status.R()) {
                                PendingIntent pIntent = status.k;
                                p2.o_2.h(pIntent);
                                startIntentSenderForResult(pIntent.getIntentSender(), 5000, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Log.e(logTag, "has No Resolution.");
                    }
                } catch (Exception ex) {
                    // Exceptions other than SendIntentException in this recovery end in a stack
                    // trace and a toast.
                    ex.printStackTrace();
                    showToast("There was error when proceedWhenSignInFailed()");
                }
            }
        }
    }

    public final void showSignedInUi() {
        // Reverses the sign-out view changes except the welcome view: leaderboard and achievement
        // views are enabled, sign-out is shown, sign-in is hidden, and the status line turns green
        // on a transparent background.
        TextView lbTV = findViewById(R.id.social_activity_leader_boards_textview);
        TextView achTV = findViewById(R.id.social_activity_achievements_textview);
        TextView signoutTV = findViewById(R.id.social_activity_sign_out_textview);
        TextView signinTV = findViewById(R.id.social_activity_sign_in_textview);
        lbTV.setEnabled(true);
        achTV.setEnabled(true);
        signoutTV.setVisibility(View.VISIBLE);
        signinTV.setVisibility(View.GONE);
        showStatusMessage("You are Signed In", 0, Color.GREEN);
    }

    public final boolean isSignedIn() {
        // Signed in means qn0.b returns non-null for this activity, the same value the leaderboard
        // and achievement calls receive.
        return qn0.b(this) != null;
    }

    public final void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public final void showStatusMessage(String message, int bgColor, int txColor) {
        // Background colour comes before text colour; several callers pass 0 for a transparent
        // background.
        TextView tv = findViewById(R.id.social_activity_messages_textview);
        tv.setBackgroundColor(bgColor);
        tv.setTextColor(txColor);
        tv.setText(message);
    }

    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Whatever intent arrives, it retries silentSignIn only when the screen is alive and a
            // network is available; otherwise it does nothing.
            if(SocialActivity.instance != null && SocialActivity.instance.isNetworkAvailable()) {
                SocialActivity.instance.silentSignIn();
            }
        }
    }

    public final void showMainLayout() {
        findViewById(R.id.pb_wait_for_ads).setVisibility(View.GONE);
        findViewById(R.id.ll_all_uis).setVisibility(View.VISIBLE);
    }

}
