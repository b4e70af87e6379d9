package app.callbacks;

import android.widget.ScrollView;

import com.gallenex.malayalamquiz.DelayedRunner;

public final class ScrollToBottomListener implements DelayedRunner.RetryCallback {

	private final ScrollView scrollView;

	public ScrollToBottomListener(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void call() {
		// Targets a y equal to the content's height. The ScrollView clamps that target to its
		// scroll range while animating, so it ends at the bottom.
		scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
	}
}
