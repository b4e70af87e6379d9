/*
 * Each assertion feeds one word to DelayedRunner.transliterate and compares the result with a
 * fixed expected string, grouped by the rule the word exercises. A change to the encoding rules
 * shows up here as a failing expected string.
 */
package com.gallenex.malayalamquiz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DelayedRunner.transliterate: one Unicode Malayalam word to the ML-TT Karthika encoding. */
@RunWith(RobolectricTestRunner.class)
public class TransliterateTest {

    /**
     * A short alias so each assertion fits on one line.
     */
    static String t(String word) {
        return DelayedRunner.transliterate(word);
    }

    @Test
    public void eachRuleOfTheKarthikaEncoding() {
        // Letters, and vowel signs after their consonant.
        assertEquals("Infn", t("കിളി"));
        assertEquals("Ce", t("ഇല"));
        assertEquals("ZpxJw", t("ദുഃഖം"));
        assertEquals("HmWw", t("ഓണം"));
        assertEquals("BWv", t("ആണ്"));
        // Conjuncts: the longest known text first.
        assertEquals("A½", t("അമ്മ"));
        assertEquals("Ip«n", t("കുട്ടി"));
        assertEquals("Dïv", t("ഉണ്ട്"));
        assertEquals("Fsâ", t("എന്റെ"));
        // െ േ ൈ and ്ര go before the last consonant or conjunct.
        assertEquals("tIcfw", t("കേരളം"));
        assertEquals("tai", t("മേശ"));
        assertEquals("ssI", t("കൈ"));
        assertEquals("sFIyw", t("ഐക്യം"));
        assertEquals("{io", t("ശ്രീ"));
        assertEquals("kv{Xo", t("സ്ത്രീ"));
        // The doubled backslash in the Java literal is a single backslash in the expected output.
        assertEquals("{][m\\a{´n", t("പ്രധാനമന്ത്രി"));
        // ൊ ോ ൌ in two parts around it.
        assertEquals("sImSn", t("കൊടി"));
        assertEquals("t]mbn", t("പോയി"));
        assertEquals("sIu", t("കൌ"));
        assertEquals("aebmfw", t("മലയാളം"));
        // Chillus, atomic or as consonant + virama + ZWJ.
        assertEquals("Ah³", t("അവൻ"));
        // Both spellings of the chillu must encode the same way, so the atomic letter and the
        // consonant, virama and U+200D form share one expected string.
        assertEquals("Ah³", t("അവന്\u200D"));
        assertEquals("]mÂ", t("പാൽ"));
        assertEquals("AhÄ", t("അവൾ"));
        assertEquals("ImÀ", t("കാർ"));
        // Anything else passes through.
        assertEquals("2024", t("2024"));
        // An empty word gives an empty result and does not fail.
        assertEquals("", t(""));
    }
}
