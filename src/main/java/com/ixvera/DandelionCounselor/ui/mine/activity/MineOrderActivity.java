/*
 * Gives the screen the title 我的预约 at view setup; no other behaviour is added.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 我的预约
 */
public class MineOrderActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("我的预约");
    }
}
