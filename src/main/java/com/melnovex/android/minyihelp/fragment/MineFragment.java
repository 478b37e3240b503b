/*
 * Shows the account header and menu of the "mine" tab, switching the header between login states
 * read from shared preferences and starting other screens from its menu rows. onCreateView
 * inflates and caches the layout once, binds views in initUI and fills them in initData. initData
 * runs again in every onResume, so a login done in another screen shows up when the user comes
 * back. The stored "success" value drives both the header and whether tapping it opens login. The
 * logout dialog clears the preferences, writes "false" back and resets the views through
 * refreshUI.
 */
package com.melnovex.android.minyihelp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.activity.ApplyHelpActivity;
import com.melnovex.android.minyihelp.activity.InviteFriendsActivity;
import com.melnovex.android.minyihelp.activity.KnowActivity;
import com.melnovex.android.minyihelp.activity.LoginActivity;
import com.melnovex.android.minyihelp.activity.MinePlanActivity;
import com.melnovex.android.minyihelp.activity.QuestionsActivity;
import com.melnovex.android.minyihelp.customer.CircleImageView;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.melnovex.android.minyihelp.myutils.NoUnderlineUtils;
import com.melnovex.android.minyihelp.myutils.PhoneUtils;
import com.xinbo.utils.SPUtils;

public class MineFragment extends Fragment implements View.OnClickListener{

