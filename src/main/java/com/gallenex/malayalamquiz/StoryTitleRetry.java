/*
 * Called back by DelayedRunner for StoryTitleUpdater; it re-sends the same message through
 * setStatusText while the stories WebView exists, so progress keeps updating.
 */
package com.gallenex.malayalamquiz;

public final class StoryTitleRetry implements DelayedRunner.RetryCallback {

   public final StoryTitleUpdater updater;

   public StoryTitleRetry(StoryTitleUpdater o) {
       updater = o;
   }

   @Override
   public final void call() {
       if (updater.stories.webView != null) {
           updater.stories.setStatusText(updater.message);
       }
   }

}
