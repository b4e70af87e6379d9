/*
 * Adds no overrides; navigation stays in the WebView with default handling.
 */
package com.gallenex.malayalamquiz;

import android.webkit.WebViewClient;

public final class QurekaWebViewClient extends WebViewClient {
}
