/*
 * Shows the latest quiz news page. On resume, or on a network-change broadcast while the page is
 * still unloaded, a worker thread downloads the HTML. The UI thread then hands it to the WebView,
 * along with a client that keeps navigation inside the view. Every failure posts a status and
 * schedules a retry three seconds later while the activity is resumed. The static instance field
 * links the receiver, postStatus and retries to the live activity. needsLoad stays true until a
 * download succeeds, so any later trigger fetches again.
 */
package com.gallenex.malayalamquiz;

import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;

import app.callbacks.AdLoadedShowViewAlt;
import app.callbacks.FetchNewsVersionTask;
import app.callbacks.LatestNewsToastRunnable;
import app.callbacks.SaveNewsVersionRunnable;
import app.callbacks.ShowLatestNewsLayoutRunnable;

import q1.f_2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class LatestQuizNews extends Activity {
	/**
	 * Points at the activity between onCreate and onDestroy. The static receiver and postStatus
	 * read it and do nothing when it is null.
	 */
	public static LatestQuizNews instance = null;
	/**
	 * True between onResume and onPause. scheduleRetry only queues a retry while this is set, so a
	 * paused screen waits for the next onResume instead.
	 */
	public boolean resumed = false;
	/**
	 * Stays true until downloaded HTML has been handed to the WebView, so onResume and the network
	 * receiver fetch again after any failure.
	 */
	public boolean needsLoad = true;
	/**
	 * Fetched address, resolved through MqNewsService.serverUrl; it is also passed as the history
	 * URL when the HTML is loaded.
	 */
	public String pageUrl = MqNewsService.serverUrl("https://quizsite.example/apps/malayalam_quiz/quiz_news/latest_quiz_news/latest_quiz_news.html");
	/**
	 * Base for loadDataWithBaseURL, so relative links and images in the downloaded HTML resolve
	 * against this folder.
	 */
	public String baseUrl = MqNewsService.serverUrl("https://quizsite.example/apps/malayalam_quiz/quiz_news/latest_quiz_news/");	
	public WebView webView=null;
	/**
	 * Last downloaded body; it is static, so it is shared by every instance of the class.
	 */
	public static String htmlContent;
	/**
	 * -1 means no news id is known, and updateNewsState branches on exactly this value.
	 */
	public static long latestNewsId=-1;
	
	public SharedPreferences prefs=null;	
	public String prefName="com.quizsite.malayalamquizMainActivityPref_Name";   
	public String prefKey="com.quizsite.malayalamquizMainActivityPref_Key";
	
    /**
     * Static ad-rotation counter loaded from preferences in onCreate; 0 means ads stay off.
     */
    public static int rotationIndex=1;
    public int rotationLimit=1;
    
	/**
	 * Set by postStatus just before it posts LatestNewsToastRunnable with this activity.
	 */
	public String statusMessage=null;
	
	/**
	 * When set, the next back press with no WebView history clears the flag and performs the
	 * default back action instead of opening QuizNewsHome.
	 */
	public static boolean finishOnBack=false;
    
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latest_quiz_news);
		
		webView = (WebView)findViewById(R.id.wv_latest_quiz_news);
		// Long presses are consumed and disabled and haptic feedback is off, so pressing and
		// holding the page does nothing.
		webView.setOnLongClickListener(new NoLongClickListener());
		webView.setLongClickable(false);
		webView.setHapticFeedbackEnabled(false);
		
		instance=this;
		
		prefs=getSharedPreferences(prefName, 0);
		// A stored 0, or DelayedRunner.showAds already false, forces index 0 and clears showAds.
		// Otherwise the index advances toward rotationLimit and wraps to 1. With rotationLimit 1,
		// a stored 1 is not below 1, so it resets to 1 and the banner is set up.
		rotationIndex=prefs.getInt(prefKey, 1);
		if ((rotationIndex!=0) && (DelayedRunner.showAds)){			
	        if (rotationIndex<rotationLimit){
	        	rotationIndex++;
	        }else {rotationIndex=1;}
	        // Started on a separate thread; onCreate does not wait for it.
	        new Thread(new SaveNewsVersionRunnable(this)).start();
		}else {
			rotationIndex=0;
			DelayedRunner.showAds=false;
		}
		// Only index 1 sets up the banner. The ad view gets a listener that wraps it before the
		// request is passed to it.
		if (rotationIndex==1){    	       
	        AdView adView=(AdView)findViewById(R.id.adview);
	        f_2.a_2 builder=new f_2.a_2();
	        f_2 adRequest = new f_2(builder);
	        adView.setAdListener(new AdLoadedShowViewAlt(adView));
	        adView.b(adRequest);
	    }       
        getActionBar().setBackgroundDrawable(getResources().
    			getDrawable(R.drawable.wooden_bar_002));
	}

	@Override
    public final void onPause(){ 
        super.onPause();
        resumed=false;
    }
	
	@Override    
	public final void onResume () {
		super.onResume();
		Log.e("LatestQuizNews: ","onResume()");
		resumed = true;
	    // The one-dot "Please wait" is shown as plain text without progress polling. With no
	    // network, the screen waits for the receiver or the next resume.
	    if (needsLoad){
	    	if (isNetworkAvailable()){
	    		showMessage("Please wait");
	    		loadNewsPage();
	    	}else {showMessage("Please check the Internet connectivity");}
	    }
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Clearing the static reference stops the receiver and postStatus from touching this
		// activity once it is gone.
		instance=null;
	}
	
	/**
	 * On any broadcast it receives, reloads the page only if an activity exists, its page is still
	 * unloaded and a network is connected or connecting.
	 */
	public static class NetworkChangeReceiver extends BroadcastReceiver {      
		@Override
		public final void onReceive(final Context context, final Intent intent) {            
			Log.e("LatestQuizNews: ","NetworkChangeReceiver.onReceive()");
			if (instance==null){return;}
		    if(instance.needsLoad && instance.isNetworkAvailable()) {
		        Log.e("HomeActivity: ", "Network Available..!");
		        instance.showMessage("Please wait..");
		    	instance.loadNewsPage();
		    }
		}   
    }
	
	/**
	 * Downloads pageUrl on a new thread and loads the result into the WebView on the UI thread.
	 * Each failure path posts a status, shows it, calls scheduleRetry and returns without clearing
	 * needsLoad.
	 */
	public final void loadNewsPage(){
		new Thread(new Runnable(){
			@Override
			public void run() {
				try {
					URL url = new URL(pageUrl);						
					byte[] data;
					InputStream is;
					try {
						URLConnection uc = url.openConnection();						
						// Connect and read each give up after 30 seconds, so a stalled server ends
						// in one of the retry paths.
						uc.setConnectTimeout(30000);
						uc.setReadTimeout(30000);
						uc.connect();
						is = new BufferedInputStream(uc.getInputStream());						
					} catch (Exception err) {									
						err.printStackTrace();								
						postStatus(LatestQuizNews.this, 
							"Could not connect to the server!\n" +
							"Please wait, Now retrying..");
						showMessage(						
							"Could not connect to the server!\n" +
							"Please wait, Now retrying..");
						scheduleRetry();
						return;
					}
					// Reads fill at most 1024 bytes at a time, and read returns -1 at end of
					// stream. An empty body gives an empty string.
					byte[] buffer = new byte[1024]; int i; int dc;
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					try {
						// The first read is separate, so its failure reports "#1" while failures
						// inside the loop report "#2".
						dc=is.read(buffer);
						i=0;
					} catch (Exception err) {									
						err.printStackTrace();								
						postStatus(LatestQuizNews.this, 
							"Could not read from the Server! #1\n" +
							"Please wait, Now retrying..");
						showMessage(						
							"Could not read from the Server! #1\n" +
							"Please wait, Now retrying..");
						scheduleRetry();
						is.close();
						return;
					}
					// Copy each chunk into a buffer that grows with the body
					while (dc != -1){
		    			// Only the dc bytes actually read are copied; a final read of 300 bytes
		    			// copies buffer positions 0 to 299.
		    			out.write(buffer, 0, dc);
		    			try {
		    				dc=is.read(buffer);
		    			} catch (Exception err) {
		    				err.printStackTrace();
		    				postStatus(LatestQuizNews.this, 
		    					"Could not read from the Server! #2\n" +
		    					"Please wait, Now retrying..");
		    				showMessage(
		    					"Could not read from the Server! #2\n" +
		    					"Please wait, Now retrying..");
		    				scheduleRetry();
		    				is.close();
		    				return;
		    			}
		    		}							
					// A failed close is only reported; the bytes already read are still used.
					try {
						is.close();							
					} catch (Exception err) {								
						err.printStackTrace();								
						postStatus(LatestQuizNews.this, 
							"Error occurred while trying to close the disk file.");									
					}
					data = out.toByteArray();
					// Decoded with the platform default charset.
					htmlContent=new String(data);
					// WebView calls must run on the UI thread, so client setup, settings and the
					// load are all posted there through the current instance.
					instance.runOnUiThread
					(new Runnable(){@Override public void run(){
						// The client is set before the load, so the first page already uses these
						// callbacks.
						webView.setWebViewClient(new WebViewClient(){
							@Override
							public boolean shouldOverrideUrlLoading
							(WebView view, String url){	
								// mailto links open an ACTION_SENDTO intent, and a missing handler
								// is only logged. Every other URL loads in this same WebView;
								// returning true skips the default handling, building the history
								// that onBackPressed walks.
								if (url.startsWith("mailto:")) {
									Intent intent = 
										new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
								    try { startActivity(intent); }
								    catch (ActivityNotFoundException e) { e.printStackTrace(); }
								} else { view.loadUrl(url); }
								return true;
								}	
							@Override
						    public void onPageStarted(WebView v, String u, Bitmap b) {
						        super.onPageStarted(v, u, b);
						        showMessage("Please wait..");
						        // Each page start shows "Please wait..", which starts
						        // MessageUpdater's one-second progress polling, and posts the
						        // layout runnable.
						        runOnUiThread(new ShowLatestNewsLayoutRunnable(LatestQuizNews.this));
						    }	
							@Override
						    public void onPageFinished(WebView v, String u) {
						        super.onPageFinished(v, u);
						        showMessage("Please wait..");
						        // LatestQuizNewsLoadListener runs 500 ms after each page finishes.
						        DelayedRunner.schedule(500, new LatestQuizNewsLoadListener(LatestQuizNews.this));
						    }
						 }
						);																										
						webView.getSettings().setLoadsImagesAutomatically(true);
						webView.getSettings().setDomStorageEnabled(true);
						webView.getSettings().setJavaScriptEnabled(true);
						webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
						// Below API 19 the MIME type is plain text/html; from 19 on it also names
						// the charset.
						if (Build.VERSION.SDK_INT<19) {
        					webView.loadDataWithBaseURL(baseUrl, 
	        	                        htmlContent, "text/html", "UTF-8", pageUrl );
    					} else {
        					webView.loadDataWithBaseURL(baseUrl, 
	        	                        htmlContent, "text/html; charset=utf-8", "UTF-8", pageUrl );
    					}
						// needsLoad is cleared only after the load is handed over, so later
						// resumes and broadcasts skip the fetch.
						updateNewsState();
						needsLoad=false;
					}});							
				} catch (Exception err) {
					err.printStackTrace();
					postStatus(LatestQuizNews.this, 
						"Unknown error occurred..! #1\n" +
						"Please wait, Now retrying..");
					showMessage(						
						"Unknown error occurred..! #1\n" +
						"Please wait, Now retrying..");
					scheduleRetry();
				}
			}		
		}).start();
	}
	
	/**
	 * No active network gives false. A connection that is still connecting counts as available.
	 */
	public final boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Runs on the worker thread after a failure. Nothing is queued while paused or offline, and
	 * the pending needsLoad lets onResume or the receiver restart the fetch. Otherwise, after 3000
	 * ms, loadNewsPage is posted to the UI thread and starts a fresh worker.
	 */
	public final void scheduleRetry() {			
		if (resumed){			
			if(isNetworkAvailable()){						
	    		DelayedRunner.schedule(3000, new DelayedRunner.RetryCallback(){
	    			@Override
	    			public void call(){
		    			runOnUiThread(						
		    				new Runnable(){@Override public void run(){
		    					loadNewsPage();
					}});}});			    	
	    	}else{showMessage("Please check the Internet connectivity..");}		
		}									
	}
	/**
	 * Posts a MessageUpdater to the UI thread, so worker threads can call it. The exact text
	 * "Please wait.." turns on progress polling.
	 */
	public final void showMessage(String message) {
		runOnUiThread(new MessageUpdater(this, message));		
	}	
	
	/**
	 * Stores the message on the given activity, then posts the toast runnable on whichever
	 * activity is current. With no current instance the message is only stored.
	 */
	public static void postStatus(LatestQuizNews activity, String message){
		activity.statusMessage=message;
		if (instance!=null){
			instance.runOnUiThread(new LatestNewsToastRunnable(activity));
		}	
	}
	
	/**
	 * A known id is saved on its own thread, because commit writes synchronously, and notification
	 * 7444111 is cancelled. An id of -1 starts FetchNewsVersionTask on a new thread instead.
	 */
	public final void updateNewsState(){
		if (latestNewsId!=-1){
			new Thread(new Runnable() {
				@Override
				public void run() {
					SharedPreferences prefs=getSharedPreferences("pcncv_pref", 0);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("key_01_news", latestNewsId);
					editor.commit();
				}		
			}).start();
			NotificationManager notificationManager = (NotificationManager) 
		    		getSystemService(Context.NOTIFICATION_SERVICE);
		    notificationManager.cancel(7444111);
		}else{
			new Thread(new FetchNewsVersionTask(this)).start();
		}
	}
	
	/**
	 * Back first walks WebView history. Then, if finishOnBack is set, it clears the flag and
	 * performs the default back once; otherwise it opens QuizNewsHome and finishes this activity.
	 */
	@Override
	public final void onBackPressed() {
		if (webView.canGoBack()){
			Log.e("LatestQuizNews: ","goBack()==True;");
			webView.goBack();
		}else {
			if (finishOnBack){
				finishOnBack=false;
				Log.e("LatestQuizNews: ","goBack()==false; super.onBackPressed();");
	        	super.onBackPressed();
			}else{
				Intent intent = new Intent(this, QuizNewsHome.class);
				startActivity(intent);
				finish();
			}
		}
	}
	
}
