/*
 * Shows a paged banner whose pages are image views built one per position from the banner's item
 * list. Each view gets optional rounded corners and an error image, both read from the setters'
 * fields when the page is built. Values set after a page exists therefore reach only pages created
 * later.
 */
package com.example.framwork.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A banner of images, each loaded from its item's URL.
 */
public class SimpleImageBanner extends BaseIndicatorBanner<BannerItem, SimpleImageBanner> {
    /**
     * Glide shows this resource when the load fails.
     */
    private int mErrorResourceId;
    private boolean mRound;

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shown when an image fails to load; 0 shows nothing.
     */
    public void setErrorResourceId(int errorResourceId) {
        mErrorResourceId = errorResourceId;
    }

    /**
     * true gives each page a corner radius of 16, false square corners.
     */
    public void isRound(boolean round) {
        mRound = round;
    }

    @Override
    public View onCreateItemView(int position) {
        RoundedImageView imageView = new RoundedImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(mRound ? 16f : 0f);
        // The load runs asynchronously, so the view is returned at once and Glide fills it in when
        // the image arrives.
        Glide.with(imageView).load(mDatas.get(position).getImgUrl()).error(mErrorResourceId).into(imageView);
        return imageView;
    }
}
