package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

/**
 * Plain stand-in for Meiqia's customer-service SDK (a hosted chat service that can't be had
 * here): builds the intent of the stand-in chat screen, carrying the client info.
 */
public class MQIntentBuilder {
    private final Context mContext;
    private HashMap<String, String> mClientInfo = new HashMap<>();

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        mClientInfo = clientInfo;
        return this;
    }

    public Intent build() {
        return new Intent(mContext, MQConversationActivity.class)
                .putExtra(MQConversationActivity.CLIENT_INFO, mClientInfo);
    }
}
