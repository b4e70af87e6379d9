/*
 * Sets the story screen's status text. "Please wait.." gets the WebView progress appended, for
 * example "Please wait...[70%]". Below 100, StoryStatusRetryCallback reposts it after 1000 ms,
 * looping until loading completes.
 */
package com.gallenex.malayalamquiz;

import android.widget.TextView;

public final class StoryStatusRunnable implements Runnable{
	public final LatestQuizStory story;
	public final String message;
	public StoryStatusRunnable(final LatestQuizStory story, final String message){
		this.story=story;
		this.message=message;
	}
	@Override
	public final void run(){
		TextView tv_status=(TextView)story.findViewById(R.id.tv_latest_quiz_story);
		if (message.equals("Please wait..")){
			tv_status.setText(message + ".[" + story.webView.getProgress() + "%]");
			if (story.webView.getProgress()!=100){
				DelayedRunner.schedule(1000, new StoryStatusRetryCallback(this));
			}
		}else{					
			tv_status.setText(message);
		}	
	}				
}
