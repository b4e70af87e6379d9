/*
 * Downloads an HTML list of quiz news on a worker thread and shows it in a WebView, retrying while
 * the screen is resumed and the network is up. onCreate builds the view, publishes the live
 * activity in the static instance and decides from a stored preference whether to request a banner
 * ad. onResume and NetworkChangeReceiver start loadNewsPage only while loadPending is true. The
 * download hands the page to the UI thread, which loads it, marks the latest news read and clears
 * loadPending. Status text and toasts are always posted back to the UI thread, so worker threads
 * may call setStatusText and setStatusMessage.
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

import app.callbacks.AdViewShower;
import app.callbacks.NewsLayoutShower;
import app.callbacks.NewsToastRunnable;
import app.callbacks.SaveVersionRunnable;
import app.callbacks.FetchAllNewsVersionTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AllQuizNews extends Activity {

    /**
     * Last downloaded page body, written by the worker thread and read on the UI thread right
     * after; being static, it outlives this activity.
     */
    public static String newsHtml;
    /**
     * The live activity, set in onCreate and cleared in onDestroy; static callers check it for
     * null before posting work to the UI thread.
     */
    public static AllQuizNews instance = null;
    /**
     * One-shot flag: when set, the next back press with no WebView history does a normal back and
     * resets it to false, instead of opening QuizNewsHome.
     */
    public static boolean finishOnBack = false;
    /**
     * Ad state loaded from prefs: 0 keeps ads off, and 1 makes onCreate request a banner.
     */
    public static int prefState = 1;
    /**
     * resumed gates retries so a paused screen stops polling; loadPending stays true until a page
     * has been handed to the WebView, so resume and network events trigger loads only until the
     * first success.
     */
    public boolean resumed = false, loadPending = true;

    /**
     * baseUrl is the folder of the list page, so relative links and images in the downloaded HTML
     * resolve against the server.
     */
    public String newsListUrl = MqNewsService.serverUrl("https://quizapp.example/apps/malayalam_quiz/quiz_news/"
            + "all_quiz_news_list/all_quiz_news_list.html"),
            baseUrl = MqNewsService.serverUrl("https://quizapp.example/apps/malayalam_quiz/quiz_news/" + "all_quiz_news_list/");
    public WebView webView = null;
    public String statusMessage;
    public SharedPreferences prefs;
    /**
     * Upper bound for rotating prefState; with 1, any stored value of 1 or more resets to 1, so a
     * banner is requested on every visit unless the state is 0.
     */
    public int pageCount = 1;
    public String prefName = "com.gallenex.malayalamquizMainActivityPref_Name",
            prefKey = "com.gallenex.malayalamquizMainActivityPref_Key";

    /**
     * Id of the newest news item, or -1 when unknown; markNewsRead picks its branch on this value.
     */
    public static long lastNewsId = -1;

    /**
     * Sets up the WebView with long presses disabled, publishes this activity as instance and
     * chooses whether to load a banner; the page itself is loaded later, from onResume.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @TargetApi(19)
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_quiz_news);
        webView = (WebView) findViewById(R.id.wv_all_quiz_news);
        // NewsLongClickBlocker consumes every long press, and long clicking and haptic feedback
        // are also turned off, so pressing and holding on the page does nothing.
        webView.setOnLongClickListener(new NewsLongClickBlocker());
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);

        instance = AllQuizNews.this;

        prefs = getSharedPreferences(prefName, MODE_PRIVATE);
        prefState = prefs.getInt(prefKey, 1);

        // Ads stay off once the stored state is 0 or ads are disabled
        if ((prefState == 0) || (!DelayedRunner.showAds)) {
            // Forcing showAds to false makes the off state visible to everything else that reads
            // DelayedRunner.showAds.
            prefState = 0;
            DelayedRunner.showAds = false;
        } else {
            // Worked example: with pageCount 1 and a stored 1, the test 1 < 1 fails, so prefState
            // becomes 1 and the banner below is requested; a stored 0 never reaches this branch.
            if (prefState < pageCount) {
                prefState += 1;
            } else {
                prefState = 1;
            }

            // Only the ads-on branch starts SaveVersionRunnable, and it does so off the UI thread
            // with this activity.
            Thread t = new Thread(new SaveVersionRunnable(this));
            t.start();
        }

        if (prefState == 1) {
            // Look up the banner AdView
            AdView adView = (AdView) findViewById(R.id.adview);

            // Request for Ads
            q1.f_2 adRequest = new q1.f_2(new q1.f_2.a_2());

            // The AdViewShower listener is attached before the load starts, so it is in place for
            // the ad's load events.
            adView.setAdListener(new AdViewShower(adView));

            // Load ads into Banner Ads
            adView.b(adRequest);
        }

        Drawable d = getResources().getDrawable(R.drawable.wooden_bar_002);
        getActionBar().setBackgroundDrawable(d);
    }

    /**
     * Stores the message on o, then posts a NewsToastRunnable through the live instance; when the
     * activity is gone, the message is kept but nothing is shown. It is static so worker threads
     * can call it.
     */
    public static void setStatusMessage(AllQuizNews o, String str) {
        o.statusMessage = str;
        if (instance == null) return;
        instance.runOnUiThread(new NewsToastRunnable(o));
    }

    /**
     * Each call starts a new thread that downloads newsListUrl, then posts the WebView setup to
     * the UI thread; every failure path reports the error in a toast and the title and calls
     * scheduleRetry, which may start another call.
     */
    public final void loadNewsPage() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(newsListUrl);
                    URLConnection connection = null;
                    // The body grows as it is read, so it needs no Content-Length.
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream in = null;
                    try {
                        connection = url.openConnection();
                        // Both timeouts are 30000 ms, so a stalled server falls into the retry
                        // path within about 30 seconds per phase instead of blocking the thread
                        // indefinitely.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(30000);
                        connection.connect();

                        in = new BufferedInputStream(connection.getInputStream());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("AllQuizNews:", e.getMessage());
                        Log.e("AllQuizNews:", e.getLocalizedMessage());
                        Log.e("AllQuizNews:", e.toString());
                        setStatusMessage(AllQuizNews.this,
                                "Could not connect to the server!\n"
                                        + "Please wait, Now retrying..");
                        setStatusText("Could not connect to the server!\n"
                                + "Please wait, Now retrying..");

                        scheduleRetry();

                        return;
                    } // end try

                    // Reads in 1024-byte chunks until read returns -1; a 2500-byte body takes
                    // reads of 1024, 1024 and 452 bytes before the end mark.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    try {
                        bytesRead = in.read(buffer);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setStatusMessage(AllQuizNews.this, "Could not read from the Server! #1\n"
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
                            setStatusMessage(AllQuizNews.this, "Could not read from the Server!"
                                    + " #2\n" + "Please wait, Now retrying..");
                            setStatusText("Could not read from the Server!" + " #2\n"
                                    + "Please wait, Now retrying..");

                            scheduleRetry();

                            in.close();
                            return;
                        }
                    } // end while
                    // A failed close only shows a toast; the body is already complete, so the page
                    // is still shown.
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        setStatusMessage(AllQuizNews.this,
                                "Error occurred while trying" + " to close the disk file.");
                    }

                    // new String without a charset uses the platform default charset, which is
                    // UTF-8 on Android.
                    newsHtml = new String(body.toByteArray());

                    // The WebView and its settings may only be touched on the UI thread, so this
                    // setup is posted there through the static instance.
                    instance.runOnUiThread(new Runnable() {
                        @SuppressWarnings("deprecation")
                        @TargetApi(Build.VERSION_CODES.KITKAT) public void run() {
                            // A fresh client is installed on every successful load, replacing the
                            // previous one.
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageStarted(WebView view, String url,
                                        Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    // The exact text "Please wait.." makes NewsTitleUpdater show
                                    // the load progress and keep refreshing it until it reaches
                                    // 100%.
                                    setStatusText("Please wait..");
                                    AllQuizNews.this.runOnUiThread(new NewsLayoutShower(AllQuizNews.this));
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);

                                    setStatusText("Please wait..");

                                    // AllQuizNewsLoadListener is handed to DelayedRunner with a
                                    // 500 delay once the page has finished.
                                    DelayedRunner.schedule(500, new AllQuizNewsLoadListener(AllQuizNews.this));
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // mailto links open an ACTION_SENDTO intent; if no app handles
                                    // it, the exception is only printed and the page stays.
                                    if (url.startsWith("mailto:")) {
                                        Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
                                                Uri.parse(url));
                                        try {
                                            startActivity(mailIntent);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Every other link loads in the same WebView, so back
                                        // presses walk that history first.
                                        view.loadUrl(url);
                                    }
                                    // Returning true tells the WebView that the app has handled
                                    // the URL itself.
                                    return true;
                                }
                            });
                            webView.getSettings().setLoadsImagesAutomatically(true);
                            webView.getSettings().setDomStorageEnabled(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            // LOAD_NO_CACHE fetches the page's resources from the network each
                            // time instead of reusing cached copies.
                            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                            // Below API 19 the MIME type is passed alone, and from 19 on it also
                            // carries the charset; both pass newsListUrl as the history URL.
                            if (android.os.Build.VERSION.SDK_INT < 19)
                                webView.loadDataWithBaseURL(baseUrl, newsHtml, "text/html", "UTF-8",
                                        newsListUrl);
                            else
                                webView.loadDataWithBaseURL(baseUrl, newsHtml,
                                        "text/html; charset=utf-8", "UTF-8", newsListUrl);

                            // This runs only after the page has been handed to the WebView, so
                            // news counts as read only once it is shown.
                            markNewsRead();

                            // Clearing this stops onResume and NetworkChangeReceiver from loading
                            // again; any failed load leaves it true.
                            loadPending = false;
                        }
                    });
                } catch (Exception e) {
                    // Catches anything else thrown in the worker, such as a malformed URL or an
                    // IOException from the close calls above, and retries like the other paths.
                    e.printStackTrace();
                    setStatusMessage(AllQuizNews.this,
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
     * With a known lastNewsId, it saves the id under key_01_news in pcncv_pref on a background
     * thread, since commit writes synchronously, and cancels the notification with id 7444111;
     * with -1 it starts FetchAllNewsVersionTask instead.
     */
    public final void markNewsRead() {
        if (lastNewsId != -1) {
            // Remember the last news item as read and clear its notification
            Thread t = new Thread(new Runnable() {
                @Override public void run() {
                    SharedPreferences.Editor editor =
                            AllQuizNews.this.getSharedPreferences("pcncv_pref", 0).edit();
                    editor.putLong("key_01_news", lastNewsId);
                    editor.commit();
                }
            });
            t.start();
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(7444111);
        } else {
            new Thread(new FetchAllNewsVersionTask(this)).start();
        }
    }

    /**
     * True only when there is an active network that is connected or connecting; with no active
     * network the info is null and the result is false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Does nothing while paused. When resumed with a network, it queues a reload through
     * DelayedRunner with a 3000 delay and hops to the UI thread before calling loadNewsPage.
     * Without a network it only updates the title, which leaves loadPending true, so
     * NetworkChangeReceiver or the next onResume restarts the load.
     */
    public final void scheduleRetry() {
        if (resumed) {
            if (isNetworkAvailable()) {
                DelayedRunner.schedule(3000, new DelayedRunner.RetryCallback() {
                    @Override public void call() {
                        AllQuizNews.this.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                loadNewsPage();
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
     * Can be called from any thread, because the text change is posted to the UI thread.
     */
    public final void setStatusText(String s) {
        runOnUiThread(new NewsTitleUpdater(this, s));
    }

    /**
     * Back goes first through WebView history, then honours the one-shot finishOnBack, and
     * otherwise replaces this screen with QuizNewsHome.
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
                // finish() after starting QuizNewsHome takes this screen off the back stack.
                finish();
            }
        }
    }


    @Override public final void onDestroy() {
        super.onDestroy();
        // Clearing instance makes setStatusMessage and NetworkChangeReceiver skip work for a
        // destroyed screen.
        instance = null;
    }

    @Override public final void onPause() {
        super.onPause();
        // Cleared so that scheduleRetry stops queueing reloads while the screen is hidden.
        resumed = false;
    }

    @Override public final void onResume() {
        super.onResume();
        resumed = true;
        // Loads only while no page has been shown yet; returning to a loaded screen keeps the
        // current page.
        if (loadPending) {
            if (isNetworkAvailable()) {
                setStatusText("Please wait");
                loadNewsPage();
            } else {
                setStatusText("Please check the Internet connectivity");
            }
        }
    }

    /**
     * On any broadcast it loads the page if the activity exists, still has no page and now has a
     * network; the null check covers broadcasts that arrive when no news screen is alive.
     */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("AllQuizNews: ", "NetworkChangeReceiver.onReceive()");
            if (instance == null) {
                return;
            }
            if (instance.loadPending && instance.isNetworkAvailable()) {
                Log.e("HomeActivity: ", "Network Available..!");
                instance.setStatusText("Please wait..");
                instance.loadNewsPage();
            }
        }
    }
}
