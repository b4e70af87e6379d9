package app.callbacks;

import android.widget.ScrollView;

import com.gallenex.malayalamquiz.DelayedRunner;

/**
 * Retry callback that smooth-scrolls vertically to the bottom of the view's content, with x fixed
 * at 0.
 */
public final class ScrollViewToBottomCallback implements DelayedRunner.RetryCallback {
    public final ScrollView scrollView;

    public ScrollViewToBottomCallback(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void call() {
        scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
    }
}
