/*
 * Shows the rules for a plan before joining, together with a notice dialog and a button to go on
 * and join. onCreate registers with MyApplication and reads the login flag, token and phone from
 * SPUtils before initUI reads the type, url and title extras and loads the rules page. The go-on
 * button is the only place the login flag is used: when it is "true" or "message", type "1" opens
 * JoinSecurityActivity and types "2" to "4" open JoinHelpActivity, each given the type and title,
 * and then this screen closes. Otherwise the login hint dialog opens and the user stays here.
 */
package com.melnovex.android.minyihelp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.myutils.ActivityUtils;
import com.melnovex.android.minyihelp.myutils.NoUnderlineUtils;
import com.melnovex.android.minyihelp.myutils.WebViewUtils;
import com.xinbo.utils.SPUtils;

/**
 * 加入计划前的规则说明
 * 包含防癌计划和保险计划
 */
public class PlanRuleActivity extends AppCompatActivity implements View.OnClickListener {

    private String type;   // 计划类型
    private String url;    // 访问网址
    private String title;  // 计划标题
    private MyApplication myapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_rule);
        myapp = MyApplication.getInstance();
        myapp.addActivity(this);

        // These fields are declared further down and stay fixed while the screen is open, so a
        // login made meanwhile is not seen until the screen is reopened.
        success = (String) SPUtils.get(this, "success", "");
        token = (String) SPUtils.get(this, "token", "");
        tel = (String) SPUtils.get(this, "tel", "");
        initUI();
    }

    private void initUI() {
        // 获取Intent携带的数据
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        initToolBar();
        initWebView();
        // 打开提示框
        findViewById(R.id.btn_unnatural).setOnClickListener(this);
        // 前往参加
        findViewById(R.id.btn_go_to).setOnClickListener(this);
    }

    private void initWebView() {
        WebView mWebView = (WebView) findViewById(R.id.plan_rule_webview);
        // 远程服务器
        String base = "http://203.0.113.10:8080";
        // The "url" extra is appended to the server base and is loaded only if the result still
        // points at the same scheme, host and port.
        String ruleUrl = base + url;
        if (isOnServer(base, ruleUrl)) {
            WebViewUtils.loadingHtml(mWebView, ruleUrl);
        }
    }

    /**
     * Uri.getPort gives -1 when no port is written, so a link with no explicit port does not match
     * a base that names one.
     */
    private static boolean isOnServer(String base, String link) {
        Uri baseUri = Uri.parse(base);
        Uri linkUri = Uri.parse(link);
        return baseUri.getScheme().equals(linkUri.getScheme())
                && baseUri.getHost().equals(linkUri.getHost())
                && baseUri.getPort() == linkUri.getPort();
    }

    private void initToolBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setShowRight(false);
        mTitleBar.setTitle(R.string.title_activity_welcome);
    }

    private String success;
    private String token;
    private String tel;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_unnatural:
                openDialog();
                break;
            case R.id.btn_go_to:
                // Missing keys default to "", which fails this check and leads to the login hint
                // rather than a crash.
                if (success.equals("true") || success.equals("message")) {
                    if (type.equals("1")) {
                        // 综合意外计划
                        ActivityUtils.startActivitySec(this, JoinSecurityActivity.class, type,title);
                    } else if (type.equals("2")) {
                        // 中青年防癌计划
                        ActivityUtils.startActivitySec(this, JoinHelpActivity.class, type,title);
                    } else if (type.equals("3")) {
                        // 中老年防癌计划
                        ActivityUtils.startActivitySec(this, JoinHelpActivity.class, type,title);
                    }else if (type.equals("4")){
                        // 少儿健康计划
                        ActivityUtils.startActivitySec(this, JoinHelpActivity.class, type,title);
                    }
                    // This runs for any logged-in click, so a type outside "1" to "4" closes the
                    // screen without opening a join screen.
                    finish();
                }else {
                    openMessage();
                }

                break;
        }
    }

    /**
     * 打开未登录提示框
     */
    public void openMessage() {
        // The dialog is shown before its window gets the inflated view, so that view replaces the
        // content the dialog sets up when it is first shown.
        View mHint = getLayoutInflater().inflate(R.layout.hint_login_layout,null);
        TextView view = (TextView) mHint.findViewById(R.id.tv_message);
        Button mBtnCancel = (Button) mHint.findViewById(R.id.btn_cancel);
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // Back closes the dialog, but a touch outside it does not; the cancel button also
        // dismisses it.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.getWindow().setContentView(mHint);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 打开提示框
     */
    private void openDialog() {
        View mDialogView = getLayoutInflater().inflate(R.layout.plan_dialog_layout,null);
        TextView view = (TextView) mDialogView.findViewById(R.id.tv_dialog_content);
        TextView mDialogPhone = (TextView) mDialogView.findViewById(R.id.tv_dialog_phone);
        NoUnderlineUtils.setNoUnderline(mDialogPhone);
        Button mReSure = (Button) mDialogView.findViewById(R.id.btn_re_sure);
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // Same close rules as the login hint: Back or the confirm button closes it, but a touch
        // outside does not.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.getWindow().setContentView(mDialogView);
        mReSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
