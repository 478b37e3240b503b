/*
 * Shows the logged-in user's messages in a list, with pull-to-refresh. The saved tel and token
 * from SPUtils go to AppClient.postMessage. Each returned entry becomes a Message of id, type and
 * text, and the whole list is added to the adapter. An empty-state layout shows when no messages
 * came back. A refresh waits one second, clears both the adapter and the local list, then fetches
 * again.
 */
package com.melnovex.android.minyihelp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.adapter.MessageAdapter;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.entites.Message;
import com.melnovex.android.minyihelp.messagemodel.MessageInfo;
import com.melnovex.android.minyihelp.messagemodel.MessageList;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.talnodor.autolayout.AutoLayoutActivity;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;
import com.xinbo.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends AutoLayoutActivity {
    private EasyRecyclerView mEasyRecyclerView;
    private MessageAdapter messageAdapter;
    /**
     * Builds up across fetches; the refresh handler clears it before refetching so old entries are
     * not added twice.
     */
    private List<Message> mData = new ArrayList<>();
    private String tel;
    private String token;
    private LinearLayout ll_empty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Both default to an empty string when nothing is saved, and the request is still sent
        // with those values.
        tel = (String)SPUtils.get(this,"tel","");
        token = (String)SPUtils.get(this, "token", "");
        // initUI must run first, because the fetch callback writes to messageAdapter and ll_empty,
        // which it creates.
        initUI();
        initData();
    }

    private void initUI() {
        initToolBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        ll_empty = (LinearLayout) findViewById(R.id.message_empty_ll);
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.easy_recyclerview);

        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(this);
        mEasyRecyclerView.setAdapter(messageAdapter);

        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, 0,0,0);
        // No divider is drawn after the last row.
        itemDecoration.setDrawLastItem(false);
        mEasyRecyclerView.addItemDecoration(itemDecoration);
        //下拉刷新监听
        mEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh waits one second before clearing and fetching again.
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists are cleared, or addAll(mData) would add the old messages to
                        // the adapter a second time.
                        messageAdapter.clear();
                        mData.clear();
                        initData();
                    }
                }, 1000);
            }
        });
    }

    private void initToolBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.sd_toolbar);
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setShowRight(false);
        mTitleBar.setTitle(R.string.message_center);
    }

    //获取数据
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("token", token);
        if (CheckNetwork.checkNetworkState(this)) {
            AppClient.postMessage(this, params, new ResponseListener() {
                @Override
                public void onResponse(String response) {
                    MessageInfo messageInfo = GsonUtils.parseJSON(response, MessageInfo.class);
                    String code = messageInfo.getCode();
                    if (code.equals("0")) {
                        List<MessageList> messageList = messageInfo.getMessageList();
                        for (int i = 0; i < messageList.size(); i++) {
                            String id = messageList.get(i).getId();
                            messageList.get(i).getCreatetime();
                            String mesg = messageList.get(i).getMesg();
                            String type = messageList.get(i).getType();
                            messageList.get(i).getUserid();
                            // Only id, type and text are kept from each entry.
                            mData.add(new Message(id, type, mesg));
                        }
                        messageAdapter.addAll(mData);
                        messageAdapter.notifyDataSetChanged();
                        // Zero messages hides the list behind the empty-state layout; one or more
                        // hides that layout.
                        if (mData.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else if (code.equals("-1")) {
                        MyToastUtils.showServerError(MessageActivity.this);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    MyToastUtils.showServerError(MessageActivity.this);
                }
            });
        } else {
            // With no network, a toast is shown and no request is made.
            MyToastUtils.showNetworkError(this);
        }
    }
}
