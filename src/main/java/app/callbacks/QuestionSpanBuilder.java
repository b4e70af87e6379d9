/*
 * Converts a space-separated text into a styled SpannableStringBuilder. Plain words go through
 * DelayedRunner.transliterate; words marked "-en" lose the marker and are kept, and each kept word
 * gets a typeface span and a size span. run stores the result in DelayedRunner.questionText, while
 * build is shared with the option 2 to 4 builders.
 */
package app.callbacks;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import com.gallenex.malayalamquiz.DelayedRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the question with "-en" words left untransliterated, styled with DelayedRunner's
 * typeface and pixel font size, then publishes the result to DelayedRunner.questionText.
 */
public final class QuestionSpanBuilder implements Runnable {
    public final String sourceText;

    public QuestionSpanBuilder(String sourceText) {
        this.sourceText = sourceText;
    }

    @Override
    public final void run() {
        DelayedRunner.questionText = build(sourceText);
    }

    /** The spanned text for sourceText; the option span builders publish it to their own slots. */
    public static SpannableStringBuilder build(String sourceText) {
        // An empty sourceText gives one empty word and an empty result with no spans. A null
        // sourceText throws NullPointerException.
        String[] mal = sourceText.split(" ");
        final List<String> enWords = new ArrayList<>();
        // Words marked "-en" stay English, the rest are transliterated
        for (int i = 0; i <= mal.length - 1; i++) {
            // The marker can appear mid-word: "re-entry" also matches, becoming "retry" and
            // staying English.
            if (mal[i].contains("-en")) {
                // Every "-en" in the word is removed, e.g. "book-en" becomes "book".
                mal[i] =  mal[i].replace("-en", "");
                enWords.add(mal[i]);
            } else mal[i] = DelayedRunner.transliterate(mal[i]);
        }
        String question = "";
        // Rejoins with single spaces; empty tokens from doubled spaces keep those gaps.
        for (int a = 0; a <= mal.length - 1; a++) {
            question += mal[a];
            if (a != mal.length - 1) question += " ";
        }
        final SpannableStringBuilder builder = new SpannableStringBuilder(question);
        for (int x = 0 ; x < enWords.size() ; x++) {
            final Object spanType1 = new TypefaceSpan(DelayedRunner.englishFontFamily);
            // Each English word is in question by construction, so indexOf never returns -1. It
            // finds the first match only, so a repeated word is styled just once.
            final int spanStart1 = question.indexOf(enWords.get(x));
            final int spanEnd1 = question.indexOf(enWords.get(x));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled. For example,
            // "TV" in "ab TV" is styled from 3 to 5.
            builder.setSpan(spanType1, spanStart1, spanEnd1 + enWords.get(x).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A new span object per word is needed, because setting the same span object again
            // only moves it. The size comes from scaledSize(baseTextSize()), read once per word.
            final Object spanType2 = new AbsoluteSizeSpan(DelayedRunner.scaledSize(DelayedRunner.baseTextSize()));
            final int spanStart2 = question.indexOf(enWords.get(x));
            final int spanEnd2 = question.indexOf(enWords.get(x));
            builder.setSpan(spanType2, spanStart2, spanEnd2 + enWords.get(x).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
