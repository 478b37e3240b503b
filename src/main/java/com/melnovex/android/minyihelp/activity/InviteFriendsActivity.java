/*
 * Screen with a title bar and one share button. The button builds an ACTION_SEND text/plain intent
 * carrying the invite_text string and wraps it in a chooser titled invite_share, so the user picks
 * the target app each time.
 */
package com.melnovex.android.minyihelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.talnodor.autolayout.AutoLayoutActivity;

/**
 * 个人中心 - 邀请好友
 * <p>把邀请文字交给系统的分享面板</p>
 */
public class InviteFriendsActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);

        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        // Back arrow shown, right-side message entry hidden.
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setTitle(R.string.invite_friends_title);
        mTitleBar.setShowRight(false);

        //分享给好友
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_text));
                // The chooser is shown on every tap, even when a default app for sharing text
                // exists.
                startActivity(Intent.createChooser(intent, getString(R.string.invite_share)));
            }
        });
    }
}
