/*
 * Recharge screen for one joined plan. onCreate reads num, type, joinname and balance from the
 * launching Intent and maps type to a plan name. onClick checks the amount and the network, posts
 * an order with the stored tel and token, and runs Alipay's PayTask on a worker thread with the
 * signed data returned. The payment result comes back to the main thread through mHandler, which
 * shows a success or failure dialog. Confirming success finishes every Activity registered with
 * MyApplication.
 */
package com.melnovex.android.minyihelp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.melnovex.android.minyihelp.paymodel.PayResult;
import com.talnodor.autolayout.AutoLayoutActivity;
import com.xinbo.utils.ResponseListener;
import com.xinbo.utils.SPUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的计划 - 充值
 * <p>给加入的计划(extras: num计划id, joinname, type, balance)充值,支付宝支付</p>
 */
public class RechargeActivity extends AutoLayoutActivity implements View.OnClickListener {

    private MyApplication myapp;
    private EditText mEtAmount;
    /**
     * Plan id from the Intent, sent as planid.
     */
    private String num;
    /**
     * Stays null for any type outside "1" to "4"; the label then reads "互助计划: null" and subject is
     * sent as null.
     */
    private String planName;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // msg.obj is the Map returned by payV2; PayResult wraps it to read resultStatus.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                openSuccess();
            } else {
                openFail();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        myapp = MyApplication.getInstance();
        myapp.addActivity(this);

        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.recharge_title);
        mTitleBar.setShowRight(false);

        Intent intent = getIntent();
        num = intent.getStringExtra("num");
        String type = intent.getStringExtra("type");
        // type为计划代码"1".."4"
        if (type.equals("1")) {
            planName = "综合意外保险互助计划";
        } else if (type.equals("2")) {
            planName = "中青年抗癌计划";
        } else if (type.equals("3")) {
            planName = "中老年抗癌计划";
        } else if (type.equals("4")) {
            planName = "少儿健康计划";
        }
        ((TextView) findViewById(R.id.tv_recharge_name)).setText("持有人: " + intent.getStringExtra("joinname"));
        ((TextView) findViewById(R.id.tv_recharge_plan)).setText("互助计划: " + planName);
        ((TextView) findViewById(R.id.tv_recharge_balance)).setText("余额: " + intent.getStringExtra("balance") + "元");

        mEtAmount = (EditText) findViewById(R.id.et_amount);
        findViewById(R.id.btn_recharge_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String amount = mEtAmount.getText().toString().trim();
        // 没有非零数字即为空或为零
        if (!amount.matches(".*[1-9].*")) {
            Toast.makeText(this, R.string.recharge_amount_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CheckNetwork.checkNetworkState(this)) {
            MyToastUtils.showNetworkError(this);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // SecondLoginActivity stores tel and token on login. An empty string is sent when either
        // is absent.
        params.put("tel", (String) SPUtils.get(this, "tel", ""));
        params.put("token", (String) SPUtils.get(this, "token", ""));
        params.put("planid", num);
        params.put("body", "示例服务");//商品描述
        params.put("subject", planName);//商品名
        params.put("total_fee", amount);
        AppClient.postRechargeAlipay(this, params, new ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // 签名后的参数
                    final String data = new JSONObject(response).getString("data");
                    // An empty data string ends the flow silently, with no toast and no dialog.
                    if (!data.isEmpty()) {
                        // 在子线程中调用支付,结果交给mHandler
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the payment flow finishes, which is why it
                                // runs off the main thread.
                                Map<String, String> result = new PayTask(RechargeActivity.this).payV2(data, true);
                                // The map travels in obj; what = 0 is not inspected by
                                // handleMessage.
                                mHandler.sendMessage(mHandler.obtainMessage(0, result));
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    // Reached when the reply is not JSON or has no data key, since getString
                    // throws JSONException for a missing key.
                    e.printStackTrace();
                    MyToastUtils.showServerError(RechargeActivity.this);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToastUtils.showServerError(RechargeActivity.this);
            }
        });
    }

    //支付成功:确定后关闭所有登记的界面
    public void openSuccess() {
        openResult(R.layout.post_success, true);
    }

    //支付失败:确定后只关闭对话框
    public void openFail() {
        openResult(R.layout.post_fail, false);
    }

    /**
     * Shared by openSuccess and openFail; exit decides whether the OK button also calls
     * MyApplication.exit().
     */
    private void openResult(int layout, final boolean exit) {
        View mView = getLayoutInflater().inflate(layout, null);
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // The Back key can close the dialog but outside taps cannot. Closing by Back skips the
        // exit step even after a successful payment.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Set after show(), because AlertDialog installs its own layout when first shown and would
        // otherwise replace this view.
        mDialog.getWindow().setContentView(mView);
        mView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (exit) {
                    // Finishes every registered Activity, this one included, since onCreate
                    // registered it.
                    myapp.exit();
                }
            }
        });
    }
}
