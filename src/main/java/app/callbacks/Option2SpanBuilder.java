/*
 * A Runnable holding one option's raw text. Running it replaces DelayedRunner.option2Text with a
 * freshly built spannable and touches no other state.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.DelayedRunner;

/** Builds option 2's text as QuestionSpanBuilder builds the question's, into DelayedRunner.option2Text. */
public final class Option2SpanBuilder implements Runnable {
    public final String sourceText;

    public Option2SpanBuilder(String sourceText) {
        this.sourceText = sourceText;
    }

    @Override
    public final void run() {
        DelayedRunner.option2Text = QuestionSpanBuilder.build(sourceText);
    }
}
