/*
 * Checks how MainActivity's MalayalamTextView question and options render. With meeraTypeface they
 * show Unicode text. After the fix setting is ticked in SettingsActivity, they show text in
 * karthikaTypeface with the English part wrapped in spans. That redraw runs on loader threads, so
 * assertKarthika waits with real sleeps while idling the looper. tearDown clears the statics that
 * home and the setting leave behind.
 */
package com.gallenex.malayalamquiz;

import static com.gallenex.malayalamquiz.GameTest.click;
import static com.gallenex.malayalamquiz.GameTest.idle;
import static com.gallenex.malayalamquiz.GameTest.start;
import static com.gallenex.malayalamquiz.GameTest.text;
import static com.gallenex.malayalamquiz.GameTest.usePlate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.preference.CheckBoxPreference;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5: the quiz's MalayalamTextViews on the Meera path, and on the Karthika path once the fix setting is on. */
@RunWith(RobolectricTestRunner.class)
public class MalayalamTextTest {

    @Before
    public void setUp() {
        new GameTest().setUp();
        // Fixes the size class before each test so the 20 sp size asserted below holds; the xlarge
        // test shows start choosing it from the screen.
        DelayedRunner.textSizeName = "Normal";
    }

    @After
    public void tearDown() {
        MainActivity.fixMalayalamIssue = false;
        DelayedRunner.textSizeName = "Normal";
        HomeActivity.instance = null;
        HomeActivity.preferences = null;
        HomeActivity.preferenceChangeListener = null;
    }

    /** Idles the main looper 10 ms at a time, giving the loader threads time, until the view shows spanned text (10 s at most). */
    static Spanned assertKarthika(String text, TextView view) throws InterruptedException {
        // Stops only when the text is both Spanned and equal to the expected string, since the
        // karthikaTypeface path yields spanned text. Thread.sleep gives the loader threads real
        // time, and idle runs what they post back.
        for (int i = 0; i < 1000 && !(view.getText() instanceof Spanned && view.getText().toString().equals(text)); i++) {
            Thread.sleep(5);
            idle(10);
        }
        assertEquals(text, view.getText().toString());
        assertSame(DelayedRunner.karthikaTypeface, view.getTypeface());
        return (Spanned) view.getText();
    }

    @Test
    public void meeraShowsUnicodeAndTheFixSettingRedrawsInKarthikaWithEnglishSpans() throws Exception {
        // Stage 1, plate 2: "Email-en അയയ്ക്കാൻ വേണ്ടത് എന്ത്?" (options "Calculator-en" ...), then "2 ഗുണം 8 എത്ര?".
        usePlate(2);
        Robolectric.buildActivity(HomeActivity.class).setup();
        MainActivity game = start();
        MalayalamTextView question = game.questionView;
        assertEquals("Email അയയ്ക്കാൻ വേണ്ടത് എന്ത്?", question.getText().toString());
        assertEquals("Calculator", text(game, R.id.textview_1));
        assertSame(DelayedRunner.meeraTypeface, question.getTypeface());
        assertEquals(20f, question.getTextSize(), 0); // sp at density 1

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBoxPreference) settings.findPreference("pref_fix_malayalam_issue_v119")).setChecked(true);
        Spanned shown = assertKarthika("Email Abím³ thïXv F´v?", question);
        assertEquals(1, assertKarthika("Television", game.optionD).getSpans(0, 10, TypefaceSpan.class).length);
        // In karthikaTypeface the question size drops from 20 to 18.
        assertEquals(18f, question.getTextSize(), 0);
        TypefaceSpan[] english = shown.getSpans(0, shown.length(), TypefaceSpan.class);
        assertEquals(1, english.length);
        assertEquals("sans-serif", english[0].getFamily());
        // The single sans-serif span covers characters 0 to 5, the English word at the start, and
        // a size 18 span sits over the same range.
        assertEquals(5, shown.getSpanEnd(english[0]));
        assertEquals(18, shown.getSpans(0, 5, AbsoluteSizeSpan.class)[0].getSize());

        // The next question comes through the game's own loaders on the Karthika path.
        click(game, game.correctAnswer);
        // After a right answer, the game's own loaders draw the next question in karthikaTypeface
        // too.
        assertKarthika("2 KpWw 8 F{X?", question);
        assertEquals("13", text(game, R.id.textview_1));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void textSizeFollowsTheScreenClass() {
        MainActivity game = start();
        // Under the xlarge qualifier the game picks the XLarge size class, which gives the
        // question a size of 40 instead of 20.
        assertEquals("XLarge", DelayedRunner.textSizeName);
        assertEquals(40f, game.questionView.getTextSize(), 0);
    }
}
