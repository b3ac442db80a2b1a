package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

/**
 * Plain stand-in for Meiqia's chat screen (a hosted customer-service chat that can't be had
 * here): shows who is asking; no messages are exchanged.
 */
public class MQConversationActivity extends Activity {
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<?, ?> clientInfo = (Map<?, ?>) getIntent().getSerializableExtra(CLIENT_INFO);
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setText("客服会话（替身）\n" + (clientInfo == null ? "" : clientInfo.get("name")));
        setContentView(textView);
    }
}
