/*
 * Subclasses supply the layout ID and the title bar's title, back-button and right-action values,
 * and do their own work in initActivity, initData and initUI. The layout must contain a TitleBar
 * with ID sd_toolbar, since it is looked up right after setContentView.
 */
package com.melnovex.android.minyihelp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.customer.TitleBar;

/**
 * Activity模板：依次初始化布局、Activity、标题栏、数据和界面
 */
public abstract class BaseWebActivity extends AppCompatActivity {

    /**
     * Final, so the order cannot be changed. The title-bar getters run before initData, so they
     * cannot rely on data loaded there.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        initActivity();
        initTitleBar();
        initData();
        initUI();
    }

    /**
     * 获得布局文件的ID
     * @return 布局文件ID
     */
    protected abstract int getLayoutResID();

    protected abstract void initActivity();

    protected abstract boolean getShowRight();

    protected abstract int getTitleBarTitle();

    protected abstract boolean getTitleBarShowBack();

    /**
     * 为了子类复写
     */
    protected abstract void initData();

    protected abstract void initUI();

    /**
     * 初始化Title
     */
    private void initTitleBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setTitle(getTitleBarTitle());
        mTitleBar.setShowRight(getShowRight());
        mTitleBar.setLeftShowBack(getTitleBarShowBack());
    }
}
