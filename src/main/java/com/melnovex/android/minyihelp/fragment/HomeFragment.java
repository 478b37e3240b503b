/*
 * Home screen fragment that shows a pull-to-refresh list of plan cards with an auto-scrolling
 * banner as the list header. initUI builds the list, adapter, divider, banner header, refresh
 * handler and click handler. initData, when the network check passes, requests banner ads through
 * MainPresenter and plan info through AppClient. It appends the results to mAdList and mInsPlan
 * and notifies the banner adapter or the PlanAdapter. A refresh clears both lists and both
 * adapters and reruns initData.
 */
package com.melnovex.android.minyihelp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.activity.PlanDetailActivity;
import com.melnovex.android.minyihelp.adapter.PlanAdapter;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.entites.InsNew;
import com.melnovex.android.minyihelp.entites.InsPlan;
import com.melnovex.android.minyihelp.homemodel.AdList;
import com.melnovex.android.minyihelp.homemodel.Advertise;
import com.melnovex.android.minyihelp.homemodel.HomeBanner;
import com.melnovex.android.minyihelp.homemodel.HomePlanInfo;
import com.melnovex.android.minyihelp.homemodel.PlanInfoList0;
import com.melnovex.android.minyihelp.myutils.ActivityUtils;
import com.melnovex.android.minyihelp.myutils.BasePresenter;
import com.melnovex.android.minyihelp.myutils.CheckNetwork;
import com.melnovex.android.minyihelp.myutils.MainPresenter;
import com.melnovex.android.minyihelp.myutils.MyToastUtils;
import com.melnovex.android.minyihelp.myutils.Utils;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private TitleBar mTitleBar;
    private View layout;
    private LayoutInflater layoutInflater;

    private PlanAdapter mPlanAdapter;
    private EasyRecyclerView mEasyRecyclerView;
    /**
     * Assigned only when the header view is created inside initUI, not at construction.
     */
    private TestLoopAdapter mTestLoopAdapter;

    //广告图，但是不用
    private List<Advertise> mAdvertise=new ArrayList<>();

    private List<InsNew> mInsNew=new ArrayList<>();
    //加载轮播图
    private List<AdList> mAdList=new ArrayList<>();

    /**
     * Kept in the same order as the plan adapter's rows, because the click handler looks up the
     * tapped row here by position.
     */
    private List<InsPlan> mInsPlan=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_home, container, false);
            // initData only starts the requests; their callbacks use mPlanAdapter and
            // mTestLoopAdapter, which initUI creates on the next line.
            initData();
            initUI();
        }
        return layout;
    }



    private void initData() {
        // When offline, only a network-error toast is shown and no request is sent, so the list
        // keeps whatever it held.
        if (CheckNetwork.checkNetworkState(getContext())) {

            // 加载轮播图图片
            MainPresenter.mainViewPresenter(new BasePresenter.ILoadDataUIRunnadle() {
                @Override
                public boolean onPreRun() {
                    return false;
                }
                @Override
                public void onPostRun(Object... params) {
                    // Only a HomeBanner result is handled. Code "0" appends the ads and redraws
                    // the banner, code "-1" shows the server-error toast, and any other code
                    // changes nothing.
                    if (params[0] instanceof HomeBanner) {
                        HomeBanner homeBanner = (HomeBanner) params[0];
                        String code = homeBanner.getCode();
                        if (code.equals("0")) {
                            List<AdList> adList = homeBanner.getAdList();
                            // Appends rather than replaces; the refresh handler clears mAdList
                            // first so slides are not doubled.
                            mAdList.addAll(adList);
                            mTestLoopAdapter.notifyDataSetChanged();
                        }else if (code.equals("-1")) {
                            MyToastUtils.showServerError(getContext());
                        }
                    }
                }
                @Override
                public void onFailUI(Object... params) {
                }
            });

            AppClient.getHomePlanInfo(getContext(), new ResponseListener() {
                @Override
                public void onResponse(String response) {
                    HomePlanInfo homePlanInfo = GsonUtils.parseJSON(response, HomePlanInfo.class);
                    // A reply that fails to parse, or that has no plan list, shows the
                    // server-error toast and returns without touching mInsPlan or the adapter.
                    if (homePlanInfo == null || homePlanInfo.getPlanInfoList0() == null) {
                        MyToastUtils.showServerError(getContext());
                        return;
                    }
                    List<PlanInfoList0> planInfoList0 = homePlanInfo.getPlanInfoList0();
                    // Copies each reply item into an InsPlan. The constructor order is desc, id,
                    // imageUrl, insCov, insHuman, title, listCount, listAd, url, which differs
                    // from the order of the reads above.
                    for (int i=0;i<planInfoList0.size();i++){
                        String id = planInfoList0.get(i).getId();
                        String desc = planInfoList0.get(i).getDesc();
                        String listCount =planInfoList0.get(i).getListCount();
                        String insHuman = planInfoList0.get(i).getInsHuman();
                        String insCov = planInfoList0.get(i).getInsCov();
                        String imageUrl = planInfoList0.get(i).getImageUrl();
                        String title = planInfoList0.get(i).getTitle();
                        String url = planInfoList0.get(i).getUrl();
                        String listAd = planInfoList0.get(i).getListAd();
                        InsPlan mPlanList = new InsPlan(desc, id, imageUrl, insCov, insHuman,
                                title, listCount, listAd, url);
                        mInsPlan.add(mPlanList);
                    }
                    // Adds the whole of mInsPlan. Both it and the adapter are emptied before each
                    // reload, so for a reply of 3 plans each holds those 3 items in the same
                    // order, below the header.
                    mPlanAdapter.addAll(mInsPlan);
                    mPlanAdapter.notifyDataSetChanged();
                }
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

        } else {
            MyToastUtils.showNetworkError(getContext());
        }
    }

    private void initUI() {
        mTitleBar = (TitleBar) layout.findViewById(R.id.titleBar);
        mEasyRecyclerView = (EasyRecyclerView) layout.findViewById(R.id.sd_easy_recycler);
       // 给RecyclerView设置一个LayoutManger
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //然后使用setAdapter方法设置Adapter
        mPlanAdapter = new PlanAdapter(getContext());
        mEasyRecyclerView.setAdapter(mPlanAdapter);

       //分割线
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, 0, 0, 0);
        // Leaves out the divider under the last row.
        itemDecoration.setDrawLastItem(false);
        mEasyRecyclerView.addItemDecoration(itemDecoration);

        // The banner is the list header: this factory builds the RollPagerView and creates
        // mTestLoopAdapter for it.
        mPlanAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                RollPagerView mHeaderRollPagerView= new RollPagerView(getContext());
                ColorPointHintView colorPointHintView=new ColorPointHintView(getContext(), Color.YELLOW,Color.WHITE);

                mHeaderRollPagerView.setHintView(colorPointHintView);
                // Bottom padding of 8 dp, converted to pixels, keeps the hint dots off the lower
                // edge.
                mHeaderRollPagerView.setHintPadding(0,0,0,(int)Utils.convertDpToPixel(8,getContext()));

                // 配置播放间隔
                mHeaderRollPagerView.setPlayDelay(2000);
                // Full width and 130 dp tall; RecyclerView.LayoutParams is used because the header
                // sits inside the RecyclerView.
                mHeaderRollPagerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,(int)Utils.convertDpToPixel(130,getContext())));
                mHeaderRollPagerView.setAdapter(mTestLoopAdapter = new TestLoopAdapter(mHeaderRollPagerView));

                return mHeaderRollPagerView;
            }

            @Override
            public void onBindView(View headerView) {

        }
        });


        // 下拉刷新
        mEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms before clearing and reloading.
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter and mInsPlan are cleared together so row positions still
                        // match for the click handler. mAdList is cleared and the banner notified
                        // so its slide count drops to zero before initData refills it.
                        mPlanAdapter.clear();
                        mInsPlan.clear();
                        mAdList.clear();
                        mTestLoopAdapter.notifyDataSetChanged();
                        initData();
                    }
                }, 1000);
            }
        });
        mPlanAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mInsPlan. The plan's id, url and title are passed to
                // PlanDetailActivity in that order.
                String type=mInsPlan.get(position).getId();
                String url=mInsPlan.get(position).getUrl();
                String title=mInsPlan.get(position).getTitle();
                ActivityUtils.startActivity(getContext(), PlanDetailActivity.class,type,url,title);
            }
        });


    }

    //获取recyclerview原始数据
    private void addData() {
        // Delayed reload: clears the plan adapter, restarts the requests, then at once re-adds
        // what mInsPlan holds at that moment.
        mEasyRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlanAdapter.clear();
                initData();
                mPlanAdapter.addAll(mInsPlan);
            }
        }, 1000);
    }

    /**
     * Banner pager adapter backed by mAdList; LoopPagerAdapter builds its looping on getRealCount.
     */
    private class TestLoopAdapter extends LoopPagerAdapter {
        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }
        
        @Override
        public View getView(ViewGroup container, int position) {
            //只是实现显示图片，需要其它功能的可以自己写自定义view
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setAdjustViewBounds(true);

            // The ad's image path is appended to the fixed server origin. The default image is
            // shown until Glide finishes loading.
            Glide.with(container.getContext())
                    .load("http://203.0.113.10:8080"+mAdList.get(position).getImageUrl())
                    .placeholder(R.drawable.default_image)
                    .into(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return view;
        }

        @Override
        protected int getRealCount() {
            // Drops to zero after a refresh clears mAdList, until the new banner reply arrives.
            return mAdList.size();
        }


    }



    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
