/*
 * A TextView whose typeface and text size come from static settings in DelayedRunner and
 * MainActivity, and which routes incoming text one of two ways. With Karthika in use (Meera off or
 * the Malayalam fix on), the raw string goes to a builder or loader started on a new thread. With
 * Meera, every "-en" is removed and the string is either stored in a DelayedRunner field or set on
 * the view directly. Every apply and load method reapplies font and size first, so a settings
 * change takes effect on the next text update. Typefaces are cached in static fields and shared by
 * every instance.
 */
package com.gallenex.malayalamquiz;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.callbacks.Option2SpanBuilder;
import app.callbacks.Option3SpanBuilder;
import app.callbacks.Option4SpanBuilder;
import app.callbacks.SpanTextLoaderJ;
import app.callbacks.SpanTextLoaderK;
import app.callbacks.SpanTextLoaderL;
import app.callbacks.SpanTextLoaderM;
import app.callbacks.SpanTextLoaderN;
import app.callbacks.QuestionSpanBuilder;
import app.callbacks.Option1SpanBuilder;

public class MalayalamTextView extends TextView {
    public MalayalamTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setRequiredFontAndTextSize(context);
    }

    /**
     * Sizes in sp are, for Karthika, Small 17, Normal 18, Large 30 and XLarge 38. For Meera they
     * are 18, 20, 32 and 40. DelayedRunner.textSizeName must be non-null because equals is called
     * on it.
     */
    private void setRequiredFontAndTextSize(Context context) {
        float f;
        // Karthika is used whenever Meera is off or the Malayalam fix is on. Each typeface is loaded from
        // assets only while its cached static field is null.
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            if (DelayedRunner.karthikaTypeface == null) {
                DelayedRunner.karthikaTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/karthika.ttf");
            }
            setTypeface(DelayedRunner.karthikaTypeface);
            if (DelayedRunner.textSizeName.equals("Small")) {
                f = 17.0f;
            } else if (DelayedRunner.textSizeName.equals("Normal")) {
                f = 18.0f;
            } else if (DelayedRunner.textSizeName.equals("Large")) {
                f = 30.0f;
            } else if (!DelayedRunner.textSizeName.equals("XLarge")) {
                // Any other name, such as "Medium", leaves here after the typeface has already
                // been set, so the view keeps its previous text size.
                return;
            } else {
                f = 38.0f;
            }
        } else {
            if (DelayedRunner.meeraTypeface == null) {
                DelayedRunner.meeraTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/meera.ttf");
            }
            setTypeface(DelayedRunner.meeraTypeface);
            if (DelayedRunner.textSizeName.equals("Small")) {
                f = 18.0f;
            } else if (DelayedRunner.textSizeName.equals("Normal")) {
                f = 20.0f;
            } else if (DelayedRunner.textSizeName.equals("Large")) {
                f = 32.0f;
            } else if (!DelayedRunner.textSizeName.equals("XLarge")) {
                return;
            } else {
                f = 40.0f;
            }
        }
        // setTextSize(float) takes scaled pixels, so "Large" under Karthika gives 30sp.
        setTextSize(f);
    }

    /**
     * The Meera branch only stores the cleaned string in DelayedRunner.questionText and never
     * calls setText on this view. The Karthika branch gives QuestionSpanBuilder the raw string but
     * not this view.
     */
    public final void applyFirstText(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new QuestionSpanBuilder(str)).start();
            return;
        }
        // replaceAll reads "-en" as a regex, but it has no metacharacters, so each literal
        // occurrence is removed: "word-en" becomes "word".
        DelayedRunner.questionText = str.replaceAll("-en", "");
    }

    /**
     * Same split as applyFirstText, using Option1SpanBuilder and DelayedRunner.option1Text. The
     * three methods below map to options 2 to 4 in the same way.
     */
    public final void applySecondText(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new Option1SpanBuilder(str)).start();
            return;
        }
        DelayedRunner.option1Text = str.replaceAll("-en", "");
    }

    public final void applyThirdText(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new Option2SpanBuilder(str)).start();
            return;
        }
        DelayedRunner.option2Text = str.replaceAll("-en", "");
    }

    public final void applyFourthText(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new Option3SpanBuilder(str)).start();
            return;
        }
        DelayedRunner.option3Text = str.replaceAll("-en", "");
    }

    public final void applyFifthText(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new Option4SpanBuilder(str)).start();
            return;
        }
        DelayedRunner.option4Text = str.replaceAll("-en", "");
    }

    /**
     * Karthika text goes to SpanTextLoaderJ on a new thread along with this view. Meera text is
     * set at once on the calling thread, so in that branch the caller must already be on the UI
     * thread.
     */
    public final void loadWithUpdateTask(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new SpanTextLoaderJ(str, this)).start();
        } else {
            setText(str.replaceAll("-en", ""));
        }
    }

    /**
     * Takes the same steps as loadWithUpdateTask.
     */
    public final void loadSpanTextJ(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new SpanTextLoaderJ(str, this)).start();
        } else {
            setText(str.replaceAll("-en", ""));
        }
    }

    /**
     * loadSpanTextK through loadSpanTextN differ from loadSpanTextJ only in which loader class
     * receives the string and this view.
     */
    public final void loadSpanTextK(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new SpanTextLoaderK(str, this)).start();
        } else {
            setText(str.replaceAll("-en", ""));
        }
    }

    public final void loadSpanTextL(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new SpanTextLoaderL(str, this)).start();
        } else {
            setText(str.replaceAll("-en", ""));
        }
    }

    public final void loadSpanTextM(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new SpanTextLoaderM(str, this)).start();
        } else {
            setText(str.replaceAll("-en", ""));
        }
    }

    public final void loadSpanTextN(String str, Context context) {
        setRequiredFontAndTextSize(context);
        if (!DelayedRunner.useMeera || MainActivity.fixMalayalamIssue) {
            new Thread(new SpanTextLoaderN(str, this)).start();
        } else {
            setText(str.replaceAll("-en", ""));
        }
    }
}
