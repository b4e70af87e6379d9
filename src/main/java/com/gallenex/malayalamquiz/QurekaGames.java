/*
 * A full-screen activity hosting a WebView configured for JavaScript, DOM storage, first- and
 * third-party cookies and multiple windows. Below the WebView sits a banner ad sized to the screen
 * width. Back presses walk the WebView's history before the activity closes. No URL is loaded in
 * this file.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import app.callbacks.QurekaGamesBannerListener;

public class QurekaGames extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qureka_games);
        // API 30+ hides the status bar through the insets controller, and a swipe shows it
        // briefly. Older releases use FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().getInsetsController().hide(WindowInsets.Type.statusBars());
            getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        WebView webView = (WebView) findViewById(R.id.wv_qibla_finder);
        WebSettings settings = webView.getSettings();
        // The app name is appended straight after the system agent string, with no separator
        // between them.
        settings.setUserAgentString(new StringBuilder().append(System.getProperty("http.agent"))
                .append(getString(R.string.app_name)).toString());
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Third-party cookie control exists only from API 21, so older releases use just the
            // global setting above.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        settings.setJavaScriptEnabled(true);
        // Together, these two settings let page script open new windows without a user gesture and
        // hand those requests to the WebChromeClient as multiple-window requests.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);
        settings.setEnableSmoothTransition(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of passing
        // it to a browser app.
        webView.setWebViewClient(new QurekaWebViewClient());
        webView.setWebChromeClient(new QurekaWebChromeClient());
        AdView adView = new AdView(this);
        adView.setVisibility(View.VISIBLE);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        ((FrameLayout) findViewById(R.id.adContainerView)).addView(adView);
        adView.setAdListener(new QurekaGamesBannerListener(this));
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The width is converted from pixels to dp: 1080 px at density 2.75 gives 392 dp.
        adView.setAdSize(q1.g_2.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density)));
        q1.f_2.a_2 adRequestBuilder = new q1.f_2.a_2();
        adView.b(new q1.f_2(adRequestBuilder));
    }

    @Override
    public final void onBackPressed() {
        WebView webView = (WebView) findViewById(R.id.wv_qibla_finder);
        // Each back press goes one page back while there is history. Only when there is none does
        // the activity finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public final void onResume() {
        Log.e("Qfa", "onResume()");
        super.onResume();
        ((SensorManager) getSystemService(SENSOR_SERVICE)).getSensorList(Sensor.TYPE_MAGNETIC_FIELD).size();
    }
}
