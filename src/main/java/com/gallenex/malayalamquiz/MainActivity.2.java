package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import signin.SignInClientProvider;
import java.util.ArrayList;
import java.util.Random;

import app.callbacks.MainActivityAdLoadTask;
import app.callbacks.MainActivityFadeOutListenerB;
import app.callbacks.MainActivityFadeOutListenerC;
import app.callbacks.MainActivityFadeOutListenerD;
import app.callbacks.MainActivityFadeOutListenerE;
import app.callbacks.ContactReportListener;
import app.callbacks.MainActivityExitClickListener;
import app.callbacks.ExitWithoutFlagClickListener;
import app.callbacks.MainActivityRefreshClickListener;
import app.callbacks.DialogCloseClickListener;
import app.callbacks.MainActivityPauseClickListener;
import app.callbacks.MainActivityCloseClickListener;
import app.callbacks.LeaderboardUpdater;

public class MainActivity extends Activity {
    public static MainActivity instance;

    // ==================== Fields ====================

    public LinearLayout rootLayout = null;
    public ImageView animImage;
    public MalayalamTextView questionView;
    public MalayalamTextView lifeText;      // option 1
    public MalayalamTextView optionB;       // option 2
    public MalayalamTextView optionC;       // option 3
    public MalayalamTextView answerView;    // option 4

    public static int rewardCount;
    public boolean bgMusicSuspended = false;
    public boolean isLoading2 = false;

    public String logTag = "MA";

    public boolean isRewardShown = false;
    public int retryCount = 0;

    public String currentTrack = "time_ticks/speed_01";

    public ArrayList listenersA = new ArrayList();
    public ArrayList answerHistory = new ArrayList();

    public MediaPlayer effectPlayer = null;
    public MediaPlayer alertPlayer = null;
    public MediaPlayer tickPlayer = null;

    public boolean dialogDisplayed = false;
    public boolean answerLocked = false;
    public boolean cardsVisible = false;
    public boolean timerScheduled = false;

    public int currentRound = 1;
    public int maxRounds = 6;
    public int wrongCount = 0;
    public int score = 0;

    public String adLogTag = "RwdAd";
    public boolean adLoading = false;
    public boolean showInterstitialNext = true;
    public boolean adDelayPending = false;
    public boolean isExiting = false;

    public String packageId = "com.gallenex.malayalamquiz";
    public int delayTicks = 3600;

    public Runnable pendingRunnable;
    public Runnable delayedTask = null;
    public static boolean adShowing;

    public int bonusScore = 0;
    public int stageIndex = 0;
    public int questionIndex = 0;

    public boolean destroyed = false;
    public boolean gameFinished = false;
    public static int adCounter;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Dialog exitDialog = null;
    public boolean isNewTopScore;
    public int topScore;
    public int bestStreak;
    public String scorePrefsName;

    public ArrayList stages = new ArrayList();
    public int[] answerIndices;
    public String languageCode;
    public String[] optionLabels;
    public String topScoreKey;
    public String noOfCupsKey;

    // ==================== SignIn ====================

    public final void signInIfOnline() {
        // scoresUpdated is cleared before the connectivity check, so it is reset even when there
        // is no network.
        SocialActivity.scoresUpdated = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();

        // scorePending is true only when a sign-in request is actually started. A null NetworkInfo
        // counts as offline.
        if (isConnected) {
            SocialActivity.scorePending = true;
            SignInClientProvider.getClient(
                    this,
                    GoogleSignInOptions.s)
                    .requestSignIn().addListener(this, new LeaderboardUpdater(
                            this
                    ));
        } else {
            SocialActivity.scorePending = false;
        }
    }

    // ==================== Show Options ====================

    public final void showOptions() {
        // 0 is View.VISIBLE. The texts come from statics on DelayedRunner, which must be filled
        // before this is called.
        lifeText.setVisibility(0);
        optionB.setVisibility(0);
        optionC.setVisibility(0);
        answerView.setVisibility(0);

        questionView.setText(DelayedRunner.questionText);
        lifeText.setText(DelayedRunner.option1Text);
        optionB.setText(DelayedRunner.option2Text);
        optionC.setText(DelayedRunner.option3Text);
        answerView.setText(DelayedRunner.option4Text);
    }

