/*
 * Animation listener that makes its TextView invisible once the animation ends; 4 is
 * View.INVISIBLE, so the view keeps its layout space. Start and repeat events do nothing.
 */
package com.gallenex.malayalamquiz;

import android.view.animation.Animation;
import android.widget.TextView;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final TextView view;

    public HideOnAnimationEndListener(TextView textView) {
        this.view = textView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(4);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
