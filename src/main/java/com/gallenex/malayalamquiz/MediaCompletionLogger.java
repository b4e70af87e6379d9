/*
 * Completion listener that only writes an error-level log entry each time a MediaPlayer finishes
 * playback.
 */
package com.gallenex.malayalamquiz;

import android.media.MediaPlayer;
import android.util.Log;

public final class MediaCompletionLogger implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("MainActivity: ", "onCompletion()");
    }
}
