/*
 * Delayed callback from NewsTitleUpdater that re-posts its message through setStatusText while the
 * news WebView exists, continuing the progress refresh.
 */
package com.gallenex.malayalamquiz;

public final class NewsTitleRetry implements DelayedRunner.RetryCallback {

   public final NewsTitleUpdater updater;

   public NewsTitleRetry(NewsTitleUpdater o) {
       updater = o;
   }

   @Override
   public final void call() {
       if (updater.news.webView != null) {
           updater.news.setStatusText(updater.message);
       }
   }

}
