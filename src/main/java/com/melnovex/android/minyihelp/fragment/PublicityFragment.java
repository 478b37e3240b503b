/*
 * Shows the list of public notices in a pull-to-refresh recycler, with an empty layout when there
 * are none. On the first inflate it builds the title bar and list, then fetches the notices if the
 * network check passes. The response is parsed with Gson, each entry becomes a PublicityModel
 * appended to mData, and mData is copied into the adapter. The list or the empty layout is then
 * shown depending on the count. A pull waits one second, clears both the adapter and mData, and
 * fetches again.
 */
package com.melnovex.android.minyihelp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.entites.PublicityModel;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.melnovex.android.minyihelp.publicitymodel.GongshiList;
import com.melnovex.android.minyihelp.publicitymodel.PublicityList;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class PublicityFragment extends Fragment {

    private LayoutInflater layoutInflater;
    private View layout;
    private TitleBar mTitleBar;
    private EasyRecyclerView mEasyRecyclerView;
    private MyAdapter myAdapter;
    /**
     * Entries from the current load; it must be cleared together with the adapter, since each
     * response appends to it and then copies all of it into the adapter.
     */
    private List<PublicityModel> mData = new ArrayList<>();
    //公示数量为0时的显示界面
    private LinearLayout ll_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // The view is inflated and the data fetched once per fragment instance; later onCreateView
        // calls return the cached tree without a new request.
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_publicity, container, false);
            initUI();
            initData();
        }

        return layout;
    }

    /**
     * Without a network the toast is the only effect; after a pull, which has already cleared the
     * adapter and mData, the list stays empty until the next successful load.
     */
    private void initData() {
        //网络检测,状态良好时
        if (CheckNetwork.checkNetworkState(getContext())) {
            //获取公示数据
            AppClient.getPublicity(getContext(), new ResponseListener() {
                // On a request error the server-error toast is shown and the list stays as it was.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    MyToastUtils.showServerError(getContext());
                }

                @Override
                public void onResponse(String response) {

                    //解析JSON数据,赋给实体类
                    PublicityList publicityList = GsonUtils.parseJSON(response, PublicityList.class);
                    List<GongshiList> gongshiList = publicityList.getGongshiList();
                    for (int i = 0; i < gongshiList.size(); i++) {
                        String bianhao = gongshiList.get(i).getBianhao();
                        String title = gongshiList.get(i).getTitle();
                        String detail = gongshiList.get(i).getDetail();
                        gongshiList.get(i).getCreatetime();
                        gongshiList.get(i).getEmail();
                        gongshiList.get(i).getName();
                        gongshiList.get(i).getQQ();
                        gongshiList.get(i).getStatus();
                        gongshiList.get(i).getTel();
                        gongshiList.get(i).getId();
                        gongshiList.get(i).getAdd();
                        // PublicityModel takes title, bianhao, detail in that order; the holder
                        // later shows bianhao as the number, and entries keep the server's order.
                        mData.add(new PublicityModel(title,bianhao,detail));
                    }

                    //给适配器添加数据
                    myAdapter.addAll(mData);
                    // Called after addAll so the recycler redraws with the new rows.
                    myAdapter.notifyDataSetChanged();

                    //如果有数据就显示数据列表,否则显示无数据界面,
                    //前者隐藏,后者显示
                    if (mData.size() > 0) {
                        mEasyRecyclerView.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    } else {
                        mEasyRecyclerView.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }

            });
        } else {
            //不好的时候提示网络异常
            MyToastUtils.showNetworkError(getContext());
        }
    }

    private void initUI() {
        //导航
        mTitleBar = (TitleBar) layout.findViewById(R.id.sd_toolbar);
        //设置标题
        mTitleBar.setTitle(R.string.main_publicity);
        mTitleBar.setShowRight(true);
        //显示RecyclerView
        initRecyclerView();
    }

    /**
     * Must run before any request, since onResponse writes to myAdapter, mEasyRecyclerView and
     * ll_empty.
     */
    private void initRecyclerView() {
        //空图界面

        ll_empty = (LinearLayout) layout.findViewById(R.id.publicity_empty_ll);
        //recyclerView设置
        mEasyRecyclerView = (EasyRecyclerView) layout.findViewById(R.id.publicity_easy_recycler);

        //设置是显示线性还是网格还是瀑布流
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置数据
        myAdapter = new MyAdapter(getContext());
        mEasyRecyclerView.setAdapter(myAdapter);

        //设置分割线
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, 0, 0, 0);
        // No divider is drawn after the final row.
        itemDecoration.setDrawLastItem(false);
        mEasyRecyclerView.addItemDecoration(itemDecoration);

        //设置刷新列表
        mEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1000 ms delay it clears the adapter and the mData held, and requests the
                // entries again.
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both must be cleared before initData, because onResponse appends to
                        // mData and adds all of it to the adapter; skipping either would show the
                        // old entries twice.
                        myAdapter.clear();
                        mData.clear();
                        initData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Every row uses PublicityViewHolder; viewType is ignored because the list has only one kind
     * of row.
     */
    public class MyAdapter extends RecyclerArrayAdapter<PublicityModel> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new PublicityViewHolder(parent);
        }
    }

    class PublicityViewHolder extends BaseViewHolder<PublicityModel> {
        /**
         * Java runs these field initializers only after the super(parent,
         * R.layout.publicity_item_layout) call in the constructor returns.
         */
        private TextView mTitle = $(R.id.tv_title);
        private TextView mNum = $(R.id.tv_num);
        private TextView mDetail = $(R.id.tv_detail);

        public PublicityViewHolder(ViewGroup parent) {
            super(parent, R.layout.publicity_item_layout);
        }

        @Override
        public void setData(PublicityModel publicity) {
            mTitle.setText(publicity.getTitle());
            // The number is shown after the "编号:" prefix, so a bianhao of 12 appears as 编号:12.
            mNum.setText("编号:" + publicity.getNum());
            mDetail.setText(publicity.getDetail());
        }
    }
}
