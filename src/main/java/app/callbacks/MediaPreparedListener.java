/*
 * Once the media player finishes preparing, marks the home activity's music as ready and starts
 * its ambient player if ambient sounds are on, unless the app is exiting.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.gallenex.malayalamquiz.HomeActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

	private final HomeActivity activity;

	public MediaPreparedListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		if (HomeActivity.exiting) {
			return;
		}
		activity.musicReady = true;
		if (HomeActivity.ambientSoundsEnabled)
			activity.ambientPlayer.start();
	}
}
