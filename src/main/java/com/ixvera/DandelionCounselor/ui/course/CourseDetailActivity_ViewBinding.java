/*
 * ButterKnife view binding for CourseDetailActivity: the constructor finds every annotated view
 * under the given root and writes it into the activity's fields, and three of them, the return
 * button, the right-hand title text and the header image, get debounced click listeners that all
 * call the same onClick, which tells them apart by view id. The clickable views are also kept in
 * fields of their own so unbind can detach their listeners. unbind nulls the activity's fields and
 * the kept views and throws if it is called twice.
 */
package com.ixvera.DandelionCounselor.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.DandelionCounselor.R;
import com.example.framwork.banner.SimpleImageBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    private View ivReturnView;

    private View tvRightView;

    private View ivHeaderView;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        // findRequiredView throws when the layout lacks the id, with the field and method named in
        // the message.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        // ButterKnife's debouncing listener drops repeat clicks posted in the same frame before
        // calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The right-hand title text is bound both as a field and as an onClick source; onClick
        // uses it to start the delete confirmation.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The header image is bound as an onClick source like the other two views; onClick has no
        // case for its id.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
        ivHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // findRequiredViewAsType also casts, throwing when the view is not a SimpleImageBanner.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
        target.tvBannerPosition = Utils.findRequiredViewAsType(source, R.id.tv_banner_position, "field 'tvBannerPosition'", TextView.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The player is looked up by type too, so the layout entry must be a SuperPlayerView.
        target.tvPlayerVideo = Utils.findRequiredViewAsType(source, R.id.tv_player_video, "field 'tvPlayerVideo'", SuperPlayerView.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds the views after unbinding.
        target.viewTop = null;
        target.ivReturn = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvUserType = null;
        target.tvTime = null;
        target.banner = null;
        target.tvBannerPosition = null;
        target.tvContentTitle = null;
        target.tvAddress = null;
        target.tvContent = null;
        target.tvPlayerVideo = null;
        target.ll_title = null;
        target.ll_user = null;
        target.ll_content = null;

        // Detaching each listener removes the views' references back to the activity through the
        // click callbacks.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivHeaderView.setOnClickListener(null);
        ivHeaderView = null;
    }
}
