package com.previewlibrary.utile;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.GPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image-preview library (not served by any registry): opens the preview screen
 * over the images, at the given one.
 */
public class ImageUtils {
    public static void loadImageMore(Activity activity, int position, List<String> urls) {
        activity.startActivity(new Intent(activity, GPreviewActivity.class)
                .putStringArrayListExtra(GPreviewActivity.URLS, new ArrayList<>(urls))
                .putExtra(GPreviewActivity.POSITION, position));
    }
}
