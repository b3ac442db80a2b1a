/*
 * Static shortcuts that start the settings, profile-info and feedback screens through
 * AppApplication.openActivity, with no extras.
 */
package com.ixvera.DandelionCounselor.common;

import android.app.Activity;

import com.ixvera.DandelionCounselor.AppApplication;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineFeedbackActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineInfoActivity;
import com.ixvera.DandelionCounselor.ui.mine.activity.MineSettingActivity;

/**
 * Routes to screens opened from more than one place.
 */
public class Goto {
    /**
     * Each route starts the screen on top of the given activity, which stays open beneath it.
     */
    public static void goSetting(Activity activity) {
        AppApplication.openActivity(activity, MineSettingActivity.class);
    }

    public static void goMineInfo(Activity activity) {
        AppApplication.openActivity(activity, MineInfoActivity.class);
    }

    public static void goFeedback(Activity activity) {
        AppApplication.openActivity(activity, MineFeedbackActivity.class);
    }
}
