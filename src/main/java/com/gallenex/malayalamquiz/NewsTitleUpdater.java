/*
 * Sets the news title text on the UI thread; for the exact message "Please wait.." it appends the
 * WebView's progress and, below 100%, schedules a NewsTitleRetry with a 1000 delay.
 */
package com.gallenex.malayalamquiz;

import android.widget.TextView;

public final class NewsTitleUpdater implements Runnable {

   public final String message;
   public final AllQuizNews news;

   public NewsTitleUpdater(AllQuizNews o, String s) {
       news = o;
       message = s;
   }

   @Override
   public final void run() {
       TextView title = (TextView) news.findViewById(R.id.tv_all_quiz_news);
       if (message.equals("Please wait..")) {
           // At 40% this shows "Please wait...[40%]".
           title.setText(message + ".[" + news.webView.getProgress() + "%]");
           // Keep refreshing the progress until the page is fully loaded
           if (news.webView.getProgress() != 100) {
               DelayedRunner.schedule(1000, new NewsTitleRetry(this));
           }
       } else {
           title.setText(message);
       }
   }

}