    private LayoutInflater layoutInflater;
    /**
     * Inflated view kept across onCreateView calls, so a recreated view returns the same tree with
     * its listeners instead of inflating again.
     */
    private View layout;
    private TextView mTvTitle;
    private TextView mTvAtime;
    private CircleImageView mImageHead;
    private TextView mLogout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layoutInflater = inflater;
        // Only the first call inflates; later calls reuse layout, so initSDK, initUI and initData
        // run here once per fragment instance, while onResume keeps the header current.
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_mine, container, false);
            ShareSDK.initSDK(getContext());
            initUI();
            // Must follow initUI, which assigns the view fields that initData writes to.
            initData();
        }

        return layout;
    }

    /**
     * Chooses the header look from the stored "success" value: "message" shows the masked phone
     * with the default icon, "true" adds the nickname and loads the avatar, "false" returns to the
     * logged-out look; any other value leaves the views unchanged.
     */
    private void initData() {

        //获取存储的数据
        String success = (String) SPUtils.get(getContext(),"success","");
        String vipNum = (String) SPUtils.get(getContext(),"vipnum","");
        String joinDay = (String) SPUtils.get(getContext(),"joinday","");
        String tel = (String) SPUtils.get(getContext(),"tel","");
        // Masked once here and used by both logged-in branches.
        String hidePhone = PhoneUtils.getHidePhone(tel);

        if (success.equals("message")) {
            //手机号
            mTvTitle.setText(hidePhone);
            //您是第xx位用户
            mTvAtime.setText("我是民意互助第" + vipNum + " 会员," + "已加入" + joinDay + "天");
            //头像
            mImageHead.setImageResource(R.drawable.icon_logout);
            //显示退出按钮
            mLogout.setVisibility(View.VISIBLE);

        } else if (success.equals("true")) {
            String nickName = (String) SPUtils.get(getContext(),"nickname","");
            // Glide loads this URL asynchronously into the circle view, replacing the default icon
            // set in initUI.
            String headimgurl = (String) SPUtils.get(getContext(),"headimgurl","");

            //昵称 手机号
            mTvTitle.setText(nickName + "\n" + hidePhone);
            //加载头像
            Glide.with(getContext()).load(headimgurl).into(mImageHead);
            //您是第xx位用户,加入xxxx天
            mTvAtime.setText("我是民意互助第" + vipNum + " 会员," + "已加入" + joinDay + "天");
            //显示退出按钮
            mLogout.setVisibility(View.VISIBLE);

            //未登录,重置为初始状态
        } else if (success.equals("false")) {
            // Same four resets as refreshUI, so the logged-out look is identical whether reached
            // on resume or right after logout.
            mLogout.setVisibility(View.GONE);
            mTvTitle.setText(R.string.mine_unlogin);
            mTvAtime.setText("");
            mImageHead.setImageResource(R.drawable.icon_logout);
        }
    }

    @Override
    public void onResume() {
        // Because onResume also follows the first onCreateView, initData runs twice on first
        // display; it only reads preferences and sets view contents.
        initData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the initSDK call made on the first inflate.
        ShareSDK.stopSDK(getContext());
        super.onDestroy();
    }

    /**
     * Finds every view in the cached layout and registers this fragment as the click listener for
     * the header, all menu rows and logout, so onClick dispatches by view id.
     */
    private void initUI() {
        //登录
        layout.findViewById(R.id.rl_title).setOnClickListener(this);
        //头像
        mImageHead = (CircleImageView) layout.findViewById(R.id.img_head);
        //头像默认图
        mImageHead.setImageResource(R.drawable.icon_logout);
        //姓名
        mTvTitle = (TextView) layout.findViewById(R.id.tv_title);
        //注册时间
        mTvAtime = (TextView) layout.findViewById(R.id.tv_atime);

        //客服电话,去掉下划线
        TextView mCustomerPhone = (TextView) layout.findViewById(R.id.tv_customer_services_phone);
        NoUnderlineUtils.setNoUnderline(mCustomerPhone);

        //我加入的计划
        layout.findViewById(R.id.minebutton_mine_plant).setOnClickListener(this);
        //我发起申请
        layout.findViewById(R.id.minebutton_apply_help).setOnClickListener(this);
        //邀请好友
        layout.findViewById(R.id.minebutton_invite_friends).setOnClickListener(this);
        //了解民意互助
        layout.findViewById(R.id.minebutton_understand_ins).setOnClickListener(this);
        //常见问题
        layout.findViewById(R.id.minebutton_question).setOnClickListener(this);
        //版本信息
        layout.findViewById(R.id.minebutton_version).setOnClickListener(this);

        //退出按钮,默认隐藏
        mLogout = (TextView) layout.findViewById(R.id.tv_exit_login);
        mLogout.setOnClickListener(this);
        // Stays hidden until initData finds a logged-in state.
        mLogout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录注册
            case R.id.rl_title:
                //获取存储的数据
                String success = (String) SPUtils.get(getContext(),"success","");
                //如果未登录,进入登录注册界面
                if (!success.equals("true")) {
                    // Only an unset or "false" state opens login; "true" and "message" both fall
                    // through, so tapping the header of a stored session does nothing.
                    if (success.isEmpty() || success.equals("false")) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
                break;
            //我加入的计划
            case R.id.minebutton_mine_plant:
                startActivity(new Intent(getContext(), MinePlanActivity.class));
                break;

            //我发起申请
            case R.id.minebutton_apply_help:
                startActivity(new Intent(getContext(), ApplyHelpActivity.class));
                break;

            //邀请好友
            case R.id.minebutton_invite_friends:
                startActivity(new Intent(getContext(), InviteFriendsActivity.class));
                break;

            //了解民意互助 KnowActivity
            case R.id.minebutton_understand_ins:
                startActivity(new Intent(getContext(), KnowActivity.class));

                break;

            //常见问题
            case R.id.minebutton_question:
                startActivity(new Intent(getContext(), QuestionsActivity.class));

                break;
            case R.id.minebutton_version:
                //显示版本信息
                MyToastUtils.showVersion(getContext());
                break;

            //退出登录
            case R.id.tv_exit_login:
                // Nothing is cleared until the user confirms in the dialog.
                openDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Needed right after logout because the fragment stays visible, so no onResume runs to call
     * initData again.
     */
    private void refreshUI() {
        mTvAtime.setText("");
        mLogout.setVisibility(View.GONE);
        mTvTitle.setText(R.string.mine_unlogin);
        mImageHead.setImageResource(R.drawable.icon_logout);
    }

    //退出登录的对话框
    public void openDialog() {

        //创建对话框创建器
        AlertDialog  mAlertDialog = new AlertDialog.Builder(getContext()).create();
        // A plain title first; after show it is replaced by a bold copy of the same string.
        mAlertDialog.setTitle(R.string.hint);
        mAlertDialog.setMessage("您确定要退出当前账号吗?");

        //取消按钮
        mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        //确定按钮
        mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //清空登录信息
                        SPUtils.clear(getContext());
                        // Written after clear so the state reads "false" rather than being absent,
                        // matching both initData's reset branch and onClick's login check.
                        SPUtils.put(getContext(), "success", "false");
                        refreshUI();
                    }
                });

        // Shown before styling because getButton returns the buttons only once the dialog has been
        // created, which show triggers.
        mAlertDialog.show();

        //对话框按钮设置
        Button btnPositive=mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative=mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(getResources().getColor(R.color.colorPrimary));
        // A plain float size is taken as sp, so both buttons get 20sp text.
        btnNegative.setTextSize(20);
        btnPositive.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnPositive.setTextSize(20);

        //标题加粗
        SpannableStringBuilder boldTitle=new SpannableStringBuilder(getString(R.string.hint));
        // The bold span runs from 0 to the title's length, covering every character of the hint
        // string.
        boldTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.hint).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mAlertDialog.setTitle(boldTitle);
    }

}
