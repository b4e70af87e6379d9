/*
 * Opens SocialActivity the way the game-over dialog does and checks what it shows and logs, first
 * offline and then online. It also checks how submitScoresAndGrades decides what to send. Two
 * Robolectric shadows replace methods of l3.d_2 and l3.g_2, so every call is recorded in the
 * static list sent, and the tests assert on that list. SocialActivity keeps its pending flags,
 * score and cups in statics that outlive each activity, so setUp clears them along with GameTest's
 * state before every test.
 */
package com.gallenex.malayalamquiz;

import static com.gallenex.malayalamquiz.GameTest.click;
import static com.gallenex.malayalamquiz.GameTest.idle;
import static com.gallenex.malayalamquiz.GameTest.start;
import static com.gallenex.malayalamquiz.GameTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the social screen as the end of a game opens it, offline and online, and its score rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SocialActivityTest.ShadowLeaderboards.class, SocialActivityTest.ShadowAchievements.class},
        instrumentedPackages = "l3")
public class SocialActivityTest {

    /** What reached the (stand-in) play services clients. */
    static final List<String> sent = new ArrayList<>();

    // Records each call as "id=score", so one string comparison checks both the first argument and
    // the value.
    @Implements(l3.d_2.class)
    public static class ShadowLeaderboards {
        @Implementation
        public void e(String leaderboardId, long score) {
            sent.add(leaderboardId + "=" + score);
        }
    }

    // Records the argument alone, which is the form the expected lists in the grade test use.
    @Implements(l3.g_2.class)
    public static class ShadowAchievements {
        @Implementation
        public void d(String achievementId) {
            sent.add(achievementId);
        }
    }

    @Before
    public void setUp() {
        new GameTest().setUp();
        sent.clear();
        // These statics keep their values from one activity to the next. Without this reset, a
        // pending score left by one test would be submitted in another.
        SocialActivity.instance = null;
        SocialActivity.scoresUpdated = false;
        SocialActivity.scorePending = false;
        SocialActivity.score = 0;
        SocialActivity.cups = 0;
        SocialActivity.cupsPending = false;
        SocialActivity.gradePending = false;
    }

