/*
 * Compound title bar that inflates title_bar into itself on a primary-colour background. The left
 * image finishes the hosting Activity and the right text opens MessageActivity. Setters change the
 * title, the left icon and whether either side is shown. The screens shown call setLeftShowBack,
 * setTitle and setShowRight right after setContentView.
 */
package com.melnovex.android.minyihelp.customer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.activity.MessageActivity;

/**
 * 每个界面顶部的标题栏：左侧返回、中间标题、右侧消息
 */
public class TitleBar extends RelativeLayout {

    private ImageView mLeft;
    private TextView mTitle;
    private TextView mRight;

    /**
     * Only the XML-inflation constructor exists, so the bar can come from layouts but not from new
     * TitleBar(context).
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        setBackgroundResource(R.color.colorPrimary);
        mLeft = (ImageView) findViewById(R.id.title_bar_left);
        mTitle = (TextView) findViewById(R.id.title_bar_title);
        mRight = (TextView) findViewById(R.id.title_bar_right);

        //返回：关闭所在的Activity
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // Unwraps ContextWrapper layers, such as a theme wrapper, until the Activity is
                // reached. Requires an Activity somewhere in that chain, since the cast to
                // ContextWrapper assumes one.
                while (!(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                ((Activity) c).finish();
            }
        });
        //消息：打开消息中心
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launched from the view's own context, the same one the left button unwraps.
                getContext().startActivity(new Intent(getContext(), MessageActivity.class));
            }
        });
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftImageResource(int resId) {
        mLeft.setImageResource(resId);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden side takes no space.
     */
    public void setLeftShowBack(boolean show) {
        mLeft.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowRight(boolean show) {
        mRight.setVisibility(show ? VISIBLE : GONE);
    }
}
