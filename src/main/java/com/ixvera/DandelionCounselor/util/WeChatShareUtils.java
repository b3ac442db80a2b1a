/*
 * Wraps a WeChat open SDK IWXAPI, created and registered under the app id from resources. It sends
 * a webpage message (URL, title, description and optional thumbnail) to whichever scene the caller
 * passes.
 */
package com.ixvera.DandelionCounselor.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixvera.DandelionCounselor.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat through its open SDK, under the app id in R.string.wechat_app_id.
 */
public class WeChatShareUtils {
    private final IWXAPI mApi;

    private WeChatShareUtils(Context context) {
        String appId = context.getString(R.string.wechat_app_id);
        mApi = WXAPIFactory.createWXAPI(context, appId, true);
        mApi.registerApp(appId);
    }

    /**
     * Nothing is cached: every call builds a new IWXAPI and registers the app again.
     */
    public static WeChatShareUtils getInstance(Context context) {
        return new WeChatShareUtils(context);
    }

    /**
     * scene: 0 a friend (SendMessageToWX.Req.WXSceneSession), 1 moments (WXSceneTimeline).
     * Returns whether WeChat took the request.
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // The thumbnail is scaled to exactly 120×120, so a non-square bitmap is stretched; a
            // null thumb attaches no image.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond suffix lets the SDK's response be matched to this request; two shares
        // within the same millisecond would carry the same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return mApi.sendReq(req);
    }
}