    // Switches the shadowed ConnectivityManager between a connected Wi-Fi network and none. A null
    // active network is what the offline branches see.
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The ads load on a worker thread; the screen's content shows once the (failed) load is back. */
    static SocialActivity open(Intent intent) throws InterruptedException {
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class, intent).setup().get();
        // Waits up to 500 rounds, each 10 ms of real sleep plus 10 ms of main-looper time, which
        // is about 5 seconds in all, for ll_all_uis to show. The sleep lets the worker thread
        // finish and the idle runs what it posted back. If the view never shows, the screen is
        // returned anyway and the later assertions fail.
        for (int i = 0; i < 500 && !social.findViewById(R.id.ll_all_uis).isShown(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        return social;
    }

    static String status(SocialActivity social) {
        return ((TextView) social.findViewById(R.id.social_activity_messages_textview)).getText().toString();
    }

    // True if any log line under the tag equals the message exactly.
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void socialScoresFromTheGameOverDialogOfflineThenOnline() throws Exception {
        setOnline(false);
        MainActivity game = start();
        // Three wrong answers one second apart, then five idle seconds, bring up the game-over
        // dialog whose social-scores link the test clicks.
        for (int i = 0; i < 3; i++) {
            click(game, wrong(game, i));
            idle(1000);
        }
        idle(5000);
        View socialScores = ShadowDialog.getLatestDialog().findViewById(R.id.gameover_social_scores_textview);
        socialScores.performClick();

        // Offline: the score is pending, the sign-in button shows, and the network retry signs in silently.
        SocialActivity social = open(shadowOf(game).getNextStartedActivity());
        assertTrue(social.findViewById(R.id.social_activity_sign_in_textview).isShown());
        assertEquals("Network not available.", ShadowToast.getTextOfLatestToast());
        assertEquals("Last score not submitted..!\nPlease turn ON the Internet to submit it now...", status(social));
        social.findViewById(R.id.social_activity_sign_in_textview).performClick();
        assertEquals("Internet not available.\nPlease turn it ON and try again.", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        // Changing the shadow's network does not send the broadcast by itself, so the test sends
        // it after going online to trigger the retry.
        social.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        // The retry's silent sign-in fails with SIGN_IN_REQUIRED, so the score is still pending
        // afterwards.
        assertTrue(logged("SA", "signInSilently() failed: 4: SIGN_IN_REQUIRED"));
        assertTrue(SocialActivity.scorePending);
        // Back finishes this screen. The second half opens a new one from the same game-over link.
        social.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(social.isFinishing());

        // Online: silent sign-in fails, Sign In goes to the stand-in, which cancels; the buttons say signed out.
        socialScores.performClick();
        social = open(shadowOf(game).getNextStartedActivity());
        idle(100);
        assertTrue(social.findViewById(R.id.social_activity_sign_in_textview).isShown());
        assertEquals("", status(social));
        social.findViewById(R.id.social_activity_sign_in_textview).performClick();
        Intent signIn = shadowOf(social).getNextStartedActivityForResult().intent;
        // Building the activity named by the sign-in intent runs it, and it finishes at once. Its
        // result code and intent are then handed back to SocialActivity as the answer to its
        // request.
        k2.SignInStandInActivity standIn = Robolectric.buildActivity(k2.SignInStandInActivity.class, signIn).setup().get();
        assertTrue(standIn.isFinishing());
        shadowOf(social).receiveResult(signIn, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        // The result is logged as failed with code 12500. The screen stays signed out and the
        // score stays pending.
        assertTrue(logged("SA", "signInResult:failed code=12500"));
        assertTrue(social.findViewById(R.id.social_activity_sign_in_textview).isShown());
        assertTrue(SocialActivity.scorePending);

        // While signed out, both buttons only put a red message on the status line.
        social.findViewById(R.id.social_activity_leader_boards_textview).performClick();
        assertEquals("There was some problem...!\nLeaderboards not available\nStatus: You are Signed Out", status(social));
        social.findViewById(R.id.social_activity_achievements_textview).performClick();
        assertEquals("There was some problem...!\nAchievements not available\nStatus: You are Signed Out", status(social));
        assertEquals(Color.RED, ((TextView) social.findViewById(R.id.social_activity_messages_textview)).getCurrentTextColor());
        social.findViewById(R.id.social_activity_sign_out_textview).performClick();
        assertEquals("Not Signed In.\n\nSign In and try again..", ShadowToast.getTextOfLatestToast());
        // Nothing reached the shadows during the whole flow, so no score was sent offline or after
        // the failed sign-in.
        assertTrue(sent.isEmpty());
    }

    @Test
    public void gradeBandsGoByTheScoreAndEverySubmitResetsTheFlags() throws Exception {
        // open(null) builds the screen with no intent. With nothing pending, a submit sends
        // nothing.
        SocialActivity social = open(null);
        social.submitScoresAndGrades();
        assertTrue(sent.isEmpty());

        // Each score is paired with the grade expected for it. Neighbours such as 120/121, 140/141
        // and 240/241 pin both sides of a band edge; for example, 140 still gives d_plus and 141
        // gives c.
        int[] scores = {120, 121, 140, 141, 160, 180, 200, 220, 240, 241, 259, 260};
        String[] grades = {"d", "d_plus", "d_plus", "c", "c", "c_plus", "b", "b_plus", "a", "a_plus", "a_plus", "a_plus"};
        for (int i = 0; i < scores.length; i++) {
            sent.clear();
            SocialActivity.scorePending = true;
            SocialActivity.score = scores[i];
            // Only the first round has cups pending, so only its expected list has the cups entry.
            // That entry sits between the score and the grade, which also checks the order of
            // sending.
            SocialActivity.cupsPending = i == 0;
            SocialActivity.cups = 7;
            SocialActivity.gradePending = true;
            social.submitScoresAndGrades();
            List<String> expected = new ArrayList<>(List.of("leaderboard_scores_id=" + scores[i]));
            if (i == 0) expected.add("leaderboard_cups_id=7");
            expected.add("achievement_grade_" + grades[i] + "_id");
            assertEquals("score " + scores[i], expected, sent);
            // After every submit all three flags are cleared, scoresUpdated is set, and score plus
            // cups comes to 0.
            assertFalse(SocialActivity.scorePending || SocialActivity.cupsPending || SocialActivity.gradePending);
            assertTrue(SocialActivity.scoresUpdated);
            assertEquals(0, SocialActivity.score + SocialActivity.cups);
        }
        assertEquals("Your 'Social Scores' have been updated successfully..!", ShadowToast.getTextOfLatestToast());

        // Without a pending grade only the score goes up.
        sent.clear();
        // Cups and grade are no longer pending after the loop, so the score is the only entry that
        // goes out.
        SocialActivity.scorePending = true;
        SocialActivity.score = 150;
        social.submitScoresAndGrades();
        assertEquals(List.of("leaderboard_scores_id=150"), sent);
    }
}
