/*
 * Footer row for a join form that lists family members. The constructor gets the member list and
 * the JoinAdapter that shows it, then binds the footer's name and ID fields, delete icon, notice
 * texts, and the add and pay labels. Tapping the add label appends an empty FamilyInfo to that
 * same list and asks the adapter to redraw. Items therefore flow from this footer into the
 * adapter's data, not the other way.
 */
package com.melnovex.android.minyihelp.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.adapter.JoinAdapter;
import com.melnovex.android.minyihelp.entites.FamilyInfo;
import com.melnovex.android.minyihelp.myutils.MyItemClickListener;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;

import java.util.ArrayList;

public class FamilyViewHolder extends BaseViewHolder<FamilyInfo> implements View.OnClickListener {
    private MyItemClickListener mListener;

    //模板
    private TextView mTvAddInfo;//添加成员/投保需知标题
    private TextView mTvName;//姓名
    private EditText mEtName;
    private TextView mTvId;//身份证号
    private EditText mEtId;
    private ImageView mIvDelete;//删除图标
    private TextView mTvTip;//特别提示
    private TextView mTvAdd;//添加成员
    private TextView mTvPay;//点击付款
    private TextView mTvPact;//同意投保协议

    /**
     * Replaced by the caller's list in the three-argument constructor. The one-argument
     * constructor keeps this empty list, leaves the adapter null and binds no views.
     */
    private ArrayList<FamilyInfo> mFamilyInfo = new ArrayList<>();

    public FamilyViewHolder(View itemView) {
        super(itemView);
    }

    private JoinAdapter mJoinAdapter;

    public FamilyViewHolder(ViewGroup parent, ArrayList<FamilyInfo>  mdata, JoinAdapter adapter) {
        super(parent, R.layout.footer_join);
        // Keeps a reference to the caller's list, not a copy, so members added in onClick land in
        // the list the caller passed in.
        mFamilyInfo = mdata;
        mJoinAdapter = adapter;
        //绑定模板控件
        mTvAddInfo = $(R.id.tv_add_info);
        mTvName = $(R.id.join_footer_tv_name);
        mEtName = $(R.id.join_footer_et_name);
        mTvId = $(R.id.join_footer_tv_id);
        mEtId = $(R.id.join_footer_et_id);
        mIvDelete = $(R.id.join_footer_iv_delete);
        mTvTip = $(R.id.join_footer_tv_tip);
        mTvAdd = $(R.id.join_footer_tv_add);
        mTvPay = $(R.id.join_footer_tv_pay);
        mTvPact = $(R.id.join_footer_tv_pact);

        mTvAdd.setOnClickListener(this);
    }

    @Override
    public void setData(FamilyInfo familyInfo) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join_footer_iv_delete :
                MyToastUtils.showPhoneNotNull(getContext());
                break;
            case R.id.join_footer_tv_add :
                // Appends first, then calls notifyDataSetChanged, so the adapter rebinds every row
                // and the blank member appears. Reversing the two steps would redraw before the
                // list grows.
                mFamilyInfo.add(new FamilyInfo());
                mJoinAdapter.notifyDataSetChanged();

                break;
        }
    }
}
