package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.text.kr;
import app.text.m80;
import app.text.no;
import app.text.ur;
import app.text.vr;
import app.text.w80;
import app.text.x80;
import java.util.ArrayList;

import app.callbacks.RewardAdListener;
import app.callbacks.RewardEarnedListener;

public class MainActivity extends Activity {
    public static MainActivity instance;
    public static y1.a_2 interstitialAd;
    public static boolean sessionFlag;
    public Runnable pendingRunnable;
    public ImageView animImage;
    public MalayalamTextView questionView;
    public MalayalamTextView lifeText;
    public MalayalamTextView optionB;
    public MalayalamTextView optionC;
    public MalayalamTextView answerView;
    public f2.a_2 rewardedAd;
    public LinearLayout rootLayout = null;
    public boolean musicMuted = false;
    public boolean bgMusicSuspended = false;
    public String logTag = "MA";
    public boolean isRewardShown = false;
    public int retryCount = 0;
    public String currentTrack = "time_ticks/speed_01";
    public ArrayList<String> answerHistory = new ArrayList<>();
    public MediaPlayer effectPlayer = null;
    public MediaPlayer alertPlayer = null;
    public MediaPlayer tickPlayer = null;
    public boolean rewardedVideoStarted = false;
    public String alwaysShowKey = "rv_always_show";
    public boolean alwaysShowEnabled = true;
    public boolean alwaysShowDismissed = false;
    public int adMode = 0;
    public boolean dialogDisplayed = false;
    public boolean answerLocked = false;
    public boolean cardsVisible = false;
    public String resultDocName = "rv_doc";
    public String initialDocKey = "rv_initial";
    public boolean isLoading2 = false;
    public boolean isLoading = false;
    public boolean answerFlag = false;
    public boolean bonusFlag = false;
    public ArrayList<Integer> answerButtons = new ArrayList<>();
    public ArrayList optionHistory = new ArrayList<>();
    public int level = 1;
    public int lives = 6;
    public int wrongCount = 0;
    public int score = 0;
    public String adLogTag = "RwdAd";
    public ArrayList questionData = null;
    public boolean adLoading = false;
    public int correctAnswer = 0;
    public boolean destroyed = false;
    public int answerCount = 0;
    public boolean hintAUsed = false;
    public boolean hintBUsed = false;
    public boolean hintCUsed = false;
    public boolean hintDUsed = false;
    public boolean optionARemoved = false;
    public boolean optionBRemoved = false;
    public boolean optionCRemoved = false;
    public boolean optionDRemoved = false;
    public ArrayList<Integer> correctAnswers = new ArrayList<>();
    public int[] answerIndices;
    public String languageCode;
    public String[] optionLabels;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean isNewTopScore;
    public int topScore;
    public int cupCount;
    public String currentAnswer;
    public String topScoreKey;
    public String noOfCupsKey;

    public MainActivity() {
        new ArrayList<>();
        answerIndices = new int[]{89, 89, 89, 89, 89, 89, 89, 89, 89, 89};
        languageCode = "com.gallenex.malayalamquizrepeatPreventerSharefName";
        optionLabels = new String[]{"com.gallenex.malayalamquizrepeatPreventerSharefKey_00", "com.gallenex.malayalamquizrepeatPreventerSharefKey_01", "com.gallenex.malayalamquizrepeatPreventerSharefKey_02", "com.gallenex.malayalamquizrepeatPreventerSharefKey_03", "com.gallenex.malayalamquizrepeatPreventerSharefKey_04", "com.gallenex.malayalamquizrepeatPreventerSharefKey_05", "com.gallenex.malayalamquizrepeatPreventerSharefKey_06", "com.gallenex.malayalamquizrepeatPreventerSharefKey_07", "com.gallenex.malayalamquizrepeatPreventerSharefKey_08", "com.gallenex.malayalamquizrepeatPreventerSharefKey_09", "com.gallenex.malayalamquizrepeatPreventerSharefKey_10"};
        prefs = null;
        prefsEditor = null;
        isNewTopScore = false;
        topScore = 0;
        cupCount = 0;
        currentAnswer = "com.gallenex.malayalamquizprefQuizData";
        topScoreKey = "com.gallenex.malayalamquizkeyTopScore";
        noOfCupsKey = "com.gallenex.malayalamquizkeyNoOfCups";
    }

