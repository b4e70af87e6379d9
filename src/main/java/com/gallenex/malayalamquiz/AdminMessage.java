/*
 * Activity that downloads an HTML admin message from adminUrl on a background thread and shows it
 * in a WebView, with status text in a TextView. onCreate sets up the view and advances an ad
 * rotation counter kept in shared preferences, requesting a banner ad when the counter is 1.
 * onResume and NetworkChangeReceiver call loadPage, which stores the page in the static pageHtml
 * and then calls loadDataToWebView on the UI thread; that method ends by calling
 * cancelNotification. Failed downloads are retried every three seconds while the activity is
 * resumed and a network is up. The static instance field lets static code reach the live activity;
 * it is cleared in onDestroy.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.callbacks.AdViewShower;
import app.callbacks.AdminMessageSaveTask;
import app.callbacks.AdminMessageShowTask;
import app.callbacks.AdminMessageToastTask;
import app.callbacks.FetchAdminMessageVersionTask;

import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AdminMessage extends Activity {

	/**
	 * The value -1 means no message id is known; cancelNotification branches on it.
	 */
	public static long lastMessageId = -1;

	/**
	 * Set in onCreate and cleared in onDestroy; callers test it for null before use.
	 */
	public static AdminMessage instance;

	/**
	 * The value 0 means ads are off. Any other value is advanced in onCreate and wraps back to 1
	 * after rotationLimit.
	 */
	public static int rotationIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_admin_message);

		webView = (WebView) findViewById(R.id.wv_admin_message);
        // Returning true consumes long presses, so the WebView shows no selection or context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);

		instance = this;

		prefs = getSharedPreferences(prefsName, 0);

		// Defaults to 1 when nothing has been saved yet.
		rotationIndex = prefs.getInt(prefsKey, 1);

		// Example: a stored 0 stays 0 and also forces showAds to false. Because rotationLimit is
		// 1, any stored nonzero value with ads on becomes 1: for a stored 3, 3 < 1 is false, so it
		// resets to 1.
		if (rotationIndex == 0 || DelayedRunner.showAds == false) {
			rotationIndex = 0;
			DelayedRunner.showAds = false;
		} else {
			if (rotationIndex < rotationLimit) {
				rotationIndex++;
			} else {
				rotationIndex = 1;
			}

			// Started only in the ads-on branch, so a 0 index is never handed to
			// AdminMessageSaveTask here.
			Thread thread = new Thread(new AdminMessageSaveTask(this));
			thread.start();
		}

		// The banner is requested only on rotation index 1.
		if (rotationIndex == 1) {
			AdView mAdView = (AdView) findViewById(R.id.adview);
            q1.f_2.a_2 builder = new q1.f_2.a_2();
            q1.f_2 mAdRequest =  new q1.f_2(builder);
			mAdView.setAdListener(new AdViewShower(mAdView));
			mAdView.b(mAdRequest);
        }

		if (this.getActionBar() != null) {
            // Checked because an activity has no action bar under some themes.
            getActionBar().setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.wooden_bar_002));
        }

	}

	public boolean resumed = false;
	/**
	 * Fetched by loadPage and also passed as the history URL when the page is loaded into the
	 * WebView.
	 */
	public String adminUrl = MqNewsService.serverUrl("https://www.quizapp.example/apps/malayalam_quiz/admin_message/admin_message.html");
    /**
     * Relative links and resources in the downloaded HTML resolve against this URL.
     */
    public String baseUrl = MqNewsService.serverUrl("https://www.quizapp.example/apps/malayalam_quiz/admin_message/");
	public WebView webView = null;
	public int rotationLimit = 1;
	public SharedPreferences prefs;
	public String prefsName = "com.gallenex.malayalamquizMainActivityPref_Name";
	public String prefsKey = "com.gallenex.malayalamquizMainActivityPref_Key";

	/**
	 * Static so the download thread can hand the text to the UI thread; it is written before
	 * loadDataToWebView is posted.
	 */
	public static String pageHtml = null;

	/**
	 * Set by showMessage before the toast task is posted.
	 */
	public String message = null;

    public void cancelNotification() {

        // -1 means no message id is set. Otherwise the id is written off the UI thread and the
        // notification is cancelled. With no id, a version-code fetch starts instead.
        if (lastMessageId != -1) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Context context = AdminMessage.this;
                    // touches MqNewsService so its static state is initialised
                    Handler handler = MqNewsService.handler;

                    SharedPreferences prefs = context.getSharedPreferences("pcncv_pref", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong("key_03_story", lastMessageId);
                    editor.commit();

                }
            });
            thread.start();

            // touches MqNewsService so its static state is initialised
            Handler handler = MqNewsService.handler;
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling only has an effect if a notification was posted with this same id.
            manager.cancel(5967681);

        } else {
            Thread thread = new Thread(new FetchAdminMessageVersionTask(this));
            thread.start();
        }
    }

	/**
	 * The message is stored on ca even when no activity is live, but the toast task is posted only
	 * through a non-null instance.
	 */
	public static void showMessage(final AdminMessage ca, final String message) {

        ca.message = message;

        if (AdminMessage.instance == null) {
            return;
        }

		AdminMessage.instance.runOnUiThread(new AdminMessageToastTask(ca));
	}

	/**
	 * Each call starts its own download thread with 30-second connect and read timeouts. A failure
	 * to connect or on the first read shows a message and calls scheduleRetry. A failure on a
	 * later read only reports error #1321, and success loads the page on the UI thread.
	 */
	public void loadPage() {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					URL u = new URL(adminUrl);

					InputStream is;
					try {
						URLConnection uc = u.openConnection();
						uc.setConnectTimeout(30000);
						uc.setReadTimeout(30000);
						uc.connect();
						is = new BufferedInputStream(uc.getInputStream());
					} catch (Exception e) {

						e.printStackTrace();
						showMessage(AdminMessage.this,
								"Could not connect to the server!\nPlease wait, Now retrying..");
						showStatus("Could not connect to the server!\nPlease wait, Now retrying..");
						scheduleRetry();
						return;
					}

					byte[] buff = new byte[1024];
					int len = -1;
					ByteArrayOutputStream html = new ByteArrayOutputStream();

					try {
						len = is.read(buff);
					} catch (Exception e1) {

						e1.printStackTrace();
						showMessage(AdminMessage.this,
								"Could not read from the Server! #1\nPlease wait, Now retrying..");
						showStatus("Could not read from the Server! #1\nPlease wait, Now retrying..");
						scheduleRetry();
						// Closed before returning so the stream does not stay open.
						is.close();
						return;
					}

					// Only the first len bytes of buff hold data from this read, so only those are
					// appended. The page is decoded once, whole, so no character is split between
					// two chunks.
					while (len != -1) {

						html.write(buff, 0, len);

						try {
							len = is.read(buff);
						} catch (Exception e1) {

							e1.printStackTrace();
							showMessage(AdminMessage.this,
									"Error occurred..! #1321");
							Log.e("MqNewsService: ",
									"Error occurred..! #1321");
							is.close();
							return;
						}


					}

					try {
						is.close();
					} catch (Exception e) {

						e.printStackTrace();
						showMessage(AdminMessage.this,
								"Error occurred while trying to close the disk file.");
					}

					// The bytes are decoded with the platform default charset.
					AdminMessage.pageHtml = html.toString();

					instance.runOnUiThread(new Runnable() {
                        @Override
						public void run() {
                            loadDataToWebView();
                        }});

				} catch (Exception e) {

					e.printStackTrace();
					showMessage(AdminMessage.this,
							"Unknown error occurred..! #1\nPlease wait, Now retrying..");
					showStatus("Unknown error occurred..! #1\nPlease wait, Now retrying..");
					scheduleRetry();
					return;
				}

			}
		});

		thread.start();
	}

	public boolean isNetworkAvailable() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// Also true while a connection is still being set up.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

    /**
     * Does nothing while paused. When offline it only updates the status; otherwise loadPage runs
     * 3000 ms later, so repeated failures keep retrying at that interval.
     */
    public void scheduleRetry() {

		if (resumed)	{
			if (isNetworkAvailable()) {
				DelayedRunner.schedule(3000, new DelayedRunner.RetryCallback() {
					@Override
					public void call() {
                        AdminMessage.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadPage();
                            }
                        });

					}
				});
			} else {
				showStatus("Please check the Internet connectivity..");
			}
		}
	}

	public void showStatus(final String message) {
		// Can be called from the download thread because the update is posted to the UI thread.
		runOnUiThread(new StatusUpdater(this, message));
	}

	private void loadDataToWebView() {
		// A new client is installed on every page load.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view,
									  String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showStatus("Please wait..");

				AdminMessage.this
						.runOnUiThread(new AdminMessageShowTask(AdminMessage.this));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// Passing exactly "Please wait.." turns on the progress polling in StatusUpdater.
				showStatus("Please wait..");

				// Waits 500 ms before handing off to AdminMessageLoadListener.
				DelayedRunner.schedule(500, new AdminMessageLoadListener(AdminMessage.this));
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// mailto links are handed to a mail app, and a missing app is only logged. All
				// other URLs load in the same WebView, and returning true means the WebView does
				// not handle the URL itself.
				if (url.startsWith("mailto:")) {
					Intent emailIntent = new Intent(
							Intent.ACTION_SENDTO, Uri.parse(url));
					try {
						startActivity(emailIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					view.loadUrl(url);
				}

				return true;
			}

		});

		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Below API 19 the MIME type is passed without a charset parameter; from API 19 on it
		// includes charset=utf-8.
		if (android.os.Build.VERSION.SDK_INT < 19) {
			webView.loadDataWithBaseURL(baseUrl, pageHtml, "text/html", "UTF-8",
					adminUrl);
		} else {
			webView.loadDataWithBaseURL(baseUrl, pageHtml, "text/html; charset=utf-8", "UTF-8",
					adminUrl);
		}

		// Runs after every page load, not only the first one.
		cancelNotification();
	}

	private static class StatusUpdater implements Runnable {
		private final AdminMessage adminMessage;
		private final String status;

		public StatusUpdater(AdminMessage adminMessage, String status) {
			this.adminMessage = adminMessage;
			this.status = status;
		}

		@Override
		public void run() {
			TextView tv = (TextView) (adminMessage
					.findViewById(R.id.tv_admin_message));

			// Example: at 40% progress the text reads "Please wait...[40%]". The "Please wait"
			// posted by onResume has one dot, so it is shown as plain text.
			if (status.equals("Please wait..")) {

				tv.setText(status + ".[" + adminMessage.webView.getProgress()
						+ "%]");

                // Until progress reaches 100, a refresh is scheduled every second and each refresh
                // posts a new StatusUpdater.
                if (adminMessage.webView.getProgress() != 100) {
                    DelayedRunner.schedule(1000, new DelayedRefresh(this));
                }
			} else {
				tv.setText(status);
			}

		}

		private static class DelayedRefresh implements DelayedRunner.RetryCallback {
			private final StatusUpdater statusUpdater;

			public DelayedRefresh(StatusUpdater statusUpdater) {
				this.statusUpdater = statusUpdater;
			}

			@Override
			public void call() {
				if (statusUpdater.adminMessage.webView != null) {
					statusUpdater.adminMessage.showStatus(statusUpdater.status);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {

		// Back steps through the WebView history before closing the activity.
		if (webView.canGoBack() == true) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// With resumed false, scheduleRetry stops scheduling further loads.
		resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();

		resumed = true;
		
		// Every resume triggers a fresh download.
		if (isNetworkAvailable()) {
			showStatus("Please wait");
			loadPage();
		} else {
			showStatus("Please check the Internet connectivity");
		}
	}

	/**
	 * Static, so the system can create it without an activity; it acts only through instance.
	 */
	public static class NetworkChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			Log.e("AdminMessage: ", "NetworkChangeReceiver.onReceive()");

            if (instance == null) {
                return;
            }

			// Reloads whenever a network is available, whether or not the activity is resumed.
			if (instance.isNetworkAvailable()) {
				Log.e("AdminMessage: ", "Network Available..!");
				instance.showStatus("Please wait..");
				instance.loadPage();
			}
		}
	}

}
