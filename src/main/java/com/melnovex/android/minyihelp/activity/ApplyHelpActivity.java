/*
 * Shows the apply-help screen. It sets the layout, gives the title bar a back button, the
 * apply-help title and no right action, and strips the underline from the hotline text.
 */
package com.melnovex.android.minyihelp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.myutils.NoUnderlineUtils;
import com.talnodor.autolayout.AutoLayoutActivity;

/**
 * 申请帮助模块
 */
public class ApplyHelpActivity extends AutoLayoutActivity {

    /**
     * Final, so subclasses cannot change this setup order.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_help);
        initUI();
    }

    private void initUI() {
        //Title
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.main_apply_help);
        mTitleBar.setShowRight(false);
        //申请帮助热线
        TextView mPhone = (TextView) findViewById(R.id.apply_help);
        //取消下划线
        NoUnderlineUtils.setNoUnderline(mPhone);
    }
}