    public static void enableOptions(MainActivity activity) {
        activity.lifeText.setClickable(true);
        activity.optionB.setClickable(true);
        activity.optionC.setClickable(true);
        activity.answerView.setClickable(true);
        activity.lifeText.setEnabled(true);
        activity.optionB.setEnabled(true);
        activity.optionC.setEnabled(true);
        activity.answerView.setEnabled(true);
    }

    public static void callFromUiThread(MainActivity activity, Runnable runnable) {
        Log.e("MainActivity: ", "callFromUiThread()...");
        // With no instance registered, the runnable is not run at all. The call only stores
        // activity as the instance.
        if (instance != null) {
            Log.e("MainActivity: ", "callFromUiThread().mMainActivityInstance != null");
            instance.runOnUiThread(runnable);
        } else {
            instance = activity;
        }
    }

    public static void saveScores(MainActivity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.currentAnswer, MODE_PRIVATE).edit();
        editor.putInt(activity.topScoreKey, activity.topScore);
        editor.putInt(activity.noOfCupsKey, activity.cupCount);
        // commit writes synchronously, so both values are stored once this returns.
        editor.commit();
    }

    public static void openSocialActivity(MainActivity activity) {
        // launchPending is set only when SocialActivity is not running. The activity is started in
        // either case.
        if (!SocialActivity.isRunning) {
            SocialActivity.launchPending = true;
        }
        activity.startActivity(new Intent(activity, SocialActivity.class));
    }

    public final void showInterstitial2() {
        Log.e("Ads: ", "showInterstitial()...MA");

        // Nothing is shown or preloaded when adsAllowed is false.
        if (!GoogleWalletMain.adsAllowed(this)) {
            return;
        }

        y1.a_2 ad = interstitialAd;
        if (ad != null) {
            ad.b(new ReleasingFragment());
            interstitialAd.d(this);
            showMessage("Ads can be removed from the app menu");

            if (instance == null) {
                return;
            }
        } else {
            if (instance == null) {
                return;
            }

        }

        // The next interstitial is requested through the static instance, not this, whether or not
        // one was just shown.
        instance.prepareInterstitial3();
    }

    public final void markInitialRewardSeen() {
        SharedPreferences sharedPreferences = getSharedPreferences(resultDocName, MODE_PRIVATE);
        // The flag defaults to true and is written false before the dialog opens. The docs dialog
        // therefore shows at most once per install, even if it throws.
        boolean isInialRewardSeen = sharedPreferences.getBoolean(initialDocKey, true);
        if (isInialRewardSeen) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(initialDocKey, false);
            editor.commit();
            try {
                showDocsDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void releaseMediaPlayers() {
        destroyed = true;
        // destroyed is set before any player is touched.
        if (alertPlayer != null) {
            try {
                // isPlaying throws IllegalStateException in some player states. That is ignored
                // here so that reset and release still run.
                if (alertPlayer.isPlaying()) {
                    bgMusicSuspended = true;
                    // The position and bgMusicSuspended are kept only when the alert was playing,
                    // so it can later be resumed from that point.
                    retryCount = alertPlayer.getCurrentPosition();
                    isRewardShown = true;
                }
            } catch (IllegalStateException e) {
            }

            alertPlayer.reset();
            alertPlayer.release();

            alertPlayer = null;
        }


        if (tickPlayer != null) {
            tickPlayer.setVolume(0f, 0f);
            tickPlayer.reset();
            tickPlayer.release();
            tickPlayer = null;
        }

        // effectPlayer is only muted, never released. Later calls such as resetEffectPlayer still
        // find it non-null.
        if (effectPlayer != null) {
            effectPlayer.setVolume(0f, 0f);
            musicMuted = true;
        }

        if (pendingRunnable != null) {
            DelayedTaskRunner.cancel(pendingRunnable);
        }


    }

    public final void showBonusText(String text) {

        // Fades from fully visible to invisible over 600 ms. fillAfter keeps the final transparent
        // state after it ends.
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0);
        fadeOutAnimation.setDuration(600);
        fadeOutAnimation.setFillAfter(true);
        final TextView bonusTextView = (TextView) findViewById(R.id.bonus_textview);
        bonusTextView.setTextColor(Color.WHITE);
        bonusTextView.setText(text);
        bonusTextView.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new HideOnAnimationEndListener(bonusTextView));

    }

    public final void loadRewardedVideoAd2() {
        Log.e(adLogTag, "loadRewardedVideoAd()");
        ur requestBuilder = new ur();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        vr adRequest = new vr(requestBuilder);
        y1.b_2 adLoadCallback = new y1.b_2() {

            @Override
            public final void a(q1.j_2 adError) {

                rewardedAd = null;

                String responseId = null;
                q1.p_2 responseInfo = adError.c();
                try {
                    // The dead throw lets this block keep a handler for the checked
                    // RemoteException. The branch never runs.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    kr info = responseInfo.a;
                    if (info != null) {
                        responseId = info.d();
                    }
                } catch (RemoteException e) {
                    x1.e1_2.h("Could not forward getResponseId to ResponseInfo.", e);
                }

                Log.d(adLogTag, "onAdFailedToLoad() -  Message: " + adError.b +
                        "\nDomain: " + adError.c +
                        "\nCode: " + adError.a +
                        "\nResponseID: " + responseId);

                // ShowCallback is scheduled 5 s later on every load failure. Code 3 is the only
                // error that gets its own label.
                DelayedTaskRunner.postDelayed(5000, new ShowCallback());
                if (adError.a == 3) {
                    setRvLabel("ISP Error!");
                } else {
                    setRvLabel("Error!");
                }
                showRewardVideoLabel();
            }

            @Override
            public final void b(Object loadedAd) {
                rewardedAd = (f2.a_2) loadedAd;
                Log.e(adLogTag, "onAdLoaded()");
                // While adLoading is set, the loaded ad is still stored but gets no
                // RewardAdListener and no "Ready." label.
                if (!adLoading) {
                    showMessage("Video ready.");
                    setRvLabel("Ready.");
                    showRewardVideoLabel();

                    rewardedAd.a(new RewardAdListener(MainActivity.this));
                }
            }
        };

        w80 loader = new w80(this);
        try {
            // Same dead throw as in the failure callback, so the RemoteException handler below is
            // allowed.
            if (false) {
                throw (RemoteException) null;
            }
            m80 service = loader.a;
            if (service != null) {
                service.L1(no.a.a(loader.b, adRequest), new x80(adLoadCallback, loader));
            }
        } catch (RemoteException e) {
            x1.e1_2.l("#007 Could not call remote method.", e);
        }


    }

    public final void prepareInterstitial3() {
        Log.e("Ads:", "prepareInterstitial()");
        if (instance == null) {
            return;
        }

        q1.f_2.a_2 adRequestBuilder = new q1.f_2.a_2();
        y1.a_2.a(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                new q1.f_2(adRequestBuilder),
                new y1.b_2() {
                    @Override
                    public final void a(q1.j_2 loadAdError) {
                        Log.i(adLogTag, loadAdError.b);
                        // interstitialAd is static, so a failed load clears it for every activity
                        // instance. showInterstitial2 then skips showing.
                        interstitialAd = null;
                    }

                    @Override
                    public final void b(Object ad) {
                        interstitialAd = (y1.a_2) ad;
                        Log.i(adLogTag, "onAdLoaded");
                    }
                });


    }

    public final void showRewardVideoLabel() {
        final TextView tv = (TextView) findViewById(R.id.main_activity_tv_rv_label);
        tv.setVisibility(View.VISIBLE);

    }

    public final void showGetExtraLifeDialog2() {
        Log.e(adLogTag, "showGetExtraLifeDialog()");
        try {
            // cardsVisible stays true from onShow until onDismiss. It blocks a second dialog while
            // one is on screen.
            if (cardsVisible) {
                return;
            }
            // The dialog opens only when isLoading is set or answerLocked is still false.
            // isLoading is consumed here, so it admits one call.
            if (isLoading || !answerLocked) {
                if (isLoading) {
                    isLoading = false;
                }

                if (dialogDisplayed) {
                    return;
                }
                if (adLoading) {
                    return;
                }
                if (adMode == 3) { // all three chances used
                    hideVideoIcon();
                    setRvLabel("Empty");
                    showRewardVideoLabel();
                    return;
                }
                final Dialog dialog = new Dialog(MainActivity.this, R.style.Custom_Dialog);


                dialog.setContentView(R.layout.reward_video_dialog);
                // The dialog can't be cancelled, so only the two buttons below dismiss it and
                // clear cardsVisible.
                dialog.setCancelable(false);


                final TextView markAsLoopedTv = ((TextView) dialog.getWindow().findViewById(R.id.get_extra_life_dialog_tv_no_thanks));
                markAsLoopedTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resumeMusic();
                        // Once the player declines, answerLocked keeps later calls out unless
                        // isLoading is set again.
                        answerLocked = true;
                        dialog.dismiss();
                        markInitialRewardSeen();
                    }
                });

                final TextView watchAdNow = ((TextView) dialog.getWindow().findViewById(R.id.get_extra_life_dialog_tv_watch_now));
                watchAdNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(adLogTag, "onClick() ");

                        Log.e(adLogTag, "showRewardedVideoAd() ");
                        if (rewardedAd != null) {
                            rewardedAd.b(MainActivity.this, new RewardEarnedListener(MainActivity.this));
                            Log.e("MainActivity: ", "onRewardedVideoStarted()");
                            rewardedVideoStarted = true;
                        } else {
                            Log.d(adLogTag, "The rewarded ad wasn't ready yet.");
                        }
                        // The dialog is dismissed even when no ad is loaded.
                        dialog.dismiss();

                        // PlaybackFailureCallback is scheduled after 2.5 s whether or not the ad
                        // was shown.
                        DelayedTaskRunner.postDelayed(2500, new PlaybackFailureCallback(MainActivity.this));

                    }
                });

                final MalayalamTextView messageTv = ((MalayalamTextView) dialog.getWindow().findViewById(R.id.get_extra_life__message_textview));
                final CheckBox cb = ((CheckBox) dialog.getWindow().findViewById(R.id.get_extra_life_dialog_cb_always_show_this));

                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SharedPreferences.Editor editor = getSharedPreferences(resultDocName, MODE_PRIVATE).edit();
                        alwaysShowDismissed = false;
                        // Unchecking also runs markInitialRewardSeen, which shows the docs dialog
                        // only the first time.
                        if (!isChecked) {
                            markInitialRewardSeen();
                            editor.putBoolean(alwaysShowKey, false);
                        } else {
                            editor.putBoolean(alwaysShowKey, true);
                        }
                        editor.commit();
                    }
                });

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        cardsVisible = true;
                        final boolean alwaysShow = getSharedPreferences(resultDocName, MODE_PRIVATE).getBoolean(alwaysShowKey, true);
                        // setChecked fires the listener above whenever it changes the box's state.
                        // That rewrites the stored value and may reach markInitialRewardSeen.
                        cb.setChecked(alwaysShow);
                        String message = "\u0d32\u0d48\u0d2b\u0d4d \u0d15\u0d41\u0d31\u0d35\u0d3e\u0d23\u0d4d..! \u0d05\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d24\u0d46\u0d31\u0d4d\u0d31\u0d41\u0d15\u0d2f\u0d3e\u0d23\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d32\u0d4d\u200d \u0d15\u0d4d\u0d35\u0d3f\u0d38\u0d4d \u0d05\u0d35\u0d38\u0d3e\u0d28\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02..!\n\u0d0e\u0d28\u0d4d\u0d28\u0d3e\u0d32\u0d4d\u200d \u0d08 \u0d35\u0d40\u200d\u0d21\u0d3f\u0d2f\u0d4b  \u0d15\u0d3e\u0d23\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3f\u0d32\u0d42\u0d1f\u0d46 \u0d32\u0d48\u0d2b\u0d4d \u0d2a\u0d42\u0d30\u0d4d\u200d\u0d23\u0d4d\u0d23\u0d2e\u0d3e\u0d2f\u0d41\u0d02 \u0d24\u0d3f\u0d30\u0d3f\u0d15\u0d46 \u0d28\u0d47\u0d1f\u0d3e\u0d02!\nChance: ";

                        // adMode 3 returns earlier, so adMode 0 reads "1 of 3" and the highest
                        // shown is "3 of 3".
                        message += adMode + 1 + " of 3";
                        messageTv.setText(message);
                        // Opening the dialog stops the tick and alert sounds and sets destroyed,
                        // the same as teardown.
                        releaseMediaPlayers();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cardsVisible = false;

                    }

                });


                dialog.show();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkAppVersion() {

        try {
            // Stores this package's versionCode, not a count, into HomeActivity.appOpenCount.
            HomeActivity.appOpenCount = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            showMessage("Version check Error..!\nPackage name not found");
        }

    }

    public final void markRedOption(TextView mTv) {
        // All options are disabled before the highlight, so no second answer can be tapped during
        // the flip.
        disableOptions();
        mTv.setBackground(getResources().getDrawable(R.drawable.red));
        flipCard(mTv);

    }

    public final void highlightFirstWrongAnswer(int[] numArray) {
        Log.e("MainActivity: ", "redSetAndRemoveTheLastWrongAnswer()...");
        for (int i = 0; i < numArray.length; i++) {
            // Despite its name, correctAnswers records the options already marked wrong. Example:
            // correctAnswer 2, numArray {2, 0, 1, 3}, list empty: 2 is skipped and 0 is marked;
            // the next call marks 1.
            if (!Integer.valueOf(correctAnswer).equals(numArray[i])) {
                if (!correctAnswers.contains((Integer) numArray[i])) {
                    correctAnswers.add((Integer) numArray[i]);
                    Log.e("MainActivity: ", "redSetAndDisableLastWrongAnswer()...");
                    switch (numArray[i]) {
                        // Option index to view: 0 is lifeText, 1 optionB, 2 optionC, 3 answerView.
                        // enableOptions uses the same four views.
                        case 0:
                            markRedOption(lifeText);
                            optionARemoved = true;
                            break;
                        case 1:
                            markRedOption(optionB);
                            optionBRemoved = true;
                            break;
                        case 2:
                            markRedOption(optionC);
                            optionCRemoved = true;
                            break;
                        case 3:
                            markRedOption(answerView);
                            optionDRemoved = true;

                            break;
                        default:
                    }
                    // At most one option is marked per call. A value outside 0..3 is still
                    // recorded and still ends the call, but no view changes.
                    return;
                }
            }
        }
    }

    public final void markRedOptionDelayed(TextView mTv) {
        // Same as markRedOption, but the view is handed to DelayedViewHideCallback 1.5 s later
        // instead of flipping at once.
        disableOptions();
        mTv.setBackground(getResources().getDrawable(R.drawable.red));
        DelayedTaskRunner.postDelayed(1500, new DelayedViewHideCallback(MainActivity.this, mTv));

    }

    public final void showInvalidSelection() {
        showMessage("Invalid selection!");
    }

    public final void resetEffectPlayer() {
        if (effectPlayer != null) {
            try {
                // A failing reset is only logged and leaves the player as it was.
                effectPlayer.reset();
            } catch (Exception e) {
                Log.e("MainActivity: ", "resetMediaPlayerIfPossible() returned with Exception.. !");
            }
        }
    }

    public final void resetPlayersAndFlags() {

        if (alertPlayer != null) {
            // alertPlayer is reset for reuse, not released.
            alertPlayer.reset();
        }

        hintAUsed = false;
        hintBUsed = false;
        hintCUsed = false;
        hintDUsed = false;
    }

    public final void resetQuizState() {
        answerCount = 0;
        wrongCount = 0;
        // Clearing the marked list lets highlightFirstWrongAnswer pick from all wrong options
        // again.
        correctAnswers.clear();
    }

    public final void startAnimatedBackground() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.anim_linear_layout);
        // setBackgroundResource does nothing when given the id already set, so clearing it to 0
        // first forces a new AnimationDrawable that starts again from its first frame.
        linearLayout.setBackgroundResource(0);
        linearLayout.setBackgroundResource(R.drawable.drawable_anim_01);
        // This cast only succeeds while drawable_anim_01 is an animation-list.
        AnimationDrawable animationDrawable = (AnimationDrawable) linearLayout.getBackground();
        animationDrawable.start();
        // The effect player is reset before the next sound is loaded into it.
        resetEffectPlayer();
        playSound2("utharam_thettanu");
        answerFlag = false;
        bonusFlag = false;
        resetPlayersAndFlags();
    }

}
