/*
 * Fragment for the apply-for-help screen. It inflates its layout once, sets the title bar text,
 * turns on the bar's right side, and passes the apply-help text view to NoUnderlineUtils.
 */
package com.melnovex.android.minyihelp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.myutils.NoUnderlineUtils;

public class ApplyHelpFragment extends Fragment{

    private TitleBar mTitleBar;
    private View layout;
    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // The inflated tree is cached in layout, so when the view is recreated the same tree is
        // returned and setup does not run again.
        if(layout==null){
            layout = inflater.inflate(R.layout.fragment_apply_help,container,false);
            initData();
            initUI();
        }
        return layout;
    }

    private void initData() {

    }

    private void initUI() {

        mTitleBar = (TitleBar)layout. findViewById(R.id.sd_toolbar);
        mTitleBar.setTitle(R.string.main_apply_help);
        mTitleBar.setShowRight(true);
        TextView mPhone=(TextView)layout.findViewById(R.id.apply_help);
        // Must run after the layout is inflated, since the text view is looked up from it.
        NoUnderlineUtils.setNoUnderline(mPhone);

    }
}
