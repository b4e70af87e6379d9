/*
 * Checks rules of MainActivity by starting a game with GameTest's helpers and moving Robolectric's
 * clock. The timer counts down from 40 and changes colour and track at 30. Timeouts cost lives and
 * mark wrong options until six lost lives end the game. Other tests call MainActivity's streak and
 * plate methods directly and read bonusScore, livesLost and the plate history kept in
 * SharedPreferences. Each test begins from GameTest's setUp, so it starts from the same reset
 * state as GameTest.
 */
package com.gallenex.malayalamquiz;

import static com.gallenex.malayalamquiz.GameTest.click;
import static com.gallenex.malayalamquiz.GameTest.idle;
import static com.gallenex.malayalamquiz.GameTest.start;
import static com.gallenex.malayalamquiz.GameTest.text;
import static com.gallenex.malayalamquiz.GameTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules a game rests on: timer bands, timeouts, scoring per attempt, bonuses, plates. */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

    @Before
    public void setUp() {
        // Reuses GameTest's setup rather than repeating it, so any state GameTest resets before a
        // game is reset here as well.
        new GameTest().setUp();
    }

    @Test
    public void timerBandsAndTimeoutsRemoveWrongOptionsUntilTheGameIsOver() {
        MainActivity activity = start();
        TextView timer = (TextView) activity.findViewById(R.id.timer_status_textview);
        // A fresh game's timer shows 40. Ten idle seconds later it shows 30, and that is where the
        // new colour and the speed_02 track are expected.
        assertEquals("40", timer.getText().toString());
        idle(10000);
        assertEquals("30", timer.getText().toString());
        assertEquals(0xffFFAE00, timer.getCurrentTextColor());
        assertEquals("time_ticks/speed_02", activity.currentTrack);

        // idle(31000) brings the total to 41 seconds, one past the 40 shown at the start, so the
        // first timeout has fired.
        idle(31000);
        // First timeout: a life, and the first wrong option of the hint order 3, 0, 1, 2 is taken
        // away.
        assertEquals(1, activity.livesLost);
        // Option 3 comes first in that order unless it is the right answer, in which case option 0
        // does. For example, correctAnswer 3 gives removed 0, and any other answer gives 3.
        int removed = activity.correctAnswer == 3 ? 0 : 3;
        assertTrue(activity.markedWrongOptions.contains(removed));
        // Clicking an option already marked wrong only shows a toast. livesLost stays at 1, so the
        // click costs no life.
        click(activity, removed);
        assertEquals("Invalid selection!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.livesLost);

        // At 81 seconds three lives are gone but only two options are marked, and the game is
        // still running.
        idle(40000);
        assertEquals(3, activity.livesLost);
        assertEquals(2, activity.markedWrongOptions.size());
        assertFalse(activity.gameFinished);
        // At 121 seconds six lives are gone and gameFinished is set.
        idle(40000);
        assertEquals(6, activity.livesLost);
        assertTrue(activity.gameFinished);
    }

    @Test
    public void streakBonusesClimbAndResetOnAWrongAttempt() {
        MainActivity activity = start();
        // updateBonusStreaks(false) counts a right attempt and updateBonusStreaks(true) a wrong
        // one. Two right attempts in a row earn nothing yet.
        activity.updateBonusStreaks(false);
        activity.updateBonusStreaks(false);
        assertEquals(0, activity.bonusScore);
        // The third in a row awards +1, the fourth +2, the fifth +4; each gives a life back.
        activity.updateBonusStreaks(false);
        assertEquals(1, activity.bonusScore);
        activity.updateBonusStreaks(false);
        assertEquals(3, activity.bonusScore);
        activity.updateBonusStreaks(false);
        // The running total is 1 + 2 + 4 = 7. The three lives given back take livesLost from 0 to
        // -3, so livesLost can go below zero.
        assertEquals(7, activity.bonusScore);
        assertEquals(-3, activity.livesLost);
        // One wrong attempt breaks the run: the two right attempts after it add nothing, so
        // bonusScore stays at 7.
        activity.updateBonusStreaks(true);
        activity.updateBonusStreaks(false);
        activity.updateBonusStreaks(false);
        assertEquals(7, activity.bonusScore);
    }

    @Test
    public void aStageEndsWithItsBonusAndAnAnswerAfterAWrongAttemptIsNoStreak() {
        // usePlate(0) is set before start, which gives the first stage a single entry. One right
        // answer therefore finishes the stage.
        GameTest.usePlate(0);
        MainActivity activity = start();
        assertEquals(1, activity.stages.get(0).entries.size());
        click(activity, activity.correctAnswer);
        assertEquals("Starting... Stage 2", ShadowToast.getTextOfLatestToast());
        // One point and the stage bonus "+2".
        assertEquals(3, activity.bonusScore);
        // After that single answer one life has come back, so livesLost goes from 0 to -1.
        assertEquals(-1, activity.livesLost);
        // 4.7 idle seconds let the next stage load. The status lines then read stage 2 of 10 and
        // question 1 of the new stage's size.
        idle(4700);
        assertEquals("Stage: 2/10", text(activity, R.id.stage_status_textview));
        assertEquals("Question: 1/" + activity.stages.get(1).entries.size(), text(activity, R.id.question_status_textview));

        // A wrong click followed by the right one still scores one point (bonusScore goes from 3
        // to 4) and moves on to questionIndex 1. It starts no streak, so streak3Count stays 0.
        click(activity, wrong(activity, 0));
        click(activity, activity.correctAnswer);
        assertEquals(0, activity.streak3Count);
        assertEquals(4, activity.bonusScore);
        assertEquals(1, activity.questionIndex);
    }

    @Test
    public void platesAreNotRepeatedUntilAllAreUsed() {
        MainActivity activity = start();
        // Plate histories are stored in SharedPreferences named after languageCode, one per
        // optionLabels entry, as lists of plate numbers each followed by a colon.
        SharedPreferences prefs = activity.getSharedPreferences(activity.languageCode, 0);
        // A stage's first pick is stored alone: an empty history holds no used plate.
        assertTrue(prefs.getString(activity.optionLabels[0], "").matches("\\d+:"));
        // The history holds plates 0 to 88 except 42, which is 88 numbers, so 42 is the only plate
        // left for assignPlate to pick.
        StringBuilder used = new StringBuilder();
        for (int plate = 0; plate < 89; plate++) {
            if (plate != 42) used.append(plate).append(':');
        }
        prefs.edit().putString(activity.optionLabels[3], used.toString()).commit();
        activity.assignPlate(3);
        assertEquals(42, MainActivity.adCounter);
        // The pick is appended, so the history now holds all 89 numbers.
        assertEquals(89, prefs.getString(activity.optionLabels[3], "").split(":").length);

        // All plates used: the history starts again from the new pick alone.
        activity.assignPlate(3);
        // Once all 89 are used, the stored history is only the new pick and its colon, for example
        // "17:".
        assertEquals(MainActivity.adCounter + ":", prefs.getString(activity.optionLabels[3], ""));
    }
}
