/*
 * Updates the stories title on the UI thread; only the exact text "Please wait.." gets the
 * WebView's progress appended, and below 100% a StoryTitleRetry is scheduled with a 1000 delay.
 */
package com.gallenex.malayalamquiz;

import android.widget.TextView;

public final class StoryTitleUpdater implements Runnable {

   public final String message;
   public final AllQuizStories stories;

   public StoryTitleUpdater(AllQuizStories o, String s) {
       stories = o;
       message = s;
   }

   @Override
   public final void run() {
       TextView title = (TextView) stories.findViewById(R.id.tv_all_quiz_stories);
       if (message.equals("Please wait..")) {
           // At 75% the title reads "Please wait...[75%]".
           title.setText(message + ".[" + stories.webView.getProgress() + "%]");
           // Keep refreshing the progress until the page is fully loaded
           if (stories.webView.getProgress() != 100) {
               DelayedRunner.schedule(1000, new StoryTitleRetry(this));
           }
       } else {
           title.setText(message);
       }
   }

}
