/*
 * Marks every long press as handled by returning true, so nothing further runs for it.
 */
package com.gallenex.malayalamquiz;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
	@Override
	public final boolean onLongClick(View v){ return true; }
}
