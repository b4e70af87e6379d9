/*
 * Writes a status line on the news screen. For the exact text "Please wait..", progress 40 shows
 * "Please wait...[40%]". Below 100, ProgressPoller repeats this each second.
 */
package com.gallenex.malayalamquiz;

import android.widget.TextView;

public final class MessageUpdater implements Runnable{
	public final LatestQuizNews news;
	public final String message;
	public MessageUpdater(final LatestQuizNews news, final String message){
		this.news=news;
		this.message=message;
	}
	@Override
	public final void run(){
		TextView tv_status=(TextView)news.findViewById(R.id.tv_latest_quiz_news);
		if (message.equals("Please wait..")){
			tv_status.setText(message + ".[" + news.webView.getProgress() + "%]");
			if (news.webView.getProgress()!=100){
				DelayedRunner.schedule(1000, new ProgressPoller(this));
			}
		}else{					
			tv_status.setText(message);
		}	
	}				
}
