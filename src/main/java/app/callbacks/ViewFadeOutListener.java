/*
 * When the animation it listens to ends, runs the base class handling and then passes the view
 * fixed at construction to MainActivity.blinkView.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallenex.malayalamquiz.MainActivity;

public final class ViewFadeOutListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    public final View view;

    public ViewFadeOutListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator arg0) {
        super.onAnimationEnd(arg0);
        activity.blinkView(view);
    }
}
