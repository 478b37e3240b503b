/*
 * Binds one insurance-plan row in a home-page list. The constructor finds the image and text views
 * once, and setData fills them from an InsPlan. Most texts get a fixed Chinese label prefix, and
 * the join button text is always the same. Glide then loads the picture from the plan's image
 * path, appended with no separator to a fixed server base.
 */
package com.melnovex.android.minyihelp.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.entites.InsPlan;

public class InsNewViewHolder extends BaseViewHolder<InsPlan> {
    private ImageView mImg_adv;
    private TextView mTv_title;
    private TextView mTv_desc;
    private TextView mTv_ic;
    private TextView mTv_ih;
    private TextView mTv_count;
    private TextView mTv_ad;
    private TextView mTv_info;

    public InsNewViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_home_ins_new);

        mImg_adv = $(R.id.sd_image);
        mTv_title = $(R.id.sd_title);
        mTv_desc = $(R.id.sd_desc);
        mTv_ic = $(R.id.home_list_insurance_coverage_tv);
        mTv_ih = $(R.id.home_list_insurance_human_tv);
        mTv_count = $(R.id.home_list_count_tv);
        mTv_ad = $(R.id.home_list_ad);
        mTv_info = $(R.id.home_list_info);
    }

    @Override
    public void setData(InsPlan insPlan) {
        mTv_title.setText(insPlan.getTitle());
        mTv_desc.setText(insPlan.getDesc());
        // Values are joined into the label with no formatting, so a null value shows as the text
        // "null".
        mTv_ic.setText("保障范围:" + insPlan.getInsCov());
        mTv_ih.setText("保障年龄:" + insPlan.getInsHuman());
        // For example, a count of 120 gives "已有:120人加入".
        mTv_count.setText("已有:" + insPlan.getListCount() + "人加入");
        mTv_ad.setText(insPlan.getListAd());
        mTv_info.setText("立即加入");


        //使用Glide载入图片
        Glide.with(getContext())
                .load("http://203.0.113.10:8080" + insPlan.getImageUrl())
                .into(mImg_adv);
    }

}