    // ==================== Advance to Next Question ====================

    public final void advanceQuestion() {
        questionIndex++;

        // A stage ends when questionIndex reaches the size of that stage's entry list. Each
        // OptionList must hold at least one entry, or the index passes the size and the end is
        // never detected.
        if (questionIndex == ((OptionList) stages.get(stageIndex)).entries.size()) {
            // Stage complete
            showStageMessage("End of Current Stage!");
            stageIndex++;
            // Runs before the last-stage check, so the final stage is counted too.
            updateBonusStreaks(false);

            if (stageIndex == stages.size()) {
                // All stages complete — game finished
                gameFinished = true;
                // Pending timers are cancelled so no queued question or sound fires behind the win
                // dialog.
                DelayedRunner.cancel(pendingRunnable);
                DelayedRunner.cancel(delayedTask);
                // The back-key exit dialog may still be open. Dismissing it keeps it from sitting
                // over the win dialog.
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
                updateHud();

                Dialog winDialog = new Dialog(this, R.style.Custom_Dialog);
                winDialog.setContentView(R.layout.you_win_dialog);
                winDialog.setCancelable(false);

                TextView scoreStatus = (TextView) winDialog.getWindow()
                        .findViewById(R.id.youwin_score_status_textview);
                TextView playAgain = (TextView) winDialog.getWindow()
                        .findViewById(R.id.youwin_play_again_button);
                TextView mainMenu = (TextView) winDialog.getWindow()
                        .findViewById(R.id.youwin_main_menu_button);
                TextView socialScores = (TextView) winDialog.getWindow()
                        .findViewById(R.id.youwin_social_scores_textview);

                scoreStatus.setText("Local Top Score: " + topScore
                        + "\n" + "Your Score: " + bonusScore);

                playAgain.setOnClickListener(
                        new MainActivityExitClickListener(this, winDialog));
                mainMenu.setOnClickListener(
                        new ExitWithoutFlagClickListener(this, winDialog));
                socialScores.setOnClickListener(
                        new MainActivityRefreshClickListener(this));

                // One more cup is earned for finishing every stage. The leaderboard values are set
                // before signInIfOnline so they are already in place when sign-in starts.
                bestStreak++;
                SocialActivity.score = bonusScore;
                SocialActivity.cups = bestStreak;
                SocialActivity.cupsPending = true;
                SocialActivity.gradePending = true;

                signInIfOnline();
                winDialog.show();
                queueDelayedSound("anumodanangal", 2000);

                gameFinished = true;
                isExiting = true;
                return;
            } else {
                // Starting next stage — load questions with delay
                showStageMessage("Starting... Stage " + (stageIndex + 1));
                queueDelayedSound("audtha_stage", 5000);

                // The stage bonus equals the new stage number: stageIndex 1 adds 2 and stageIndex
                // 9 adds 10. Each case also takes 1 off score. A stageIndex of 10 or more gets
                // neither change.
                switch (stageIndex) {
                    case 1:
                        bonusScore += 2;
                        score--;
                        showBonusText("+2");
                        break;
                    case 2:
                        bonusScore += 3;
                        score--;
                        showBonusText("+3");
                        break;
                    case 3:
                        bonusScore += 4;
                        score--;
                        showBonusText("+4");
                        break;
                    case 4:
                        bonusScore += 5;
                        score--;
                        showBonusText("+5");
                        break;
                    case 5:
                        bonusScore += 6;
                        score--;
                        showBonusText("+6");
                        break;
                    case 6:
                        bonusScore += 7;
                        score--;
                        showBonusText("+7");
                        break;
                    case 7:
                        bonusScore += 8;
                        score--;
                        showBonusText("+8");
                        break;
                    case 8:
                        bonusScore += 9;
                        score--;
                        showBonusText("+9");
                        break;
                    case 9:
                        bonusScore += 10;
                        score--;
                        showBonusText("+10");
                        break;
                }

                queueExtraSound("bonus_01");
                // questionIndex must go back to 0 before loadQuestion so the new stage starts at
                // its first entry.
                questionIndex = 0;
                resetQuizState();
                resetPlayersAndFlags();
                loadQuestion();
                delayedTask = DelayedRunner.schedule(delayTicks, new UiLoadCallback(this));
                timerScheduled = true;
                return;
            }
        }

        // Normal question advancement
        resetQuizState();
        resetPlayersAndFlags();
        loadQuestion();
        delayedTask = DelayedRunner.schedule(delayTicks, new UiLoadCallback(this));
        timerScheduled = true;
    }

