/*
 * Enables JavaScript and DOM storage on a WebView, keeps page navigation inside it, and loads the
 * given URL.
 */
package com.melnovex.android.minyihelp.myutils;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    @SuppressLint("SetJavaScriptEnabled")
    public static void loadingHtml(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置了WebViewClient，页面内的跳转留在WebView中，不打开浏览器
        webView.setWebViewClient(new WebViewClient());
        // The settings and the client are applied before loadUrl, so the first page already uses
        // them.
        webView.loadUrl(url);
    }
}
