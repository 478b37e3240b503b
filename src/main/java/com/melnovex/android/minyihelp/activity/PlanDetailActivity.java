/*
 * Shows a plan's description page in a WebView, with a button that continues to PlanRuleActivity.
 * BaseWebActivity supplies the screen and calls the layout, title and init hooks overridden here.
 * initData splits the "url" extra on "_": the first part is a path appended to the fixed server
 * base, and the trimmed second part becomes the plan value passed on by the join button. For
 * example, "/a/b.html_3" gives the path "/a/b.html" and the plan "3". initUI reads temp, so it
 * depends on initData having filled it first.
 */
package com.melnovex.android.minyihelp.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.myutils.ActivityUtils;
import com.melnovex.android.minyihelp.myutils.WebViewUtils;

public class PlanDetailActivity extends BaseWebActivity implements View.OnClickListener{

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected int getTitleBarTitle() {
        return R.string.detail_title;
    }

    @Override
    protected boolean getTitleBarShowBack() {
        return true;
    }

    @Override
    protected boolean getShowRight() {
        return false;
    }

    private MyApplication myapp;
    private String type;
    private WebView mWebView;
    private String url;
    private String[] temp = null;
    private String plan;
    private String title;

    @Override
    protected void initActivity() {
        myapp = MyApplication.getInstance();
        myapp.addActivity(this);
    }

    @Override
    protected void initUI() {
        mWebView = (WebView) findViewById(R.id.detail_webview);
        String base = "http://203.0.113.10:8080";
        String detailUrl = base + temp[0];
        // The page loads only if the joined link keeps the base's scheme, host and port; otherwise
        // the WebView stays blank and the join button still works.
        if (isOnServer(base, detailUrl)) {
            WebViewUtils.loadingHtml(mWebView, detailUrl);
        }
        findViewById(R.id.detail_btn_join).setOnClickListener(this);
    }

    /**
     * Uri.getPort returns -1 when no port is written, so both sides must either name the same port
     * or both leave it out.
     */
    private static boolean isOnServer(String base, String link) {
        Uri baseUri = Uri.parse(base);
        Uri linkUri = Uri.parse(link);
        return baseUri.getScheme().equals(linkUri.getScheme())
                && baseUri.getHost().equals(linkUri.getHost())
                && baseUri.getPort() == linkUri.getPort();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        temp = url.split("_");
        plan = temp[1].trim();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.detail_btn_join:
                // The intent type, the plan value split from the url and the title are passed on,
                // in that order, to the rule screen.
                ActivityUtils.startActivity(this,PlanRuleActivity.class,type,plan,title);
                break;
        }
    }
}
