package com.example.framwork.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.framwork.R;

public class ImageLoaderUtils {
    public static void display(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * An avatar: the launcher icon stands in while it loads or when there is none.
     */
    public static void displayHeader(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView);
    }
}
