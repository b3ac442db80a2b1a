package com.example.framwork.noHttp;

import android.content.Context;

import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;

/**
 * Answer of one request. The base failure handling logs the failure and shows its message.
 */
public abstract class OnInterfaceRespListener<T> {
    /**
     * Set by the presenter that sends the request, so that the base handling can show a toast.
     */
    public Context context;

    public abstract void requestSuccess(T result);

    public void requestFailed(int code, T result, Exception e, String message) {
        LogPlus.e("request failed " + code + ": " + message);
        if (e != null) {
            LogPlus.e(e);
        }
        if (context != null && !StringUtils.isEmpty(message)) {
            ToastUtil.show(context, message);
        }
    }
}
