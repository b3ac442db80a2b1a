/*
 * Passes the status-bar height query, in pixels, on to StatusBarUtil.
 */
package com.example.framwork.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getStatusHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
