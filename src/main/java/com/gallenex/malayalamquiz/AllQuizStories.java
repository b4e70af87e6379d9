/*
 * Downloads an HTML list of quiz stories on a worker thread and displays it in a WebView, retrying
 * while the screen is in the foreground and a network exists. onCreate sets up the view, stores
 * the activity in the static instance and reads a preference that decides whether a banner ad is
 * requested. loadStoriesPage runs from onResume or NetworkChangeReceiver only while loadPending is
 * true; on success the UI thread loads the HTML, records the newest story as read and clears
 * loadPending. All title and toast updates are posted to the UI thread, so the worker thread can
 * report errors directly.
 */
package com.gallenex.malayalamquiz;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;

import app.callbacks.AdLoadedShowView;
import app.callbacks.FetchStoriesVersionTask;
import app.callbacks.SaveStoriesVersionRunnable;
import app.callbacks.ShowStoriesLayoutRunnable;
import app.callbacks.StoriesToastRunnable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AllQuizStories extends Activity {

    /**
     * Body of the last successful download; the worker writes it and the posted UI runnable reads
     * it straight after.
     */
    public static String storiesHtml;
    /**
     * Set in onCreate and nulled in onDestroy; the static helper and the receiver use it to reach
     * the live screen.
     */
    public static AllQuizStories instance = null;
    /**
     * When true, one back press without WebView history performs the default back and clears the
     * flag; otherwise back opens QuizNewsHome.
     */
    public static boolean finishOnBack = false;
    /**
     * Stored ad state: 0 disables the banner for good, and 1 requests it in onCreate.
     */
    public static int prefState = 1;
    /**
     * resumed lets scheduleRetry run only in the foreground; loadPending remains true until the
     * HTML has reached the WebView, so later resumes and network changes do not reload a shown
     * page.
     */
    public boolean resumed = false, loadPending = true;

    /**
     * The list file's folder is used as baseUrl so relative paths inside the fetched HTML point
     * back to the server.
     */
    public String storiesListUrl = MqNewsService.serverUrl("https://www.quizapp.example/apps/malayalam_quiz/quiz_story/"
            + "all_quiz_stories_list/all_quiz_stories_list.html"),
            baseUrl = MqNewsService.serverUrl("https://www.quizapp.example/apps/malayalam_quiz/quiz_story/"
                    + "all_quiz_stories_list/");
    public WebView webView = null;
    public String statusMessage;
    public SharedPreferences prefs;
    /**
     * Limit for the prefState rotation; at 1, a stored value of 1 or more always wraps to 1, so
     * only a stored 0 suppresses the banner.
     */
    public int pageCount = 1;
    public String prefName = "com.gallenex.malayalamquizMainActivityPref_Name",
            prefKey = "com.gallenex.malayalamquizMainActivityPref_Key";

    /**
     * Newest story id, or -1 when unknown; markStoryRead chooses between saving it and fetching a
     * version on this value.
     */
    public static long lastStoryId = -1;

    /**
     * Prepares the WebView with long presses blocked, registers this activity as instance and
     * decides on the banner; loading the stories page is left to onResume.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @TargetApi(19)
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_quiz_stories);
        webView = (WebView) findViewById(R.id.wv_all_quiz_stories);
        // StoryLongClickBlocker swallows long presses, and long clicks and haptic feedback are
        // disabled as well.
        webView.setOnLongClickListener(new StoryLongClickBlocker());
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);

        instance = AllQuizStories.this;

        prefs = getSharedPreferences(prefName, MODE_PRIVATE);
        prefState = prefs.getInt(prefKey, 1);

        // Ads stay off once the stored state is 0 or ads are disabled
        if ((prefState == 0) || (!DelayedRunner.showAds)) {
            // Setting DelayedRunner.showAds to false here turns ads off for every other reader of
            // that flag.
            prefState = 0;
            DelayedRunner.showAds = false;
        } else {
            // Worked example: a stored 1 with pageCount 1 fails 1 < 1, so prefState is set to 1
            // and the banner block below runs.
            if (prefState < pageCount) {
                prefState += 1;
            } else {
                prefState = 1;
            }

            // SaveStoriesVersionRunnable is started on its own thread, and only when ads are not
            // switched off.
            Thread t = new Thread(new SaveStoriesVersionRunnable(this));
            t.start();
        }

        if (prefState == 1) {
            // Look up the banner AdView
            AdView adView = (AdView) findViewById(R.id.adview);

            // Request for Ads
            q1.f_2 adRequest = new q1.f_2(new q1.f_2.a_2());

            // AdLoadedShowView is attached as the listener before the ad load is started.
            adView.setAdListener(new AdLoadedShowView(adView));

            // Load ads into Banner Ads
            adView.b(adRequest);
        }

        Drawable d = getResources().getDrawable(R.drawable.wooden_bar_002);
        getActionBar().setBackgroundDrawable(d);
    }

    /**
     * Puts the message on o and, if a screen is alive, posts StoriesToastRunnable on its UI
     * thread; with no instance the message is only stored.
     */
    public static void setStatusMessage(AllQuizStories o, String str) {
        o.statusMessage = str;
        if (instance == null) return;
        instance.runOnUiThread(new StoriesToastRunnable(o));
    }

    /**
     * Spawns a fresh thread per call to fetch storiesListUrl and then posts WebView setup to the
     * UI thread; each failure shows a toast and title text and calls scheduleRetry, which may call
     * this method again.
     */
    public final void loadStoriesPage() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(storiesListUrl);
                    URLConnection connection = null;
                    // The body grows as it is read, so it needs no Content-Length.
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream in = null;
                    try {
                        connection = url.openConnection();
                        // With 30000 ms for both connect and read, a silent server drops into the
                        // retry path after about 30 seconds instead of holding the thread forever.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(30000);
                        connection.connect();

                        in = new BufferedInputStream(connection.getInputStream());
                    } catch (Exception e) {
                        e.printStackTrace();
                        setStatusMessage(AllQuizStories.this,
                                "Could not connect to the server!\n"
                                        + "Please wait, Now retrying..");
                        setStatusText("Could not connect to the server!\n"
                                + "Please wait, Now retrying..");

                        scheduleRetry();

                        return;
                    } // end try

                    // The body is copied in 1024-byte chunks until read signals -1; for example,
                    // 3000 bytes arrive as 1024, 1024 and 952.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    try {
                        bytesRead = in.read(buffer);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setStatusMessage(AllQuizStories.this,
                                "Could not read from the Server! #1\n"
                                        + "Please wait, Now retrying..");
                        setStatusText("Could not read from the Server! #1\n"
                                + "Please wait, Now retrying..");

                        scheduleRetry();
                        in.close();
                        return;
                    }
                    while (bytesRead != -1) {
                        body.write(buffer, 0, bytesRead);
                        try {
                            bytesRead = in.read(buffer);
                        } catch (Exception ei) {
                            ei.printStackTrace();
                            setStatusMessage(AllQuizStories.this,
                                    "Could not read from the Server!"
                                            + " #2\n" + "Please wait, Now retrying..");
                            setStatusText("Could not read from the Server!" + " #2\n"
                                    + "Please wait, Now retrying..");

                            scheduleRetry();

                            in.close();
                            return;
                        }
                    } // end while
                    // A close failure only raises a toast; the data is already buffered, so
                    // loading continues.
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        setStatusMessage(AllQuizStories.this,
                                "Error occurred while trying" + " to close the disk file.");
                    }

                    // Without a charset argument the bytes are decoded with the platform default,
                    // which is UTF-8 on Android.
                    storiesHtml = new String(body.toByteArray());

                    // WebView calls must happen on the UI thread, so the rest is posted through
                    // the static instance.
                    instance.runOnUiThread(new Runnable() {
                        @SuppressWarnings("deprecation")
                        @TargetApi(Build.VERSION_CODES.KITKAT) public void run() {
                            // A new client replaces the previous one on each successful download.
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageStarted(WebView view, String url,
                                        Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    Log.e("AllQuizStories: ", "onPageStarted()");
                                    // Passing exactly "Please wait.." starts StoryTitleUpdater's
                                    // progress display, which refreshes itself until 100%.
                                    setStatusText("Please wait..");
                                    Log.e("AllQuizStories: ", "showProgressViews()");
                                    AllQuizStories.this.runOnUiThread(new ShowStoriesLayoutRunnable(AllQuizStories.this));
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    Log.e("AllQuizStories: ", "onPageFinished()");

                                    Log.e("AllQuizStories: ", "hideProgressViews()");
                                    setStatusText("Please wait..");

                                    // After the page finishes, AllQuizStoriesLoadListener is
                                    // handed to DelayedRunner with a 500 delay.
                                    DelayedRunner.schedule(500, new AllQuizStoriesLoadListener(AllQuizStories.this));
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // mailto links are sent to a mail app with ACTION_SENDTO; when
                                    // none exists, the exception is printed and nothing else
                                    // happens.
                                    if (url.startsWith("mailto:")) {
                                        Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
                                                Uri.parse(url));
                                        try {
                                            startActivity(mailIntent);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Other links open inside this WebView, building the
                                        // history that onBackPressed walks back through.
                                        view.loadUrl(url);
                                    }
                                    // true means the app handled the URL, so the WebView does not
                                    // load it a second time itself.
                                    return true;
                                }
                            });
                            webView.getSettings().setLoadsImagesAutomatically(true);
                            webView.getSettings().setDomStorageEnabled(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            // LOAD_NO_CACHE makes resources come from the network on every load
                            // rather than from cache.
                            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                            // Before API 19 only the bare MIME type is given, and later versions
                            // add the charset; storiesListUrl is the history URL in both cases.
                            if (android.os.Build.VERSION.SDK_INT < 19)
                                webView.loadDataWithBaseURL(baseUrl, storiesHtml, "text/html",
                                        "UTF-8", storiesListUrl);
                            else
                                webView.loadDataWithBaseURL(baseUrl, storiesHtml,
                                        "text/html; charset=utf-8", "UTF-8", storiesListUrl);

                            // Marking happens only once the page has been given to the WebView.
                            markStoryRead();

                            // Once cleared, neither onResume nor NetworkChangeReceiver starts
                            // another load; any failure leaves it set.
                            loadPending = false;
                        }
                    });
                } catch (Exception e) {
                    // Catches remaining errors from the worker, including a bad URL or an
                    // IOException from closing the stream, and retries the same way.
                    e.printStackTrace();
                    setStatusMessage(AllQuizStories.this,
                            "Unknown error occurred..! #1\n" + "Please wait, Now retrying..");
                    setStatusText("Unknown error occurred..! #1\n"
                            + "Please wait, Now retrying..");

                    scheduleRetry();
                }
            }
        });
        t.start();
    }

    /**
     * If lastStoryId is known, a background thread commits it under key_02_story in pcncv_pref,
     * since commit blocks until written, and the notification with id 73330100 is cancelled; if it
     * is -1, FetchStoriesVersionTask is started instead.
     */
    public final void markStoryRead() {
        if (lastStoryId != -1) {
            // Remember the last story as read and clear its notification
            Thread t = new Thread(new Runnable() {
                @Override public void run() {
                    SharedPreferences.Editor editor =
                            AllQuizStories.this.getSharedPreferences("pcncv_pref", 0).edit();
                    editor.putLong("key_02_story", lastStoryId);
                    editor.commit();
                }
            });
            t.start();
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(73330100);
        } else {
            new Thread(new FetchStoriesVersionTask(this)).start();
        }
    }

    /**
     * Returns true only for an active network that is connected or connecting; no active network
     * yields null and so false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Retries only while resumed. With a network, it asks DelayedRunner to call back after a 3000
     * delay and then runs loadStoriesPage on the UI thread. Without a network it just shows a
     * connectivity message, and since loadPending stays true, a network broadcast or the next
     * onResume triggers the next attempt.
     */
    public final void scheduleRetry() {
        if (resumed) {
            if (isNetworkAvailable()) {
                DelayedRunner.schedule(3000, new DelayedRunner.RetryCallback() {
                    @Override public void call() {
                        AllQuizStories.this.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                loadStoriesPage();
                            }
                        });
                    }
                });
            } else {
                setStatusText("Please check the Internet connectivity..");
            }
        }
    }

    /**
     * Usable from worker threads, since the title change is posted to the UI thread.
     */
    public final void setStatusText(String s) {
        runOnUiThread(new StoryTitleUpdater(this, s));
    }

    /**
     * Walks WebView history first, then uses the one-shot finishOnBack, and otherwise swaps this
     * screen for QuizNewsHome.
     */
    @Override public final void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (finishOnBack) {
                finishOnBack = false;
                super.onBackPressed();
            } else {
                // Go back to QuizNewsHome
                Intent i = new Intent(this, QuizNewsHome.class);
                startActivity(i);
                finish();
            }
            // This log runs after either branch whenever the WebView had no history.
            Log.e("AllQuizNews: ", "showInterstitial();");
        }
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // With instance null, setStatusMessage and NetworkChangeReceiver leave the destroyed
        // screen alone.
        instance = null;
    }

    @Override public final void onPause() {
        super.onPause();
        // Stops scheduleRetry from queueing reloads while the screen is not visible.
        resumed = false;
    }

    @Override public final void onResume() {
        super.onResume();
        Log.e("AllQuizStories: ", "onResume()");
        resumed = true;
        // A page that is already shown is kept; only a still-pending load is started here.
        if (loadPending) {
            if (isNetworkAvailable()) {
                setStatusText("Please wait");
                loadStoriesPage();
            } else {
                setStatusText("Please check the Internet connectivity");
            }
        }
    }

    /**
     * Any broadcast it receives triggers a load if a stories screen exists, has no page yet and
     * now sees a network; without a live instance it returns at once.
     */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("AllQuizStories: ", "NetworkChangeReceiver.onReceive()");
            if (instance == null) {
                return;
            }
            if (instance.loadPending && instance.isNetworkAvailable()) {
                Log.e("AllQuizStories: ", "Network Available..!");
                instance.setStatusText("Please wait..");
                instance.loadStoriesPage();
            }
        }
    }
}
