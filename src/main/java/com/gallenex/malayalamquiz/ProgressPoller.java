/*
 * A second later, reposts the same message through showMessage, continuing the progress loop until
 * webView becomes null.
 */
package com.gallenex.malayalamquiz;

public final class ProgressPoller implements DelayedRunner.RetryCallback{
	public final MessageUpdater updater;
	public ProgressPoller(final MessageUpdater updater){
		this.updater=updater;
	}
	@Override
	public final void call(){
		if (updater.news.webView!=null){
			updater.news.showMessage(updater.message);
		}
	}
}
