/*
 * Phone-and-code login screen that reuses the activity_login layout for a user arriving with a
 * weixinhao extra. One click handler serves both the send-code text and the login button. Both
 * paths need a non-empty phone that passes Validator.isMobile, plus a network connection. The send
 * path requests an SMS code and starts a 60-second countdown on success. The login path sends tel,
 * validSMSCode and weixinhao, saves the returned session fields with SPUtils and finishes. The
 * countdown is cancelled in onDestroy.
 */
package com.melnovex.android.minyihelp.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.entites.ResponseCode;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.melnovex.android.minyihelp.myutils.NoUnderlineUtils;
import com.melnovex.android.minyihelp.myutils.Validator;
import com.melnovex.android.minyihelp.usermodel.UserInfo;
import com.talnodor.autolayout.AutoLayoutActivity;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;
import com.xinbo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信首次登录:绑定手机号
 * <p>LoginActivity的手机号+验证码表单,登录时带上微信号(weixinhao),服务器据此绑定该微信账号</p>
 */
public class SecondLoginActivity extends AutoLayoutActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mSend;  //倒计时
    /**
     * Built once in onCreate and restarted after each accepted send.
     */
    private CountDownTimer time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftImageResource(R.mipmap.ic_back);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.login_title);
        mTitleBar.setShowRight(false);

        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mSend = (TextView) findViewById(R.id.tv_login_send);
        mSend.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        //已经通过微信授权,隐藏微信登录
        findViewById(R.id.tv_login_wx).setVisibility(View.GONE);
        NoUnderlineUtils.setNoUnderline((TextView) findViewById(R.id.tv_unreceived_code_tip));

        // Ticks every 1000 ms for 60000 ms. l / 1000 truncates, so a tick with 59990 ms left shows
        // 59秒.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // The send text stays unclickable from the first tick until onFinish re-enables
                // it.
                mSend.setClickable(false);
                mSend.setText(l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mSend.setText("重新验证");
                mSend.setClickable(true);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Both fields are read for either click, but the code is checked only for the login
        // button.
        String phoneNumber = mEtPhone.getText().toString().trim();
        String mCode = mEtCode.getText().toString().trim();
        if (phoneNumber.isEmpty()) {
            MyToastUtils.showPhoneNotNull(this);
            return;
        }
        if (!Validator.isMobile(phoneNumber)) {
            MyToastUtils.showInputCorrectPhone(this);
            return;
        }
        if (v.getId() == R.id.btn_login && mCode.isEmpty()) {
            MyToastUtils.showCodeNotNull(this);
            return;
        }
        if (!CheckNetwork.checkNetworkState(this)) {
            MyToastUtils.showNetworkError(this);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tel", phoneNumber);
        // Send-code path: only tel is posted.
        if (v.getId() == R.id.tv_login_send) {
            //发送验证码
            AppClient.postGeCode(this, params, new ResponseListener() {
                @Override
                public void onResponse(String response) {
                    ResponseCode responseCode = GsonUtils.parseJSON(response, ResponseCode.class);
                    // Only code "0" counts as sent. Any other code shows the failure toast and
                    // leaves the send text usable.
                    if (responseCode.getCode().equals("0")) {
                        Toast.makeText(SecondLoginActivity.this, "验证码已发送,请稍后...", Toast.LENGTH_SHORT).show();
                        // The countdown starts only after the server accepts the request.
                        time.start();
                    } else {
                        Toast.makeText(SecondLoginActivity.this, "验证码发送失败,请稍后...", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(SecondLoginActivity.this, "验证码发送失败,请稍后...", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        //登录并绑定微信号
        params.put("validSMSCode", mCode);
        // Taken from the launching Intent and sent as given, including null when the extra is
        // absent.
        params.put("weixinhao", getIntent().getStringExtra("weixinhao"));
        AppClient.getLogin(this, params, new ResponseListener() {
            @Override
            public void onResponse(String response) {
                UserInfo userInfo = GsonUtils.parseJSON(response, UserInfo.class);
                if (userInfo.getCode().equals("0")) {
                    // RechargeActivity later reads the tel and token written here for its payment
                    // request.
                    SPUtils.put(SecondLoginActivity.this, "success", "true");
                    SPUtils.put(SecondLoginActivity.this, "vipnum", userInfo.getQdUser().getNum());
                    SPUtils.put(SecondLoginActivity.this, "joinday", userInfo.getDays());
                    SPUtils.put(SecondLoginActivity.this, "tel", userInfo.getQdUser().getTel());
                    SPUtils.put(SecondLoginActivity.this, "token", userInfo.getToken());
                    // Leaves only on code "0"; any other code shows the bound-phone toast and the
                    // screen stays.
                    finish();
                } else {
                    MyToastUtils.showBoundPhone(SecondLoginActivity.this);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error shows the code-error message, not a network message.
                Toast.makeText(SecondLoginActivity.this, R.string.code_is_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onTick and onFinish no longer touch mSend after the Activity is gone.
        time.cancel();
    }
}
