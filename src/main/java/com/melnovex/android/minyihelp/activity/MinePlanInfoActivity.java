/*
 * Shows the details of one joined plan, chosen by the "num" intent extra, and lets the user switch
 * between the masked and the full ID number of the protected person. onCreate calls initData
 * before initUI, which works because the response callback runs later and writes to the view
 * fields that initUI assigns. The callback fills the title, beneficiary block, amounts, waiting
 * time and join date from the parsed Plan, and saves the ID number in SPUtils under "safeId". The
 * checkbox listener reads that saved value back each time it is toggled, so showing or hiding the
 * ID depends on the response having stored it first.
 */
package com.melnovex.android.minyihelp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.insmodel.Ensure;
import com.melnovex.android.minyihelp.insmodel.Plan;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.MyTimeUtils;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;
import com.xinbo.utils.SPUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MinePlanInfoActivity extends AppCompatActivity {

    // 自定义Title
    private TitleBar mTitleBar;
    // 计划编号
    private TextView mInfoNum;
    // 计划标题
    private TextView mTvTitle;
    // 保额额度
    private TextView mTvPaymentMax;
    // 余额
    private TextView mTvAmount;
    // 被保人
    private TextView mTvProtectedName;
    // 温馨提示
    private TextView mTvNotice;
    // 身份证号
    private AppCompatCheckBox mCbIDcard;
    // 加入时间
    private TextView mTvJoinTime;
    // 受益人
    private TextView mTvBeneficiaryName;
    // 受益人关系
    private TextView mTvRelation;
    // 针对防癌计划隐藏的受益人信息布局
    private LinearLayout llBeneficiary;
    // Intent 传值
    private String planid;
    /**
     * Read from SPUtils in onCreate and sent with every plan request; it defaults to "" when no
     * login was saved.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_plan_info);
        // The plan number from the "num" extra is sent to the server under the "planid" key.
        planid = getIntent().getStringExtra("num");
        token = (String) SPUtils.get(this,"token","");
        initData();
        initUI();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("planid", planid);
        params.put("token", token);
        // When offline, the network-error toast is shown, no request is made, and the views keep
        // the text from the layout.
        if (CheckNetwork.checkNetworkState(this)) {
            AppClient.getPlan(this, params, new ResponseListener() {
                @Override
                public void onResponse(String response) {
                    // Code "0" fills the screen and "-1" shows the server-error toast; any other
                    // code leaves the layout text as it is.
                    Ensure ensure = GsonUtils.parseJSON(response, Ensure.class);
                    String code = ensure.getCode();
                    if (code.equals("0")) {
                        Plan plan = ensure.getPlan();
                        String bianhao = plan.getBianhao();
                        BigDecimal blance1 = plan.getBlance1();
                        // createtime is a numeric timestamp, formatted into the join date by
                        // MyTimeUtils.getJoinTime further down.
                        long createtime = plan.getCreatetime();
                        String earnName = plan.getEarnName();
                        plan.getId();
                        plan.getJoinDay();
                        int koukuanshu = plan.getKoukuanshu();
                        String relation = plan.getRelation();
                        final String safeId = plan.getSafeId();
                        String safeName = plan.getSafeName();
                        String type = plan.getType();
                        plan.getUserid();
                        String waiTime = plan.getWaiTime();
                        // The ID is saved so the checkbox listener can show or mask it later; each
                        // loaded plan overwrites the value stored for the previous one.
                        SPUtils.put(MinePlanInfoActivity.this,"safeId",safeId);
                        // 根据加入的计划来区分是否显示出受益人
                        if (type.equals("1")) {
                            mTvTitle.setText("互助计划:  综合意外保险互助计划");
                            if (!earnName.isEmpty() && !relation.isEmpty()) {
                                llBeneficiary.setVisibility(View.VISIBLE);
                                String strEarn = getString(R.string.beneficiary_name, earnName);
                                mTvBeneficiaryName.setText(strEarn);
                                String strRelation = getString(R.string.beneficiary_relation, relation);
                                mTvRelation.setText(strRelation);
                            }
                        } else if (type.equals("2")) {
                            mTvTitle.setText("互助计划:  中青年抗癌计划");
                            llBeneficiary.setVisibility(View.INVISIBLE);
                        } else if (type.equals("3")) {
                            llBeneficiary.setVisibility(View.INVISIBLE);
                            mTvTitle.setText("互助计划:  中老年抗癌计划");
                        } else if (type.equals("4")) {
                            llBeneficiary.setVisibility(View.INVISIBLE);
                            mTvTitle.setText("互助计划:  少儿健康计划");
                        }
                        // 显示数据
                        mInfoNum.setText("凭证编号: " + bianhao);
                        // koukuanshu is printed as a whole number in front of the
                        // ten-thousand-yuan unit, so 30 reads as "最高30万元".
                        mTvPaymentMax.setText("保障额度: 最高" + koukuanshu + "万元");
                        // blance1 is joined through BigDecimal.toString, so a balance of 12.50
                        // prints as "12.50" with its scale kept.
                        mTvAmount.setText("余额: " + blance1 + "元");
                        mTvProtectedName.setText("被保障人: " + safeName);
                        mTvNotice.setText("等待期还剩余" + waiTime + "天");
                        // 身份证号部分隐藏显示
                        if (safeId.length()==15) {
                            String argid = safeId.substring(0, 6) + "*******" + safeId.substring(13, 15);
                            mCbIDcard.setText("身份证号:" + argid);
                        }else if (safeId.length()==18){
                            String argid = safeId.substring(0, 6) + "********" + safeId.substring(14, 18);
                            mCbIDcard.setText("身份证号:" + argid);
                        }
                        // 将时间戳转化为加入的时间
                        String joinTime = MyTimeUtils.getJoinTime(createtime);
                        mTvJoinTime.setText("加入日期: " + joinTime);
                    }else if (code.equals("-1")){
                        MyToastUtils.showServerError(MinePlanInfoActivity.this);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });

        }else {
            MyToastUtils.showNetworkError(this);
        }
    }

    private void initUI() {
        initToolBar();
        initPlanInfo();
    }

    private void initToolBar() {
        mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.mine_plant);
        mTitleBar.setShowRight(false);
    }

    /**
     * Must run before the response arrives, because the callback writes to every view assigned
     * here.
     */
    private void initPlanInfo(){
        // 凭证编号
        mInfoNum = (TextView) findViewById(R.id.plan_info_num);
        // 计划标题
        mTvTitle = (TextView) findViewById(R.id.plant_info_title_tv);
        // 保额额度
        mTvPaymentMax = (TextView) findViewById(R.id.plant_info_payment_max_tv);
        // 余额
        mTvAmount = (TextView) findViewById(R.id.plant_info_amount_left_tv);
        // 被保人
        mTvProtectedName = (TextView) findViewById(R.id.plant_info_protected_name_tv);
        // 温馨提示
        mTvNotice = (TextView) findViewById(R.id.tv_public_notice);
        // 身份证号
        mCbIDcard = (AppCompatCheckBox) findViewById(R.id.plant_info_protected_id_ctv);
        // 加入时间
        mTvJoinTime = (TextView) findViewById(R.id.plant_info_protected_add_time_tv);
        // 受益人
        llBeneficiary = (LinearLayout) findViewById(R.id.plant_info_beneficiary_frame);
        mTvBeneficiaryName = (TextView) findViewById(R.id.plant_info_beneficiary_name_tv);
        mTvRelation = (TextView) findViewById(R.id.plant_info_beneficiary_relation_tv);
        // 身份证号隐藏
        mCbIDcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The ID comes from SPUtils, not from the response, so it is the last saved one;
                // with nothing saved it is "", which shows an empty ID when unchecked and fits
                // neither masking length when checked.
                String safeId = (String) SPUtils.get(MinePlanInfoActivity.this, "safeId", "");
                // Unchecked shows the full ID and checked shows it masked with the same 15- and
                // 18-character rules used when the plan loads.
                if (!isChecked) {
                    mCbIDcard.setText("身份证号:" + safeId);
                } else {
                    if (safeId.length()==15) {
                        String argid = safeId.substring(0, 6) + "*******" + safeId.substring(13, 15);
                        mCbIDcard.setText("身份证号:" + argid);
                    }else if (safeId.length()==18){
                        String argid = safeId.substring(0, 6) + "********" + safeId.substring(14, 18);
                        mCbIDcard.setText("身份证号:" + argid);
                    }
                }
            }
        });
    }
}
