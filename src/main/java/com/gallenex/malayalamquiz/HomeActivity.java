/*
 * Launcher activity: onCreate records itself as the static instance, applies the stored settings
 * by passing each key through the shared PreferenceChangeListener, starts preparing the ambient
 * track asynchronously, and schedules the permission check at 1 s and the news-service start at 2
 * s. onResume starts a new game when awaitingReturn is set and starts the ambient sound once
 * musicReady is true; onPause pauses it, and onDestroy releases the player, clears instance and
 * sets exiting. The buttons open the other screens, and Play shows a toast and launches the game
 * 500 ms later.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import java.io.IOException;

import app.callbacks.HomeInterstitialLoadCallback;
import app.callbacks.MediaPreparedListener;
import app.callbacks.PreferenceChangeListener;
import app.callbacks.ShowHomeToastRunnable;

/**
 * The launcher: plays the ambient sound, loads the settings and opens the game, the quiz news,
 * the remove-ads and the games screens.
 */
public class HomeActivity extends Activity {
    /**
     * Cleared in onDestroy, so other classes that read it must expect null once the screen is
     * gone.
     */
    public static HomeActivity instance;
    public static SharedPreferences preferences;
    public static PreferenceChangeListener preferenceChangeListener;

    public static boolean quizEventSoundsEnabled = true;
    public static boolean timeTickerSoundsEnabled = true;
    public static boolean ambientSoundsEnabled = true;
    public static boolean extraSoundsEnabled = true;

    // Set by "Play again" at the end of a game: a new game starts when home is in front again.
    public static boolean awaitingReturn = false;
    /**
     * Set true in onDestroy and back to false in onCreate.
     */
    public static boolean exiting = false;
    public static int appVersionCode;

    public String logTag = "HomeActivity: ";
    public String loadingMessage = "Loading Quiz...";
    public MediaPlayer ambientPlayer = null;
    public boolean musicReady = false;

    /**
     * The update notification's broadcasts (MqNewsService.showUpdateNotification): its Update button
     * opens the app's store page; a tap on the notification before API 26 opens the version message.
     */
    public static class UpdateNotificationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("HomeActivity: ", "UpdateNotificationReceiver.onReceive()");
            Intent intent2;
            // Any other action, including a tap on the notification itself, opens
            // UpdateDetailsActivity.
            if ("com.gallenex.malayalamquiz.homeactivity.notification.update.button".equals(intent.getAction())) {
                intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            } else {
                intent2 = new Intent(context.getApplicationContext(), UpdateDetailsActivity.class);
            }
            // A receiver's context is not an activity, so the start needs FLAG_ACTIVITY_NEW_TASK.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;
        exiting = false;

        // getActionBar() returns null when the theme has no action bar, so the drawable is applied
        // only when one exists.
        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.wooden_bar_002));
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferenceChangeListener = new PreferenceChangeListener();
        // Calling the listener once for each key with the current preferences applies the saved
        // values at start, the same way a later change would be applied.
        for (String key : new String[]{"pref_enable_quiz_event_sounds", "pref_enable_time_ticker_sounds",
                "pref_enable_ambient_sounds", "pref_enable_extra_sounds", "pref_fix_malayalam_issue_v119"}) {
            preferenceChangeListener.onSharedPreferenceChanged(preferences, key);
        }

        ambientPlayer = new MediaPlayer();
        // The listener is set before prepareAsync, so the prepared event cannot be missed.
        ambientPlayer.setOnPreparedListener(new MediaPreparedListener(this));
        try {
            AssetFileDescriptor afd = getAssets().openFd("sounds/home_ambient.mp3");
            ambientPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The caller may close the descriptor once setDataSource has returned.
            afd.close();
            ambientPlayer.prepareAsync();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            Log.e(logTag, "Could play the media");
            e.printStackTrace();
        }

        // Both steps run on the main thread after the screen is up: the permission check at 1 s,
        // then the news service at 2 s.
        DelayedRunner.schedule(1000, new HomePermissionChecker(this));
        DelayedRunner.schedule(2000, new HomeNewsServiceStarter(this));

        // The interstitial is requested only when GoogleWalletMain.adsAllowed permits it.
        if (GoogleWalletMain.adsAllowed(this)) {
            y1.a_2.a(this, "ca-app-pub-0000000000000000/0000000000", new q1.f_2(new q1.f_2.a_2()), new HomeInterstitialLoadCallback(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before scheduling, so one Play again starts only one new game even
        // if onResume runs again before the launcher fires.
        if (awaitingReturn) {
            awaitingReturn = false;
            DelayedRunner.schedule(500, new HomeMainLauncher(this));
        }
        // ambientPlayer is not null-checked here: onCreate assigns it and only onDestroy nulls it,
        // and onResume does not follow onDestroy.
        if (musicReady && ambientSoundsEnabled && !ambientPlayer.isPlaying()) {
            ambientPlayer.start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isPlaying must not be called on a released player; the null check relies on onDestroy
        // nulling the field right after release.
        if (ambientPlayer != null && ambientPlayer.isPlaying()) {
            ambientPlayer.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        exiting = true;
        instance = null;
        if (ambientPlayer != null) {
            ambientPlayer.release();
            ambientPlayer = null;
        }
    }

    /**
     * The toast is shown at once and the game opens 500 ms later, the same delay onResume uses
     * after Play again.
     */
    public void playButtonClicked(View view) {
        runOnUiThread(new ShowHomeToastRunnable(this));
        DelayedRunner.schedule(500, new HomeMainLauncher(this));
    }

    public void quizNewsButtonClicked(View view) {
        startActivity(new Intent(this, QuizNewsHome.class));
    }

    public void removeAdsButtonClicked(View view) {
        startActivity(new Intent(this, GoogleWalletMain.class));
    }

    public void gamesButtonClicked(View view) {
        startActivity(new Intent(this, QurekaGames.class));
    }
}
