/*
 * Swallows all long presses on its view by reporting them as handled.
 */
package com.gallenex.malayalamquiz;

import android.view.View;

public final class StoryLongClickBlocker implements View.OnLongClickListener   {

   @Override
   public final boolean onLongClick(View p1) {
       return true;
   }

}
