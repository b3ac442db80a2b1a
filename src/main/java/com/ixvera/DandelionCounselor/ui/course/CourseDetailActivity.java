/*
 * Shows one course post, loaded by the id passed under "index", with author, text, an optional
 * address, and either a video player or an image banner. The presenter's getDetail result fills
 * the header and text through initDetail, then picks video when upload_type is 2 and the banner
 * otherwise. The title-bar delete button asks for confirmation and calls getDelCourse; on success
 * it toasts, posts EventMessage 10016 so the course list reloads, and closes. Full-screen playback
 * hides the surrounding sections, and the lifecycle callbacks pause, resume and release the banner
 * and player.
 */
package com.ixvera.DandelionCounselor.ui.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.common.BaseActivity;
import com.ixvera.DandelionCounselor.ui.course.presenter.CourseDetailPresenter;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsDetailBean;
import com.example.framwork.banner.BannerItem;
import com.example.framwork.banner.SimpleImageBanner;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.event.EventBusUtils;
import com.example.framwork.event.EventMessage;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.StatusBarUtil;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.previewlibrary.utile.StringUtils;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 课程详情
 */

public class CourseDetailActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.banner)
    SimpleImageBanner banner;
    @BindView(R.id.tv_banner_position)
    TextView tvBannerPosition;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_player_video)
    SuperPlayerView tvPlayerVideo;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private CourseDetailPresenter mPresenter;
    /**
     * Author id taken from the last loaded detail.
     */
    private Integer mUserId;
    /**
     * Course id read from the intent; the same value is sent to both getDetail and getDelCourse.
     */
    private String mDetailId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("详情");
        tvRight.setText("删除");
        tvRight.setVisibility(View.VISIBLE);
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Read directly from getIntent here, since getIntentData does nothing.
        mDetailId = getIntent().getStringExtra("index");
        mPresenter = new CourseDetailPresenter(mActivity, new CourseDetailPresenter.IMerchantListView() {
            @Override
            public void getDetailSuccess(SnsDetailBean bean) {
                initDetail(bean);
                //播放视频还是图片
                if (bean.getUpload_type() == 2) {//视频
                    tvBannerPosition.setVisibility(View.GONE);
                    tvPlayerVideo.setVisibility(View.VISIBLE);
                    // Only the first upload URL is played.
                    tvPlayerVideo.play(bean.getUpload_url().get(0));
                } else {//图片
                    tvBannerPosition.setVisibility(View.VISIBLE);
                    tvPlayerVideo.setVisibility(View.GONE);
                    // All upload URLs become banner pages.
                    initBanner(bean.getUpload_url());
                }
            }

            @Override
            public void getDelCourseSuccess(String msg) {
                toast(msg);
                // CourseActivity.onReceiveEvent handles type 10016 by reloading its first page.
                EventBusUtils.post(new EventMessage(10016));
                finish();
            }

            @Override
            public void mError(int what, BaseResponseBean responseBean, Exception e, String msg) {

            }
        });
        mPresenter.getDetail(mDetailId);
        //全屏播放切换
        tvPlayerVideo.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                ll_title.setVisibility(View.GONE);
                ll_user.setVisibility(View.GONE);
                ll_content.setVisibility(View.GONE);
                // A zero-height spacer lets the full-screen player use the status bar area.
                viewTop.getLayoutParams().height = 0;
            }

            @Override
            public void onStopFullScreenPlay() {
                ll_title.setVisibility(View.VISIBLE);
                ll_user.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.VISIBLE);
                // Restores the spacer to the status bar height and reapplies the light status bar
                // setting when leaving full screen.
                viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
                StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_right, R.id.iv_header})
    public void onClick(View view) {
        // iv_header is bound to this method as well but matches no case, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_right://删除
                // Only the confirming button deletes; the other button does nothing.
                showTwoBtnDialog("确认删除？", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        mPresenter.getDelCourse(mDetailId);
                    }

                    @Override
                    public void leftClick() {
                    }
                });
                break;
        }
    }


    /**
     * Fills the author header, time, title, content and address from the detail bean.
     */
    private void initDetail(SnsDetailBean bean) {
        mUserId = bean.getUser_id();
        ImageLoaderUtils.displayHeader(mActivity, ivHeader, bean.getHead_img());
        tvTime.setText(bean.getCreate_time() + "");
        tvName.setText(bean.getUser_nickname() + "");

        // user_identity is compared as text, so 0, 1 and 2 map to the three labels and any other
        // value shows 未知.
        if ("0".equals(bean.getUser_identity() + "")) {
            tvUserType.setText("用户");
        } else if ("1".equals(bean.getUser_identity() + "")) {
            tvUserType.setText("咨询师");
        } else if ("2".equals(bean.getUser_identity() + "")) {
            tvUserType.setText("倾诉师");
            // Only identity 2 changes the label background; the others keep the layout's.
            tvUserType.setBackgroundResource(R.drawable.shape_orange_ff9c74_8_0_0_8radius);
        } else {
            tvUserType.setText("未知");
        }

        tvContentTitle.setText(bean.getCourse_title() + "");
        tvContent.setText(bean.getCourse_content() + "");

        // The address row is shown only when address_title is non-empty.
        if (!StringUtils.isEmpty(bean.getAddress_title())) {
            tvAddress.setText(bean.getAddress_title() + "");
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one banner page per URL and keeps the position counter in sync; with 3 URLs it starts
     * at "1/3" and selecting index 2 shows "3/3".
     */
    private void initBanner(List<String> homeBannerBeans) {
        tvBannerPosition.setText("1/" + homeBannerBeans.size());
        List<BannerItem> bannerItems = new ArrayList<>();
        for (int i = 0; i < homeBannerBeans.size(); i++) {
            final int position = i;
            // Each item captures its own index so getImgUrl returns that page's URL.
            BannerItem item = new BannerItem() {
                @Override
                public String getImgUrl() {
                    return homeBannerBeans.get(position);
                }

                @Override
                public String getTitle() {
                    return "";
                }
            };
            bannerItems.add(item);
        }
        // With no URLs the banner is left unconfigured.
        if (bannerItems.size() == 0) {
            return;
        }
        banner.setErrorResourceId(0);
        banner.isRound(true);
        banner.setSelectAnimClass(ZoomInEnter.class)
                .setSource(bannerItems)
                .startScroll();
        // A tap opens the image preview over all URLs, starting at the tapped position.
        banner.setOnItemClickL(position -> ImageUtils.loadImageMore(mActivity, position, homeBannerBeans));
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, so 1 is added for the counter.
                tvBannerPosition.setText((position + 1) + "/" + homeBannerBeans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 在Activity界面关闭时，释放掉SuperPlayerView播放器
        super.onDestroy();
        // resetPlayer releases the player when the screen is destroyed.
        if (null != tvPlayerVideo) {
            tvPlayerVideo.resetPlayer();
        }
    }

    @Override
    protected void onResume() {
        // 回到界面时，恢复轮播和播放器
        super.onResume();
        // Restarts the banner's auto-scroll that onPause stopped.
        if (banner != null) {
            banner.startScroll();
        }
        if (null != tvPlayerVideo) {
            tvPlayerVideo.onResume();
        }
    }

    @Override
    protected void onPause() {
        // 界面暂停时，暂停轮播和播放器
        super.onPause();
        // Leaving the screen stops both the banner scrolling and playback, until onResume.
        if (banner != null) {
            banner.pauseScroll();
        }

        if (null != tvPlayerVideo) {
            tvPlayerVideo.onPause();
        }
    }
}
