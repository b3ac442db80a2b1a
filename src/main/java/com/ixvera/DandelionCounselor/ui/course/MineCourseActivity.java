/*
 * Shows a paged, two-column list of courses split into category tabs. At startup the activity asks
 * the presenter for the categories. That callback builds the tabs and requests page 1 of the first
 * category, and list replies flow into initData, which replaces or appends adapter data depending
 * on mPageNum. mPageNum and mTitleID are shared state: refresh, tab change and the 10016 event
 * reset the page to 1, load-more increments it, and mError rolls it back. Categories must arrive
 * before any list request carries a category ID.
 */
package com.ixvera.DandelionCounselor.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.DandelionCounselor.AppApplication;
import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.common.BaseActivity;
import com.ixvera.DandelionCounselor.ui.course.adapter.CourseAdapter;
import com.ixvera.DandelionCounselor.ui.course.presenter.CoursePresenter;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsClassBean;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsListBean;
import com.example.framwork.bean.TabEntity;
import com.example.framwork.event.EventMessage;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.widget.tablayout.CommonTabLayout;
import com.example.framwork.widget.tablayout.listener.CustomTabEntity;
import com.example.framwork.widget.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 我的课程
 */
public class MineCourseActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_layout)
    CommonTabLayout tbLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page being shown or requested next; starts at 1, and mError moves it back by one when a
     * later page fails.
     */
    private int mPageNum = 1;
    private String[] mTitles;
    private int[] mIconSelectIds;
    private int[] mIconUnselectIds;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CoursePresenter mPresenter;
    private CourseAdapter mAdapter;
    /**
     * ID of the selected category as a string, sent with every list request; set from the first
     * category, then from each tab selection.
     */
    private String mTitleID;

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the spacer view to the status bar height so the title bar sits below the status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        tvTitle.setText("我的课程");
        // Pull-to-refresh restarts at page 1 of the current category, so initData replaces the
        // list rather than appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            mPresenter.getMineCourseList(mPageNum,mTitleID);
        });
        // Load-more asks for the next page; e.g. after page 2 it requests page 3, and initData
        // appends the result.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum += 1;
            mPresenter.getMineCourseList(mPageNum,mTitleID);
        });

        rvList.setLayoutManager(new GridLayoutManager(mActivity,2));
        mAdapter = new CourseAdapter(mActivity);
        rvList.setAdapter(mAdapter);

        // Opens the detail screen with the clicked course's id, as a string, under the key
        // "index".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle=new Bundle();
            bundle.putString("index",mAdapter.getData().get(position).getId()+"");
            AppApplication.openActivity(mActivity,CourseDetailActivity.class,bundle);
        });
        // The presenter is created after the listeners above, which only reach mPresenter when
        // they fire, by which time it is set.
        mPresenter = new CoursePresenter(mActivity, new CoursePresenter.IMerchantListView() {
            @Override
            public void getSnsClassSuccess(List<SnsClassBean> dataBeans) {
                // Each array is sized to the category count, with one entry per tab.
                mTitles=new String[dataBeans.size()];
                mIconSelectIds=new int[dataBeans.size()];
                mIconUnselectIds=new int[dataBeans.size()];
                // With no category there is nothing to list, and the empty view says so.
                if (dataBeans.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // The first category is loaded right away, before the tabs are built, so the
                // initial list shows tab 0.
                mTitleID=dataBeans.get(0).getId()+"";
                mPresenter.getMineCourseList(mPageNum,mTitleID);
                for (int i = 0; i < dataBeans.size(); i++) {
                    SnsClassBean dataBean = dataBeans.get(i);
                    mTitles[i]=dataBean.getCategory_name();
                    mIconSelectIds[i]=R.mipmap.icon_tab;
                    mIconUnselectIds[i]=0;
                }
                mTabEntities.clear();
                for (int i = 0; i < mTitles.length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
                }
                tbLayout.setTabData(mTabEntities);
                tbLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Resetting to page 1 makes the reply replace the previous category's
                        // items; position indexes the same dataBeans list the tabs were built
                        // from.
                        mPageNum=1;
                        mTitleID=dataBeans.get(position).getId()+"";
                        mPresenter.getMineCourseList(mPageNum,mTitleID);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });

            }

            @Override
            public void getCourseListSuccess(List<SnsListBean.DataBean> dataBeans) {
                initData(dataBeans);
            }


            @Override
            public void mError(int requestCode, BaseResponseBean result, Exception e, String msg) {
                // The failed page is asked for again by the next load-more.
                if (mPageNum > 1) {
                    mPageNum -= 1;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
        // Only categories are fetched here; the first course list request is made from
        // getSnsClassSuccess.
        mPresenter.getSnsClass();
    }


    @OnClick({R.id.iv_return})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }

    /**
     * Stops the refresh and load-more spinners, puts the page into the adapter, sets whether more
     * pages may follow, and shows the empty view when the adapter holds nothing at all.
     */
    private void initData(List<SnsListBean.DataBean> dataBeans) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        // Page 1 replaces the adapter data and later pages append. The presenter drops a reply to
        // a request that a later one has replaced.
        if (mPageNum == 1) {
            mAdapter.setNewInstance(dataBeans);
        } else {
            mAdapter.addData(dataBeans);
        }
        // a page shorter than 10 items is the last one
        if (dataBeans.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A full page reopens load-more, which an earlier short page may have closed; e.g. 10
            // items keep load-more on, while 7 end it.
            refreshLayout.setNoMoreData(false);
        }
        // Emptiness is judged on the whole adapter, so an empty page 3 after 20 items keeps the
        // list visible.
        if(mAdapter.getData().size()>0){
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        try {
            // Event type 10016 reloads page 1 of the current category; the presenter check skips
            // it if initViewsAndEvents has not created one yet.
            if (message.getType() == 10016) {//刷新课程列表
               if(mPresenter!=null){
                   mPageNum = 1;
                   mPresenter.getMineCourseList(mPageNum,mTitleID);
               }
            }
        } catch (Exception e) {
            // Any exception from the reload is logged here instead of reaching the event bus.
            LogPlus.e(e);
        }
    }
}
