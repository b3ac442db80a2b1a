package com.ixvera.DandelionCounselor.ui.home.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 倾诉评价 of the user whose id comes as the String extra "index".
 */
public class HomeConsultPingActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("倾诉评价");
    }
}