    // ==================== Card Flip Animation ====================

    public final void flipCard(TextView card) {
        resetEffectPlayer();
        playSound2("throw_away_01");

        // 4 is View.INVISIBLE. The card keeps its place in the layout while it animates out.
        card.setVisibility(4);

        // currentRound cycles 1 to 4 and picks the rotation pivot for each flip. Rounds 1, 2 and 4
        // take the pivot from rewardCount with different signs, and round 3 uses a fixed pivot.
        if (currentRound == 1) {
            RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f,
                    (float) (-rewardCount), (float) (-rewardCount));
            rotate.setDuration(700L);
            rotate.setFillAfter(true);
            card.startAnimation(rotate);
            rotate.setAnimationListener(new MainActivityFadeOutListenerB(this, card));
        } else if (currentRound == 2) {
            RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f,
                    (float) (-rewardCount), (float) rewardCount);
            rotate.setDuration(700L);
            rotate.setFillAfter(true);
            card.startAnimation(rotate);
            rotate.setAnimationListener(new MainActivityFadeOutListenerC(this, card));
        } else if (currentRound == 3) {
            RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f,
                    2000.0f, -1000.0f);
            rotate.setDuration(700L);
            rotate.setFillAfter(true);
            card.startAnimation(rotate);
            rotate.setAnimationListener(new MainActivityFadeOutListenerD(this, card));
        } else if (currentRound == 4) {
            RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f,
                    (float) rewardCount, (float) rewardCount);
            rotate.setDuration(700L);
            rotate.setFillAfter(true);
            card.startAnimation(rotate);
            rotate.setAnimationListener(new MainActivityFadeOutListenerE(this, card));
        }

        // Wraps back to 1 after round 4, so flips cycle 1, 2, 3, 4, 1.
        currentRound++;
        if (currentRound > 4) {
            currentRound = 1;
        }
    }

    // ==================== Question Shuffle ====================

    public final void assignPlate(int stageIdx) {
        // The plate history lives in the preferences file named by languageCode. Both prefs and
        // the editor are created on first use and then reused.
        if (prefs == null) {
            prefs = getSharedPreferences(languageCode, 0);
        }
        String saved = prefs.getString(optionLabels[stageIdx], "");

        ArrayList usedCodes = new ArrayList();
        // Saved value is a colon-separated list of plate numbers already used in this stage, each
        // followed by a colon. Split drops the trailing empty piece, so "3:5:" gives ["3", "5"].
        // Picking 7 then stores "3:5:7:".
        String[] stageCodes = saved.split(":");
        for (int i = 0; i < stageCodes.length; i++) {
            usedCodes.add(stageCodes[i]);
        }

        if (stageCodes.length != 0) {
            Random rng = new Random();
            // nextInt needs a positive bound, so answerIndices[stageIdx] must be at least 1 or
            // this throws. Picks fall in 0 to answerIndices[stageIdx] - 1.
            int randomVal = rng.nextInt(answerIndices[stageIdx]);
            // When the saved list has as many entries as there are plates, the history is dropped
            // and only the new pick is kept. A stage with 4 plates and "0:1:2:3:" saved restarts
            // from a single entry.
            if (stageCodes.length >= answerIndices[stageIdx]) {
                // All plates used in this stage; start over with the new pick
                adCounter = randomVal;
                usedCodes.clear();
                usedCodes.add(String.valueOf(adCounter));
                Log.e("MainActivity: ", "!!!!! Clearing Obfus Ints of Stage: " + (stageIdx + 1));
            } else {
                // Ensure randomVal is unique within this stage
                int idx = 0;
                // Ends only once a pick matches none of the saved entries. This is reachable
                // because this branch runs only while fewer entries are saved than there are
                // plates.
                while (true) {
                    if (idx >= stageCodes.length) {
                        adCounter = randomVal;
                        break;
                    }
                    if (stageCodes[idx].equals(String.valueOf(randomVal))) {
                        Log.e("MainActivity: ", "Avoiding used Question plate of " + " Stage: " + (stageIdx + 1) + ", Plate number: " + randomVal);
                        randomVal = rng.nextInt(answerIndices[stageIdx]);
                        // Setting idx to -1 makes the increment below restart the scan at 0, so
                        // each re-roll is checked against every used plate.
                        idx = -1;
                    }
                    idx++;
                }
                adCounter = randomVal;
                usedCodes.add(String.valueOf(randomVal));
            }
        } else {
            int randomVal = new java.util.Random().nextInt(answerIndices[stageIdx]);
            adCounter = randomVal;
            usedCodes.add(String.valueOf(randomVal));
        }

        String csvResult = new String("");
        for (int i = 0; i < usedCodes.size(); i++) {
            csvResult = csvResult + (String) usedCodes.get(i) + ":";
        }

        if (prefsEditor == null) {
            prefsEditor = prefs.edit();
        }

        prefsEditor.putString(optionLabels[stageIdx], csvResult);
        // commit() writes synchronously, so the updated history is on disk before the plate is
        // used.
        prefsEditor.commit();
        Log.e("MainActivity: ", "Stage: " + (stageIdx + 1) + " ObfuInt = " + adCounter);
    }

    // ==================== Lifecycle ====================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("MainActivity: ", "onCreate()");
        setContentView(R.layout.activity_main);
        // Set last-in-wins. A newer MainActivity replaces any earlier one in this static field.
        instance = this;

        rootLayout = (LinearLayout) findViewById(R.id.root_linearlayout);
        DelayedRunner.rootTag = (String) rootLayout.getTag();
        rootLayout.setKeepScreenOn(true);

        questionView = (MalayalamTextView) findViewById(R.id.textview_question);
        lifeText = (MalayalamTextView) findViewById(R.id.textview_1);
        optionB = (MalayalamTextView) findViewById(R.id.textview_2);
        optionC = (MalayalamTextView) findViewById(R.id.textview_3);
        answerView = (MalayalamTextView) findViewById(R.id.textview_4);

        // All question and option views start INVISIBLE and keep their layout space. showOptions
        // makes the options visible later.
        questionView.setVisibility(4);
        lifeText.setVisibility(4);
        optionB.setVisibility(4);
        optionC.setVisibility(4);
        answerView.setVisibility(4);

        // scorePrefsName, topScoreKey and noOfCupsKey are only read here, so they must hold values
        // before onCreate runs. Missing keys default to 0.
        SharedPreferences prefs = getSharedPreferences(this.scorePrefsName, 0);
        topScore = prefs.getInt(topScoreKey, 0);
        bestStreak = prefs.getInt(noOfCupsKey, 0);

        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.wooden_bar_002));
        }

        Log.e(logTag, "initAdsIfRequiredThreaded()");
        // Ad setup runs on its own thread so onCreate does not wait for it.
        new Thread(new MainActivityAdLoadTask(this)).start();

        adShowing = false;
        Log.e(adLogTag, "initRewardedVideoAd()");
        // Any failure loading the rewarded ad is logged and swallowed, so the quiz still starts
        // without it.
        try {
            loadRewardedVideoAd2();
        } catch (Exception e) {
            Log.e(adLogTag, "initRewardedVideoAd() - Exception");
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The exit dialog is built once and reused on later back presses, so its listeners are
            // attached only once.
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.Custom_Dialog);
                exitDialog.setContentView(R.layout.exit_dialog);

                TextView playAgain = (TextView) exitDialog.getWindow()
                        .findViewById(R.id.exitdialog_play_again_textview);
                TextView mainMenu = (TextView) exitDialog.getWindow()
                        .findViewById(R.id.exitdialog_main_menu_textview);

                playAgain.setOnClickListener(new MainActivityPauseClickListener(this));
                mainMenu.setOnClickListener(new MainActivityCloseClickListener(this));
                exitDialog.setOnShowListener(new NativeAdShowListener(this));
            }

            exitDialog.show();
            // Returning true consumes the back key, so the activity stays open and only the dialog
            // appears.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }

        if (id == R.id.action_about) {
            // The about dialog replaces an open exit dialog instead of stacking on it.
            if (exitDialog != null) {
                exitDialog.dismiss();
            }

            Dialog aboutDialog = new Dialog(this, R.style.Custom_Dialog);
            aboutDialog.setContentView(R.layout.about);

            TextView content = (TextView) aboutDialog.getWindow()
                    .findViewById(R.id.about_content_textview);
            content.setText(Html.fromHtml(getString(R.string.about_cdata)));

            TextView ok = (TextView) aboutDialog.getWindow()
                    .findViewById(R.id.about_ok_textview);
            ok.setOnClickListener(new DialogCloseClickListener(aboutDialog));

            aboutDialog.show();
            return true;
        }

        if (id == R.id.action_share) {
            String shareText = getString(R.string.app_name)
                    + "\n\n" + "An interactive Quiz Game"
                    + "\n\n" + "Play it now - FREE!"
                    + "\n" + "https://play.google.com/store/apps/details?id=";

            // The package id finishes the store link started above.
            shareText = shareText + packageId + "\n";

            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_report_an_issue) {
            new AlertDialog.Builder(this)
                    .setTitle("Report an Issue")
                    .setItems(
                            new String[]{"Report Wrong Answer", "Contact Developer"},
                            new ContactReportListener(this))
                    .show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        Log.e("MainActivity: ", "onRestart()");
        if (destroyed) {
            destroyed = false;
            startQuestionTimer();
            if (isLoading2) {
                isLoading2 = false;
                playExtraSound(currentTrack);
            }
        }

        // Each player is null-checked because onStop may have released it or never created it.
        if (tickPlayer != null) {
            tickPlayer.setVolume(1.0f, 1.0f);
        }
        bgMusicSuspended = false;
        if (effectPlayer != null) {
            effectPlayer.setVolume(1.0f, 1.0f);
        }
        // An exit dialog left open when the activity stopped is closed on return.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        adShowing = false;
    }

    @Override
    public final void onStop() {
        super.onStop();

        Log.e("MainActivity: ", "onStop()");
        // Marks the activity as stopped. onRestart reads this flag to restart the question timer
        // and the interrupted track.
        destroyed = true;

        if (alertPlayer != null) {
            try {
                // isPlaying can throw IllegalStateException on a player in a bad state. The catch
                // lets release below still run.
                if (alertPlayer.isPlaying()) {
                    isLoading2 = true;
                    // Saves the playback position so the interrupted track can pick up from this
                    // point after a restart.
                    retryCount = alertPlayer.getCurrentPosition();
                    isRewardShown = true;
                }
            } catch (IllegalStateException e) {
            }
            alertPlayer.reset();
            alertPlayer.release();
            alertPlayer = null;
        }

        // The tick player is released here and set to null. Code that plays ticks after a restart
        // has to create a new one.
        if (tickPlayer != null) {
            tickPlayer.setVolume(0.0f, 0.0f);
            tickPlayer.reset();
            tickPlayer.release();
            tickPlayer = null;
        }

        // The effect player is only muted, not released. bgMusicSuspended records this so
        // onRestart can restore full volume.
        if (effectPlayer != null) {
            effectPlayer.setVolume(0.0f, 0.0f);
            bgMusicSuspended = true;
        }

        if (pendingRunnable != null) {
            DelayedRunner.cancel(pendingRunnable);
        }
    }

    public final class OptionList {
        public ArrayList entries = new ArrayList();
    }
}
