/*
 * A Runnable holding one option's raw text. Running it replaces DelayedRunner.option3Text with a
 * freshly built spannable and touches no other state.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.DelayedRunner;

/** Builds option 3's text as QuestionSpanBuilder builds the question's, into DelayedRunner.option3Text. */
public final class Option3SpanBuilder implements Runnable {
    public final String sourceText;

    public Option3SpanBuilder(String sourceText) {
        this.sourceText = sourceText;
    }

    @Override
    public final void run() {
        DelayedRunner.option3Text = QuestionSpanBuilder.build(sourceText);
    }
}
