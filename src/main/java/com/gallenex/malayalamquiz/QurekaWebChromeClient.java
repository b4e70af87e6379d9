/*
 * Adds no overrides, so the WebView gets WebChromeClient's default behavior.
 */
package com.gallenex.malayalamquiz;

import android.webkit.WebChromeClient;

public final class QurekaWebChromeClient extends WebChromeClient {
}
