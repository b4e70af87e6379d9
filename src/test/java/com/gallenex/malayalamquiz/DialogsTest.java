/*
 * Robolectric tests of the dialogs of a running game, started through GameTest's setup and
 * helpers: the back-key exit dialog with its play-again and main-menu paths, the extra-life offer
 * with and without a rewarded ad, and the options menu's settings, about, share and report
 * entries. Each step's result is read through ShadowDialog.getLatestDialog, toasts, preferences or
 * the shadow activity's next started intent.
 */
package com.gallenex.malayalamquiz;

import static com.gallenex.malayalamquiz.GameTest.idle;
import static com.gallenex.malayalamquiz.GameTest.start;
import static com.gallenex.malayalamquiz.GameTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.RewardAdListener;

/** Job 3: the exit dialog, the extra-life offer and the options menu of a running game. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Before
    public void setUp() {
        // Only GameTest's setup is run; its instance is then dropped, so whatever it prepares has
        // to carry over through static or global state.
        new GameTest().setUp();
    }

    /**
     * Reads the text of a dialog's view by id; the cast fails if that view is not a TextView.
     */
    static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void backKeyOffersPlayAgainAndMainMenu() {
        MainActivity activity = start();
        // A true return means the back key was consumed and the exit dialog shown, instead of the
        // default back action.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog exit = activity.exitDialog;
        assertTrue(exit.isShowing());
        assertEquals("Play again", dialogText(exit, R.id.exitdialog_play_again_textview));
        assertEquals(View.GONE, exit.findViewById(R.id.nativeAdView).getVisibility());

        // "Play again" puts the game aside; coming back resumes the timer.
        exit.findViewById(R.id.exitdialog_play_again_textview).performClick();
        // destroyed is the activity's own field: play again sets it and onRestart clears it, apart
        // from the framework's lifecycle state.
        assertTrue(activity.destroyed);
        assertNull(activity.exitDialog);
        activity.onRestart();
        assertFalse(activity.destroyed);

        // A known top score lets the main-menu path be checked by the value it saved.
        activity.topScore = 7;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.exitDialog.findViewById(R.id.exitdialog_main_menu_textview).performClick();
        assertTrue(activity.isFinishing());
        // The preferences file is named by currentAnswer and the key by topScoreKey, both fields
        // of the activity.
        assertEquals(7, activity.getSharedPreferences(activity.currentAnswer, 0).getInt(activity.topScoreKey, 0));
    }

    @Test
    public void extraLifeOfferWithoutAnAd() {
        MainActivity activity = start();
        // The rewarded video failed to load: its label says so and the load is tried again.
        assertEquals("Error!", text(activity, R.id.main_activity_tv_rv_label));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_activity_tv_rv_label).getVisibility());

        activity.findViewById(R.id.life_status_textview).performClick();
        // Lets queued main-looper work run before the latest dialog is read.
        idle(10);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer counts chances from 1 of 3 while no reward has been used.
        assertTrue(dialogText(offer, R.id.get_extra_life__message_textview).endsWith("Chance: 1 of 3"));
        CheckBox alwaysShow = (CheckBox) offer.findViewById(R.id.get_extra_life_dialog_cb_always_show_this);
        assertTrue(alwaysShow.isChecked());
        // Unchecking stores rv_always_show as false and, the first time only, opens a docs dialog.
        alwaysShow.performClick();
        idle(10);
        assertFalse(activity.getSharedPreferences("rv_doc", 0).getBoolean("rv_always_show", true));
        // The docs dialog shows the first time only.
        Dialog docs = ShadowDialog.getLatestDialog();
        assertTrue(docs != offer && docs.isShowing());
        docs.findViewById(R.id.initial_doc_dialog_tv_okay).performClick();
        // After the docs dialog is closed, two more toggles open no new dialog, so the latest
        // dialog is still docs.
        alwaysShow.performClick();
        alwaysShow.performClick();
        assertTrue(ShadowDialog.getLatestDialog() == docs);

        offer.findViewById(R.id.get_extra_life_dialog_tv_watch_now).performClick();
        assertFalse(offer.isShowing());
        // Without a loaded ad the watch request ends in the playback-failed toast after the wait.
        idle(2600);
        assertEquals("Sorry! Playback failed. ISP Error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWatchedRewardRestoresTheLives() {
        final MainActivity activity = start();
        // A rewarded ad whose b calls onUserEarnedReward and then RewardAdListener.h directly, so
        // the reward path completes synchronously inside the click.
        activity.rewardedAd = new f2.a_2() {
            @Override
            public void a(androidx.fragment.app.k_2 callback) {
            }

            @Override
            public void b(Activity shownOn, OnUserEarnedRewardListener listener) {
                listener.onUserEarnedReward();
                new RewardAdListener(activity).h();
            }
        };
        // Four lives lost; one reward resets the count to 0 and records one reward used, which
        // leaves 2 of 3.
        activity.livesLost = 4;
        activity.findViewById(R.id.life_status_textview).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.get_extra_life_dialog_tv_watch_now).performClick();
        assertEquals(0, activity.livesLost);
        assertEquals(1, activity.rewardsUsed);
        assertEquals("Life restored!\n2 more rewards left.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenu() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertTrue(dialogText(ShadowDialog.getLatestDialog(), R.id.about_content_textview).contains("Malayalam Quiz"));

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the store link followed by a newline.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.gallenex.malayalamquiz\n"));

        shadowOf(activity).clickMenuItem(R.id.action_report_an_issue);
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 reports the current question: the mail text must hold the question and its
        // correct option, with the -en markers removed.
        shadowOf(report).clickOnItem(0);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        MainActivity.QuestionEntry entry = activity.stages.get(0).entries.get(0);
        // The answer field comes last here, and correctAnswer indexes into this order.
        String[] options = {entry.option1Text, entry.option2Text, entry.option3Text, entry.answer};
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(
                entry.question.replace("-en", "") + "\n" + options[entry.correctAnswer].replace("-en", "")));

        shadowOf(activity).clickMenuItem(R.id.action_report_an_issue);
        // Item 1 is a general report whose text includes the app version.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1\n"));
    }
}
