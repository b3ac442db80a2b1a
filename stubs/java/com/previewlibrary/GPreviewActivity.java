package com.previewlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Stand-in for the image-preview library's screen (not served by any registry): shows the image
 * at the given position full screen; a tap closes it.
 */
public class GPreviewActivity extends Activity {
    public static final String URLS = "urls";
    public static final String POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> urls = getIntent().getStringArrayListExtra(URLS);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(0xFF000000);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        Glide.with(this).load(urls.get(getIntent().getIntExtra(POSITION, 0))).into(imageView);
    }
}
