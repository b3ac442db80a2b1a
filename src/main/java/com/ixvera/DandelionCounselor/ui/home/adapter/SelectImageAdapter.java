/*
 * Binds each PublishFileBean of the upload grid to item_select_image. An empty path becomes the
 * add cell, and any other path becomes a loaded preview with a delete button. The host receives
 * taps on the picture and on the delete icon as child clicks.
 */
package com.ixvera.DandelionCounselor.ui.home.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.ui.home.bean.PublishFileBean;

/**
 * The grid of uploaded files; an empty bean is the add cell. pic and del_pic come as child clicks.
 */
public class SelectImageAdapter extends CommonQuickAdapter<PublishFileBean> {

    public SelectImageAdapter(Activity activity) {
        super(R.layout.item_select_image);
        // Registering both ids routes these taps to the adapter's child-click listener rather than
        // the item click, where the host tells them apart by view id.
        addChildClickViewIds(R.id.pic, R.id.del_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishFileBean item) {
        ImageView pic = helper.getView(R.id.pic);
        boolean addCell = StringUtils.isEmpty(item.getPath());
        helper.setGone(R.id.del_pic, addCell);
        helper.setGone(R.id.iv_video_play, item.getDir() != 2);
        // Both branches set the image, so a recycled holder that last showed a file cannot keep
        // that picture once it becomes the add cell.
        if (addCell) {
            pic.setImageResource(R.drawable.icon_add_image);
        } else {
            ImageLoaderUtils.display(pic, item.getPath());
        }
    }
}
