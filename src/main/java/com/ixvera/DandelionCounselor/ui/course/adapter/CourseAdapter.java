/*
 * Binds each course entry to a list row: it picks the cover picture from the video first frame or
 * the first uploaded image, shows or hides the address, fills in the title and price, and styles a
 * status label from the audit status. The constructor registers the praise area as a child click
 * target, so taps there reach the adapter's child-click listener rather than the row click.
 */
package com.ixvera.DandelionCounselor.ui.course.adapter;

import android.app.Activity;

import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.previewlibrary.utile.StringUtils;

public class CourseAdapter extends CommonQuickAdapter<SnsListBean.DataBean> {

    private Activity mActivity;

    public CourseAdapter(Activity activity) {
        super(R.layout.item_couser);
        this.mActivity = activity;
        addChildClickViewIds(R.id.ll_praise);

    }

    @Override
    protected void convert(BaseViewHolder helper, SnsListBean.DataBean item) {
        // The delete icon is hidden on every row in this list.
        helper.setGone(R.id.iv_video_del, true);
        // Upload type "2" is a video, shown by its first-frame image plus the play icon. Any other
        // type shows the first entry of upload_url, or no picture if there is none.
        if ("2".equals(item.getUpload_type())) {
            ImageLoaderUtils.display(helper.getView(R.id.iv_image), item.getVideo_first_pin());
            helper.setVisible(R.id.iv_video_play, true);
        } else {
            helper.setGone(R.id.iv_video_play, true);
            if (item.getUpload_url() != null && item.getUpload_url().size() > 0) {
                ImageLoaderUtils.display(helper.getView(R.id.iv_image), item.getUpload_url().get(0));
            } else {
                // Cleared, so a recycled row doesn't keep another course's picture.
                ImageLoaderUtils.display(helper.getView(R.id.iv_image), null);
            }
        }
        if (!StringUtils.isEmpty(item.getAddress_title())) {
            helper.setText(R.id.tv_address, "" + item.getAddress_title());
            helper.setVisible(R.id.tv_address, true);
        } else {
            helper.setGone(R.id.tv_address, true);
        }
        // Concatenating with an empty string makes text of any value, so a null title or price
        // shows as the word null.
        helper.setText(R.id.tv_title, "" + item.getCourse_title());
        helper.setText(R.id.tv_user_name, "" + item.getPrice());
        // Status 0, 1 and 2 each set their own label text and coloured background. Any other value
        // leaves the label as it was last bound, which on a recycled row is another course's
        // status.
        if ("0".equals(item.getAudit_status())) {
            helper.setText(R.id.iv_video_status, "审核中");
            helper.setBackgroundResource(R.id.iv_video_status, R.drawable.shape_orange_f38003_8_0_0_8radius);
        } else if ("1".equals(item.getAudit_status())) {
            helper.setText(R.id.iv_video_status, "已通过");
            helper.setBackgroundResource(R.id.iv_video_status, R.drawable.shape_42b5ae_8_0_0_8radius);
        } else if ("2".equals(item.getAudit_status())) {
            helper.setText(R.id.iv_video_status, "已拒绝");
            helper.setBackgroundResource(R.id.iv_video_status, R.drawable.shape_red_ff5353_8_0_0_8radius);
        }

    }
}
