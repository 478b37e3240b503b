/*
 * Collects the insured person's name and ID number and the beneficiary's relation and name, then
 * pays for the plan through the Alipay SDK. Pressing pay validates the ID and posts the form, with
 * tel and token from shared preferences, to the server. It then takes the order string from the
 * response's data field. PayTask runs that order on a worker thread and posts its result map to
 * mHandler, which opens a success or failure dialog on the main thread. onCreate reads the intent
 * and preferences before building the UI.
 */
package com.melnovex.android.minyihelp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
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

public class JoinSecurityActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Message codes that tell mHandler which kind of SDK result map msg.obj carries.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private MyApplication myapp;
    private TextView mBtnSure;
    private NestedScrollView mNestedScrollView;
    private LimitEditText mEtProtectedName;//被保人姓名
    private EditText mEtProtectedIdCard;// 被保人身份证号
    private RadioGroup mRadioGroup;// 受益人关系
    private LimitEditText mEtBeneficiaryName;// 受益人姓名
    private TextView mTVPost;
    private String type;//商品类型，作为请求参数提交
    private String title;//调用支付宝接口时商品的名字
    private String token;//调用支付宝接口时的标识，保存在手机SP中
    private String tel;//调用支付宝接口时手机号，保存在手机SP中
    /**
     * Set only by the radio group listener, so it holds the label of the relation button checked
     * last.
     */
    private String mRelationText;//RadioGroup中选中的关系

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_security);
        myapp = MyApplication.getInstance();
        myapp.addActivity(this);
        initGetPhone();
        initData();
        initUI();
    }

    //从上一个页面中获取type和title以及从sp中获取的tel和token
    private void initGetPhone() {
        Intent intent = getIntent();
        // getStringExtra yields null when an extra is absent, so type and title can be null in the
        // request.
        type =  intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        // Both default to an empty string when nothing is stored, and are sent unchanged with the
        // order request.
        tel = (String) SPUtils.get(this, "tel", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    private void initData() {}

    private void initUI() {
        initToolBar();
        initNestedScrollView();
    }

    //设置标题
    private void initToolBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.join_accident);
        mTitleBar.setShowRight(false);
    }

    //初始化用户填写数据的frame，包括被保人信息，受益人信息，支付界面
    private void initNestedScrollView() {
        mNestedScrollView = (NestedScrollView) findViewById(R.id.ns_edit_frame);
        initInfo();
        initBeneficiary();
        initWeChatPay();
    }

    //初始化被保人信息，填写姓名和身份证号
    private void initInfo() {
        mEtProtectedName = (LimitEditText) findViewById(R.id.et_protected_name);//被保人姓名
        mEtProtectedIdCard = (EditText) findViewById(R.id.et_protected_id);// 被保人身份证号
    }

    //初始化受益人信息
    private void initBeneficiary() {
        mRadioGroup = (RadioGroup) findViewById(R.id.accident_beneficiary_relation_rg);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id back from the group and looks up that button, storing its
                // label as the relation text.
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                AppCompatRadioButton mRadioButton = (AppCompatRadioButton) findViewById(checkedRadioButtonId);
                mRelationText = mRadioButton.getText().toString();
            }
        });
        mEtBeneficiaryName = (LimitEditText) findViewById(R.id.accident_beneficiary_name_et);// 受益人姓名
    }

    //初始化支付按钮和条款入口
    private void initWeChatPay() {
        // This activity is the click listener for the pay button and the three clause links;
        // onClick tells them apart by id.
        findViewById(R.id.accident_join_pay).setOnClickListener(this);
        findViewById(R.id.tv_healthy).setOnClickListener(this);
        findViewById(R.id.tv_vip_clause).setOnClickListener(this);
        findViewById(R.id.tv_plan_clasuse).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accident_join_pay:
                // All three inputs are trimmed, but only the ID number is validated before the
                // request.
                String mProtectedName = mEtProtectedName.getText().toString().trim();
                String mBeneficiaryName = mEtBeneficiaryName.getText().toString().trim();
                String mIdCard = mEtProtectedIdCard.getText().toString().trim();
                try {
                    // An empty result means the ID passed. Any other string is the message to
                    // show, and break ends the click without sending a request.
                    String endStr = IDCardValidate.IDCardValidate(mIdCard);
                    if(!endStr.isEmpty()){
                        Toast.makeText(this, endStr, Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // 请求后台获取支付宝订单信息
                    Map<String, String> paramsPlan = new HashMap<>();
                    paramsPlan.put("tel", tel);
                    paramsPlan.put("token", token);
                    paramsPlan.put("safeName", mProtectedName);
                    paramsPlan.put("safeId", mIdCard);
                    paramsPlan.put("relation", mRelationText);
                    paramsPlan.put("earnName", mBeneficiaryName);
                    paramsPlan.put("type", type);
                    // body and total_fee are fixed strings sent with every order; subject is the
                    // title taken from the intent.
                    paramsPlan.put("body", "民意互助");
                    paramsPlan.put("subject", title);
                    paramsPlan.put("total_fee", "19");
                    // The request is sent only when a network is available; otherwise a
                    // network-error toast is shown.
                    if(CheckNetwork.checkNetworkState(this)){
                        AppClient.postAlipay(this, paramsPlan, new ResponseListener() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    final String data = new JSONObject(response).getString("data");
                                    // Payment starts only when the server returns a non-empty
                                    // order string in "data"; a missing key throws and shows the
                                    // server-error toast.
                                    if(!data.isEmpty()) {
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                // payV2 blocks until the payment flow finishes,
                                                // which is why it runs on its own thread here.
                                                PayTask alipay = new PayTask(JoinSecurityActivity.this);
                                                Map<String, String> result = alipay.payV2(data, true);
                                                Log.i("msp", result.toString());

                                                // The result map goes back through mHandler as
                                                // SDK_PAY_FLAG, so the dialogs are shown on the main
                                                // thread that owns the handler.
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };

                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    MyToastUtils.showServerError(JoinSecurityActivity.this);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // A Volley failure ends in the same server-error toast as an
                                // unparsable response.
                                MyToastUtils.showServerError(JoinSecurityActivity.this);
                            }
                        });
                    }else{
                        MyToastUtils.showNetworkError(this);
                        break;
                    }
                } catch (ParseException e) {
                    // A ParseException from the ID check is only logged: no request is sent and
                    // nothing is shown.
                    e.printStackTrace();
                }
                break;
            case R.id.tv_healthy:
                openHealthyPlan();
                break;
            case R.id.tv_vip_clause:
                openVipPlan();
                break;
            case R.id.tv_plan_clasuse:
                openPlan();
                break;
            default:
                break;
        }
    }

    public void openHealthyPlan() {
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause","healthy");
        startActivity(intent);
    }

    public void openVipPlan() {
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause","vip");
        startActivity(intent);
    }
    public void openPlan() {
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause","plan");
        intent.putExtra("type",type);
        startActivity(intent);
    }
    /**
     * Shows the success dialog built from post_success, setting its window content after show.
     * Being cancelable lets back dismiss it, while a touch outside does not. Its button dismisses
     * the dialog and calls the application's exit().
     */
    public void openSuccess() {
        View mView = getLayoutInflater().inflate(R.layout.post_success, null);
        // mBtnSure and mTVPost are reassigned by each dialog, so they refer to the one opened most
        // recently.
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
                myapp.exit();
            }
        });
    }
    /**
     * Same dialog setup as openSuccess but with the post_fail layout, and its button only
     * dismisses, leaving the user on this form.
     */
    public void openFail() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map posted by the payment thread; the unchecked cast relies
                    // on only that map being sent under SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        openSuccess();
                    } else {
                        // Any other status, including a null one, opens the failure dialog.
                        openFail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Expects a result map under SDK_AUTH_FLAG; the toast shows the auth code on
                    // both success and failure.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(JoinSecurityActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(JoinSecurityActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
