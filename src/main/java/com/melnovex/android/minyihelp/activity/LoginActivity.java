/*
 * Signs the user in either with a phone number and SMS code or through WeChat authorization. In
 * the phone flow, the send button checks the number and asks the server for a code. Only a
 * confirmed send starts the 60-second TimeCount that locks the button. The login button sends
 * number and code, stores the returned session values in SPUtils and finishes. In the WeChat flow,
 * the tap sends an authorization request through the static mWxApi and shows the static loading
 * dialog. Later, onResume turns a non-empty static WX_CODE into an access token, then user info,
 * then a server login by openid.
 */
package com.melnovex.android.minyihelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.entites.ResponseCode;
import com.melnovex.android.minyihelp.myutils.BasePresenter;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.Constants;
import com.melnovex.android.minyihelp.myutils.MainPresenter;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.melnovex.android.minyihelp.myutils.NoUnderlineUtils;
import com.melnovex.android.minyihelp.myutils.Validator;
import com.melnovex.android.minyihelp.usermodel.QdUser;
import com.melnovex.android.minyihelp.usermodel.UserInfo;
import com.melnovex.android.minyihelp.wxmodel.WechatBack;
import com.melnovex.android.minyihelp.wxmodel.WechatInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.talnodor.autolayout.AutoLayoutActivity;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;
import com.xinbo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Static, so code outside this instance can reach the same API object; it is only assigned in
     * onCreate, so it is null until the first onCreate runs.
     */
    public static IWXAPI mWxApi;//微信api
    /**
     * Empty means no authorization code is waiting; onResume starts the WeChat exchange only when
     * this is non-empty, and the exchange clears it again on success or failure so a later resume
     * does not repeat it.
     */
    public static String WX_CODE = "";//微信授权成功code回调
    /**
     * Set true when the WeChat button is tapped and reset to false by loadWXUserInfo as soon as
     * its first request is issued, not when the callbacks finish.
     */
    public static boolean isWXLogin = false;//是否发起微信登录
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mSend;  //倒计时
    /**
     * Countdown that locks the send-code button; started only after the server confirms the SMS,
     * and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Written by both the send and login branches, each of which re-reads the input box, so an
     * edit between sending and logging in is picked up.
     */
    private String phoneNumber;
    /**
     * Public and static so the loading dialog created by loading() can be reached from outside
     * this instance while the WeChat authorization is pending.
     */
    public static AlertDialog mDialog;
    //微信用户信息
    private String nickname = "";
    /**
     * Filled from the WeChat user-info response and also written to SPUtils under weixinhao,
     * nickname and headimgurl.
     */
    private String headimgurl = "";
    private String openid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The API object must be created and registered with the app id before sendReq in onClick
        // can hand a request to the WeChat client.
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        //将应用id注册到微信
        mWxApi.registerApp(Constants.WX_APP_ID);

        // 60000 ms total with a 1000 ms tick, so the button shows a falling seconds count for
        // about a minute before onFinish unlocks it.
        time = new TimeCount(60000, 1000);

        initData();
        initUI();
    }

    private void initData() {

    }

    private void initUI() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftImageResource(R.mipmap.ic_back);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.login_title);
        mTitleBar.setShowRight(false);

        mEtPhone = (EditText) findViewById(R.id.et_phone);

        mSend = (TextView) findViewById(R.id.tv_login_send);
        mSend.setOnClickListener(this);

        mEtCode = (EditText) findViewById(R.id.et_code);

        TextView mCustomerPhone = (TextView) findViewById(R.id.tv_unreceived_code_tip);
        NoUnderlineUtils.setNoUnderline(mCustomerPhone);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Three views are wired to this listener in initUI: the send-code text, the login button
        // and the WeChat login text.
        switch (v.getId()){
            case R.id.tv_login_send:
                // Trimmed so stray spaces neither fail the empty or format checks nor reach the
                // server.
                phoneNumber = mEtPhone.getText().toString().trim();
                if (phoneNumber.isEmpty()) {
                    MyToastUtils.showPhoneNotNull(this);
                    break;
                }
                // An empty or malformed number shows a toast and breaks out, so no request is
                // sent.
                if(!Validator.isMobile(phoneNumber)) {
                    MyToastUtils.showInputCorrectPhone(this);
                    break;
                }
                Map<String, String> params = new HashMap<>();
                params.put("tel", phoneNumber);
                if (CheckNetwork.checkNetworkState(this)) {
                    AppClient.postGeCode(this, params, new ResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            // The reply carries a string code, and "0" means the SMS was sent; any
                            // other code, or a transport error, only shows a failure toast.
                            ResponseCode responseCode = GsonUtils.parseJSON(response, ResponseCode.class);
                            if (responseCode.getCode().equals("0")) {
                                Toast.makeText(LoginActivity.this,"验证码已发送,请稍后...", Toast.LENGTH_SHORT).show();
                                // Starting the countdown only here leaves the button clickable
                                // after a failed send, so the user can retry at once.
                                time.start();
                            } else {
                                Toast.makeText(LoginActivity.this,"验证码发送失败,请稍后...",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Toast.makeText(LoginActivity.this,"验证码发送失败,请稍后...",Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    MyToastUtils.showNetworkError(this);
                }
                break;
            case R.id.btn_login:
                // The login branch re-checks the phone number itself rather than trusting the send
                // branch, because login can be tapped without sending first.
                String mCode = mEtCode.getText().toString().trim();
                phoneNumber = mEtPhone.getText().toString().trim();
                if (phoneNumber.isEmpty()) {
                    MyToastUtils.showPhoneNotNull(this);
                    break;
                }
                if(!Validator.isMobile(phoneNumber)) {
                    MyToastUtils.showInputCorrectPhone(this);
                    break;
                }
                if (mCode.isEmpty()) {
                    MyToastUtils.showCodeNotNull(this);
                    break;
                }
                // The server takes the phone number as tel and the entered code as validSMSCode.
                Map<String, String> paramsLogin = new HashMap<>();
                paramsLogin.put("tel", phoneNumber);
                paramsLogin.put("validSMSCode", mCode);
                if (CheckNetwork.checkNetworkState(this)) {
                    AppClient.getLogin(LoginActivity.this, paramsLogin, new ResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            UserInfo userInfo = GsonUtils.parseJSON(response, UserInfo.class);
                            String code = userInfo.getCode();
                            // "0" is success; any other code shows the showBoundPhone toast and
                            // keeps the screen open.
                            if (code.equals("0")) {
                                String token = userInfo.getToken();
                                String days = userInfo.getDays();
                                QdUser qdUser = userInfo.getQdUser();
                                qdUser.getId();
                                qdUser.getAccessToken();
                                qdUser.getCreatetime();
                                qdUser.getDays();
                                String num = qdUser.getNum();
                                qdUser.getOpenID();
                                String tel = qdUser.getTel();
                                qdUser.getWeixinhao();
                                // MessageActivity later reads tel and token back from these same
                                // SPUtils keys to build its request.
                                SPUtils.put(LoginActivity.this, "vipnum", num);
                                SPUtils.put(LoginActivity.this, "joinday", days);
                                SPUtils.put(LoginActivity.this, "tel", tel);
                                SPUtils.put(LoginActivity.this, "token", token);
                                SPUtils.put(LoginActivity.this,"success","message");
                                // Closing the screen returns the user to whatever screen opened
                                // the login.
                                LoginActivity.this.finish();
                            } else {
                                MyToastUtils.showBoundPhone(LoginActivity.this);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Transport or HTTP failures show the code_is_error text rather than a
                            // network message.
                            Toast.makeText(LoginActivity.this, R.string.code_is_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    MyToastUtils.showNetworkError(this);
                }
                break;
            case R.id.tv_login_wx:
                // The flag is raised before the request leaves the app.
                isWXLogin = true;
                // 发送请求获取授权
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo is the WeChat scope that allows the later userinfo call to
                // return nickname and avatar, not just the openid.
                req.scope = "snsapi_userinfo";
                req.state = "";
                mWxApi.sendReq(req);
                // The dialog covers the wait while the WeChat app is in front; the result is
                // picked up in onResume through WX_CODE.
                loading();
                break;
            default:break;
        }
    }
    /**
     *  正在加载界面
     */
    private void loading() {
        View mView = getLayoutInflater().inflate(R.layout.wechat_login_loading, null);
        ProgressBar mProgressBar = (ProgressBar)mView.findViewById(R.id.progress);
        mDialog = new AlertDialog.Builder(this).create();
        // Back can dismiss the dialog, but a touch outside it cannot.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The custom view is set after show(), because AlertDialog installs its own layout when
        // first shown and would replace a view set earlier.
        mDialog.getWindow().setContentView(mView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on return from the WeChat app, so this is where a freshly delivered
        // code gets exchanged.
        if (!WX_CODE.isEmpty()) {
            loadWXUserInfo();
        }
    }

    /**
     * 通过微信授权返回的code获取用户信息
     */
    private void loadWXUserInfo() {
        //通过code获取access_token，openid
        final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Constants.WX_APP_ID
                + "&secret=" + Constants.WX_SECRET
                + "&code=" + WX_CODE
                + "&grant_type=authorization_code";
        // Standard two-step WeChat OAuth: the code is first exchanged for access_token and openid,
        // and those then fetch the user profile.
        MainPresenter.loginPresenter(accessTokenUrl, new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... params) {
                // Results are checked by type, so a reply that did not parse into a WechatBack
                // stops the chain here.
                if (params[0] instanceof WechatBack) {
                    WechatBack wechatBack = (WechatBack) params[0];
                    //通过access_token 和 openid获取用户个人信息
                    final String userUrl = "https://api.weixin.qq.com/sns/userinfo?" +
                            "access_token=" + wechatBack.getAccessToken() +
                            "&openid=" + wechatBack.getOpenid();
                    MainPresenter.loginInfoPresenter(userUrl, new BasePresenter.ILoadDataUIRunnadle() {
                        @Override
                        public boolean onPreRun() {
                            return false;
                        }

                        @Override
                        public void onPostRun(Object... params) {
                            if (params[0] instanceof WechatInfo) {
                                WechatInfo wechatInfo = (WechatInfo) params[0];
                                wechatInfo.getUnionid();
                                // The openid serves as the account key, sent to the app server as
                                // weixinhao and saved locally.
                                openid = wechatInfo.getOpenid();
                                nickname = wechatInfo.getNickname();
                                headimgurl = wechatInfo.getHeadimgurl();
                                SPUtils.put(LoginActivity.this, "weixinhao", openid);
                                SPUtils.put(LoginActivity.this, "nickname", nickname);
                                SPUtils.put(LoginActivity.this, "headimgurl", headimgurl);
                                Map<String, String> loginParams = new HashMap<>();
                                loginParams.put("weixinhao", openid);

                                // Asks the app server for an account already linked to this
                                // openid.
                                AppClient.getSeconLogin(LoginActivity.this, loginParams, new ResponseListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        UserInfo userInfo = GsonUtils.parseJSON(response, UserInfo.class);
                                        String token = userInfo.getToken();
                                        String code = userInfo.getCode();
                                        // "0" stores the same session keys as the phone login and
                                        // closes; "-1" opens SecondLoginActivity with the openid
                                        // as extra weixinhao; any other code does nothing.
                                        if (code.equals("0")) {
                                            String days = userInfo.getDays();
                                            QdUser qdUser = userInfo.getQdUser();
                                            String tel = qdUser.getTel();
                                            String num = qdUser.getNum();
                                            SPUtils.put(LoginActivity.this, "success", "true");
                                            SPUtils.put(LoginActivity.this, "vipnum", num);
                                            SPUtils.put(LoginActivity.this, "joinday", days);
                                            SPUtils.put(LoginActivity.this, "tel", tel);
                                            SPUtils.put(LoginActivity.this, "token", token);
                                            LoginActivity.this.finish();
                                        } else if (code.equals("-1")){
                                            Intent secondIntent = new Intent(LoginActivity.this, SecondLoginActivity.class);
                                            secondIntent.putExtra("weixinhao", openid);
                                            startActivity(secondIntent);
                                            LoginActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        MyToastUtils.showServerError(LoginActivity.this);
                                    }
                                });
                                // Cleared right after the server login is issued, so a later
                                // onResume does not start the exchange again with the same code.
                                WX_CODE = "";
                            }
                        }

                        @Override
                        public void onFailUI(Object... params) {
                            // Cleared on failure as well, so returning to the screen does not
                            // retry with a stale code.
                            WX_CODE = "";
                            MyToastUtils.showServerError(LoginActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onFailUI(Object... params) {
                WX_CODE = "";
                MyToastUtils.showServerError(LoginActivity.this);
            }
        });
        // Runs as soon as the first request has been issued, before any callback.
        isWXLogin = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching mSend after the activity is gone.
        time.cancel();
    }

    /**
     * 倒计时类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Locks the send button and shows the seconds left while running, then unlocks it with
         * retry text when finished.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一参数表示总时间,第二个参数表示间隔时间
        }

        @Override
        public void onFinish() {
            // Re-enables the button so a new code can be requested.
            mSend.setText("重新验证");
            mSend.setClickable(true);
        }

        @Override
        public void onTick(long l) {
            // Disabled on every tick so repeated taps cannot send another code while counting
            // down.
            mSend.setClickable(false);
            // l is the milliseconds left, and integer division drops the rest: 45300 ms shows as
            // 45 seconds.
            mSend.setText(l / 1000 + "秒");
        }
    }
}
