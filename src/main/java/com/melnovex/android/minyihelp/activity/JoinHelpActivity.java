/*
 * Lets the user join a plan by paying through Alipay. The pay button checks the ID number and
 * sends the name, the ID, the stored tel and token, the plan type and the title to the server with
 * AppClient.postAlipay. It then reads a signed order string from the "data" field of the reply.
 * PayTask.payV2 runs on a new thread, and its result map is posted to mHandler, which shows a
 * success or failure dialog on the main thread. Three links open ClauseActivity with the matching
 * terms page.
 */
package com.melnovex.android.minyihelp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.customer.LimitEditText;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.IDCardValidate;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.melnovex.android.minyihelp.paymodel.AuthResult;
import com.melnovex.android.minyihelp.paymodel.PayResult;
import com.talnodor.autolayout.AutoLayoutActivity;
import com.xinbo.utils.ResponseListener;
import com.xinbo.utils.SPUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JoinHelpActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Values for msg.what, so mHandler can tell a pay result from an authorisation result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private LimitEditText mEtProtectedName;
    private EditText mEtProtectedIdCard;
    private MyApplication myapp;
    private String type;
    private String title;
    private TextView mBtnSure;
    private TextView mTVPost;
    private String tel;
    private String token;

    /**
     * Created with no looper argument while the activity is built on the main thread. Messages
     * sent from the pay thread are therefore handled there, where dialogs and toasts may be shown.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // obj must be the map returned by payV2; the cast is unchecked.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 同步获取参数参数
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus decides the outcome: "9000" opens the success dialog, and
                    // any other value, including null, opens the failure dialog.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        openSuccess();
                    } else {
                        openFail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Both the status and the result code must match; otherwise the failure toast
                    // shows whatever auth code came back.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(JoinHelpActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(JoinHelpActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_help);
        myapp = MyApplication.getInstance();
        myapp.addActivity(this);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");

        //获取手机号码
        initGetPhone();
        //加载ui
        initUI();


    }

    private void initGetPhone() {
        type = getIntent().getStringExtra("type");
        // Stored login values, read once here. They are empty strings when nothing is saved and
        // are sent as they are with the order.
        tel = (String) SPUtils.get(this, "tel", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    private void initUI() {
        //title
        initToolBar();
        //个人信息
        initInfo();
        //支付
        initPay();
    }

    private void initToolBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.title_activity_welcome);
        mTitleBar.setShowRight(false);
    }

    /**
     * 个人信息
     */
    private void initInfo() {
        mEtProtectedName = (LimitEditText) findViewById(R.id.et_protected_name);
        mEtProtectedIdCard = (EditText) findViewById(R.id.et_protected_id);
    }

    /**
     * 支付
     */
    private void initPay() {
        findViewById(R.id.accident_join_pay).setOnClickListener(this);
        findViewById(R.id.tv_healthy).setOnClickListener(this);
        findViewById(R.id.tv_vip_clause).setOnClickListener(this);
        findViewById(R.id.tv_plan_clasuse).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //支付
            case R.id.accident_join_pay:
                //获取真实姓名
                String mProtectedName = mEtProtectedName.getText().toString().trim();
                //获取身份证号
                String mIdCard = mEtProtectedIdCard.getText().toString().trim();
                try {
                    //身份证验证
                    String endStr = IDCardValidate.IDCardValidate(mIdCard);
                    // An empty string means the ID is valid. Any other text is the reason, shown
                    // as a toast, and break leaves the switch without sending a request. A
                    // ParseException from the check is only printed below, with no toast.
                    if (!endStr.isEmpty()) {
                        Toast.makeText(this, endStr, Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Only the ID is checked, so the name is sent even when empty. The request
                    // goes out only when CheckNetwork reports a connection; otherwise a
                    // network-error toast is shown.
                    Map<String, String> paramsPlan = new HashMap<>();
                    paramsPlan.put("tel", tel);
                    paramsPlan.put("token", token);
                    paramsPlan.put("safeName", mProtectedName);
                    paramsPlan.put("safeId", mIdCard);
                    paramsPlan.put("type", type);
                    paramsPlan.put("body", "示例服务");//商品描述
                    paramsPlan.put("subject", title);//商品名
                    // The fee is fixed in code and is the same for every plan type.
                    paramsPlan.put("total_fee", "19");//19

                    //网络检测
                    if (CheckNetwork.checkNetworkState(this)) {

                        // On a request error the server-error toast is shown.
                        AppClient.postAlipay(this, paramsPlan, new ResponseListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                MyToastUtils.showServerError(JoinHelpActivity.this);
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    // 获取返回的参数
                                    JSONObject object = new JSONObject(response);
                                    // getString throws when data is missing, and the catch below
                                    // turns that into a server-error toast. An empty data string
                                    // starts no payment and shows nothing.
                                    final String data = object.getString("data");
                                    //签名后的参数
                                    if (!data.isEmpty()) {
                                        // 构造PayTask 对象
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // payV2 blocks until the payment ends, which is why
                                                // it runs on its own thread; true asks for a loading
                                                // indicator.
                                                PayTask alipay = new PayTask(JoinHelpActivity.this);
                                                // 调用支付接口，获取支付结果
                                                Map<String, String> result = alipay.payV2(data, true);
                                                Log.i("msp", result.toString());

                                                // Handing the result to mHandler moves the dialog
                                                // work back to the main thread.
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        // 在子线程中调用支付
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    MyToastUtils.showServerError(JoinHelpActivity.this);
                                }
                            }
                        });
                    } else {
                        //提示网路错误
                        MyToastUtils.showNetworkError(this);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            //健康宝条款
            case R.id.tv_healthy:
                openHealthyPlan();
                break;
            //VIP尊享单
            case R.id.tv_vip_clause:
                openVipPlan();
                break;
            //平台服务计划
            case R.id.tv_plan_clasuse:
                openPlan();
                break;
        }
    }

    //打开健康宝条款
    public void openHealthyPlan() {
        // ClauseActivity picks the health terms page from this extra alone.
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause", "healthy");
        startActivity(intent);
    }

    //VIP尊享单条款
    public void openVipPlan() {
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause", "vip");
        startActivity(intent);
    }

    //平台计划条款
    public void openPlan() {
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause", "plan");
        // Passes on this screen's type, so ClauseActivity chooses among the plan pages for types 1
        // to 4.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    //支付成功
    public void openSuccess() {
        // The post_success view is set on the window only after show(). Showing the dialog
        // installs its default content, which would otherwise replace this view.
        View mView = getLayoutInflater().inflate(R.layout.post_success, null);
        mBtnSure = (TextView) mView.findViewById(R.id.tv_sure);
        mTVPost = (TextView) mView.findViewById(R.id.tv_post_success);
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCancelable(true);
        // The back key can close the dialog, but a touch outside cannot.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.getWindow().setContentView(mView);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Unlike the failure dialog, confirming success also calls the application's exit
                // after dismissing.
                myapp.exit();
            }
        });
    }

    //支付失败
    public void openFail() {
        // Uses the same window handling as openSuccess, but with post_fail. Confirming only
        // dismisses, so the user stays on this screen and can pay again.
        View mView = getLayoutInflater().inflate(R.layout.post_fail, null);
        mBtnSure = (TextView) mView.findViewById(R.id.tv_sure);
        mTVPost = (TextView) mView.findViewById(R.id.tv_post_success);
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.getWindow().setContentView(mView);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

}
