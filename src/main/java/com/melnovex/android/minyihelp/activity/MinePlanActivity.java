/*
 * Shows the signed-in user's list of joined mutual-aid plans, or sends the user to log in.
 * onCreate reads the stored login flag, token and phone number from SPUtils and only when the flag
 * is "true" or "message" builds the list (initUI) and requests data (initData); any other flag
 * opens LoginActivity and closes this screen. initUI must run before initData, because the
 * response callback adds rows to the adapter that initUI creates. initData sends tel and token
 * through AppClient, turns each returned DetailPlanList into a JoinPlanList row and hands all rows
 * to MineJoinAdapter in one call.
 */
package com.melnovex.android.minyihelp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.activeandroid.Cache;
import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.adapter.MineJoinAdapter;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.entites.JoinPlanList;
import com.melnovex.android.minyihelp.myplanmodel.DetailPlanList;
import com.melnovex.android.minyihelp.myplanmodel.MyPlanList;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.talnodor.autolayout.AutoLayoutActivity;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;
import com.xinbo.utils.SPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心 - 我的计划
 * <p>我的互助计划</p>
 */
public class MinePlanActivity extends AutoLayoutActivity {

    // 使用EasyRecyclerView展示我加入的互助计划
    private EasyRecyclerView mEasyRecyclerView;
    // 空列表布局
    private LinearLayout llEmpty;
    // 自定义Title
    private TitleBar mTitleBar;
    // MyApplication
    private MyApplication myapp;
    private MineJoinAdapter mMineJoinAdapter;
    private String token;
    private String tel;
    /**
     * Rows built from the response collect here inside the loop and are then passed to the adapter
     * together in a single addAll.
     */
    private List<JoinPlanList> mJoinPlanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_plan);
        myapp = MyApplication.getInstance();
        myapp.addActivity(this);

        // A missing key comes back as the default "", which matches neither accepted value, so a
        // user who never logged in is sent to LoginActivity.
        String success = (String) SPUtils.get(this, "success", "");
        token = (String) SPUtils.get(this, "token", "");
        tel = (String) SPUtils.get(this, "tel", "");
        if (success.equals("true") || success.equals("message")) {
            initUI();
            initData();
        }else {
            // finish() after starting the login screen removes this screen from the back stack, so
            // Back from login does not return to an empty, unloaded list.
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }
    }

    private void initUI() {
        // 初始化自定义Title
        mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.mine_plant);
        mTitleBar.setShowRight(false);
        // 空列表布局
        llEmpty = (LinearLayout) findViewById(R.id.mine_plant_empty_ll);
        // 初始化EasyRecyclerView
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.mine_plan_easy_recycler);
        // 线性布局
        mEasyRecyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 设置适配器
        mEasyRecyclerView.setAdapter(mMineJoinAdapter = new MineJoinAdapter(this));
        // 添加分割线
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, 0, 0, 0);
        // No divider is drawn below the final row, only between rows.
        itemDecoration.setDrawLastItem(false);
        mEasyRecyclerView.addItemDecoration(itemDecoration);

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("token", token);
        // 检查网络状况
        if (CheckNetwork.checkNetworkState(Cache.getContext())) {
            AppClient.getMyPlanList(this, params, new ResponseListener() {
                @Override
                public void onResponse(String response) {
                    // Code "0" fills the list and "-1" shows the server-error toast; any other
                    // code leaves the screen unchanged with no message.
                    MyPlanList myPlanList = GsonUtils.parseJSON(response, MyPlanList.class);
                    String code = myPlanList.getCode();
                    if (code.equals("0")) {
                        // An empty plan list skips the loop, so addAll gets an empty list and the
                        // empty layout keeps its default state.
                        List<DetailPlanList> detailPlanList = myPlanList.getDetailPlanList();
                        for (int i = 0; i < detailPlanList.size(); i++) {
                            detailPlanList.get(i).getBianhao();
                            // blance1 is read as a BigDecimal, so a balance with cents keeps
                            // them, and turned into text, so a missing balance in the response
                            // would stop the loop with an exception.
                            BigDecimal blance1 = detailPlanList.get(i).getBlance1();
                            String balance = blance1.toString();
                            detailPlanList.get(i).getCreatetime();
                            detailPlanList.get(i).getEarnName();
                            String id = detailPlanList.get(i).getId();
                            String joinDay = detailPlanList.get(i).getJoinDay();
                            // koukuanshu is a number and is turned into text here, e.g. 30 becomes
                            // "30", because the row holds only strings.
                            String paymentMax = String.valueOf(detailPlanList.get(i).getKoukuanshu());
                            detailPlanList.get(i).getRelation();
                            detailPlanList.get(i).getSafeId();
                            String safeName = detailPlanList.get(i).getSafeName();
                            String type = detailPlanList.get(i).getType();
                            detailPlanList.get(i).getUserid();
                            String waiTime = detailPlanList.get(i).getWaiTime();
                            // The getters called without using their result have no effect here.
                            mJoinPlanList.add(new JoinPlanList(safeName, waiTime, type, balance, joinDay, paymentMax, id));
                        }
                        // JoinPlanList takes its values in the order name, waiting time, type,
                        // balance, join day, payment cap, id; notifyDataSetChanged then redraws
                        // the list after the rows are added.
                        mMineJoinAdapter.addAll(mJoinPlanList);
                        mMineJoinAdapter.notifyDataSetChanged();
                    }else if (code.equals("-1")){
                        MyToastUtils.showServerError(MinePlanActivity.this);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
        }else {
            Toast.makeText(this,R.string.network_is_error,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the superclass runs here, so returning to this screen shows the rows already loaded and
     * does not request them again.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
