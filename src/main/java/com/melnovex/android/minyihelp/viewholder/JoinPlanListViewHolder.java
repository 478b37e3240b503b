/*
 * Binds one row of the user's joined mutual-aid plans, and opens the recharge or detail screen
 * from that row. setData copies the JoinPlanList values into fields and then writes them to the
 * views. onClick later reads those fields to build the Intent. As a result, a click always acts on
 * the item that was most recently bound to this holder.
 */
package com.melnovex.android.minyihelp.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.activity.MinePlanInfoActivity;
import com.melnovex.android.minyihelp.activity.RechargeActivity;
import com.melnovex.android.minyihelp.entites.JoinPlanList;

import java.text.DecimalFormat;

/**
 * 我的保险计划-加入的计划ViewHolder
 */
public class JoinPlanListViewHolder extends BaseViewHolder<JoinPlanList> implements View.OnClickListener {

    private TextView mTv_name;
    private TextView mTv_waitDate;
    private ImageView mIv_explain;
    private TextView mTv_planName;
    private TextView mTv_paymentMax;
    private TextView mTv_joinTime;
    private TextView mTv_balance;
    private TextView mTv_recharge;
    private TextView mTv_details;
    /**
     * Set in setData and read in onClick. They stay null until the first setData call.
     */
    private String id;
    private String balance;
    private String joinDate;
    private String paymentMax;
    private String name;
    private String waitDate;
    private String planName;
    private Context context;

    public JoinPlanListViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.list_item_mine_plan);

        mTv_name = $(R.id.tv_name);
        mTv_waitDate = $(R.id.tv_public_notice);
        mIv_explain = $(R.id.iv_public_notice_explain);
        mTv_planName = $(R.id.sd_title);
        mTv_paymentMax = $(R.id.tv_payment_max);
        mTv_joinTime = $(R.id.tv_add_time);
        mTv_balance = $(R.id.tv_balance);
        mTv_recharge = $(R.id.tv_left);
        mTv_details = $(R.id.tv_details);

        mTv_recharge.setOnClickListener(this);
        mTv_details.setOnClickListener(this);

        this.context = context;
    }

    @Override
    public void setData(JoinPlanList joinPlanList) {

        // The values are cached because onClick only receives the tapped view and needs the item's
        // id, name, plan code and raw balance.
        id = joinPlanList.getId();
        balance = joinPlanList.getBalance();
        joinDate = joinPlanList.getJoinDate();
        paymentMax = joinPlanList.getPaymentMax();
        name = joinPlanList.getName();
        waitDate = joinPlanList.getWaitDate();
        planName = joinPlanList.getPlanName();

        mTv_name.setText(name);
        // For example, waitDate "30" shows as "等待期还剩余30天".
        mTv_waitDate.setText("等待期还剩余" + waitDate + "天");
        // planName holds a numeric code from "1" to "4" that maps to a fixed plan title. A null
        // code throws a NullPointerException. Any other value leaves the title view with whatever
        // text it already had.
        if (planName.equals("1")) {
            mTv_planName.setText("互助计划: 综合意外保险互助计划");
        } else if (planName.equals("2")) {
            mTv_planName.setText("互助计划: 中青年抗癌计划");
        } else if (planName.equals("3")) {
            mTv_planName.setText("互助计划: 中老年抗癌计划");
        } else if (planName.equals("4")) {
            mTv_planName.setText("互助计划: 少儿健康计划");
        }
        // paymentMax is shown in units of 10,000 yuan. For example, "30" gives "保障额度: 最高30万元".
        mTv_paymentMax.setText("保障额度: 最高" + paymentMax + "万元");
        mTv_joinTime.setText("加入日期: " + joinDate);
        // "0.00" always prints two decimals; e.g. 25 becomes "25.00" and 12.5 becomes "12.50".
        DecimalFormat df = new DecimalFormat("0.00");
        // Balance is a number string such as "25" or "12.5"; empty or null makes parseDouble throw.
        double money = Double.parseDouble(balance);
        // Zero bypasses the formatter and shows "余额: 0元" instead.
        if (money == 0) {
            mTv_balance.setText("余额: 0元");
        } else {
            // For example, "12.5" becomes "余额:12.50". This branch has no space after the colon and
            // no "元" unit, unlike the zero branch.
            String format = df.format(money);
            mTv_balance.setText("余额:" + format);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The recharge extras carry the values cached in setData. balance is sent as the
            // original string, not the formatted text, and type is the plan code, not its title.
            case R.id.tv_left:
                //充值
                Intent rechargeIntent = new Intent(getContext(), RechargeActivity.class);
                rechargeIntent.putExtra("num", id);
                rechargeIntent.putExtra("joinname", name);
                rechargeIntent.putExtra("type", planName);
                rechargeIntent.putExtra("balance", balance);
                getContext().startActivity(rechargeIntent);
                break;
            case R.id.tv_details:
                //查看详情
                Intent intent = new Intent(getContext(), MinePlanInfoActivity.class);
                // The detail screen receives only the plan id under "num", the same key the
                // recharge Intent uses.
                intent.putExtra("num", id);
                getContext().startActivity(intent);
                break;
        }
    }
}
