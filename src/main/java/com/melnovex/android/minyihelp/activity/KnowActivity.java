/*
 * Shows a fixed web page in the shared web-screen layout. The overridden hooks supply what the
 * BaseWebActivity base needs: registration with the application, the page load into web_view, the
 * layout, the title, and a title bar with back shown and the right side hidden.
 */
package com.melnovex.android.minyihelp.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.myutils.WebViewUtils;

public class KnowActivity extends BaseWebActivity  {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void initActivity() {
        // Registers this screen with MyApplication through addActivity, as the other screens do.
        MyApplication manager = MyApplication.getInstance();
        manager.addActivity(this);
    }

    @Override
    protected void initUI() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.web_progress);
        WebViewUtils.loadingHtml(mWebView,"http://203.0.113.10:8080/drip/resources/HZ/view/understand.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_base_web;
    }

    @Override
    protected int getTitleBarTitle() {
        return R.string.mine_understand_ins;
    }

    @Override
    protected boolean getTitleBarShowBack() {
        return true;
    }

    @Override
    protected boolean getShowRight() {
        return false;
    }
}
