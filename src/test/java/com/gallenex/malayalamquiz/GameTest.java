/*
 * Plays whole games of MainActivity by clicking its option views and advancing the main looper's
 * clock, so the activity's own handlers and delayed steps drive every change. setUp clears static
 * flags and the instance that outlive an activity from one test to the next. usePlate writes the
 * shared preferences the game reads when it draws a question, so it must run before start. start
 * builds the activity and lets its first question appear. The helpers here (start, idle, text,
 * click, wrong, usePlate) are imported by the other screen tests, so those tests depend on the
 * same timings.
 */
package com.gallenex.malayalamquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job 2: a game played through MainActivity's own option handlers and timer. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    static final int[] OPTIONS = {R.id.textview_1, R.id.textview_2, R.id.textview_3, R.id.textview_4};

    @Before
    public void setUp() {
        // Gives every sound the shadow media player loads a known length of 1000 ms, so the
        // activity's players can be prepared without real media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Statics live on across tests in the same run, so they are reset here; otherwise a
        // finished or half-played game could leak into the next test.
        MainActivity.instance = null;
        MainActivity.fixMalayalamIssue = false;
        MainActivity.adShowing = false;
        DelayedRunner.useMeera = true;
        HomeActivity.awaitingReturn = false;
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1.1 s of looper time lets the delayed steps that put up the first question run before
        // any view is read.
        idle(1100);
        return activity;
    }

    /** Makes plate `plate` the only one left unused in every stage, so the game draws it. */
    static void usePlate(int plate) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.gallenex.malayalamquizrepeatPreventerSharefName", 0).edit();
        // Builds the list of every plate from 0 to 88 except the chosen one, each followed by a
        // colon; for plate 2 that is "0:1:3:4:...:88:".
        StringBuilder used = new StringBuilder();
        for (int p = 0; p < 89; p++) {
            if (p != plate) used.append(p).append(':');
        }
        // The same list goes under the keys ending 00 to 09, one per stage, so no stage has
        // another plate left.
        for (int stage = 0; stage < 10; stage++) {
            editor.putString("com.gallenex.malayalamquizrepeatPreventerSharefKey_0" + stage, used.toString());
        }
        // commit writes synchronously, so the values are in place before start builds the
        // activity.
        editor.commit();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(MainActivity activity, int option) {
        activity.findViewById(OPTIONS[option]).performClick();
    }

    static int wrong(MainActivity activity, int nth) {
        int found = -1;
        // Returns the nth option index that is not the right answer by stepping past
        // correctAnswer. With correctAnswer 1, nth 0 gives 0, nth 1 gives 2 and nth 2 gives 3. nth
        // must stay below 3, since there are only four options.
        for (int i = 0; i <= nth; i++) {
            found++;
            if (found == activity.correctAnswer) found++;
        }
        return found;
    }

    static String dialogText(int id) {
        // Reads from the most recently shown dialog, so it must be called after the wanted dialog
        // is up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswersWinAfterStageTenAndTheTopScoreComesBack() {
        MainActivity activity = start();
        assertEquals(10, activity.stages.size());
        assertEquals("Stage: 1/10", text(activity, R.id.stage_status_textview));
        assertTrue(text(activity, R.id.question_status_textview).startsWith("Question: 1/"));
        assertEquals(DelayedRunner.questionText.toString(), activity.questionView.getText().toString());

        int answered = 0;
        // Keeps answering until the activity marks the game finished. The 4.7 s of looper time
        // after each click lets the game move on to the next question before the next click.
        while (!activity.gameFinished) {
            click(activity, activity.correctAnswer);
            answered++;
            idle(4700);
        }
        assertEquals(10, activity.stageIndex);
        // One point per right answer, and 2 + 3 + ... + 10 for the stage bonuses.
        assertTrue(activity.bonusScore >= answered + 54);
        assertEquals("Your score: " + activity.bonusScore, text(activity, R.id.yourscore_textview));
        assertEquals("Local Top Score: " + activity.bonusScore + "\nYour Score: " + activity.bonusScore,
                dialogText(R.id.youwin_score_status_textview));
        ShadowDialog.getLatestDialog().findViewById(R.id.youwin_main_menu_button).performClick();
        assertTrue(activity.isFinishing());

        // A fresh activity must show the top score the won game stored.
        MainActivity next = start();
        assertEquals("Top Score: " + activity.bonusScore, text(next, R.id.topscore_textview));
        assertEquals(1, next.bestStreak);
    }

    @Test
    public void threeWrongAnswersEndTheGame() {
        MainActivity activity = start();
        // Each wrong answer costs one more life than the one before. The first costs 1 and leaves
        // Life: 5, the next costs 2 for Life: 3, and the third costs 3, so livesLost reaches 6 and
        // the game ends.
        click(activity, wrong(activity, 0));
        idle(1000);
        assertEquals("Life: 5", text(activity, R.id.life_status_textview));
        // Clicking the option already tried is refused with a toast and costs no life.
        click(activity, wrong(activity, 0));
        assertEquals("Invalid selection!", ShadowToast.getTextOfLatestToast());
        click(activity, wrong(activity, 1));
        idle(1000);
        assertEquals("Life: 3", text(activity, R.id.life_status_textview));
        click(activity, wrong(activity, 2));
        assertEquals(6, activity.livesLost);
        assertTrue(activity.gameFinished);
        // 5.1 s of looper time lets the game-over dialog come up.
        idle(5100);
        assertEquals("Local Top Score: 0\nYour Score: 0", dialogText(R.id.gameover_score_status_textview));
        assertEquals("Life: 0", text(activity, R.id.life_status_textview));

        Dialog over = ShadowDialog.getLatestDialog();
        // Cleared first so the assert below shows that the click set it.
        SocialActivity.scorePending = false;
        over.findViewById(R.id.gameover_social_scores_textview).performClick();
        assertEquals(SocialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SocialActivity.scorePending);
        // Play again sets HomeActivity.awaitingReturn and finishes this activity; HomeTest shows
        // home starting a new game when that flag is set on resume.
        over.findViewById(R.id.gameover_play_again_textview).performClick();
        assertTrue(HomeActivity.awaitingReturn);
        assertTrue(activity.isFinishing());
    }
}
