package app.callbacks;

import android.widget.ScrollView;

import com.gallenex.malayalamquiz.DelayedRunner;

public final class ScrollToBottomSocialCallback implements DelayedRunner.RetryCallback {
    public final ScrollView scrollView;

    public ScrollToBottomSocialCallback(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void call() {
        // The target y is the height of the ScrollView's content, and x stays at 0.
        scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
    }
}
