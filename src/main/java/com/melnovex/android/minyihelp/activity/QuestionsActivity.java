/*
 * Shows the fixed questions page in a WebView using the BaseWebActivity template, with a back
 * button and no right-side action. initActivity registers the screen with MyApplication, and
 * initUI loads one fixed page from the app's server.
 */
package com.melnovex.android.minyihelp.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.myutils.WebViewUtils;

/**
 * 问题页面
 */
public class QuestionsActivity extends BaseWebActivity{

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_base_web;
    }

    @Override
    protected int getTitleBarTitle() {
        return R.string.mine_questions;
    }

    @Override
    protected boolean getTitleBarShowBack() {
        return true;
    }

    @Override
    protected boolean getShowRight() {
        return false;
    }

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void initActivity() {
        MyApplication manager = MyApplication.getInstance();
        manager.addActivity(this);
    }

    @Override
    protected void initUI() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.web_progress);
        WebViewUtils.loadingHtml(mWebView, "http://203.0.113.10:8080/drip/resources/HZ/view/problem.html");
    }

    /**
     * Nothing is read from the intent, since the page address is fixed in initUI.
     */
    @Override
    protected void initData() {

    }
}
