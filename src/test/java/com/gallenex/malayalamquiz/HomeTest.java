/*
 * Drives HomeActivity through its lifecycle with an ActivityController to check its buttons,
 * ambient sound, permission dialog, news service start and the screen each button starts. A second
 * test runs home, a game and SettingsActivity together and edits HomeActivity.preferences
 * directly. It checks that the resumed settings screen copies each change into the static flags
 * the running game reads, and that this stops once settings is paused.
 */
package com.gallenex.malayalamquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 4: the home screen, its sound and buttons, and settings reaching the game. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // GameTest's setUp resets the game statics; the home sound flags are then switched on so
        // every test starts with sounds enabled.
        new GameTest().setUp();
        HomeActivity.awaitingReturn = false;
        HomeActivity.quizEventSoundsEnabled = true;
        HomeActivity.ambientSoundsEnabled = true;
    }

    static Class<?> classOf(Intent intent) {
        try {
            // Turns the started intent's component back into a class for assertEquals; an unknown
            // name fails the test with an AssertionError instead of a checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeStartsItsSoundServiceAndPermissionDialogAndOpensEveryScreen() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The buttons are the first child of the content view, in the order Play, Quiz News,
        // Remove Ads, Games; the clicks below rely on those indexes.
        LinearLayout buttons = (LinearLayout) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        String[] labels = {"Play", "Quiz News", "Remove Ads", "Games"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((Button) buttons.getChildAt(i)).getText().toString());
        }
        // 100 ms of looper time lets the ambient player get ready and start playing.
        GameTest.idle(100);
        assertTrue(home.musicReady);
        assertTrue(home.ambientPlayer.isPlaying());
        // Leaving home pauses the ambient sound.
        controller.pause();
        assertFalse(home.ambientPlayer.isPlaying());
        controller.resume();
        assertTrue(home.ambientPlayer.isPlaying());
        // After 2 s of looper time the permission dialog is the latest dialog shown.
        GameTest.idle(2000);

        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        permission.findViewById(R.id.permission_dialog_tv_grantnow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The grant button asks for two permissions under request code 454545 and also starts
        // MqNewsService.
        assertEquals(454545, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(MqNewsService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        buttons.getChildAt(1).performClick();
        assertEquals(QuizNewsHome.class, classOf(shadowOf(home).getNextStartedActivity()));
        buttons.getChildAt(2).performClick();
        assertEquals(GoogleWalletMain.class, classOf(shadowOf(home).getNextStartedActivity()));
        buttons.getChildAt(3).performClick();
        assertEquals(QurekaGames.class, classOf(shadowOf(home).getNextStartedActivity()));
        // Play first shows a toast and starts the game only after a delay, hence the 600 ms idle
        // before MainActivity is looked for.
        buttons.getChildAt(0).performClick();
        assertEquals("Loading Quiz...", ShadowToast.getTextOfLatestToast());
        GameTest.idle(600);
        assertEquals(MainActivity.class, classOf(shadowOf(home).getNextStartedActivity()));

        // "Play again" at a game's end starts a new game when home is back in front.
        controller.pause();
        // The flag is set while home is paused, as a game's Play again does; resume must clear it
        // and start MainActivity after the same delay.
        HomeActivity.awaitingReturn = true;
        controller.resume();
        GameTest.idle(600);
        assertFalse(HomeActivity.awaitingReturn);
        assertEquals(MainActivity.class, classOf(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void settingsChangesReachTheRunningGame() {
        // Home is set up before the edits below, which go through HomeActivity.preferences.
        Robolectric.buildActivity(HomeActivity.class).setup();
        MainActivity game = GameTest.start();
        // SettingsActivity stays resumed so it listens for the preference edits below.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();

        HomeActivity.preferences.edit().putBoolean("pref_enable_quiz_event_sounds", false).commit();
        assertFalse(HomeActivity.quizEventSoundsEnabled);
        GameTest.click(game, GameTest.wrong(game, 0));
        GameTest.idle(100);
        // With event sounds off, the wrong-answer sound plays at volume 0.
        assertEquals(0f, shadowOf(game.effectPlayer).getLeftVolume(), 0f);

        String meera = game.questionView.getText().toString();
        HomeActivity.preferences.edit().putBoolean("pref_fix_malayalam_issue_v119", true).commit();
        assertTrue(MainActivity.fixMalayalamIssue);
        // Waits up to 5 s of real time, idling 10 ms per pass, for the game to redraw the question
        // after the font setting changes. The loop stops as soon as the text differs.
        long end = System.currentTimeMillis() + 5000;
        while (game.questionView.getText().toString().equals(meera) && System.currentTimeMillis() < end) {
            GameTest.idle(10);
        }
        assertEquals(DelayedRunner.karthikaTypeface, game.questionView.getTypeface());
        assertFalse(game.questionView.getText().toString().equals(meera));

        // Settings listen only while they are in front.
        settings.pause();
        HomeActivity.preferences.edit().putBoolean("pref_enable_quiz_event_sounds", true).commit();
        assertFalse(HomeActivity.quizEventSoundsEnabled);
    }
}
