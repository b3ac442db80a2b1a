/*
 * Shows the signed-in counselor's profile page, with avatar, name, order and service-time totals,
 * course counts and an online switch, and routes taps to the screens behind it. initViewsAndEvents
 * sizes the top spacer and creates a HomePresenter whose listener fills the views. It then
 * requests the detail once and picks which sections show from userInfo.user_identity. onResume
 * redraws the header and requests the detail and course totals again. Detail results are kept in
 * initDetailBean and mOnLineStatus, which the share and online-switch taps then read.
 */
package com.ixvera.DandelionCounselor.ui.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.DandelionCounselor.AppApplication;
import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.common.BaseFragment;
import com.ixvera.DandelionCounselor.common.Goto;
import com.ixvera.DandelionCounselor.ui.course.MineCourseActivity;
import com.ixvera.DandelionCounselor.ui.course.PublishCourseActivity;
import com.ixvera.DandelionCounselor.ui.home.activity.HomeConsultPingActivity;
import com.ixvera.DandelionCounselor.ui.home.bean.HomeConsultDetailBean;
import com.ixvera.DandelionCounselor.ui.home.presenter.HomePresenter;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineAboutAsActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineHelpActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineInfoAdeptDomainActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineInfoAdeptTherapyActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineInfoCertificationActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineInfoExperiencePersonalActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineInfoExperienceTeamActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineInfoSupervisorActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineInfoTrainingRecordActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineMoneyIncomeActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineOrderActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MinePackageActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MinePublishActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MinePublishVideoActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineSetServicePriceActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineSetServicePriceEditRecordActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineSetServiceTimeActivity;
import com.ixvera.DandelionCounselor.ui.mine.popwindow.HomeArticleSharePopWindow;
import com.ixvera.DandelionCounselor.util.WeChatShareUtils;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.utils.StringUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class MineFragment extends BaseFragment {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time_year)
    TextView tvTimeYear;
    @BindView(R.id.ll_mine_top)
    LinearLayout llMineTop;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;

    @BindView(R.id.ll_my_orders)
    LinearLayout llMyOrders;
    @BindView(R.id.rl_service4)
    RelativeLayout rlService4;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_course_review_count)
    TextView tvCourseReviewCount;
    @BindView(R.id.tv_course_sale_count)
    TextView tvCourseSaleCount;
    @BindView(R.id.tv_publish_course)
    TextView tvPublishCourse;
    @BindView(R.id.ll_consult_info)
    LinearLayout llConsultInfo;
    @BindView(R.id.llyt_mine_content)
    LinearLayout llytMineContent;
    @BindView(R.id.ll_on_line)
    LinearLayout llOnLine;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_aboutus)
    TextView tvAboutus;
    @BindView(R.id.tv_connectus)
    TextView tvConnectus;

    /**
     * Online state as last reported by the detail request or flipped after a successful switch; 0
     * means offline and initDetail treats any other value as online.
     */
    private int mOnLineStatus;
    /**
     * Null until initViewsAndEvents creates it, which is why onResume checks it before use.
     */
    private HomePresenter mPresenter;

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    /**
     * Nothing is redrawn here; the header and totals are refreshed in onResume instead.
     */
    @Override
    public void loginRefreshView() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // The ivHeader check skips the redraw while the views are not bound.
        if (null != userInfo && null != ivHeader) {
            LogPlus.e(userInfo.user_nickname + "");
            ImageLoaderUtils.displayHeader(mActivity, ivHeader, userInfo.head_img);
            tvName.setText(userInfo.user_nickname + "");
        }
        if (null != mPresenter) {
            // Re-requested on every resume, so totals, online state and course counts are fetched
            // again when the user comes back from a screen opened in onClick. The course total
            // uses the id from the AppApplication userInfo rather than the fragment's userInfo
            // field.
            mPresenter.getDetail();
            mPresenter.getConsultCourseTotal(AppApplication.getInstance().userInfo.id);
        }
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {

        // The spacer at the top takes the status bar's height, so the layout below it starts under
        // the bar instead of behind it.
        viewTop.getLayoutParams().height = ScreenUtils.getStatusHeight(mActivity);

        mPresenter = new HomePresenter(mActivity, new HomePresenter.IMerchantListView() {
            @Override
            public void getDetailSuccess(HomeConsultDetailBean detailBean) {
                // Kept for the share action, which does nothing until this has been set.
                initDetailBean = detailBean;

                initDetail(detailBean);
            }

            // The onLineStatus argument is not read; the new state is derived from the local one.
            // For example, 0 becomes 1 with the checked icon, and any non-zero value becomes 0
            // with the unchecked icon. This matches the server only while mOnLineStatus does,
            // which initDetail restores on each detail result.
            @Override
            public void getUserOnLineSuccess(int onLineStatus) {
                // the server confirmed the switch, so flip the local state
                if (mOnLineStatus == 0) {
                    mOnLineStatus = 1;
                    ivOnline.setImageResource(R.drawable.icon_checkbox_on);
                } else {
                    mOnLineStatus = 0;
                    ivOnline.setImageResource(R.drawable.icon_checkbox_off);
                }
            }

            @Override
            public void getConsultCourseTotalSuccess(String data) {
                // Both values are read from the raw JSON string; an empty value leaves that
                // label's previous text unchanged instead of showing a blank count.
                String sell_course = JSONUtils.getNoteJson(data, "sell_course");
                String audit_course = JSONUtils.getNoteJson(data, "audit_course");
                if (!StringUtils.isEmpty(sell_course)) {
                    tvCourseSaleCount.setText("当前在售课程 " + sell_course + " 条");
                }
                if (!StringUtils.isEmpty(audit_course)) {
                    tvCourseReviewCount.setText("当前审核中课程 " + audit_course + " 条");
                }
            }

            // Errors from every presenter request are ignored, so the views keep whatever they
            // last showed.
            @Override
            public void mError(int code, BaseResponseBean data, Exception e, String msg) {
            }
        });
        mPresenter.getDetail();

        try {
            // Identity "2" gets the first label and style, shows the online switch and hides the
            // consult info block. rl_service4 is made INVISIBLE rather than GONE, so it still
            // takes its space in the layout. Every other identity gets the opposite settings.
            if ("2".equals(userInfo.user_identity)) {
                tvUserType.setText("倾诉师");
                tvUserType.setBackgroundResource(R.drawable.shape_50radius_ff9c74);
                llOnLine.setVisibility(View.VISIBLE);
                llConsultInfo.setVisibility(View.GONE);
                rlService4.setVisibility(View.INVISIBLE);
            } else {
                tvUserType.setText("咨询师");
                tvUserType.setBackgroundResource(R.drawable.shape_25radius_0dd1c9);
                llOnLine.setVisibility(View.GONE);
                rlService4.setVisibility(View.VISIBLE);
                llConsultInfo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // If userInfo is null, the resulting NullPointerException is caught here and only
            // logged, so the sections keep the visibility set in the layout.
            LogPlus.e(e);
        }
    }

    //@formatter:off
    private HomeConsultDetailBean initDetailBean;

    @OnClick({R.id.iv_setting, R.id.iv_header, R.id.ll_mine_top, R.id.rl_info1, R.id.rl_info2, R.id.rl_info3, R.id.rl_info4, R.id.rl_info5,
            R.id.rl_info6, R.id.rl_info7, R.id.rl_info8, R.id.rl_service1, R.id.rl_service2, R.id.rl_service3, R.id.rl_service4, R.id.rl_service5,
            R.id.rl_service6, R.id.rl_service8, R.id.rl_publish1, R.id.rl_publish2, R.id.rl_service_order,
            R.id.ll_on_line, R.id.tv_help, R.id.tv_feedback, R.id.tv_share, R.id.tv_aboutus, R.id.tv_connectus, R.id.tv_publish_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                Goto.goSetting(mActivity);
                break;
            case R.id.iv_header:
                Goto.goMineInfo(mActivity);
                break;
            case R.id.ll_on_line:
                // Sends the current state rather than the wanted one; the answer is applied by
                // getUserOnLineSuccess, which flips mOnLineStatus, so the icon changes only after
                // the server replies.
                mPresenter.getUserOnLine(mOnLineStatus);
                break;
            case R.id.tv_help:
                AppApplication.openActivity(mActivity, MineHelpActivity.class);
                break;
            case R.id.tv_feedback:
                Goto.goFeedback(mActivity);
                break;
            case R.id.tv_publish_course:
                AppApplication.openActivity(mActivity, PublishCourseActivity.class);
                break;
            case R.id.tv_aboutus:
                AppApplication.openActivity(mActivity, MineAboutAsActivity.class);
                break;
            case R.id.tv_connectus:
                // The nickname and avatar are handed to the chat intent as client info under the
                // keys name and avatar.
                HashMap<String, String> clientInfo = new HashMap<String, String>();
                clientInfo.put("name", userInfo.user_nickname);   //用户昵称
                clientInfo.put("avatar", userInfo.head_img);               //用户头像
                startActivity(new MQIntentBuilder(mActivity).setClientInfo(clientInfo).build());
                break;
            case R.id.tv_share:  //分享
                // Without a detail result the share window is not shown at all.
                if (null == initDetailBean) {
                    return;
                }
                // The launcher icon is decoded as the share thumbnail before the window opens, so
                // both share choices use the same bitmap.
                Bitmap logoBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                HomeArticleSharePopWindow window = new HomeArticleSharePopWindow(mActivity, initDetailBean);
                window.showAtLocation(viewTop, Gravity.BOTTOM, 0, 0);
                // Choices 1 and 2 send the same link, title, description and thumbnail and differ
                // only in the last argument, 0 or 1. The link carries the user's invite_code. Any
                // other value only dismisses the window.
                window.setMyOnClick(v -> {
                    if (v == 1) {
                        WeChatShareUtils.getInstance(mActivity).shareUrl("http://share.example/h5/#/?user_type=0" +
                                "&invite_code=" + userInfo.invite_code, "邀您一起咨询", logoBmp, "一起来下载吧", 0);
                    } else if (v == 2) {
                        WeChatShareUtils.getInstance(mActivity).shareUrl("http://share.example/h5/#/?user_type=0" +
                                "&invite_code=" + userInfo.invite_code, "邀您一起咨询", logoBmp, "一起来下载吧", 1);
                    }
                    window.dismiss();
                });
                break;

            case R.id.rl_publish1:  //发布视频
                AppApplication.openActivity(mActivity, MinePublishVideoActivity.class);
                break;
            case R.id.rl_publish2: //发布文章
                AppApplication.openActivity(mActivity, MinePublishActivity.class);
                break;

            // Same destination as tapping the avatar.
            case R.id.rl_info1://个人信息
                Goto.goMineInfo(mActivity);
                break;
            case R.id.rl_info2://擅长领域
                AppApplication.openActivity(mActivity, MineInfoAdeptDomainActivity.class);
                break;
            case R.id.rl_info3://擅长疗法
                AppApplication.openActivity(mActivity, MineInfoAdeptTherapyActivity.class);
                break;
            case R.id.rl_info4://认证资料
                AppApplication.openActivity(mActivity, MineInfoCertificationActivity.class);
                break;
            case R.id.rl_info5://培训记录
                AppApplication.openActivity(mActivity, MineInfoTrainingRecordActivity.class);
                break;
            case R.id.rl_info6://督导经历
                AppApplication.openActivity(mActivity, MineInfoSupervisorActivity.class);
                break;
            case R.id.rl_info7://个人咨询经历
                AppApplication.openActivity(mActivity, MineInfoExperiencePersonalActivity.class);
                break;
            case R.id.rl_info8://团体咨询经历
                AppApplication.openActivity(mActivity, MineInfoExperienceTeamActivity.class);
                break;
            case R.id.rl_service1: // 收入流水
                AppApplication.openActivity(mActivity, MineMoneyIncomeActivity.class);
                break;
            case R.id.rl_service2: //倾诉评价
                Bundle bundle = new Bundle();
                // The target screen receives the user id as a string under the key index.
                bundle.putString("index", userInfo.getUser_id() + "");
                AppApplication.openActivity(mActivity, HomeConsultPingActivity.class, bundle);
                break;
            case R.id.rl_service3: //服务时间设置
                AppApplication.openActivity(mActivity, MineSetServiceTimeActivity.class);
                break;
            case R.id.rl_service4: //设置服务套餐
                AppApplication.openActivity(mActivity, MinePackageActivity.class);
                break;
            case R.id.rl_service5: //服务价格设置
                AppApplication.openActivity(mActivity, MineSetServicePriceActivity.class);
                break;
            case R.id.rl_service6: //服务价格修改记录
                AppApplication.openActivity(mActivity, MineSetServicePriceEditRecordActivity.class);
                break;
            case R.id.rl_service8: //我的课程
                AppApplication.openActivity(mActivity, MineCourseActivity.class);
                break;
            case R.id.rl_service_order://我的预约
                AppApplication.openActivity(mActivity, MineOrderActivity.class);
                break;
        }
    }

    private void initDetail(HomeConsultDetailBean detailBean) {
        // The numeric totals are turned into text by concatenation before display.
        tvOrderNumber.setText(detailBean.getInfo().getTotal_order_number() + "");
        tvServiceTime.setText(detailBean.getInfo().getTotal_serve_time() + "");

        String time = detailBean.getInfo().getEmployment_time();
        tvTimeYear.setText(time + "");

        // Resyncs the local state with the server on every detail result; 0 shows the unchecked
        // icon and any other value the checked one.
        mOnLineStatus = detailBean.getInfo().getOn_line_status();
        if (mOnLineStatus == 0) {
            ivOnline.setImageResource(R.drawable.icon_checkbox_off);
        } else {
            ivOnline.setImageResource(R.drawable.icon_checkbox_on);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    /**
     * All setup happens in initViewsAndEvents, so this does nothing.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }
}
