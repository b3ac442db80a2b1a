/*
 * Holds the process-wide application instance and the signed-in user, which onCreate restores from
 * shared preferences. Also offers helpers that start screens.
 */
package com.ixvera.DandelionCounselor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.framwork.utils.JSONUtils;

public class AppApplication extends Application {
    /**
     * Where a sign-in saves the signed-in user, as JSON: preferences file "user", key "user_info".
     */
    public static final String USER_PREFS = "user";
    public static final String USER_KEY = "user_info";
    /**
     * Set in onCreate, which runs before any activity is created, so getInstance is non-null once
     * screens run.
     */
    private static AppApplication instance;
    /**
     * The signed-in user, restored at start; null when nobody has signed in.
     */
    public UserInfo userInfo;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A missing key gives null text, which Gson turns into null; unreadable JSON is logged and
        // also gives null.
        userInfo = JSONUtils.jsonString2Bean(getSharedPreferences(USER_PREFS, MODE_PRIVATE)
                .getString(USER_KEY, null), UserInfo.class);
    }

    public static void openActivity(Activity activity, Class<?> cls) {
        openActivity(activity, cls, null);
    }

    public static void openActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // With a null bundle the screen starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Fields are named as the JSON keys that Gson maps them from.
     */
    public static class UserInfo {
        public int id;
        public String token;
        public String user_nickname;
        public String head_img;
        /**
         * "2": 倾诉师; any other: 咨询师.
         */
        public String user_identity;
        public String invite_code;

        /**
         * Gives the same value as id.
         */
        public int getUser_id() {
            return id;
        }
    }
}
