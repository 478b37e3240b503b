/*
 * WeChat opens this activity with a result intent. onCreate passes the intent to LoginActivity's
 * static API object and hands itself over as the handler. State is shared through LoginActivity's
 * static fields: mWxApi, mDialog, isWXLogin and WX_CODE.
 */
package com.melnovex.android.minyihelp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.melnovex.android.minyihelp.activity.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信授权回调
 * <p>授权成功时把code交给LoginActivity.WX_CODE,LoginActivity在onResume中据此获取微信用户信息</p>
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LoginActivity.mWxApi must already be set, because it is used with no null check.
        LoginActivity.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only authorisation responses are handled here; any other response just finishes the
        // activity.
        if (resp instanceof SendAuth.Resp) {
            //关闭正在加载对话框
            if (LoginActivity.mDialog != null && LoginActivity.mDialog.isShowing()) {
                LoginActivity.mDialog.dismiss();
            }
            // The code is stored only when WeChat reports success and isWXLogin is set; otherwise
            // WX_CODE keeps its earlier value.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && LoginActivity.isWXLogin) {
                LoginActivity.WX_CODE = ((SendAuth.Resp) resp).code;
            }
        }
        // Closes this screen after any response, whether or not a code was stored.
        finish();
    }
}
