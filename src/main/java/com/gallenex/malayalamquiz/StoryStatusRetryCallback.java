/*
 * DelayedRunner calls this a second after scheduling. It reposts the same status through
 * showMessage, skipped when the story's webView is null.
 */
package com.gallenex.malayalamquiz;

public final class StoryStatusRetryCallback implements DelayedRunner.RetryCallback{
	public final StoryStatusRunnable runnable;
	public StoryStatusRetryCallback(final StoryStatusRunnable runnable){
		this.runnable=runnable;
	}
	@Override
	public final void call(){
		if (runnable.story.webView!=null){
			runnable.story.showMessage(runnable.message);
		}
	}
}
