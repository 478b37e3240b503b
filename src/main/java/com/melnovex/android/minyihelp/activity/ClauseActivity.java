/*
 * Shows a terms page in a WebView under a fixed title. The page is picked from the "clause" extra
 * and, for "plan", also from the "type" extra.
 */
package com.melnovex.android.minyihelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.myutils.WebViewUtils;
import com.talnodor.autolayout.AutoLayoutActivity;

/**
 * 显示条款类
 */
public class ClauseActivity extends AutoLayoutActivity {

    private WebView mWebView;
    private String clause;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);

        Intent intent = getIntent();
        // clause is compared on every start, and type only when clause is plan, so callers must
        // set them for those cases. A clause other than healthy, vip or plan, or a plan type other
        // than 1 to 4, loads nothing and leaves the view empty.
        clause = intent.getStringExtra("clause");
        type = intent.getStringExtra("type");

        initUI();
    }

    private void initUI() {
        //title
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setShowRight(false);
        mTitleBar.setTitle("示例服务");
        //init web
        mWebView = (WebView) findViewById(R.id.web_view);

        //显示健康宝条款
        if (clause.equals("healthy")) {
            WebViewUtils.loadingHtml(mWebView, "http://203.0.113.10:8080/drip/resources/HZ/view/etHealthy.html");
        } else if (clause.equals("vip")) {
            WebViewUtils.loadingHtml(mWebView, "http://203.0.113.10:8080/drip/resources/HZ/view/vip.html");
        } else if (clause.equals("plan")) {
            // JoinHelpActivity passes on the type it was started with, so the plan page matches
            // the type that screen was opened with.
            if (type.equals("1")) {
                WebViewUtils.loadingHtml(mWebView, "http://203.0.113.10:8080/drip/resources/HZ/view/comprehensiveTK.html");
            } else if (type.equals("2")) {
                WebViewUtils.loadingHtml(mWebView, "http://203.0.113.10:8080/drip/resources/HZ/view/clause.html");
            } else if (type.equals("3")) {
                WebViewUtils.loadingHtml(mWebView, "http://203.0.113.10:8080/drip/resources/HZ/view/zln.html");
            } else if (type.equals("4")) {
                WebViewUtils.loadingHtml(mWebView, "http://203.0.113.10:8080/drip/resources/HZ/view/se.html");
            }
        }
    }
}
