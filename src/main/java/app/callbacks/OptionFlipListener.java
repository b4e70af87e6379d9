/*
 * Animation listener that ignores start and repeat. When the animation ends, it calls the static
 * MainActivity.enableOptions for the held activity. Options therefore come back only after the
 * animation has finished, not when it starts.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.widget.TextView;

import com.gallenex.malayalamquiz.MainActivity;

/**
 * Listens to the flip of an option card; once the card is away the remaining options can be
 * tapped again.
 */
public final class OptionFlipListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final TextView card;

    public OptionFlipListener(MainActivity activity, TextView card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MainActivity.enableOptions(activity);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
