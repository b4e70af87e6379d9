package app.callbacks;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import com.gallenex.malayalamquiz.DelayedRunner;

import java.util.ArrayList;
import java.util.List;

public final class Option2SpanBuilder implements Runnable {
    public final String sourceText;

    public Option2SpanBuilder(String sourceText) {
        this.sourceText = sourceText;
    }

    @Override
    public final void run() {
        String[] mal = sourceText.split(" ");
        final List<String> enWords = new ArrayList<>();
        // Words marked "-en" stay English, the rest are transliterated
        for (int i = 0; i <= mal.length - 1; i++) {
            if (mal[i].contains("-en")) {
                mal[i] =  mal[i].replace("-en", "");
                enWords.add(mal[i]);
            } else mal[i] = DelayedRunner.transliterate(mal[i]);
        }
        String question = "";
        for (int a = 0; a <= mal.length - 1; a++) {
            question += mal[a];
            if (a != mal.length - 1) question += " ";
        }
        final SpannableStringBuilder builder = new SpannableStringBuilder(question);
        for (int x = 0 ; x < enWords.size() ; x++) {
            final Object spanType1 = new TypefaceSpan(DelayedRunner.englishFontFamily);
            final int spanStart1 = question.indexOf(enWords.get(x));
            final int spanEnd1 = question.indexOf(enWords.get(x));
            builder.setSpan(spanType1, spanStart1, spanEnd1 + enWords.get(x).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final Object spanType2 = new AbsoluteSizeSpan(DelayedRunner.scaledSize(DelayedRunner.baseTextSize()));
            final int spanStart2 = question.indexOf(enWords.get(x));
            final int spanEnd2 = question.indexOf(enWords.get(x));
            builder.setSpan(spanType2, spanStart2, spanEnd2 + enWords.get(x).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        DelayedRunner.option2Text = builder;
    }
}
