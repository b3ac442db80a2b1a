package com.ixvera.DandelionCounselor.common;

import android.content.Context;

import com.example.framwork.noHttp.RequestInfo;
import com.ixvera.DandelionCounselor.AppApplication;
import com.ixvera.DandelionCounselor.R;

/**
 * Builds requests: the API code under the server's base URL (setting R.string.base_url), with
 * the signed-in user's token where one is needed.
 */
public class BaseRequestInfo {
    private final Context context;

    private BaseRequestInfo(Context context) {
        this.context = context;
    }

    public static BaseRequestInfo getInstance(Context context) {
        return new BaseRequestInfo(context);
    }

    public RequestInfo getRequestInfo(String code, boolean needToken) {
        RequestInfo info = new RequestInfo(context.getString(R.string.base_url) + (code.startsWith("/") ? "" : "/") + code);
        AppApplication.UserInfo user = AppApplication.getInstance().userInfo;
        if (needToken && user != null) {
            info.put("token", user.token);
        }
        return info;
    }
}
