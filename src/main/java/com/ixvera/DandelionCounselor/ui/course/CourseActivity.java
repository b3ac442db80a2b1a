/*
 * Shows a two-column grid of courses filtered by category tabs, with pull-to-refresh and paged
 * load-more. Startup asks the presenter for categories. Its callback picks the first category,
 * requests page 1 and builds the tabs. Each list result comes back through getCourseListSuccess
 * into initData, which replaces or appends rows depending on mPageNum. mPageNum and mTitleID are
 * shared by the refresh, load-more, tab and event paths, so every request uses the current
 * category, and an EventBus message of type 10016, which the detail screen posts after a delete,
 * reloads page 1.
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
import com.ixvera.DandelionCounselor.ui.course.presenter.CoursePresenter;
import com.ixvera.DandelionCounselor.ui.course.adapter.CourseAdapter;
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
 * 说明： 课程
 */

public class CourseActivity extends BaseActivity {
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
     * Page to request, starting at 1; initData replaces the grid when it is 1 and appends
     * otherwise, and refresh, tab switch and the reload event all reset it to 1.
     */
    private int mPageNum = 1;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Parallel arrays sized to the category count: index i holds tab i's title, selected icon and
     * unselected icon.
     */
    private String[] mTitles;
    private int[] mIconSelectIds;
    private int[] mIconUnselectIds;
    private CourseAdapter mAdapter;
    private CoursePresenter mPresenter;
    /**
     * Category id of the selected tab as a string; it stays null until getSnsClassSuccess sets it
     * from the first category.
     */
    private String mTitleID;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height so the title bar sits below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        tvTitle.setText("课程专区");

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Refresh restarts at page 1 so the result replaces the grid instead of appending.
            mPageNum = 1;
            mPresenter.getCourseList(mPageNum, mTitleID);
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so from page 2 this asks for page 3 and initData
            // appends it.
            mPageNum++;
            mPresenter.getCourseList(mPageNum, mTitleID);
        });
        //列表
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mAdapter = new CourseAdapter(mActivity);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the tapped course's id as a string under the key "index", which
            // CourseDetailActivity reads back with getStringExtra.
            bundle.putString("index", "" + mAdapter.getData().get(position).getId());
            AppApplication.openActivity(mActivity, CourseDetailActivity.class, bundle);
        });

        mPresenter = new CoursePresenter(mActivity, new CoursePresenter.IMerchantListView() {
            @Override
            public void getSnsClassSuccess(List<SnsClassBean> beans) {
                // The arrays are created before the empty check, so they exist, with length 0,
                // even when no category comes back.
                mTitles = new String[beans.size()];
                mIconSelectIds = new int[beans.size()];
                mIconUnselectIds = new int[beans.size()];
                // With no category there is nothing to list, and the empty view says so.
                if (beans.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // The first category becomes the default selection, and its page-1 list is
                // requested before the tabs are built.
                mTitleID = beans.get(0).getId() + "";
                mPresenter.getCourseList(mPageNum, mTitleID);
                for (int i = 0; i < beans.size(); i++) {
                    SnsClassBean bean = beans.get(i);
                    mTitles[i] = bean.getCategory_name();
                    // Every tab gets the same selected icon and 0 as its unselected icon.
                    mIconSelectIds[i] = R.mipmap.icon_tab;
                    mIconUnselectIds[i] = 0;
                }
                // Cleared first so a second category result replaces the tabs rather than adding
                // duplicates.
                mTabEntities.clear();
                for (int i = 0; i < mTitles.length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
                }

                tbLayout.setTabData(mTabEntities);
                tbLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // A tab switch restarts at page 1 so the new category's results replace
                        // the old grid.
                        mPageNum = 1;

                        //切换Tab
                        mTitleID = beans.get(position).getId() + "";
                        mPresenter.getCourseList(mPageNum, mTitleID);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            }

            @Override
            public void getCourseListSuccess(List<SnsListBean.DataBean> list) {
                initData(list);
            }

            @Override
            public void mError(int what, BaseResponseBean responseBean, Exception e, String msg) {
                // The failed page is asked for again by the next load-more.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                // Both indicators are finished as failed so whichever one was showing stops; for
                // example an error on page 3 leaves mPageNum at 2.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
        // Starts the whole chain: the first course list request is only made once categories
        // arrive.
        mPresenter.getSnsClass();
    }

    @OnClick({R.id.iv_return})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }

    /**
     * Called for every successful list result: stops both indicators, then replaces the data on
     * page 1 or appends on later pages.
     */
    private void initData(List<SnsListBean.DataBean> list) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

        if (mPageNum == 1) {
            mAdapter.setNewInstance(list);
        } else {
            mAdapter.addData(list);
        }

        // Fewer than 10 rows marks the end: a page of 7 disables further load-more, while a page
        // of 10 re-enables it.
        if (list.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
        }

        // Checks the adapter's total rows, not this page, so an empty later page still hides the
        // empty view when earlier rows exist.
        if (mAdapter.getData().size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread; type 10016 reloads page 1 of the current category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        try {
            switch (event.getType()) {
                case 10016:
                    // Skips the reload when the presenter has not been created.
                    if (mPresenter != null) {
                        mPageNum = 1;
                        mPresenter.getCourseList(mPageNum, mTitleID);
                    }
                    break;

            }
        } catch (Exception e) {
            // Any exception while handling the event is logged and not rethrown.
            LogPlus.e(e);
        }
    }

}
