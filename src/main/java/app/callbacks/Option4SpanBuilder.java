/*
 * A Runnable holding one option's raw text. Running it replaces DelayedRunner.option4Text with a
 * freshly built spannable and touches no other state.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.DelayedRunner;

/** Builds option 4's text as QuestionSpanBuilder builds the question's, into DelayedRunner.option4Text. */
public final class Option4SpanBuilder implements Runnable {
    public final String sourceText;

    public Option4SpanBuilder(String sourceText) {
        this.sourceText = sourceText;
    }

    @Override
    public final void run() {
        DelayedRunner.option4Text = QuestionSpanBuilder.build(sourceText);
    }
}
